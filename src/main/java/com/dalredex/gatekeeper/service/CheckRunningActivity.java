package com.dalredex.gatekeeper.service;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import java.util.List;

/**
 * Polls the foreground task in a loop with no delay or exit. The matching branch does nothing.
 */
public class CheckRunningActivity extends Thread{
    public ActivityManager am = null;
    public Context context = null;
    public CheckRunningActivity(Context con){
        context = con;
        am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

    }

    @Override
    public void run(){
        Looper.prepare();

        while(true){
            List< ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(1);
            // getRunningTasks(1) may return no entries; the check is skipped when it does.
            if(taskInfo.isEmpty()){
                continue;
            }
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if(componentInfo.getClassName().equals("PACKAGE_NAME.ACTIVITY_NAME")){
                // no action is taken for the matching activity
            }
        }
    }
}
