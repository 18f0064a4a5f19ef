package com.dalredex.gatekeeper.askPermission;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.permission.PermissionCallback;

/**
 * Checks runtime permissions and asks for the missing ones. When all are held the callback's
 * onGranted runs at once; otherwise the system dialog is shown (after the rationale, if one is
 * given and Android says it should be shown) and the answer is passed to the callback. The
 * request goes through a small fragment without a view, which receives the result.
 */
public final class PermissionHelper {

    private static final String TAG = "PermissionHelper";
    private static final int REQUEST_CODE = 4501;

    private PermissionHelper() {
    }

    public static void requestPermission(Context context, String permission, String rationale, PermissionCallback callback) {
        requestPermissions(context, new String[]{permission}, rationale, null, callback);
    }

    /**
     * @param rationale     why the permissions are needed, shown before asking again; null for none
     * @param deniedMessage the text shown when the user refuses; null for the default text
     */
    public static void requestPermissions(Context context, String[] permissions, String rationale, String deniedMessage, PermissionCallback callback) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        FragmentActivity activity = screenOf(context);
        if (activity == null) {
            // Only a screen can show the system dialog.
            denied(context, missing, deniedMessage, callback);
            return;
        }
        boolean explain = false;
        for (String permission : missing) {
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        if (rationale != null && explain) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> ask(activity, missing, deniedMessage, callback))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> denied(activity, missing, deniedMessage, callback))
                    .show();
        } else {
            ask(activity, missing, deniedMessage, callback);
        }
    }

    /** The screen behind the context (a view's context may wrap it, e.g. for a theme). */
    private static FragmentActivity screenOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof FragmentActivity ? (FragmentActivity) context : null;
    }

    private static void ask(FragmentActivity activity, ArrayList<String> permissions, String deniedMessage, PermissionCallback callback) {
        if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.deniedMessage = deniedMessage;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG + System.nanoTime()).commit();
    }

    private static void denied(Context context, ArrayList<String> denied, String deniedMessage, PermissionCallback callback) {
        Toast.makeText(context, deniedMessage != null ? deniedMessage : "Permission denied", Toast.LENGTH_SHORT).show();
        callback.onDenied(context, denied);
    }

    /** Asks for the permissions once it is attached, hands the answer to the callback and removes itself. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        String deniedMessage;
        PermissionCallback callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null || permissions == null) {
                // Re-created after the process was restarted: the caller is gone.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            ArrayList<String> refused = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) {
                    refused.add(asked[i]);
                }
            }
            if (asked.length == 0) {
                // The request was interrupted: nothing was answered.
                for (String permission : permissions) {
                    refused.add(permission);
                }
            }
            FragmentActivity activity = requireActivity();
            PermissionCallback result = callback;
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (refused.isEmpty()) {
                result.onGranted();
            } else {
                denied(activity, refused, deniedMessage, result);
            }
        }
    }
}
