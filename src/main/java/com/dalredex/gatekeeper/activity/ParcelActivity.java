/*
 * Shows a building's parcels in three tabs (collected, ex parcel, delivered), switched from a
 * bottom navigation bar, and lets the gatekeeper search them, scan a QR code into the search
 * field, edit or add a parcel, and hand a parcel over after checking a passcode. The path starts
 * in onCreate, which binds views, builds the API client, reads the delivery visitor type and picks
 * the starting tab; then loadParcelList fills all three lists in one request. Tab switches and the
 * three search inputs then work only on those cached lists. They feed one shared ParcelAdapter.
 * Any return from the add or edit screens, and every successful delivery, runs the load again. A
 * network listener shows a blocking dialog while the device is offline.
 */
package com.dalredex.gatekeeper.activity;

import app.schedulers.RxSchedulers;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.adapter.ParcelAdapter;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.ParcelResponse;
import com.dalredex.gatekeeper.networkResponce.Visitor_Type_Response;
import com.dalredex.gatekeeper.spsEditText.QrCodeActivity;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.InternetConnection;
import com.dalredex.gatekeeper.visitor.AddNewParcelActivity;
import com.dalredex.gatekeeper.visitor.EditParcelActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mukesh.OtpView;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;
import app.common.AppUtils;
import app.common.NetworkMonitor;
import app.common.SingleClickListener;
import app.network.ApiClient;
import app.network.GatekeeperApi;
import app.permission.PermissionCallback;
import app.gesture.ItemClickListener;

import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements the SearchView query callbacks, which are shared by both search views, and
 * NetworkMonitor's listener, which drives the offline dialog in onNetworkChanged.
 */
public class ParcelActivity extends AppCompatActivity implements
        SearchView.OnQueryTextListener, NetworkMonitor.NetworkListener {
    /**
     * ButterKnife injects the annotated views below in onCreate, so they stay null until
     * ButterKnife.bind runs; anything that touches them, such as applyLabels, must come after that
     * call.
     */
    @BindView(R.id.bottom_navigation_in_user)
    public BottomNavigationView bottomNavigationView;
    @BindView(R.id.spEditText)
    public SpsEditText spsEditText;
    @BindView(R.id.tv_no_data)
    public TextView tv_no_data;
    @BindView(R.id.lin_ps_load)
    public LinearLayout lin_ps_load;
    @BindView(R.id.recy_parcel)
    public RecyclerView recy_parcel;
    @BindView(R.id.lyt_nodata)
    public LinearLayout lyt_nodata;
    @BindView(R.id.tb_in)
    public Toolbar toolbar;
    @BindView(R.id.rootView)
    public LinearLayout rootView;
    @BindView(R.id.sv_in)
    public SearchView searchView;
    /**
     * A second SearchView that shares this activity's onQueryTextChange and onQueryTextSubmit with
     * searchView, so typing in either one filters the same cached lists.
     */
    @BindView(R.id.qr_search)
    public SearchView qr_search;
    @BindView(R.id.btn_add_new_parcel)
    public Button btn_add_new_parcel;
    @BindView(R.id.swipeIn)
    public SwipeRefreshLayout refreshLayout;
    /**
     * Tapping it asks for the camera permission, and only after the permission is granted does it
     * start the QR scanner.
     */
    @BindView(R.id.iv_qr)
    public ImageView iv_qr;
    @BindView(R.id.parcel_img)
    public ImageView parcel_no_data_img;
    /**
     * Taken from the launching intent's "clickAction" extra; when it contains '~', the text after
     * the first '~' becomes currentTab.
     */
    public String clickAction;
    // 1 = collected, 2 = ex parcel, 3 = delivered
    public int currentTab = 0;
    /**
     * One adapter serves all three tabs; it is created the first time a non-empty list is shown,
     * and after that the tabs and filters only swap its contents through setParcels.
     */
    public ParcelAdapter adapter;
    // Parcel lists per tab, reused when switching tabs
    public List<ParcelResponse.Parcel> deliveredParcels = new ArrayList<>();
    public List<ParcelResponse.Parcel> collectedParcels = new ArrayList<>();
    public List<ParcelResponse.Parcel> exParcels = new ArrayList<>();

    /**
     * Supplies the localized strings through getJsonValue, the request parameters (company,
     * language, page number, secondary code) and the object cache used for visitor types.
     */
    public AppPreferences languageManager;
    /**
     * Shows and hides the loading indicator around the deliver request.
     */
    public AppUtils progressHelper;
    /**
     * Built in onCreate from the stored base URL and key, and used for the parcel list and
     * delivery calls.
     */
    public GatekeeperApi apiService;
    /**
     * A bottom sheet that cannot be cancelled; onNetworkChanged shows it when the network drops
     * and cancels it when the network returns.
     */
    public BottomSheetDialog progressDialog;
    /**
     * Registered at the end of onCreate; its result is handled by handleQrScanResult.
     */
    public ActivityResultLauncher<Intent> qrScanLauncher;
    /**
     * Used both for the edit screen and for the add-parcel screen; every result it brings back
     * triggers a reload.
     */
    public ActivityResultLauncher<Intent> editParcelLauncher;
    /**
     * Registered for connectivity broadcasts in onResume and unregistered in onStop.
     */
    public final BroadcastReceiver networkReceiver = new InternetConnection();
    /**
     * Extra key under which the scanner activity returns the scanned text.
     */
    public static String RESULT_QR_CODE_KEY = "ResultQrCode";
    /**
     * The visitor main type whose visitor type equals AppConstants.VISITOR_TYPE_DELIVERY, passed
     * to AddNewParcelActivity; it stays null until the cache or fetchVisitorTypes supplies a
     * match, and if several entries match, the last one wins.
     */
    public Visitor_Type_Response.VisitorMainType visitorMainType;
    public Visitor_Type_Response visitorTypeResponse;


    /**
     * Requests all three parcel lists in one call: network work runs on the IO scheduler and the
     * callbacks run on the main thread. The response replaces the three cached lists, and only the
     * list for currentTab is put on screen; the other two wait for onTabSelected.
     */
    private void loadParcelList() {
        apiService.fetchParcelList("getParcelList",
                languageManager.getSecondaryCode(), "" + languageManager.getPageNumber(),
                languageManager.getCompanyId(),
                languageManager.getLanguageId(), languageManager.getAccessBlock()
        ).subscribeOn(RxSchedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ParcelResponse>() {
            @Override
            public void onCompleted() {
                // unused
            }

            @Override
            public void onError(Throwable throwable) {
                // Stops the pull-to-refresh spinner and shows a plain toast; the cached lists and
                // the current views are left as they were.
                refreshLayout.setRefreshing(false);
                Toast.makeText(ParcelActivity.this, "" + languageManager.getJsonValue("check_internet_connection"), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(ParcelResponse response) {
                // Makes the highlighted nav item agree with currentTab; it runs before the status
                // check, so it also runs for a response that is not a success.
                syncBottomNavSelection();
                // Success is judged by comparing the status string with
                // AppConstants.STATUS_SUCCESS, ignoring case.
                if (response.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                    refreshLayout.setRefreshing(false);
                    lin_ps_load.setVisibility(View.GONE);
                    lyt_nodata.setVisibility(View.GONE);
                    recy_parcel.setVisibility(View.VISIBLE);
                    // Empties all three lists first, so that any tab the response leaves null or
                    // empty ends up empty instead of keeping rows from the last load.
                    collectedParcels.clear();
                    exParcels.clear();
                    deliveredParcels.clear();

                    // A list from the response replaces the cached one only when it is non-null
                    // and non-empty; otherwise the emptied list stays.
                    if (response.getExp_parcel() != null && response.getExp_parcel().size() > 0) {
                        exParcels = response.getExp_parcel();
                    }
                    if (response.getCollected_parcel() != null && response.getCollected_parcel().size() > 0) {
                        collectedParcels = response.getCollected_parcel();
                    }
                    if (response.getDeliverd_parcel() != null && response.getDeliverd_parcel().size() > 0) {
                        deliveredParcels = response.getDeliverd_parcel();
                    }

                    // Tab 1 shows the collected list, or the no-data layout when that list is
                    // empty; the same pattern repeats below for tabs 2 and 3.
                    if (currentTab == 1) {
                        if (collectedParcels != null && collectedParcels.size() > 0) {
                            lin_ps_load.setVisibility(View.GONE);
                            lyt_nodata.setVisibility(View.GONE);
                            recy_parcel.setVisibility(View.VISIBLE);

                            if (adapter != null) {
                                adapter.setParcels(collectedParcels);
                            } else {
                                adapter = new ParcelAdapter(ParcelActivity.this, collectedParcels);
                                recy_parcel.setAdapter(adapter);
                            }
                            // Unlike onTabSelected, this path sets the action listener again on
                            // every successful load, whether the adapter is new or reused.
                            refreshAdapterListeners();
                        } else {
                            lin_ps_load.setVisibility(View.GONE);
                            recy_parcel.setVisibility(View.GONE);
                            lyt_nodata.setVisibility(View.VISIBLE);
                            tv_no_data.setText("" + languageManager.getJsonValue("no_data") + "");

                        }
                    }

                    if (currentTab == 2) {
                        if (exParcels != null && exParcels.size() > 0) {
                            lin_ps_load.setVisibility(View.GONE);
                            lyt_nodata.setVisibility(View.GONE);
                            recy_parcel.setVisibility(View.VISIBLE);
                            Log.e("##", "if1");
                            if (adapter != null) {
                                Log.e("##", "if2");
                                adapter.setParcels(exParcels);
                            } else {
                                Log.e("##", "else 2");
                                adapter = new ParcelAdapter(ParcelActivity.this, exParcels);
                                recy_parcel.setAdapter(adapter);
                            }
                            refreshAdapterListeners();
                        } else {
                            Log.e("##", "else 1");
                            lin_ps_load.setVisibility(View.GONE);
                            recy_parcel.setVisibility(View.GONE);
                            lyt_nodata.setVisibility(View.VISIBLE);
                            tv_no_data.setText("" + languageManager.getJsonValue("no_data") + "");

                        }
                    }

                    // Tab 3 uses the delivered list in the same way as the branches above.
                    if (currentTab == 3) {
                        if (deliveredParcels != null && deliveredParcels.size() > 0) {
                            lin_ps_load.setVisibility(View.GONE);
                            lyt_nodata.setVisibility(View.GONE);
                            recy_parcel.setVisibility(View.VISIBLE);
                            if (adapter != null) {
                                adapter.setParcels(deliveredParcels);
                            } else {
                                adapter = new ParcelAdapter(ParcelActivity.this, deliveredParcels);
                                recy_parcel.setAdapter(adapter);
                            }
                            refreshAdapterListeners();

                        } else {
                            lin_ps_load.setVisibility(View.GONE);
                            recy_parcel.setVisibility(View.GONE);
                            lyt_nodata.setVisibility(View.VISIBLE);
                            tv_no_data.setText("" + languageManager.getJsonValue("no_data") + "");

                        }
                    }

                } else {
                    // A response that is not a success hides the list and shows the no-data text,
                    // whatever the tab.
                    lin_ps_load.setVisibility(View.GONE);
                    recy_parcel.setVisibility(View.GONE);
                    lyt_nodata.setVisibility(View.VISIBLE);
                    tv_no_data.setText("" + languageManager.getJsonValue("no_data") + "");

                }
            }
        });

        // Runs straight after subscribing, before any response arrives, and sets the same item
        // listener that onCreate already set.
        setupBottomNav();
    }

    // ────────────────────────────────────────────────────────────────────────
    // Bottom Nav Setup
    // ────────────────────────────────────────────────────────────────────────
    public final void setupBottomNav() {
        // From here on, every nav item selection is routed to onTabSelected.
        bottomNavigationView.setOnItemSelectedListener(this::onTabSelected);
    }

    /**
     * Switches tabs without any network call, showing the list cached by the last load. The
     * add-parcel button is visible only on the collected tab. Action listeners are set only when
     * this call creates the adapter; an adapter that already exists keeps the listener it has.
     */
    private boolean onTabSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_collected) {

            currentTab = 1;
            // Adding a parcel is offered only on the collected tab; the other two tabs hide the
            // button.
            btn_add_new_parcel.setVisibility(View.VISIBLE);
            AppUtils.loadResourceImage(this, parcel_no_data_img, R.drawable.box);
            if (collectedParcels != null && collectedParcels.size() > 0) {
                lin_ps_load.setVisibility(View.GONE);
                recy_parcel.setVisibility(View.VISIBLE);
                lyt_nodata.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.setParcels(collectedParcels);
                } else {
                    adapter = new ParcelAdapter(ParcelActivity.this, collectedParcels);
                    recy_parcel.setAdapter(adapter);
                    refreshAdapterListeners();
                }
            } else {
                lin_ps_load.setVisibility(View.GONE);
                recy_parcel.setVisibility(View.GONE);
                lyt_nodata.setVisibility(View.VISIBLE);
                tv_no_data.setText("" + languageManager.getJsonValue("no_data") + "");
            }
        } else if (item.getItemId() == R.id.action_ex_parcel) {

            currentTab = 2;
            btn_add_new_parcel.setVisibility(View.GONE);
            AppUtils.loadResourceImage(this, parcel_no_data_img, R.drawable.box);

            if (exParcels != null && exParcels.size() > 0) {
                lin_ps_load.setVisibility(View.GONE);
                recy_parcel.setVisibility(View.VISIBLE);
                lyt_nodata.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.setParcels(exParcels);
                } else {
                    adapter = new ParcelAdapter(ParcelActivity.this, exParcels);
                    recy_parcel.setAdapter(adapter);
                    refreshAdapterListeners();
                }
            } else {
                lin_ps_load.setVisibility(View.GONE);
                recy_parcel.setVisibility(View.GONE);
                lyt_nodata.setVisibility(View.VISIBLE);
                tv_no_data.setText("" + languageManager.getJsonValue("no_data") + "");
            }
        } else if (item.getItemId() == R.id.action_delivered) {
            currentTab = 3;
            AppUtils.loadResourceImage(this, parcel_no_data_img, R.drawable.box);
            btn_add_new_parcel.setVisibility(View.GONE);
            if (deliveredParcels != null && deliveredParcels.size() > 0) {
                lin_ps_load.setVisibility(View.GONE);
                recy_parcel.setVisibility(View.VISIBLE);
                lyt_nodata.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.setParcels(deliveredParcels);
                } else {
                    adapter = new ParcelAdapter(ParcelActivity.this, deliveredParcels);
                    recy_parcel.setAdapter(adapter);
                    refreshAdapterListeners();
                }
            } else {
                lin_ps_load.setVisibility(View.GONE);
                recy_parcel.setVisibility(View.GONE);
                lyt_nodata.setVisibility(View.VISIBLE);
                tv_no_data.setText("" + languageManager.getJsonValue("no_data") + "");
            }
        }

        // Returning true makes BottomNavigationView show the item as selected, and this happens
        // for every item id, including ids that match no branch.
        return true;
    }

    /**
     * Filters the current tab's cached list by the text in spsEditText, which calls this on every
     * text change. Matching is exact on a whole field and ignores case: a query of "a-101" matches
     * a unit named "A-101" but not one named "A-1015". Tab 1 also checks the delivery boy name,
     * while tabs 2 and 3 do not. An empty query brings back the whole list.
     */
    private void filterLocalParcels() {
        String query = spsEditText.getEnteredText();

        if (currentTab == 1) {

            // When the tab's cached list is empty, a non-empty query changes nothing on screen.
            if (query.length() > 0) {
                List<ParcelResponse.Parcel> filterIns = new ArrayList<>();
                if (collectedParcels.size() > 0) {
                    for (ParcelResponse.Parcel userr : collectedParcels) {
                        if (userr.getUnitName().equalsIgnoreCase(query) || userr.getAppovalBy().equalsIgnoreCase(query)
                                || userr.getParcelId().equalsIgnoreCase(query) || userr.getDeliveryCompany().equalsIgnoreCase(query) || userr.getDeliveryBoyName().equalsIgnoreCase(query)) {
                            filterIns.add(userr);
                        }
                    }
                    // Matches are shown only through an existing adapter; when nothing matches,
                    // the no-data layout replaces the list.
                    if (filterIns.size() > 0) {
                        if (adapter != null) {
                            adapter.setParcels(filterIns);
                            lin_ps_load.setVisibility(View.GONE);
                            recy_parcel.setVisibility(View.VISIBLE);
                            lyt_nodata.setVisibility(View.GONE);
                        }
                    } else {
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.GONE);
                        lyt_nodata.setVisibility(View.VISIBLE);
                        tv_no_data.setText("" + languageManager.getJsonValue("no_data") + "");
                    }
                }

            } else {
                // With the query cleared, the full cached list goes back into the adapter.
                if (collectedParcels.size() > 0) {
                    if (adapter != null) {
                        adapter.setParcels(collectedParcels);
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.VISIBLE);
                        lyt_nodata.setVisibility(View.GONE);

                    } else {
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.GONE);
                        lyt_nodata.setVisibility(View.VISIBLE);
                        tv_no_data.setText("" + languageManager.getJsonValue("no_data") + "");

                    }
                }
            }
        }

        if (currentTab == 2) {

            if (query.length() > 0) {
                List<ParcelResponse.Parcel> filterIns = new ArrayList<>();
                if (exParcels.size() > 0) {
                    for (ParcelResponse.Parcel userr : exParcels) {
                        // The same exact-match filter over the ex-parcel list, checking four
                        // fields without the delivery boy name.
                        if (userr.getUnitName().equalsIgnoreCase(query) || userr.getAppovalBy().equalsIgnoreCase(query)
                                || userr.getParcelId().equalsIgnoreCase(query) || userr.getDeliveryCompany().equalsIgnoreCase(query)) {
                            filterIns.add(userr);
                        }
                    }
                    if (filterIns.size() > 0) {
                        if (adapter != null) {
                            adapter.setParcels(filterIns);
                            lin_ps_load.setVisibility(View.GONE);
                            recy_parcel.setVisibility(View.VISIBLE);
                            lyt_nodata.setVisibility(View.GONE);
                        }
                    } else {
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.GONE);
                        lyt_nodata.setVisibility(View.VISIBLE);
                        tv_no_data.setText("" + languageManager.getJsonValue("no_data") + "");
                    }
                }

            } else {
                if (exParcels.size() > 0) {
                    if (adapter != null) {
                        adapter.setParcels(exParcels);
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.VISIBLE);
                        lyt_nodata.setVisibility(View.GONE);

                    } else {
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.GONE);
                        lyt_nodata.setVisibility(View.VISIBLE);
                        tv_no_data.setText("" + languageManager.getJsonValue("no_data") + "");
                    }
                }
            }
        }

        if (currentTab == 3) {

            if (query.length() > 0) {
                List<ParcelResponse.Parcel> filterIns = new ArrayList<>();
                if (deliveredParcels.size() > 0) {
                    for (ParcelResponse.Parcel userr : deliveredParcels) {
                        // The same exact-match filter over the delivered list.
                        if (userr.getUnitName().equalsIgnoreCase(query) || userr.getAppovalBy().equalsIgnoreCase(query)
                                || userr.getParcelId().equalsIgnoreCase(query) || userr.getDeliveryCompany().equalsIgnoreCase(query)) {
                            filterIns.add(userr);
                        }
                    }
                    if (filterIns.size() > 0) {
                        if (adapter != null) {
                            adapter.setParcels(filterIns);
                            lin_ps_load.setVisibility(View.GONE);
                            recy_parcel.setVisibility(View.VISIBLE);
                            lyt_nodata.setVisibility(View.GONE);
                        }
                    } else {
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.GONE);
                        lyt_nodata.setVisibility(View.VISIBLE);
                        tv_no_data.setText("" + languageManager.getJsonValue("no_data") + "");
                    }
                }

            } else {
                if (deliveredParcels.size() > 0) {
                    if (adapter != null) {
                        adapter.setParcels(deliveredParcels);
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.VISIBLE);
                        lyt_nodata.setVisibility(View.GONE);

                    } else {
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.GONE);
                        lyt_nodata.setVisibility(View.VISIBLE);
                        tv_no_data.setText("" + languageManager.getJsonValue("no_data") + "");

                    }
                }
            }
        }
    }

    // ────────────────────────────────────────────────────────────────────────
    // Parcel Click
    // ────────────────────────────────────────────────────────────────────────
    private void onParcelClick(int position) {
        if (adapter.parcels.get(position).getParcelStatus().equalsIgnoreCase(
                AppConstants.PARCEL_STATUS_PENDING)) {
            showPasscodeDialog(adapter.parcels.get(position));
        } else if (adapter.parcels.get(position).getParcelStatus().equalsIgnoreCase(
                AppConstants.PARCEL_STATUS_COLLECTED)) {

            openEditParcel(adapter.parcels.get(position));
        }

    }

    /**
     * Hides the bottom nav while the keyboard is likely visible,
     * i.e. when the root view is more than 200dp shorter than the window.
     */
    private void onKeyboardVisibilityChanged() {
        // Runs on every global layout pass of rootView, through the listener added in onCreate, so
        // the nav bar follows the keyboard as the layout changes.
        int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
        boolean keyboardVisible = heightDiff > AppUtils.dpToPx(this, 200);

        if (keyboardVisible) {
            setBottomNavVisible(false);   // helper method (see below)
        } else {
            setBottomNavVisible(true);
        }
    }

    // ── QR scan ───────────────────────────────────────────────────────────────
    private void handleQrScanResult(ActivityResult result) {
        // Only a RESULT_OK result that carries data is handled; a cancelled scan returns without
        // any message.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            String qrValue = null;
            if (result.getData().hasExtra(RESULT_QR_CODE_KEY) && result.getData().getStringExtra(RESULT_QR_CODE_KEY) != null) {
                qrValue = result.getData().getStringExtra(RESULT_QR_CODE_KEY);
                // A non-empty value goes into the search field; a missing or empty value shows the
                // "scan again" error toast.
                if (!Objects.requireNonNull(qrValue).equalsIgnoreCase("")) {
                    spsEditText.setText2(result.getData().getStringExtra(RESULT_QR_CODE_KEY));
                } else {

                    AppUtils.showCustomToast(ParcelActivity.this, languageManager.getJsonValue("scan_again_with_valid_QR_code") + "", AppConstants.TOAST_ERROR);
                }
            } else {
                AppUtils.showCustomToast(ParcelActivity.this, languageManager.getJsonValue("scan_again_with_valid_QR_code") + "", AppConstants.TOAST_ERROR);
            }
        }
    }


    // ── Edit parcel result ────────────────────────────────────────────────────
    private void handleEditResult(ActivityResult result) {
        // Ignores the result code, so returning from the add or edit screen in any way, including
        // backing out, reloads the lists from the server.
        reloadParcels();
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    public static void dismissDialog(Dialog passcodeDialog, View view) {
        // Closes the passcode dialog without sending anything.
        passcodeDialog.dismiss();
    }

    /**
     * Accepts the code only when its trimmed length is above 5, so "12345" is rejected with a
     * toast and "123456" is sent. The dialog stays open until deliverParcel reports success.
     */
    private void verifyPasscode(OtpView otp, ParcelResponse.Parcel parcelItem, Dialog passcodeDialog, View view) {
        String passcode = Objects.requireNonNull(otp.getText()).toString().trim();
        if (passcode.trim().length() > 5) {
            deliverParcel(parcelItem.getParcelCollectMasterId(), otp.getText().toString().trim(),
                    parcelItem.getDeliveryCompany(), parcelItem.getUserId(), passcodeDialog);
        } else {
            AppUtils.showCustomToast(ParcelActivity.this, "" + languageManager.getJsonValue("verify_six_code"),
                    AppConstants.TOAST_ERROR);
        }
    }

    // Quick helper to toggle nav visibility
    public void setBottomNavVisible(boolean visible) {
        bottomNavigationView.setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    /**
     * runOnUiThread runs the load at once when it is called on the UI thread and posts it
     * otherwise; the request itself is still made off the main thread by its scheduler.
     */
    public void loadParcelsAsync() {
        runOnUiThread(this::loadParcelList);
    }

    /**
     * Links the adapter's collect and deliver actions to the same screens that onParcelClick uses:
     * the edit screen and the passcode dialog.
     */
    public final void refreshAdapterListeners() {
        if (adapter != null)
            adapter.setListener(new ParcelAdapter.ParcelActionListener() {
                @Override
                public void onCollect(ParcelResponse.Parcel item) {
                    openEditParcel(item);
                }

                @Override
                public void onDeliver(ParcelResponse.Parcel item) {
                    showPasscodeDialog(item);
                }
            });
    }

    /**
     * Maps currentTab 1, 2 and 3 to their nav items; any other value leaves the selection as it
     * is.
     */
    public void syncBottomNavSelection() {
        if (currentTab == 1) {
            bottomNavigationView.setSelectedItemId(R.id.action_collected);
        } else if (currentTab == 2) {
            bottomNavigationView.setSelectedItemId(R.id.action_ex_parcel);
        } else if (currentTab == 3) {
            bottomNavigationView.setSelectedItemId(R.id.action_delivered);
        }
    }

    /**
     * Reads the visitor types that fetchVisitorTypes saved under "visitor_type_response". A read
     * that throws is logged and leaves the response null. A null response, or one with no main
     * types, makes a network fetch instead of using the cache.
     */
    public void loadVisitorTypeFromCache() {

        try {
            visitorTypeResponse = languageManager.getObject("visitor_type_response", Visitor_Type_Response.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (visitorTypeResponse != null && visitorTypeResponse.getVisitorMainType() != null && visitorTypeResponse.getVisitorMainType().size() > 0) {
            for (int i = 0; i < visitorTypeResponse.getVisitorMainType().size(); i++) {
                Log.e("##", visitorTypeResponse.getVisitorMainType().get(i).getMainTypeName());
                if (visitorTypeResponse.getVisitorMainType().get(i).getVisitorType().equalsIgnoreCase(AppConstants.VISITOR_TYPE_DELIVERY)) {
                    visitorMainType = visitorTypeResponse.getVisitorMainType().get(i);
                }
            }
        } else {
            fetchVisitorTypes();
        }

    }

    /**
     * Live search for both search views, which fires on every keystroke. Unit name, approver and
     * parcel id match as substrings ignoring case, while delivery company must match in full. For
     * example, a query of "10" matches a unit named "B-102". The delivery boy name is not checked
     * on any tab. Returning false leaves SearchView's default behaviour in place.
     */
    @Override
    public boolean onQueryTextChange(String query) {

        if (currentTab == 1) {

            if (query.length() > 0) {
                List<ParcelResponse.Parcel> filterIns = new ArrayList<>();
                if (collectedParcels.size() > 0) {
                    for (ParcelResponse.Parcel userr : collectedParcels) {
                        // Both sides are lowercased, so "b-1" and "B-1" find the same rows.
                        if (userr.getUnitName().toLowerCase().contains(query.toLowerCase()) || userr.getAppovalBy().toLowerCase().contains(query.toLowerCase())
                                || userr.getParcelId().toLowerCase().contains(query.toLowerCase()) || userr.getDeliveryCompany().equalsIgnoreCase(query)) {
                            filterIns.add(userr);
                        }
                    }
                    if (filterIns.size() > 0) {
                        if (adapter != null) {
                            adapter.setParcels(filterIns);
                            lin_ps_load.setVisibility(View.GONE);
                            recy_parcel.setVisibility(View.VISIBLE);
                            lyt_nodata.setVisibility(View.GONE);
                        }
                    } else {
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.GONE);
                        lyt_nodata.setVisibility(View.VISIBLE);
                        tv_no_data.setText("" + languageManager.getJsonValue("no_data") + "");
                    }
                }

            } else {
                if (collectedParcels.size() > 0) {
                    if (adapter != null) {
                        adapter.setParcels(collectedParcels);
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.VISIBLE);
                        lyt_nodata.setVisibility(View.GONE);

                    } else {
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.GONE);
                        lyt_nodata.setVisibility(View.VISIBLE);
                        tv_no_data.setText("" + languageManager.getJsonValue("no_data") + "");

                    }
                }
            }
        }

        if (currentTab == 2) {

            if (query.length() > 0) {
                List<ParcelResponse.Parcel> filterIns = new ArrayList<>();
                if (exParcels.size() > 0) {
                    for (ParcelResponse.Parcel userr : exParcels) {
                        if (userr.getUnitName().toLowerCase().contains(query.toLowerCase()) || userr.getAppovalBy().toLowerCase().contains(query.toLowerCase())
                                || userr.getParcelId().toLowerCase().contains(query.toLowerCase()) || userr.getDeliveryCompany().equalsIgnoreCase(query)) {
                            filterIns.add(userr);
                        }
                    }
                    if (filterIns.size() > 0) {
                        if (adapter != null) {
                            adapter.setParcels(filterIns);
                            lin_ps_load.setVisibility(View.GONE);
                            recy_parcel.setVisibility(View.VISIBLE);
                            lyt_nodata.setVisibility(View.GONE);
                        }
                    } else {
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.GONE);
                        lyt_nodata.setVisibility(View.VISIBLE);
                        tv_no_data.setText("" + languageManager.getJsonValue("no_data") + "");
                    }
                }

            } else {
                if (exParcels.size() > 0) {
                    if (adapter != null) {
                        adapter.setParcels(exParcels);
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.VISIBLE);
                        lyt_nodata.setVisibility(View.GONE);

                    } else {
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.GONE);
                        lyt_nodata.setVisibility(View.VISIBLE);
                        tv_no_data.setText("" + languageManager.getJsonValue("no_data") + "");

                    }
                }
            }
        }

        if (currentTab == 3) {

            Log.e("##", "Tab=3");
            if (query.length() > 0) {
                List<ParcelResponse.Parcel> filterIns = new ArrayList<>();
                if (deliveredParcels.size() > 0) {
                    for (ParcelResponse.Parcel userr : deliveredParcels) {
                        if (userr.getUnitName().toLowerCase().contains(query.toLowerCase()) || userr.getAppovalBy().toLowerCase().contains(query.toLowerCase())
                                || userr.getParcelId().toLowerCase().contains(query.toLowerCase()) || userr.getDeliveryCompany().equalsIgnoreCase(query)) {
                            filterIns.add(userr);
                        }
                    }
                    if (filterIns.size() > 0) {
                        if (adapter != null) {
                            adapter.setParcels(filterIns);
                            lin_ps_load.setVisibility(View.GONE);
                            recy_parcel.setVisibility(View.VISIBLE);
                            lyt_nodata.setVisibility(View.GONE);
                        }
                    } else {
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.GONE);
                        lyt_nodata.setVisibility(View.VISIBLE);
                        tv_no_data.setText("" + languageManager.getJsonValue("no_data") + "");
                    }
                }

            } else {
                if (deliveredParcels.size() > 0) {
                    if (adapter != null) {
                        adapter.setParcels(deliveredParcels);
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.VISIBLE);
                        lyt_nodata.setVisibility(View.GONE);

                    } else {
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.GONE);
                        lyt_nodata.setVisibility(View.VISIBLE);
                        tv_no_data.setText("" + languageManager.getJsonValue("no_data") + "");

                    }
                }
            }
        }

        return false;
    }

    /**
     * Builds its own API client from the same base URL and key. Its callbacks arrive on a
     * background scheduler, so every UI and field update is moved to the main thread with
     * runOnUiThread. A status of "200" saves the whole response for loadVisitorTypeFromCache and
     * picks the delivery entry.
     */
    public final void fetchVisitorTypes() {

        String baseURl = languageManager.getFullBaseUrl();
        GatekeeperApi apiRequest = ApiClient.
                create(GatekeeperApi.class, baseURl, languageManager.getKey());
        // The request is made only when ApiClient.create returned a client.
        if (apiRequest != null) {
            apiRequest.fetchVisitorTypes(
                    "getVisitorTypeList",
                    languageManager.getSecondaryCode(),
                    "" + languageManager.getPageNumber(),
                    languageManager.getPlanCode(),
                    languageManager.getCompanyId(),
                    languageManager.getLanguageId())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.background())
                    .subscribe(new Subscriber<Visitor_Type_Response>() {
                        @Override
                        public void onCompleted() {
                            // unused
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are only logged; visitorMainType keeps whatever value it
                            // had.
                            runOnUiThread(() -> Log.e("@@", "" + e.getMessage()));
                        }

                        @Override
                        public void onNext(Visitor_Type_Response response) {
                            runOnUiThread(() -> {
                                new com.google.gson.Gson().toJson(response);
                                if (response.getStatus().equalsIgnoreCase("200")) {
                                    // The response is cached before its entries are checked, so
                                    // even a response with no main types is saved.
                                    languageManager.saveObject("visitor_type_response", response);
                                    if (response.getVisitorMainType() != null && response.getVisitorMainType().size() > 0) {
                                        for (int i = 0; i < response.getVisitorMainType().size(); i++) {

                                            Log.e("##", response.getVisitorMainType().get(i).getMainTypeName());
                                            if (response.getVisitorMainType().get(i).getVisitorType().equalsIgnoreCase(AppConstants.VISITOR_TYPE_DELIVERY)) {
                                                visitorMainType = response.getVisitorMainType().get(i);
                                            }
                                        }
                                    }

                                }
                            });
                        }
                    });
        }
    }

    /**
     * Submit on either search view applies exact, case-insensitive matches on unit name, approver,
     * parcel id and delivery company. A query of "10" that matched "B-102" while typing therefore
     * matches nothing on submit and shows no-data.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        if (currentTab == 1) {

            if (query.length() > 0) {
                List<ParcelResponse.Parcel> filterIns = new ArrayList<>();
                if (collectedParcels.size() > 0) {
                    for (ParcelResponse.Parcel userr : collectedParcels) {
                        if (userr.getUnitName().equalsIgnoreCase(query) || userr.getAppovalBy().equalsIgnoreCase(query)
                                || userr.getParcelId().equalsIgnoreCase(query) || userr.getDeliveryCompany().equalsIgnoreCase(query)) {
                            filterIns.add(userr);
                        }
                    }
                    if (filterIns.size() > 0) {
                        if (adapter != null) {
                            adapter.setParcels(filterIns);
                            lin_ps_load.setVisibility(View.GONE);
                            recy_parcel.setVisibility(View.VISIBLE);
                            lyt_nodata.setVisibility(View.GONE);
                        }
                    } else {
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.GONE);
                        lyt_nodata.setVisibility(View.VISIBLE);
                        tv_no_data.setText("" + languageManager.getJsonValue("no_data") + "");
                    }
                }

            } else {
                if (collectedParcels.size() > 0) {
                    if (adapter != null) {
                        adapter.setParcels(collectedParcels);
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.VISIBLE);
                        lyt_nodata.setVisibility(View.GONE);

                    } else {
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.GONE);
                        lyt_nodata.setVisibility(View.VISIBLE);
                        tv_no_data.setText("" + languageManager.getJsonValue("no_data") + "");

                    }
                }
            }
        }

        if (currentTab == 2) {

            if (query.length() > 0) {
                List<ParcelResponse.Parcel> filterIns = new ArrayList<>();
                if (exParcels.size() > 0) {
                    for (ParcelResponse.Parcel userr : exParcels) {
                        if (userr.getUnitName().equalsIgnoreCase(query) || userr.getAppovalBy().equalsIgnoreCase(query)
                                || userr.getParcelId().equalsIgnoreCase(query) || userr.getDeliveryCompany().equalsIgnoreCase(query)) {
                            filterIns.add(userr);
                        }
                    }
                    if (filterIns.size() > 0) {
                        if (adapter != null) {
                            adapter.setParcels(filterIns);
                            lin_ps_load.setVisibility(View.GONE);
                            recy_parcel.setVisibility(View.VISIBLE);
                            lyt_nodata.setVisibility(View.GONE);
                        }
                    } else {
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.GONE);
                        lyt_nodata.setVisibility(View.VISIBLE);
                        tv_no_data.setText("" + languageManager.getJsonValue("no_data") + "");
                    }
                }

            } else {
                if (exParcels.size() > 0) {
                    if (adapter != null) {
                        adapter.setParcels(exParcels);
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.VISIBLE);
                        lyt_nodata.setVisibility(View.GONE);

                    } else {
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.GONE);
                        lyt_nodata.setVisibility(View.VISIBLE);
                        tv_no_data.setText("" + languageManager.getJsonValue("no_data") + "");

                    }
                }
            }
        }

        if (currentTab == 3) {

            if (query.length() > 0) {
                List<ParcelResponse.Parcel> filterIns = new ArrayList<>();
                if (deliveredParcels.size() > 0) {
                    for (ParcelResponse.Parcel userr : deliveredParcels) {
                        if (userr.getUnitName().equalsIgnoreCase(query) || userr.getAppovalBy().equalsIgnoreCase(query)
                                || userr.getParcelId().equalsIgnoreCase(query) || userr.getDeliveryCompany().equalsIgnoreCase(query)) {
                            filterIns.add(userr);
                        }
                    }
                    if (filterIns.size() > 0) {
                        if (adapter != null) {
                            adapter.setParcels(filterIns);
                            lin_ps_load.setVisibility(View.GONE);
                            recy_parcel.setVisibility(View.VISIBLE);
                            lyt_nodata.setVisibility(View.GONE);
                        }
                    } else {
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.GONE);
                        lyt_nodata.setVisibility(View.VISIBLE);
                        tv_no_data.setText("" + languageManager.getJsonValue("no_data") + "");
                    }
                }

            } else {
                if (deliveredParcels.size() > 0) {
                    if (adapter != null) {
                        adapter.setParcels(deliveredParcels);
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.VISIBLE);
                        lyt_nodata.setVisibility(View.GONE);

                    } else {
                        lin_ps_load.setVisibility(View.GONE);
                        recy_parcel.setVisibility(View.GONE);
                        lyt_nodata.setVisibility(View.VISIBLE);
                        tv_no_data.setText("" + languageManager.getJsonValue("no_data") + "");

                    }
                }
            }

        }

        return false;
    }

    /**
     * The order matters here. The layout must be set before ButterKnife.bind, and bind plus
     * languageManager must exist before applyLabels. The nav listener is in place before the first
     * load, so syncBottomNavSelection in the response can change the selection. The two result
     * launchers are registered before onCreate returns, and the activity must register them before
     * it is started.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parcel);
        // API 27 and later use setTurnScreenOn; older versions use the window flag that does the
        // same job.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        AppState.currentActivity = this;
        // Only a request to the VM to collect garbage; the VM may ignore it.
        System.gc();
        // setSupportActionBar has just installed the toolbar, so the action bar exists and the up
        // arrow can be turned on.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        progressHelper = new AppUtils(this);
        languageManager = new AppPreferences(this);
        applyLabels();
        apiService = ApiClient.create(
                GatekeeperApi.class,
                languageManager.getFullBaseUrl(),
                languageManager.getKey());

        // progressDialog is always null in a new instance, so this branch builds the offline sheet
        // on every creation; because it cannot be cancelled, only onNetworkChanged hides it.
        if (progressDialog == null) {
            progressDialog = new BottomSheetDialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.my_customdialog_internet);
            progressDialog.setCancelable(false);
        }

        // Starts loading the delivery visitor type early; if a network fetch is needed,
        // visitorMainType may still be null when the add button is tapped.
        loadVisitorTypeFromCache();

        recy_parcel.setHasFixedSize(true);
        recy_parcel.setLayoutManager(new LinearLayoutManager(this));

        // The ItemClickListener gets onParcelClick as its callback and is attached to the list
        // through an ItemTouchHelper.
        ItemClickListener swipeHandler = new ItemClickListener(this, this::onParcelClick);
        new ItemTouchHelper(swipeHandler).attachToRecyclerView(recy_parcel);


        // With extras, a clickAction such as "notice~3" sets currentTab to 3, and the part after
        // the first '~' must be a decimal integer or parseInt throws. Extras without a '~' leave
        // currentTab at 0. With no extras at all, the collected tab (1) is used.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            clickAction = extras.getString("clickAction");
            if (clickAction != null && clickAction.contains("~")) {
                String str[] = clickAction.split("~");
                Log.e("##", str[1]);
                currentTab = Integer.parseInt(str[1]);
            }
        } else {
            currentTab = 1;
        }

        setupBottomNav();
        // ✅ Initially show bottom nav
        bottomNavigationView.setVisibility(View.VISIBLE);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this::onKeyboardVisibilityChanged);

        // The loading layout stays visible, with the list and no-data layout hidden, until the
        // first response or a tab switch replaces it.
        lyt_nodata.setVisibility(View.GONE);
        recy_parcel.setVisibility(View.GONE);
        lin_ps_load.setVisibility(View.VISIBLE);

        spsEditText.setHint(languageManager.getJsonValue("search"));
        spsEditText.setIconVisibility(ParcelActivity.this, false, true);
        // Every change to the text runs filterLocalParcels, so a scanned QR value written into
        // this field filters the current tab.
        spsEditText.setOnChangeTextListener(this::filterLocalParcels);

        refreshLayout.setRefreshing(false);
        // Both search views share this activity's callbacks; each of the three inputs filters the
        // cached lists on its own, and a later filter replaces the adapter contents set by an
        // earlier one.
        searchView.setOnQueryTextListener(this);
        qr_search.setOnQueryTextListener(this);
        // The first load; its response picks the list shown for currentTab.
        loadParcelsAsync();
        refreshLayout.setOnRefreshListener(this::onSwipeRefresh);


        iv_qr.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {


                // The scanner opens only from onGranted; no callback handles a denied permission
                // here.
                PermissionHelper.requestPermissions(ParcelActivity.this,
                        new String[]{android.Manifest.permission.CAMERA},
                        getString(R.string.camera_per),
                        null,
                        new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // Launch the QR scanner
                                Intent qrScanIntent = new Intent(ParcelActivity.this, QrCodeActivity.class);
                                // qrScanLauncher is assigned later in onCreate, but clicks arrive
                                // only after onCreate has returned, so it is set by then.
                                qrScanLauncher.launch(qrScanIntent);

                            }

                        });
            }
        });


        btn_add_new_parcel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {

                // Passes visitorMainType, which may still be null, and launches through
                // editParcelLauncher so that coming back reloads the lists.
                Intent intent = new Intent(ParcelActivity.this, AddNewParcelActivity.class);
                Bundle args = new Bundle();
                args.putSerializable("visitorList", visitorMainType);
                intent.putExtras(args);
                intent.putExtra("isFromDashboard", false);
                editParcelLauncher.launch(intent);
            }
        });

        // Both launchers use the plain StartActivityForResult contract and send their results to
        // the handlers above.
        qrScanLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::handleQrScanResult);

        editParcelLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::handleEditResult);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Publishes this activity in AppState and subscribes to both network sources; onStop undoes
     * each of these steps.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppState.parcelActivity = this;
        Log.e("##","BaseContext onResume");
        NetworkMonitor.getInstance().addListener(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * unregisterReceiver throws when the receiver is not registered, so that case is caught and
     * logged instead of crashing onStop.
     */
    @Override
    public void onStop() {
        super.onStop();
        NetworkMonitor.getInstance().removeListener(this);
        AppState.parcelActivity = null;
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the offline sheet when NetworkMonitor reports no connection and cancels it when the
     * connection returns; exceptions from showing or cancelling the dialog are logged and
     * swallowed.
     */
    @Override
    public void onNetworkChanged() {
        boolean isConnected = NetworkMonitor.getInstance().isConnected();
        try {
            if (isConnected) {
                Log.e("## ", "if");
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            } else {
                Log.e("## ", "else");
                if (progressDialog != null) {
                    progressDialog.show();
                }
            }
        } catch (Exception e) {
            Log.e("##", "" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    // ── Edit parcel ───────────────────────────────────────────────────────────
    public final void openEditParcel(ParcelResponse.Parcel parcel) {
        Intent intent = new Intent(this, EditParcelActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("parceldata", parcel);
        intent.putExtras(args);
        intent.putExtra("isFromDashboard", false);
        editParcelLauncher.launch(intent);
    }

    // ── Passcode dialog ───────────────────────────────────────────────────────
    public final void showPasscodeDialog(ParcelResponse.Parcel parcel) {
        Dialog passcodeDialog = new Dialog(this);
        passcodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(passcodeDialog.getWindow()).setGravity(Gravity.CENTER);
        passcodeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        passcodeDialog.setContentView(R.layout.parcel_passcode_verify);
        passcodeDialog.setCancelable(false);

        TextView tv_desc = passcodeDialog.findViewById(R.id.tv_noti_desc);
        TextView tvAccessCodeVerify = passcodeDialog.findViewById(R.id.tvAccessCodeVerify);
        TextView tvPleaseEnterCodeBelow = passcodeDialog.findViewById(R.id.tvPleaseEnterCodeBelow);
        OtpView otpView = passcodeDialog.findViewById(R.id.otp_view);
        Button doneBtn = passcodeDialog.findViewById(R.id.done_btn);
        Button cancelBt = passcodeDialog.findViewById(R.id.cancel_bt);

        // The approver name is appended after a space to the localized "verify_des" text.
        tv_desc.setText(languageManager.getJsonValue("verify_des") + " " + parcel.getAppovalBy());
        tvPleaseEnterCodeBelow.setText("" + languageManager.getJsonValue("please_enter_code_below") + "");
        tvAccessCodeVerify.setText("" + languageManager.getJsonValue("access_code_verify") + "");
        doneBtn.setText("" + languageManager.getJsonValue("verify") + "");
        cancelBt.setText("" + languageManager.getJsonValue("cancel") + "");

        cancelBt.setOnClickListener(view -> dismissDialog(passcodeDialog, view));
        // Verify reads the OTP view and sends the parcel's collect master id, company and user id
        // with it.
        doneBtn.setOnClickListener(view -> verifyPasscode(otpView, parcel, passcodeDialog, view));
        passcodeDialog.show();
    }

    // ── Reload ────────────────────────────────────────────────────────────────
    private void onSwipeRefresh() {
        refreshLayout.setRefreshing(true);
        searchView.setQuery("", false);
        qr_search.setQuery("", false);
        spsEditText.setText2("");
        loadParcelsAsync();
    }

    /**
     * Posts loadParcelsAsync, which in turn reaches loadParcelList on the UI thread; called after
     * a successful delivery and from handleEditResult.
     */
    public void reloadParcels() {
        runOnUiThread(this::loadParcelsAsync);
    }

    /**
     * Fills the search hints, the add button and the three nav titles with localized strings; this
     * needs both the bound views and languageManager, which onCreate creates before calling it.
     */
    public void applyLabels() {
        searchView.setQueryHint(""+languageManager.getJsonValue("search") + "");
        qr_search.setQueryHint(""+languageManager.getJsonValue("search") + "");
        btn_add_new_parcel.setText(""+languageManager.getJsonValue("add_new_parcel") + "");

        // Bottom Nav
        Menu menu = bottomNavigationView.getMenu();
        menu.findItem(R.id.action_collected).setTitle(""+languageManager.getJsonValue("collected") + "");
        menu.findItem(R.id.action_ex_parcel).setTitle(""+languageManager.getJsonValue("ex_parcel") + "");
        menu.findItem(R.id.action_delivered).setTitle(""+languageManager.getJsonValue("delivered") + "");
    }

    // ── Deliver API ───────────────────────────────────────────────────────────
    public void deliverParcel(String parcelCollectMasterId, String otp, String deliveryCompany,
                              String userId, Dialog passcodeDialog) {
        Log.e("##", parcelCollectMasterId);
        progressHelper.showLoading();
        apiService.deliverParcelToUser(
                "deliverdParceltoUser",
                languageManager.getSecondaryCode(),
                userId,
                languageManager.getCompanyId(),
                parcelCollectMasterId,
                otp,
                deliveryCompany,
                "" + languageManager.getPageNumber(), languageManager.getStringValueOrBlank(AppConstants.KEY_EMP_NAME), languageManager.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommenResponce>() {
                    @Override
                    public void onCompleted() {
                        // unused
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressHelper.hideLoading();
                        AppUtils.showCustomToast(ParcelActivity.this,
                                "" + languageManager.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                    }

                    @Override
                    public void onNext(CommenResponce response) {
                        progressHelper.hideLoading();
                        // On success the dialog closes, the lists reload and the server's message
                        // is shown; on failure the dialog stays open so the code can be entered
                        // again, and the server's message is shown as an error.
                        if (response.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                            passcodeDialog.dismiss();
                            reloadParcels();
                            AppUtils.showCustomToast(ParcelActivity.this, response.getMessage(), AppConstants.TOAST_SUCCESS);
                        } else {
                            AppUtils.showCustomToast(ParcelActivity.this, response.getMessage(), AppConstants.TOAST_ERROR);
                        }
                    }
                });
    }

}
