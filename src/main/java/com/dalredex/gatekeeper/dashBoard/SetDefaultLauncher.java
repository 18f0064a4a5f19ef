/*
 * Finds which activity the system resolves for the HOME intent and, unless another launcher is the
 * default, sends a HOME intent. The resolved activity is sorted into a HomeState by comparing it
 * with this app's dashboard component and with the full list of HOME handlers, which
 * inResolveInfoList searches. The Activity passed to the constructor is used for every
 * PackageManager query, string lookup and startActivity. Two private helpers offer other routes:
 * one turns the dashboard component on around a HOME intent and then off again, and one shows a
 * dialog that leads to the home settings or to the current launcher's app details.
 */
package com.dalredex.gatekeeper.dashBoard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TtsSpan;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.activity.DashboardActivity;

import java.util.List;

public class SetDefaultLauncher {
    public Activity activity;
    public SetDefaultLauncher(Activity activity){
        this.activity=activity;
    }
    /**
     * The package and class must both equal the resolved HOME activity for this app to count as
     * the default launcher.
     */
    public static final String LAUNCHER_PACKAGE="com.dalredex.gatekeeper";
    public static final String LAUNCHER_CLASS="com.dalredex.gatekeeper.activity.DashboardActivity";
    /**
     * Two entries match only when both the activity class name and the package name are equal. The
     * search is a linear scan that stops at the first match.
     */
    private boolean inResolveInfoList(ResolveInfo ri,List<ResolveInfo> androidList){

        for(ResolveInfo androidRI : androidList){
            if(androidRI.activityInfo.name.equals(ri.activityInfo.name) &&  androidRI.activityInfo.packageName.equals(ri.activityInfo.packageName) )
            return true;
        }
        return false;
    }

    public enum HomeState{
        GEL_IS_DEFAULT,OTHER_LAUNCHER_IS_DEFAULT,NO_DEFAULT
    }


    /**
     * Returns false, and starts nothing, only when another launcher is the default. In every other
     * state it starts a HOME intent and returns true. If the resolved activity is not one of the
     * listed HOME handlers, the state is NO_DEFAULT.
     */
    public boolean launchHomeOrClearDefaultsDialog(){
        HomeState homeState;
        Intent otherAndroidLaunchers = new Intent(Intent.ACTION_MAIN);
        otherAndroidLaunchers.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo androidLaunchers = activity.getPackageManager().resolveActivity(otherAndroidLaunchers, 0);
        boolean isGelDefaultLauncher = (LAUNCHER_PACKAGE.equals(androidLaunchers.activityInfo.applicationInfo.packageName) && LAUNCHER_CLASS.equals(androidLaunchers.activityInfo.name));
        if (isGelDefaultLauncher) {
            homeState = HomeState.GEL_IS_DEFAULT;
        } else if (androidLaunchers.activityInfo != null) {
            if(inResolveInfoList(androidLaunchers,activity.getPackageManager().queryIntentActivities(otherAndroidLaunchers, 0))) {
                homeState = HomeState.OTHER_LAUNCHER_IS_DEFAULT;
            }else {
                homeState = HomeState.NO_DEFAULT;
            }
        } else {
            homeState = HomeState.NO_DEFAULT;
        }
        // The default label falls through into the NO_DEFAULT and GEL_IS_DEFAULT cases, so any
        // state other than OTHER_LAUNCHER_IS_DEFAULT starts the HOME intent.
        switch (homeState) {
            case OTHER_LAUNCHER_IS_DEFAULT:
               return false;
            default:
            case NO_DEFAULT:
            case GEL_IS_DEFAULT:
                Intent launchAGToSetAsDefaultLauncher = new Intent(Intent.ACTION_MAIN);
                launchAGToSetAsDefaultLauncher.addCategory(Intent.CATEGORY_HOME);
                // FLAG_ACTIVITY_NEW_TASK starts the home activity in its own task, separate from
                // this activity's task.
                launchAGToSetAsDefaultLauncher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(launchAGToSetAsDefaultLauncher);
                return true;
        }
    }
    /**
     * Turns DashboardActivity on before sending the HOME intent, so that it is a HOME candidate
     * when the intent is dispatched, and then turns it off again. DONT_KILL_APP keeps the app's
     * process alive through both changes.
     */
    private void  setDefLauncher(Context context){
        PackageManager pm = context.getPackageManager();
        ComponentName mComp = new ComponentName(context, DashboardActivity.class);
        pm.setComponentEnabledSetting(mComp, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        Intent selector = new Intent(Intent.ACTION_MAIN);
        selector.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(selector);

        pm.setComponentEnabledSetting(mComp, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
    /**
     * From Lollipop on, if a handler for the home settings exists, the dialog opens that screen.
     * Otherwise it opens the app details page of the current home app. The positive button closes
     * the dialog before starting the chosen intent, and any exception from startActivity is
     * ignored, so a failed start just leaves the user where they were.
     */
    private void showClearDefaultsDialog(ResolveInfo currentHome) {
        CharSequence appLabel = currentHome.loadLabel(activity.getPackageManager());
        Intent intent;
        CharSequence simpleMessage;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && activity.getPackageManager().resolveActivity(new Intent(Settings.ACTION_HOME_SETTINGS), 0) != null) {
            intent = new Intent(Settings.ACTION_HOME_SETTINGS);
            SpannableString spannableString= new SpannableString(activity.getString(R.string.default_launcher, appLabel));
            // The TtsSpan covers the whole message, so a screen reader speaks the defalut_launcher
            // string rather than the displayed default_launcher text.
            spannableString.setSpan(new TtsSpan.TextBuilder(activity.getString(R.string.defalut_launcher, appLabel)).build(),0,spannableString.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            simpleMessage = spannableString;
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", currentHome.activityInfo.packageName, null));
            simpleMessage = activity.getString(R.string.change, appLabel);
        }
        new AlertDialog.Builder(activity).setMessage(simpleMessage).setCancelable(true).setPositiveButton(activity.getString(R.string.change), (dialog, id) -> {
            dialog.cancel();
            try {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            } catch (Exception ignored) {

            }

        }).create().show();
    }
}
