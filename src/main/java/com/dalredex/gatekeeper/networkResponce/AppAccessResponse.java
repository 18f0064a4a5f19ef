/*
 * Carries a reply listing apps in two lists, app and appLock, that share the same App type,
 * together with message, status and two boolean flags. Gson fills the fields through their
 * @SerializedName keys, and each accessor only reads or replaces one field.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppAccessResponse implements Serializable {
    @Expose
    @SerializedName("app")
    private List<App> app = null;
    @Expose
    @SerializedName("app_lock")
    private List<App> appLock = null;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * A primitive boolean, so an absent key leaves it false, the same result as an explicit false;
     * restart_status below gets the same default written out.
     */
    @Expose
    @SerializedName("child_security_menu_hide")
    private boolean child_security_menu_hide;
    @Expose
    @SerializedName("restart_status")
    private boolean restart_status = false;

    public List<App> getApp() {
        return app;
    }

    public void setApp(List<App> app) {
        this.app = app;
    }

    public List<App> getAppLock() {
        return appLock;
    }

    public void setAppLock(List<App> appLock) {
        this.appLock = appLock;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isChild_security_menu_hide() {
        return child_security_menu_hide;
    }

    public void setChild_security_menu_hide(boolean child_security_menu_hide) {
        this.child_security_menu_hide = child_security_menu_hide;
    }

    public boolean isRestart_status() {
        return restart_status;
    }

    public void setRestart_status(boolean restart_status) {
        this.restart_status = restart_status;
    }

    /**
     * A non-static inner class: each App holds an implicit reference to an enclosing
     * AppAccessResponse and is created outside it as response.new App().
     */
    public class App implements Serializable {
        @Expose
        @SerializedName("app_id")
        private String appId;
        /**
         * The field named isOpen is bound to the SerializedName value "is_package_all". isOpen() and
         * setOpen() read and write that value.
         */
        @Expose
        @SerializedName("is_package_all")
        private boolean isOpen;
        @Expose
        @SerializedName("app_package_name")
        private String appPackageName;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public String getAppPackageName() {
            return appPackageName;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }
    }
}
