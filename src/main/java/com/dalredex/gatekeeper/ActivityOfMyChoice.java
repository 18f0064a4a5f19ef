/*
 * Activity that finishes itself as soon as it is created, showing nothing.
 */
package com.dalredex.gatekeeper;

import android.app.Activity;
import android.os.Bundle;

public class ActivityOfMyChoice extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
