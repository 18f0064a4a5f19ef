/*
 * Runs a pass-checking screen: on start it fetches the event list and shows it in a dialog that
 * cannot be dismissed, and the picked event's title and id are stored in eventName and eventId.
 * Pressing OK with an event chosen starts the camera scanner. Each decoded code is checked for the
 * Fin_ prefix and sent to the server to admit the pass. Every outcome opens a result dialog whose
 * buttons either resume scanning or close the screen, and a successful admit reloads the verified
 * and total counts. Network calls subscribe on the io scheduler and deliver on the main thread, so
 * all view changes happen there.
 */
package com.dalredex.gatekeeper.activity;

import androidx.appcompat.app.AppCompatActivity;

import app.schedulers.RxSchedulers;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.adapter.SelectEventAdapter;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.EventListResponce;
import com.dalredex.gatekeeper.networkResponce.PassCountResponce;

import rx.Subscriber;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import java.util.List;
import java.util.Objects;

import com.google.zxing.Result;

public class ScanCodeActivity extends AppCompatActivity {
    @BindView(R.id.fram_cam)
    public FrameLayout frameLayout;
    @BindView(R.id.ps_bar_qr)
    public ProgressBar ps_bar_qr;
    @BindView(R.id.txt_loading)
    public TextView txt_loading;
    @BindView(R.id.event_name)
    public TextView event_name;
    @BindView(R.id.tvTotalNoOfPass)
    public TextView tvTotalNoOfPass;
    @BindView(R.id.tvTotalScanedPasses)
    public TextView tvTotalScanedPasses;
    @BindView(R.id.txt_total_pass)
    public TextView txt_total_pass;
    @BindView(R.id.txt_scan_pass)
    public TextView txt_scan_pass;
    @BindView(R.id.codeScannerView)
    public CodeScannerView scannerView;
    /**
     * Filled when an event is selected in the dialog and reset to empty when it is deselected;
     * both must be non-empty before OK or processScanResult will go further.
     */
    public String eventName = "", eventId = "";
    /**
     * Stays null until an event is confirmed, which is why the lifecycle methods check it before
     * use.
     */
    public CodeScanner codeScanner;
    /**
     * Hold the last values from a successful checkEventPass reply; the defaults are kept only
     * until that first reply arrives.
     */
    public String totalPassCount = "00", verifiedPassCount = "00";
    public GatekeeperApi apiService;
    public AppPreferences sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTurnScreenOn only exists from API 27, so older releases get the same effect through
        // the window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        setContentView(R.layout.activity_scan_code);
        // Binding has to come before the setText calls below, which use the @BindView fields.
        ButterKnife.bind(this);
        sessionManager = new AppPreferences(this);
        // Appending "" turns the looked-up value into a String; a null value would show as the
        // text null instead of throwing.
        txt_loading.setText(sessionManager.getJsonValue("please_verify_pass") + "");
        tvTotalNoOfPass.setText(sessionManager.getJsonValue("total_no_passes") + "");
        tvTotalScanedPasses.setText(sessionManager.getJsonValue("total_scaned_passes") + "");
        // The client needs the stored base URL and key, so it can only be built once
        // sessionManager exists.
        apiService = ApiClient.create(GatekeeperApi.class, sessionManager.getFullBaseUrl(), sessionManager.getKey());
        System.gc();
        // Scanning is not started here; it waits until an event is confirmed in the dialog.
        showEventSelectionDialog();
    }

    public void showEventSelectionDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_company_dialog);
        // Not cancelable, so the dialog can only be left through OK with an event chosen or
        // through Cancel, which ends the activity.
        dialog.setCancelable(false);
        LinearLayout loading = dialog.findViewById(R.id.loading);
        LinearLayout lyt_NoData = dialog.findViewById(R.id.lyt_nodata);
        TextView txt_titile = dialog.findViewById(R.id.txt_titile);
        TextView tvLoading = dialog.findViewById(R.id.tvLoading);
        TextView tv_NoDta = dialog.findViewById(R.id.tv_no_data);
        Button done_btn = dialog.findViewById(R.id.done_btn);
        Button cancel_bt = dialog.findViewById(R.id.cancel_bt);
        RecyclerView company_list = dialog.findViewById(R.id.company_list);
        company_list.setLayoutManager(new GridLayoutManager(this, 2));
        company_list.setHasFixedSize(true);

        txt_titile.setText(sessionManager.getJsonValue("select_event") + "");
        tvLoading.setText(sessionManager.getJsonValue("loading") + "");
        tv_NoDta.setText(sessionManager.getJsonValue("no_data") + "");
        cancel_bt.setText(sessionManager.getJsonValue("cancel") + "");
        done_btn.setText(sessionManager.getJsonValue("ok") + "");

        // The loading view stays visible until a reply hides it.
        loading.setVisibility(View.VISIBLE);

        apiService.fetchEventList("getEventList", sessionManager.getSecondaryCode(), sessionManager.getCompanyId() + "",
                        sessionManager.getLanguageId(), sessionManager.getUserMobile())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread()).subscribe(new Subscriber<EventListResponce>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network failure only a toast appears; the loading view stays shown
                        // and the dialog stays open, leaving Cancel as the way out.
                        AppUtils.showCustomToast(ScanCodeActivity.this, sessionManager.getJsonValue("check_internet_connection") + "", AppConstants.TOAST_ERROR);
                    }

                    @Override
                    public void onNext(EventListResponce responce) {
                        // The success check runs first; a non-success reply shows the no-data view
                        // plus the server's message.
                        if (responce.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                            if (responce.getEvent_list() != null && responce.getEvent_list().size() > 0) {
                                loading.setVisibility(View.GONE);
                                List<EventListResponce.EventList> eventList = responce.getEvent_list();
                                final SelectEventAdapter adapter = new SelectEventAdapter(ScanCodeActivity.this, eventList);
                                // Clears any clicked flags already on the items so the list starts
                                // with nothing highlighted.
                                adapter.clearSelection();
                                company_list.setAdapter(adapter);
                                adapter.setSelectListener(new SelectEventAdapter.OnEventSelectListener() {
                                    @Override
                                    public void onSelected(int position, EventListResponce.EventList eventsListDetail, boolean isActive) {
                                        // Selecting marks only the tapped item as clicked, while
                                        // deselecting clears the stored event so OK is refused.
                                        // Example: tapping item 2 and then item 0 leaves only item
                                        // 0 clicked and eventId set to item 0's id.
                                        if (isActive) {
                                            eventName = eventsListDetail.getEventTitle();
                                            eventId = eventsListDetail.getEventId();
                                            adapter.clearSelection();
                                            eventList.get(position).setClicked(true);
                                        } else {
                                            eventName = "";
                                            eventId = "";
                                            adapter.clearSelection();
                                        }
                                        // Redraws the list so the highlight follows the clicked
                                        // flags just changed.
                                        adapter.refresh();
                                    }
                                });
                            } else {
                                // An empty or missing list is treated like a failure for display,
                                // but no toast is shown.
                                loading.setVisibility(View.GONE);
                                lyt_NoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            loading.setVisibility(View.GONE);
                            lyt_NoData.setVisibility(View.VISIBLE);
                            AppUtils.showCustomToast(ScanCodeActivity.this, responce.getMessage(), AppConstants.TOAST_ERROR);
                        }
                    }
                });
        done_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values come from the selection listener, so they are empty until an item is
                // selected.
                if (!eventName.equalsIgnoreCase("") && !eventId.equalsIgnoreCase("")) {
                    dialog.dismiss();
                    startScanning();
                } else {
                    AppUtils.showCustomToast(ScanCodeActivity.this, sessionManager.getJsonValue("select_event_validation") + "", AppConstants.TOAST_ERROR);
                }
            }
        });
        cancel_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Cancelling ends the whole screen, because scanning is impossible without an
                // event.
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Sends the current eventId, so it is meaningful only after an event has been confirmed; it
     * runs when scanning starts and after each admitted pass.
     */
    public void loadPassCounts() {
        apiService.checkEventPass("checkEventPass", sessionManager.getSecondaryCode(), eventId, sessionManager.getCompanyId() + "",
                        sessionManager.getLanguageId(), sessionManager.getUserMobile())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread()).subscribe(new Subscriber<PassCountResponce>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.showCustomToast(ScanCodeActivity.this, sessionManager.getJsonValue("check_internet_connection") + "", AppConstants.TOAST_ERROR);
                    }

                    @Override
                    public void onNext(PassCountResponce responce) {
                        if (responce.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                            // Only a success reply updates the fields and labels; any other reply
                            // leaves the previous counts shown.
                            verifiedPassCount = responce.getVerifiedPass();
                            totalPassCount = responce.getTotalPass();
                            txt_scan_pass.setText(verifiedPassCount + "");
                            txt_total_pass.setText(totalPassCount + "");
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("##", "Resume");
        ps_bar_qr.setVisibility(View.GONE);
        // Restarts the camera that onPause released; before an event is confirmed codeScanner is
        // null and nothing happens.
        if (codeScanner != null) codeScanner.startPreview();
    }

    @Override
    public void onPause() {
        // Camera resources are freed before the superclass pause so the camera is not held while
        // the screen is in the background.
        if (codeScanner != null) codeScanner.releaseResources();
        super.onPause();
    }

    /**
     * Switches the layout from the waiting text to the camera frame, fetches counts and creates a
     * new CodeScanner bound to the scanner view. It is reached only from the OK button.
     */
    public final void startScanning() {
        event_name.setText(eventName);
        loadPassCounts();
        frameLayout.setVisibility(View.VISIBLE);
        txt_loading.setVisibility(View.GONE);
        ps_bar_qr.setVisibility(View.GONE);
        codeScanner = new CodeScanner(ScanCodeActivity.this, scannerView);
        codeScanner.startPreview();
        codeScanner.setDecodeCallback(new com.budiyev.android.codescanner.DecodeCallback() {
            @Override
            public void onDecoded(final Result c) {
                // Decoded results are posted to the UI thread because processScanResult changes
                // view visibility and opens dialogs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        processScanResult(c);
                    }
                });
            }
        });
    }

    /**
     * Every branch either resumes the preview or opens a result dialog whose Scan button resumes
     * it, so scanning never stops with no way to continue.
     */
    public final void processScanResult(Result s) {
        // With no event chosen the code is ignored and the preview restarts straight away.
        if (eventId.equalsIgnoreCase("") || eventName.equalsIgnoreCase("")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    codeScanner.startPreview();
                }
            });
        } else {
            String code = s.getText();
            // A valid pass code has the form "Fin_<pass>"
            if (code.contains("_")) {
                // Example: "Fin_123" gives ["Fin", "123"]; "Fin_" gives ["Fin"], because split
                // drops trailing empty strings, so it fails the length check; "Fin_1_2" sends only
                // "1".
                String parts[] = code.split("_");
                if (parts[0].equalsIgnoreCase("Fin")) {
                    if (parts.length > 1 && parts[1] != null) {
                        // The camera frame is hidden and the progress views shown while the server
                        // decides, so no further code is read meanwhile.
                        frameLayout.setVisibility(View.GONE);
                        ps_bar_qr.setVisibility(View.VISIBLE);
                        txt_loading.setVisibility(View.VISIBLE);
                        allowPass(parts[1]);
                    } else {
                        showResultDialog(sessionManager.getJsonValue("invalid_QR_code") + "", R.drawable.ic_error_qr);
                    }
                } else {
                    showResultDialog(sessionManager.getJsonValue("invalid_QR_code") + "", R.drawable.ic_error_qr);
                }
            } else {
                showResultDialog(sessionManager.getJsonValue("invalid_QR_code") + "", R.drawable.ic_error_qr);
            }
        }
    }

    /**
     * Asks the server to admit the pass whose text follows the prefix; the reply or the error
     * always ends in a result dialog.
     */
    public final void allowPass(String qrCode) {
        apiService.allowEventPass("passAllow", qrCode, sessionManager.getSecondaryCode(), sessionManager.getCompanyId() + "",
                        sessionManager.getLanguageId(), sessionManager.getUserMobile())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread()).
                subscribe(new Subscriber<CommenResponce>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error shows the exception's message with the error icon, and
                        // the counts are not reloaded.
                        showResultDialog(e.getLocalizedMessage(), R.drawable.ic_error_qr);
                    }

                    @Override
                    public void onNext(CommenResponce responce) {
                        // Status "200" counts as admitted; any other status shows the server's
                        // message with the warning icon.
                        if (responce.getStatus().equalsIgnoreCase("200")) {
                            showResultDialog(responce.getMessage(), R.drawable.ic_done_qr);
                            // Counts are reloaded only after a successful admit, so the verified
                            // number shown follows the server.
                            loadPassCounts();
                        } else {
                            showResultDialog(responce.getMessage(), R.drawable.ic_warning_qr);
                        }
                    }
                });
    }

    /**
     * Builds a result dialog that cannot be dismissed, with the given message and icon; its two
     * buttons lead to exitOnDismiss or restartScanning, so the user must pick one.
     */
    public final void showResultDialog(String text, int icon) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialogbox_qr);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView textView = dialog.findViewById(R.id.txt_file_path);
        textView.setText(text);
        ImageView imageView = dialog.findViewById(R.id.icon_iv);
        imageView.setImageResource(icon);
        Button cancel = dialog.findViewById(R.id.btn_cancel);
        Button okay_btn = dialog.findViewById(R.id.btn_okay);
        cancel.setText(sessionManager.getJsonValue("exit_cap") + "");
        okay_btn.setText(sessionManager.getJsonValue("scan") + "");
        // Exit closes the activity; Scan returns to the camera.
        cancel.setOnClickListener(view -> exitOnDismiss(dialog, view));
        okay_btn.setOnClickListener(view -> restartScanning(dialog, view));
        dialog.show();
    }

    /**
     * Restores the camera layout and resumes the preview. The decode callback is set again on the
     * same scanner, so later codes still reach processScanResult.
     */
    private void restartScanning(Dialog dialog, View view) {
        dialog.dismiss();
        frameLayout.setVisibility(View.VISIBLE);
        ps_bar_qr.setVisibility(View.GONE);
        txt_loading.setVisibility(View.GONE);
        // Creates the scanner only if none exists yet, reusing the one from startScanning in the
        // normal flow.
        if (codeScanner == null) {
            codeScanner = new CodeScanner(this, scannerView);
        }
        codeScanner.startPreview();
        codeScanner.setDecodeCallback(new com.budiyev.android.codescanner.DecodeCallback() {
            @Override
            public void onDecoded(final Result c) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        processScanResult(c);
                    }
                });
            }
        });
    }

    /**
     * Hides the progress bar and closes the screen without resuming the camera.
     */
    private void exitOnDismiss(Dialog dialog, View view) {
        dialog.dismiss();
        ps_bar_qr.setVisibility(View.GONE);
        finish();
    }
}
