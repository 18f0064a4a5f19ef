// Stand-in for com.fxn.pix.Pix (the Pix camera/gallery picker is not served here). Not the library: the
// camera is a device service that is not rebuilt, so this activity shows nothing and returns at once:
// with no image (RESULT_CANCELED), or with the image files a test queued through pickNext (the
// stand-in's hook for tests), up to the requested count, under IMAGE_RESULTS. It must be declared in the
// manifest like any activity.
package com.fxn.pix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class Pix extends AppCompatActivity {
    public static final String IMAGE_RESULTS = "image_results";
    private static final String OPTIONS = "options";
    private static final List<String> queued = new ArrayList<>();

    public static void start(FragmentActivity context, Options options) {
        Intent intent = new Intent(context, Pix.class);
        intent.putExtra(OPTIONS, options);
        context.startActivityForResult(intent, options.getRequestCode());
    }

    /** Stand-in hook for tests: the next picker opened returns this image file. */
    public static void pickNext(String imagePath) {
        synchronized (queued) {
            queued.add(imagePath);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Options options = (Options) getIntent().getSerializableExtra(OPTIONS);
        int count = options == null ? 1 : Math.max(1, options.getCount());
        ArrayList<String> picked = new ArrayList<>();
        synchronized (queued) {
            while (!queued.isEmpty() && picked.size() < count) {
                picked.add(queued.remove(0));
            }
        }
        if (picked.isEmpty()) {
            setResult(Activity.RESULT_CANCELED);
        } else {
            setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra(IMAGE_RESULTS, picked));
        }
        finish();
    }
}
