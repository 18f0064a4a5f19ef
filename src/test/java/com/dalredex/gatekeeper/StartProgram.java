package com.dalredex.gatekeeper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): Android's start in Robolectric. The manifest's Application is created, then the
 * MAIN/LAUNCHER activity (or the activity named by -Dstart.activity) is created and resumed, and the text on its
 * screen is printed, followed by the screen it opens next, if any.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        Screen.startHost();
        String named = System.getProperty("start.activity", "");
        Intent intent;
        if (named.isEmpty()) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launcher, 0);
            intent = launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), named);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("== application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity activity = Screen.open(cls, intent);
        System.out.println("== screen: " + cls.getName());
        System.out.print(Screen.text(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            System.out.println("== opens: " + next.getComponent().getClassName());
        }
    }
}
