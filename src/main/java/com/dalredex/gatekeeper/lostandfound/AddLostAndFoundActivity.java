/*
 * Lets the user report an item as lost or found, with a name, a description and an optional photo,
 * and sends it as a multipart upload. The lost/found toggles set lostOrFoundType, the photo dialog
 * opens a camera screen whose result fills photoPaths and hasPhoto, and the submit handler turns
 * all three plus preference values into request parts for UploadLostFoundTask. onCreate must run
 * first, because it creates localizer, apiService and the notification manager and builder that
 * the other methods use. A receiver registered there cancels this app's notifications when a
 * broadcast carries the key REMOVED.
 */
package com.dalredex.gatekeeper.lostandfound;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.ClickImageActivity;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

import app.base.BaseActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import app.permission.PermissionCallback;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.UploadLostFoundTask;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddLostAndFoundActivity extends BaseActivity {
    @BindView(R.id.et_what)
    public EditText et_what;
    @BindView(R.id.et_where)
    public EditText et_where;
    @BindView(R.id.btn_sub_mit)
    public Button btn_sub_mit;
    @BindView(R.id.tvLost)
    public TextView tvLost;
    @BindView(R.id.tvFound)
    public TextView tvFound;
    @BindView(R.id.llDetails)
    public LinearLayout llDetails;

    @BindView(R.id.tvOr)
    public DalredexTextView tvOr;
    @BindView(R.id.iv_add_pic)
    public PorterShapeImageView iv_add_pic;
    /**
     * Holds at most one path: onActivityResult clears the list before adding, so index 0 is always
     * the latest accepted capture.
     */
    public final List<String> photoPaths = new ArrayList<>();
    /**
     * "1" after choosing lost, "0" after choosing found, null when neither toggle is selected;
     * submit refuses to send while it is null.
     */
    public String lostOrFoundType = null;
    public GatekeeperApi apiService;
    /**
     * Fixed at 1, so each upload notification replaces the previous one instead of stacking.
     */
    public int notificationId = 1;
    public AppPreferences localizer;
    public NotificationManager mNotificationManager;
    public NotificationCompat.Builder mBuilder;
    /**
     * True only while photoPaths holds a path, except after an exception in onActivityResult,
     * which forces it false even if an earlier path remains.
     */
    public boolean hasPhoto = false;
    public NotificationReceiver nReceiver;

    /**
     * Static entry point used by NotificationReceiver; it only forwards to clearNotifications.
     */
    public static void cancelNotifications(AddLostAndFoundActivity atc) {
        atc.clearNotifications();
    }

    /**
     * Compares the chosen label with the localized "take_photo" text, so any other item, such as
     * cancel, does nothing. Once the camera and storage permissions are granted it opens
     * ClickImageActivity for a result.
     */
    private void onPhotoOptionSelected(CharSequence[] rc_items, DialogInterface dialog, int item) {
        if (rc_items[item].equals("" + localizer.getJsonValue("take_photo"))) {
            PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    null, null, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            Intent mIntent = new Intent(AddLostAndFoundActivity.this, ClickImageActivity.class);
                            // 222 is the request code checked in onActivityResult
                            startActivityForResult(mIntent, 222);
                        }
                    });


        }


    }

    /**
     * Only a successful upload finishes the activity here; a failure does nothing.
     */
    private void onUploadFinished(boolean isSuccess, String jsonResponse) {
        if (isSuccess) {


            finish();
        }
    }

    /**
     * cancelAll removes every notification this app has posted, not only the upload one.
     */
    public final void clearNotifications() {
        mNotificationManager.cancelAll();
    }

    /**
     * Must run after localizer is created in onCreate. Each label is looked up by key in the
     * localized JSON, and the "" + prefix turns whatever getJsonValue returns into a String.
     */
    public void setLocalizedTexts() {

        tvLost.setText("" + localizer.getJsonValue("lost"));
        tvOr.setText("" + localizer.getJsonValue("or"));
        tvFound.setText("" + localizer.getJsonValue("found"));
        et_what.setHint("" + localizer.getJsonValue("item_name"));
        et_where.setHint("" + localizer.getJsonValue("about_item"));
        btn_sub_mit.setHint("" + localizer.getJsonValue("submit"));
    }


    @OnClick(R.id.iv_add_pic)
    public void addPic() {
        // A VmPolicy built with no detections replaces any earlier VM policy and turns its checks
        // off for the whole process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Index 0 is take photo and index 1 is cancel; onPhotoOptionSelected acts only on the
        // first.
        final CharSequence[] rc_items = {"" + localizer.getJsonValue("take_photo"), "" + localizer.getJsonValue("cancel")};
        AlertDialog.Builder dp_builder = new AlertDialog.Builder(this);

        dp_builder.setTitle("" + localizer.getJsonValue("select_option"));

        dp_builder.setItems(rc_items, (dialog, item) -> onPhotoOptionSelected(rc_items, dialog, item));

        dp_builder.show();

    }


    @OnClick(R.id.btn_sub_mit)
    public void btn_sub_mit() {
        // The trim check rejects whitespace-only input such as "   ", which isEmpty alone would
        // accept.
        if (et_what.getText().toString().isEmpty() || et_what.getText().toString().trim().length() <= 0) {
            et_what.setError("" + localizer.getJsonValue("enter_valid_text"));

        } else if (et_where.getText().toString().isEmpty() || et_where.getText().toString().trim().length() <= 0) {
            et_where.setError("" + localizer.getJsonValue("enter_valid_text"));

        } else if (lostOrFoundType != null) {

            // Disabling the button stops a second tap from starting another upload before finish
            // closes the screen.
            btn_sub_mit.setEnabled(false);
            // Every text value is sent as a text/plain part, and "addLostFound" names the server
            // function to call.
            RequestBody functionname = RequestBody.create(MediaType.parse("text/plain"), "addLostFound");
            RequestBody company_id = RequestBody.create(MediaType.parse("text/plain"), localizer.getCompanyId());
            RequestBody witem_name = RequestBody.create(MediaType.parse("text/plain"), et_what.getText().toString());
            RequestBody wabout = RequestBody.create(MediaType.parse("text/plain"), et_where.getText().toString());
            RequestBody wstatus = RequestBody.create(MediaType.parse("text/plain"), lostOrFoundType);
            RequestBody secondary = RequestBody.create(MediaType.parse("text/plain"), localizer.getSecondaryCode());

            // The company id is sent twice, as company_id and as wcompany.
            RequestBody wcompany = RequestBody.create(MediaType.parse("text/plain"), localizer.getCompanyId());
            // The floor part is filled from the KEY_EMP_NAME preference and is blank when that
            // preference is unset.
            RequestBody wfloor = RequestBody.create(MediaType.parse("text/plain"), localizer.getStringValueOrBlank(AppConstants.KEY_EMP_NAME));
            // Numeric preferences are turned into strings with "" + before they are wrapped.
            RequestBody wPageNUmber = RequestBody.create(MediaType.parse("text/plain"), "" + localizer.getPageNumber());
            RequestBody wLanguageId = RequestBody.create(MediaType.parse("text/plain"), "" + localizer.getLanguageId());
            RequestBody wAccessBlock = RequestBody.create(MediaType.parse("text/plain"), "" + localizer.getAccessBlock());
            // Stays null when there is no photo, so the task receives no image part.
            MultipartBody.Part body = null;
            // hasPhoto, not photoPaths, decides whether an image is sent. A failed retake keeps
            // the earlier photo.
            if (hasPhoto) {
                // The compressed copy is what gets uploaded, under the form field lost_found_image
                // and with that file's own name.
                String imgPath = AppUtils.compressImage(this, photoPaths.get(0));
                File photoFile = new File(imgPath);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), photoFile);
                body = MultipartBody.Part.createFormData("lost_found_image", photoFile.getName(), requestFile);
                // With indeterminate set to true the 100/100 values are ignored and an animated
                // bar is shown; auto-cancel off keeps the notification until it is replaced or
                // cleared, for example by cancelAll.
                mBuilder.setContentTitle(getString(R.string.app_name))
                        .setContentText("Upload in progress")
                        .setAutoCancel(false)
                        .setProgress(100, 100, true)
                        .setLights(Color.RED, 1000, 300)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setSmallIcon(R.drawable.logo);
                // Posted only when a photo is attached.
                mNotificationManager.notify(notificationId, mBuilder.build());
            }
            // Argument order must match UploadLostFoundTask's constructor; swapping two
            // RequestBody arguments would still compile but send the values under the wrong
            // fields.
            UploadLostFoundTask uploadLostFoundTask = new UploadLostFoundTask(functionname, secondary, company_id, witem_name, wabout,
                    wstatus, wcompany, wfloor, wPageNUmber, body, mBuilder, mNotificationManager, apiService, wLanguageId, wAccessBlock);
            // The screen closes right after the task starts and does not wait for the upload;
            // onUploadFinished is registered as the result callback.
            uploadLostFoundTask.execute();
            uploadLostFoundTask.setCallback(this::onUploadFinished);
            AppUtils.showCustomToast(this, "" + localizer.getJsonValue("upload_in_progress"), AppConstants.TOAST_INFO);
            finish();
        } else {
            // Reached when both texts are valid but neither toggle is selected.
            AppUtils.showCustomToast(this, "" + localizer.getJsonValue("please_select_lost_or_found"), AppConstants.TOAST_ERROR);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {

            // A different request code or a cancelled capture keeps hasPhoto only while an earlier
            // photo is held, and shows the error toast.
            if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
                // ClickImageActivity returns the image location in the onPhotoTaken extra.
                String onPhotoTaken = data.getStringExtra("onPhotoTaken");
                // A value of two characters or fewer counts as no photo. An accepted one replaces
                // the old path through clear-then-add.
                if (onPhotoTaken != null && onPhotoTaken.length() > 2) {
                    photoPaths.clear();
                    Uri imageUri = Uri.parse(onPhotoTaken);
                    // The preview is shown by parsing the returned string as a Uri.
                    iv_add_pic.setImageURI(imageUri);
                    photoPaths.add(onPhotoTaken);
                    hasPhoto = true;
                    String uripath = photoPaths.get(0);

                } else {
                    hasPhoto = !photoPaths.isEmpty();
                    AppUtils.showCustomToast(this, "" + localizer.getJsonValue("you_havent_picked_image"), AppConstants.TOAST_ERROR);
                }
            } else {
                hasPhoto = !photoPaths.isEmpty();
                AppUtils.showCustomToast(this, "" + localizer.getJsonValue("you_havent_picked_image"), AppConstants.TOAST_ERROR);
            }
        } catch (Exception e) {
            // Catches, for example, a null data Intent that comes with RESULT_OK. hasPhoto is then
            // forced false, so the photo is left out of the upload even though photoPaths still
            // holds its path.
            AppUtils.logError("@@", localizer.getJsonValue("selected_exception") + e.getMessage());
            AppUtils.showCustomToast(this, "" + localizer.getJsonValue("something_went_wrong_please_try_again_later"), AppConstants.TOAST_ERROR);
            hasPhoto = false;
        }
        // The superclass is called on every path, after the local handling.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lost_and_found);
        // Must follow setContentView so the ids exist in the layout; every @BindView field is null
        // before this call.
        ButterKnife.bind(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // localizer must exist before setLocalizedTexts and before any getJsonValue call.
        localizer = new AppPreferences(this);
        setLocalizedTexts();
        // The client is built once from the stored base URL and key, so later changes to those
        // preferences take effect only when the activity is created again.
        apiService = ApiClient.create(GatekeeperApi.class, localizer.getFullBaseUrl(), localizer.getKey());
        new AppUtils(this);
        getIntent().getExtras();
        // requireNonNull throws if the theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        btn_sub_mit.setEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setTitle(AppUtils.capitalizeWords("" + localizer.getJsonValue("lost_or_found")));

        // The manager and builder kept here are the ones submit passes to the task and
        // clearNotifications uses.
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel id "123" must match the channel created below on Android O and later; older
        // versions ignore it.
        mBuilder = new NotificationCompat.Builder(this, "123");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


            // Android keeps the importance, lights and vibration of a channel that already exists
            // under this id, so these settings apply only on first creation.
            NotificationChannel notificationChannel = new NotificationChannel("123", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // The values alternate wait and vibrate times in milliseconds: wait 100, vibrate 200,
            // wait 300, and so on.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400});


            mBuilder.setChannelId("123");
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // Only logs whether this package appears in the enabled notification listeners setting;
        // nothing else depends on the result.
        String keyFromSettings = Settings.Secure.getString(this.getContentResolver(), "enabled_notification_listeners");
        String currentPackage = getPackageName();
        if (keyFromSettings != null && keyFromSettings.contains(currentPackage))
            Log.i("ACC", "Have Notification access");
        else {

            Log.i("ACC", "Don't Have Notification access");
        }
        // Listens only for the "com.sampleagency.utils" action. From API 33 the registration must
        // state whether the receiver is exported, and RECEIVER_NOT_EXPORTED keeps out broadcasts
        // from other apps.
        nReceiver = new NotificationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sampleagency.utils");
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(nReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(nReceiver, filter);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        if (nReceiver != null) {
            unregisterReceiver(nReceiver);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow closes the screen, and the item is still passed to super, whose return
            // value is used.
            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }


    @OnClick(R.id.tvFound)
    public void tvFound() {
        llDetails.setVisibility(View.VISIBLE);
        // Relies on each toggle's tag being a non-null "0" or "1" string, where "0" means not
        // selected. Selecting found resets lost, so at most one toggle is ever selected.
        if (tvFound.getTag().toString().equalsIgnoreCase("0")) {
            tvFound.setTag("1");
            lostOrFoundType = "0";
            tvFound.setTextColor(Color.WHITE);
            tvFound.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_corner_green));

            tvLost.setTag("0");
            tvLost.setTextColor(ContextCompat.getColor(this, R.color.red_500));
            tvLost.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_corner_red_alpha));
        } else {
            // A second tap on the selected toggle deselects it and clears the type; the other
            // toggle already has tag "0".
            lostOrFoundType = null;
            tvFound.setTag("0");
            tvFound.setTextColor(ContextCompat.getColor(this, R.color.green_500));
            tvFound.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_corner_green_alpha));
        }
    }

    @OnClick(R.id.tvLost)
    public void tvLost() {
        // The details panel is shown on every toggle tap, even one that deselects.
        llDetails.setVisibility(View.VISIBLE);

        if (tvLost.getTag().toString().equalsIgnoreCase("0")) {
            tvLost.setTag("1");
            tvLost.setTextColor(Color.WHITE);
            tvLost.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_corner_red));
            lostOrFoundType = "1";
            tvFound.setTag("0");
            tvFound.setTextColor(ContextCompat.getColor(this, R.color.green_500));
            tvFound.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_corner_green_alpha));
        } else {
            lostOrFoundType = null;
            tvLost.setTag("0");
            tvLost.setTextColor(ContextCompat.getColor(this, R.color.red_500));
            tvLost.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_corner_red_alpha));
        }

    }

    /**
     * An inner class, so it can reach the activity's notification manager through
     * AddLostAndFoundActivity.this.
     */
    public class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A broadcast on this action without extras gives a null key.
            String key = intent.getStringExtra("not_key");
            Log.i("NotificationReceiver", "NotificationReceiver onReceive : " + key);
            if (key != null) {
                // After trimming, the key must equal REMOVED exactly, case included; any other
                // value is only logged.
                if (key.trim().contentEquals("REMOVED")) {
                    cancelNotifications(AddLostAndFoundActivity.this);

                }
            }
        }
    }
}
