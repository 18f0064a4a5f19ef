// Stand-in for com.fxn.pix.Options (the Pix image picker is not served here): the settings of one
// picker request.
package com.fxn.pix;

import java.io.Serializable;

/**
 * Only the request code and count are read back. The front camera, mode, orientation and path set
 * here change nothing, since no camera runs.
 */
public class Options implements Serializable {
    private int requestCode;
    private int count = 1;
    private boolean frontfacing;
    private Mode mode = Mode.Picture;
    private int screenOrientation;
    private String path;

    private Options() {
    }

    public static Options init() {
        return new Options();
    }

    public Options setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Options setCount(int count) {
        this.count = count;
        return this;
    }

    public Options setFrontfacing(boolean frontfacing) {
        this.frontfacing = frontfacing;
        return this;
    }

    public Options setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public Options setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
        return this;
    }

    public Options setPath(String path) {
        this.path = path;
        return this;
    }

    int getRequestCode() {
        return requestCode;
    }

    int getCount() {
        return count;
    }

    public enum Mode {
        Picture
    }
}
