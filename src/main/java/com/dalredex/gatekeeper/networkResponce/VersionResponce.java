/*
 * Gson target for the version check: the latest app version name, the language-label version and
 * the package_get_gatekeeper flag, on top of CommenResponce's status fields; both versions stay
 * strings as sent.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * getVersion: the latest app version and language-label version.
 */
public class VersionResponce extends CommenResponce {

    @SerializedName("version_name")
    @Expose
    private String version_name;
    @SerializedName("language_version")
    @Expose
    private String languageVersion;
    /**
     * A primitive, so an absent key reads as false.
     */
    @SerializedName("package_get_gatekeeper")
    @Expose
    private boolean package_get_gatekeeper;

    public String getVersion_name() {
        return version_name;
    }

    public String getLanguageVersion() {
        return languageVersion;
    }

    public boolean isPackage_get_gatekeeper() {
        return package_get_gatekeeper;
    }
}
