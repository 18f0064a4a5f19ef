/*
 * Pairs an app package name with an open flag in a mutable Serializable holder that can travel in
 * an Intent extra; the no-argument constructor leaves the name null and the flag false.
 */
package com.dalredex.gatekeeper.service;

import java.io.Serializable;

public class AppHelper implements Serializable{

    public String packName;
    public boolean isOpen;

    public AppHelper() {
    }

    public AppHelper(String packName, boolean isOpen) {
        this.packName = packName;
        this.isOpen = isOpen;
    }

    public String getPackName() {
        return packName;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }
}
