/*
 * Plays the bundled iphone_ring.mp3 asset once and vibrates the device, both started in onCreate.
 * Each later start request replays the already prepared player, and onDestroy cancels the
 * vibration and releases the player.
 */
package com.dalredex.gatekeeper.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class BackgroundSoundService  extends Service {
    public MediaPlayer mediaPlayer;
    private static final String TAG = null;
    private Vibrator vib;

    public IBinder onUnBind(Intent arg0) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startid) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new MediaPlayer();
        try {
            // Any failure opening or preparing the asset is only logged, and the vibration below
            // still runs.
            AssetFileDescriptor descriptor = getAssets().openFd("iphone_ring.mp3");
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            mediaPlayer.prepare();
            mediaPlayer.setVolume(1f, 1f);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
        }  catch (Exception e) {
            e.printStackTrace();
        }

        vib = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // 10 * 60 * 1000 = 600000 ms, a ten-minute vibration that onDestroy cuts short.
            vib.vibrate(VibrationEffect.createOneShot(10 * 60 * 1000, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vib.vibrate(10 * 60 * 1000);
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int  onStartCommand(Intent intent, int flags, int startId) {
        mediaPlayer.start();

        // 1 is Service.START_STICKY, so the system recreates the service after killing it, which
        // runs onCreate again.
        return 1;
    }

    @Override
    public void onDestroy() {
        vib.cancel();
        // Stop then release frees the player; it cannot be used after this.
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    @Override
    public void onLowMemory() {

    }

    public void onStop() {

    }
    public void onPause() {

    }


}
