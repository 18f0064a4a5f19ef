/*
 * Lets the user raise an SOS and posts it as a multipart request with the device location and an
 * optional photo. An SOS is either free text aimed at a chosen group or a one-tap preset picked
 * from a grid. onCreate binds views, fills labels from stored translations, asks for location
 * permission and calls restoreSosEvents, which shows any cached presets before loadPreSosList
 * refreshes them. Group taps set sosType and redraw borders through updateSelectionState, and the
 * send button works only while the text is non-blank. sendSos resets the form after a successful
 * reply.
 */
package com.dalredex.gatekeeper.activity;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import app.schedulers.RxSchedulers;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.Sos_Event_Response;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.fxn.pix.Pix;

import rx.Subscriber;
import location.LocationHelper;
import com.dalredex.gatekeeper.adapter.SosEventAdapter;
import app.permission.PermissionCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddSosActivity extends AppCompatActivity {
    @BindView(R.id.et_announcement)
    public EditText et_announcement;
    @BindView(R.id.btnSends)
    public Button btnSends;
    @BindView(R.id.recyclerSos)
    public RecyclerView recyclerSos;
    @BindView(R.id.ps_sos)
    public ProgressBar ps_sos;
    @BindView(R.id.select)
    public DalredexTextView select;
    @BindView(R.id.lingateKeeper)
    public LinearLayout lingateKeeper;
    @BindView(R.id.tvSos2)
    public DalredexTextView tvSos2;
    @BindView(R.id.linSociety)
    public LinearLayout linSociety;
    @BindView(R.id.tvSos1)
    public DalredexTextView tvSos1;
    @BindView(R.id.linCommitee)
    public LinearLayout linCommittee;
    @BindView(R.id.tvSos3)
    public DalredexTextView tvSos3;
    @BindView(R.id.tvRequestForHelp)
    public DalredexTextView tvRequestForHelp;
    @BindView(R.id.sosImage)
    public ImageView imageSos;

    // "0" = nothing chosen, "1" = society, "2" = gate keeper, "3" = committee
    public String sosType = "0";
    /**
     * Preset list read back from preferences by restoreSosEvents; it stays null when nothing was
     * cached or reading it failed.
     */
    public Sos_Event_Response sosEventResponse;

    public AppUtils utils;
    /**
     * Created only after location permission is granted, so it may stay null; sendSos then sends
     * blank coordinates, and the resume and pause hooks skip it.
     */
    public LocationHelper locationHelper;
    /**
     * Paths returned by the image picker. Only index 0 is previewed and uploaded, and the list is
     * cleared before every new pick, on every preset tap and after each successful send.
     */
    public ArrayList<String> selectedImagePaths = new ArrayList<>();
    /**
     * Replaced each time a non-empty list is shown, whether it came from the cache or from the
     * server.
     */
    public SosEventAdapter sosAdapter;
    public AppPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sos);
        // Views must be bound before applyLocalizedText and the text listener below, because both
        // dereference them.
        ButterKnife.bind(this);
        prefs = new AppPreferences(this);
        utils = new AppUtils(this);
        System.gc();

        Objects.requireNonNull(getSupportActionBar()).setTitle(prefs.getJsonValue("send_sos") + "");
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        applyLocalizedText();

        // Location tracking is set up only when permission is granted; on denial locationHelper
        // stays null. If location services are off, the user is asked to turn them on.
        PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, null, null, new PermissionCallback() {
            @Override
            public void onGranted() {
                locationHelper = new LocationHelper(AddSosActivity.this);
                if (!locationHelper.isLocationEnabled()) {
                    LocationHelper.requestLocationSettings(AddSosActivity.this);
                }
            }
        });

        et_announcement.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty: typing three spaces leaves the button
                // disabled and in its faded style.
                if (s.toString().trim().length() > 0) {
                    btnSends.setEnabled(true);
                    btnSends.setClickable(true);
                    btnSends.setBackground(ContextCompat.getDrawable(AddSosActivity.this, R.drawable.btn_rounded_red));
                } else {
                    btnSends.setBackground(ContextCompat.getDrawable(AddSosActivity.this, R.drawable.btn_rounded_red_alpha));
                    btnSends.setEnabled(false);
                    btnSends.setClickable(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        restoreSosEvents();
    }

    /**
     * Posts one SOS. type is the target code, either "1", "2" or "3" from the form or the preset's
     * sosFor value. title is the message, and remark is the extra note, which is empty for form
     * sends. Every other field comes from preferences, the clock or the last known location. Both
     * callbacks hide the loader and show the preset grid again, because a preset tap hides the
     * grid while the request is sending.
     */
    public final void sendSos(String type, String title, String remark) {
        utils.showLoading();
        String latitude = "";
        String longitude = "";
        if (locationHelper != null) {
            latitude = String.valueOf(locationHelper.getLatitude());
            longitude = String.valueOf(locationHelper.getLongitude());
        }
        // Time and date come from separate formatters. A send at five past two in the afternoon
        // gives "14:05:09" for the time, and day-month-year followed by "14:05" for the date.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        String currentTime = timeFormat.format(new Date());

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        String currentDate = dateFormat.format(new Date());

        String BASE_URL = prefs.getFullBaseUrl();
        String secretKey = prefs.getKey();
        GatekeeperApi apiService = ApiClient.create(GatekeeperApi.class, BASE_URL, secretKey);

        // Each text field is sent as its own text/plain part. View and scope are fixed at "1", and
        // latitude and longitude are empty strings when no location helper exists.
        RequestBody method = RequestBody.create(MediaType.parse("text/plain"), "addNewCustomSOSNew");
        RequestBody weid = RequestBody.create(MediaType.parse("text/plain"), prefs.getSecondaryCode());
        RequestBody title1 = RequestBody.create(MediaType.parse("text/plain"), title);
        RequestBody viewValue = RequestBody.create(MediaType.parse("text/plain"), "1");
        RequestBody scopeValue = RequestBody.create(MediaType.parse("text/plain"), "1");
        RequestBody sosFor = RequestBody.create(MediaType.parse("text/plain"), type);
        RequestBody remark1 = RequestBody.create(MediaType.parse("text/plain"), remark);
        RequestBody companyId = RequestBody.create(MediaType.parse("text/plain"), prefs.getCompanyId());
        RequestBody accountType = RequestBody.create(MediaType.parse("text/plain"), prefs.getStringValueOrBlank(AppConstants.KEY_EMP_NAME));
        RequestBody sosTime = RequestBody.create(MediaType.parse("text/plain"), currentTime);
        RequestBody sosDate = RequestBody.create(MediaType.parse("text/plain"), currentDate);
        RequestBody latitude1 = RequestBody.create(MediaType.parse("text/plain"), latitude);
        RequestBody longitude1 = RequestBody.create(MediaType.parse("text/plain"), longitude);
        RequestBody languageId = RequestBody.create(MediaType.parse("text/plain"), prefs.getLanguageId());
        RequestBody accountId = RequestBody.create(MediaType.parse("text/plain"), prefs.getAccountId());
        RequestBody pageNumber = RequestBody.create(MediaType.parse("text/plain"), prefs.getPageNumber() + "");


        // Only the first picked image is uploaded
        MultipartBody.Part sos_image_upload = null;
        if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
            try {
                // Installing a VmPolicy built with no detections turns off StrictMode VM checks
                // for the process before the file is handled.
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                File file = null;
                // The upload uses the compressed copy returned by compressImage, not the picked
                // file. If compression or file creation throws, the part stays null and the SOS is
                // still sent without a photo.
                file = new File(AppUtils.compressImage(AddSosActivity.this, selectedImagePaths.get(0) + ""));
                RequestBody requestFile = null;
                requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                sos_image_upload = MultipartBody.Part.createFormData("sos_image_upload", file.getName(), requestFile);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // When create returns null, no request is made.
        if (apiService != null) {
            apiService.addCustomSos(
                    method, accountId, weid, title1, viewValue, scopeValue,
                    sosFor, accountType, remark1, sosTime, sosDate,
                    companyId, latitude1, longitude1, pageNumber,
                    sos_image_upload, languageId)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new Subscriber<CommenResponce>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            utils.hideLoading();
                            ps_sos.setVisibility(View.GONE);
                            recyclerSos.setVisibility(View.VISIBLE);
                            Log.e("##", String.valueOf(e.getLocalizedMessage()));
                            AppUtils.showCustomToast(AddSosActivity.this, prefs.getJsonValue("check_internet_connection") + "", AppConstants.TOAST_ERROR);
                        }

                        @Override
                        public void onNext(CommenResponce commenResponce) {
                            utils.hideLoading();
                            ps_sos.setVisibility(View.GONE);
                            recyclerSos.setVisibility(View.VISIBLE);
                            // On success the form returns to its starting state: the text is
                            // cleared, no group is chosen, the button is disabled and the photo
                            // placeholder is restored. Passing true to updateSelectionState draws
                            // all three group boxes with the neutral border.
                            et_announcement.getText().clear();
                            sosType = "0";
                            btnSends.setBackground(ContextCompat.getDrawable(AddSosActivity.this, R.drawable.btn_rounded_red_alpha));
                            btnSends.setEnabled(false);
                            btnSends.setClickable(false);
                            selectedImagePaths.clear();
                            imageSos.setImageResource(R.drawable.addphotos);
                            updateSelectionState(lingateKeeper, linSociety, linCommittee, true);
                            AppUtils.showCustomToast(AddSosActivity.this, commenResponce.getMessage(), AppConstants.TOAST_SUCCESS);
                        }
                    });
        }
    }

    /**
     * Fetches the preset SOS list for the stored page, company, language and block. Results are
     * observed on a background scheduler, so both callbacks hop to the UI thread before touching
     * views.
     */
    public final void loadPreSosList() {
        Log.e("##", prefs.getSecondaryCode());
        String BASE_URL = prefs.getFullBaseUrl();
        String currentToken = prefs.getKey();
        GatekeeperApi apiService = ApiClient.create(GatekeeperApi.class, BASE_URL, currentToken);
        if (apiService != null) {
            apiService.fetchPreSosList("getPreSOSList", prefs.getSecondaryCode(), prefs.getPageNumber() + "", prefs.getCompanyId(), prefs.getLanguageId(), prefs.getAccessBlock())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.background())
                    .subscribe(new Subscriber<Sos_Event_Response>() {
                        @Override
                        public void onCompleted() {

                        }

                        // Results arrive off the main thread, so views are touched via runOnUiThread
                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                Log.e("##", String.valueOf(e.getMessage()));
                                ps_sos.setVisibility(View.GONE);
                                // On failure the grid stays visible only if an adapter already
                                // exists, that is, when a cached list is on screen.
                                recyclerSos.setVisibility(sosAdapter != null ? View.VISIBLE : View.GONE);
                                AppUtils.showCustomToast(AddSosActivity.this, prefs.getJsonValue("check_internet_connection") + "", AppConstants.TOAST_ERROR);
                            });
                        }

                        @Override
                        public void onNext(Sos_Event_Response response) {
                            runOnUiThread(() -> {
                                // Every response is cached before its status is checked, so the
                                // next launch starts from whatever the server sent last. A non-200
                                // or empty response hides the grid.
                                prefs.saveObject("sos_event_response", response);
                                if (response.getStatus().equalsIgnoreCase("200") && response.getSosEvent() != null && response.getSosEvent().size() > 0) {
                                    ps_sos.setVisibility(View.GONE);
                                    recyclerSos.setVisibility(View.VISIBLE);
                                    // Three columns, so seven presets fill rows of 3, 3 and 1.
                                    recyclerSos.setLayoutManager(new GridLayoutManager(AddSosActivity.this, 3, GridLayoutManager.VERTICAL, false));
                                    sosAdapter = new SosEventAdapter(AddSosActivity.this, response.getSosEvent());
                                    recyclerSos.setAdapter(sosAdapter);
                                    // A preset tap sends at once with the preset's own target
                                    // code. It ignores sosType and discards any picked photo, and
                                    // the spinner replaces the grid until sendSos gets a reply.
                                    sosAdapter.setOnSosClickListener((sosName, sos_title, remark1, image, position) -> {
                                        ps_sos.setVisibility(View.VISIBLE);
                                        recyclerSos.setVisibility(View.GONE);
                                        selectedImagePaths.clear();
                                        sendSos(response.getSosEvent().get(position).getSosFor(), sos_title, remark1);
                                    });
                                } else {
                                    ps_sos.setVisibility(View.GONE);
                                    recyclerSos.setVisibility(View.GONE);
                                }
                            });
                        }
                    });


        }

    }

    /**
     * Highlights one group box and recomputes the send button. With resettext false, selected gets
     * the red border and the other two get the neutral one. With true, all three get the neutral
     * border, which is how a successful send clears the choice. The button state depends only on
     * the trimmed text, as in the text listener.
     */
    public final void updateSelectionState(LinearLayout selected, LinearLayout notSelected, LinearLayout notSelected2, boolean resettext) {
        selected.setBackground(resettext ? ContextCompat.getDrawable(this, R.drawable.bg_round_border_primary) : ContextCompat.getDrawable(this, R.drawable.bg_round_border_red));
        notSelected.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_round_border_primary));
        notSelected2.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_round_border_primary));
        boolean isEnable;
        if (et_announcement.getText().toString().trim().length() > 0) {
            btnSends.setEnabled(true);
            isEnable = true;
            btnSends.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_rounded_red));
        } else {
            btnSends.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_rounded_red_alpha));
            btnSends.setEnabled(false);
            isEnable = false;
        }
        btnSends.setClickable(isEnable);
    }

    /**
     * Each group handler passes its own box first and sets the matching code: the committee box
     * sets "3", the society box "1" and the gate keeper box "2".
     */
    @OnClick(R.id.linCommitee)
    public void linCommittee() {
        updateSelectionState(linCommittee, linSociety, lingateKeeper, false);
        sosType = "3";
    }

    @OnClick(R.id.linSociety)
    public void linSociety() {
        sosType = "1";
        updateSelectionState(linSociety, lingateKeeper, linCommittee, false);
    }

    @OnClick(R.id.lingateKeeper)
    public void lingateKeeper() {
        updateSelectionState(lingateKeeper, linSociety, linCommittee, false);
        sosType = "2";
    }

    /**
     * Checks the input before sending. Blank or whitespace-only text shows the title prompt, and
     * text with no group chosen (sosType "0") shows the group prompt. Otherwise the untrimmed text
     * is sent as the title with an empty remark.
     */
    @OnClick(R.id.btnSends)
    public void btnSends() {
        if (!et_announcement.getText().toString().isEmpty() && et_announcement.getText().toString().trim().length() > 0) {
            if (sosType.equalsIgnoreCase("1")) {
                sendSos("1", et_announcement.getText().toString(), "");
                return;
            }
            if (sosType.equalsIgnoreCase("2")) {
                sendSos("2", et_announcement.getText().toString(), "");
                return;
            }
            if (sosType.equalsIgnoreCase("3")) {
                sendSos("3", et_announcement.getText().toString(), "");
                return;
            }
            AppUtils.showCustomToast(this, "" + prefs.getJsonValue("validation_sos_user"), AppConstants.TOAST_ERROR);
            return;
        }
        AppUtils.showCustomToast(this, "" + prefs.getJsonValue("validation_sos_title"), AppConstants.TOAST_ERROR);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the activity, and the event is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker result with request code 111, which sosImage uses, is handled. The
        // returned list replaces selectedImagePaths, and its first path becomes the preview.
        if (resultCode == RESULT_OK) {
            if (requestCode == 111) {
                selectedImagePaths = data.getStringArrayListExtra(Pix.IMAGE_RESULTS);
                if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
                    AppUtils.loadPaddedLogo(AddSosActivity.this, imageSos, selectedImagePaths.get(0));
                }
            }
        }
    }

    /**
     * Opens the picker for one back-camera picture. The previous pick is cleared first, so
     * cancelling the picker leaves no photo attached even though the old preview stays on screen.
     */
    @OnClick(R.id.sosImage)
    public void sosImage() {
        selectedImagePaths.clear();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Pix.start(this, com.fxn.pix.Options.init().setRequestCode(111).setCount(1).setFrontfacing(false).setMode(com.fxn.pix.Options.Mode.Picture).setScreenOrientation(1).setPath("/pix/images"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location updates run only while the activity is in the foreground, and only once
        // permission has created the helper.
        if (locationHelper != null) {
            locationHelper.startUpdates();
        }
    }

    @Override
    public void onPause() {
        if (locationHelper != null) {
            locationHelper.stopUpdates();
        }
        super.onPause();
    }

    // Shows the cached SOS list first, then refreshes it from the server
    public final void restoreSosEvents() {
        try {
            // A read failure is logged and treated like an empty cache.
            sosEventResponse = prefs.getObject("sos_event_response", Sos_Event_Response.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sosEventResponse != null && sosEventResponse.getSosEvent() != null && sosEventResponse.getSosEvent().size() > 0) {
            Log.e("##", "if");
            ps_sos.setVisibility(View.GONE);
            recyclerSos.setVisibility(View.VISIBLE);
            recyclerSos.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
            sosAdapter = new SosEventAdapter(this, sosEventResponse.getSosEvent());
            recyclerSos.setAdapter(sosAdapter);
            // The listener captures this response, so each tap indexes the same list the adapter
            // was built from.
            final Sos_Event_Response cached = sosEventResponse;
            sosAdapter.setOnSosClickListener((sosName, sos_title, remark1, image, position) -> {
                ps_sos.setVisibility(View.VISIBLE);
                recyclerSos.setVisibility(View.GONE);
                selectedImagePaths.clear();
                sendSos(cached.getSosEvent().get(position).getSosFor(), sos_title, remark1);
            });
        }
        // Called whether or not a cache was found; a successful fetch then replaces the adapter
        // set above.
        loadPreSosList();
    }

    public void applyLocalizedText() {
        // Labels come from the stored translation table, and appending "" turns each value into a
        // String.
        select.setText(prefs.getJsonValue("send_quick_sos") + "");
        tvRequestForHelp.setText(prefs.getJsonValue("request_for_help") + "");
        tvSos1.setText(prefs.getJsonValue("committee") + "");
        tvSos2.setText(prefs.getJsonValue("gate_keeper") + "");
        tvSos3.setText(prefs.getJsonValue("resident") + "");
        et_announcement.setHint(prefs.getJsonValue("validation_sos_title") + "");
        btnSends.setText(prefs.getJsonValue("send_sos") + "");
    }
}
