/*
 * Application class that keeps static handles to itself and to the application context, sets up
 * emoji fonts and Firebase at startup, and reports presence for the whole process. It observes
 * ProcessLifecycleOwner, so when the process comes to the foreground it writes "online" under
 * status/<companyId> in the Firebase Realtime Database and runs OnlineStatusTask with true. When
 * the process leaves the foreground it writes "offline" and runs OnlineStatusTask with false. Both
 * handlers read the company id and secondary code from session, which onCreate creates before
 * registering the observer.
 */
package com.dalredex.gatekeeper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import tasks.OnlineStatusTask;

import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;

import androidx.multidex.MultiDexApplication;

import androidx.core.provider.FontRequest;

import app.common.AppPreferences;
import utils.LocaleUtils;

import androidx.emoji.text.EmojiCompat;
import androidx.emoji.text.FontRequestEmojiCompatConfig;


public class GateKeeper extends MultiDexApplication implements LifecycleObserver {
    public static GateKeeper instance;
    /**
     * volatile so that a context written in onCreate is seen by other threads reading it.
     */
    public static volatile Context appContext = null;
    public AppPreferences session;

    public static GateKeeper getInstance() {
        return instance;
    }

    public final void initEmojiCompat() {

        // Requests the Noto Color Emoji Compat font from the Google Play services font provider,
        // checked against the certificate array resource.
        final FontRequest fontRequest = new FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                "Noto Color Emoji Compat",
                R.array.com_google_android_gms_fonts_certs);

        FontRequestEmojiCompatConfig config = new FontRequestEmojiCompatConfig(
                this, fontRequest);

        EmojiCompat.init(config);


    }

    public void startDashboard() {
        try {
            Intent intent;

            intent = new Intent(appContext, DashboardActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application
            // rather than an Activity; otherwise Android throws, and the catch would only log it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);


        } catch (Exception ex) {
            Log.e("$$$", "startActivity: " + ex.getLocalizedMessage());
            ex.printStackTrace();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            LocaleUtils.applyConfiguration(appContext, newConfig);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate() {


        // appContext is set before super.onCreate and set again below if still null, so it is
        // filled even when this attempt throws.
        try {
            appContext = getApplicationContext();
            System.gc();
        } catch (Throwable ex) {
        }

        super.onCreate();



        instance = this;
        session = new AppPreferences(getApplicationContext());



        if (appContext == null) {
            appContext = getApplicationContext();
        }

        initEmojiCompat();

        androidx.multidex.MultiDex.install(this);


        FirebaseApp.initializeApp(this);
        // setting the observer
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);


        Handler h = new Handler(appContext.getMainLooper());


        FirebaseMessaging.getInstance().setAutoInitEnabled(true);


    }

    /**
     * Runs on ON_START despite its name, and relies on session being set in onCreate before the
     * observer was added.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onResume() {
        Log.e("####################", "ON_START: ");
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference("status/" + session.getCompanyId());
        myRef.setValue("online");

        new OnlineStatusTask(true,session.getCompanyId(),session.getSecondaryCode()).execute();

    }

    /**
     * Runs on ON_PAUSE despite its name, mirroring onResume with "offline" and false.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onStop() {
        Log.e("####################", "ON_PAUSE: ");

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference("status/" + session.getCompanyId());
        myRef.setValue("offline");

        new OnlineStatusTask(false,session.getCompanyId(),session.getSecondaryCode()).execute();
    }
}
