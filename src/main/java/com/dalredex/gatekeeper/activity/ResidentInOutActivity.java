/*
 * Shows the residents of the units fetched from the gatekeeper API in one list, split by in/out
 * status, and lets the user change a resident's status. loadMembers fills insideMembers,
 * outsideMembers and memberUnits, then filterMode decides which of those lists the single
 * ResidentAdapter shows. The bottom navigation, the search field and the QR scan result all act on
 * those same lists. A swipe on a row or an adapter action goes through showInOutConfirmation,
 * whose confirm button posts the new status and then reloads. The bottom navigation listener is
 * attached only after the first member response, and camera permission is asked for before the QR
 * screen opens.
 */
package com.dalredex.gatekeeper.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.adapter.ResidentAdapter;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.UserListResponce;
import com.dalredex.gatekeeper.spsEditText.QrCodeActivity;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.base.BaseActivity;
import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.ConfirmDialog;
import app.common.SingleClickListener;
import app.network.ApiClient;
import app.network.GatekeeperApi;
import app.rx.ResponseSubscriber;
import app.schedulers.RxSchedulers;
import app.gesture.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ResidentInOutActivity extends BaseActivity {
    /**
     * Extra key read from the QR scanner's result intent in onActivityResult.
     */
    public static String resultQrCodeKey = "ResultQrCode";
    public AppPreferences session;
    public GatekeeperApi apiService;
    public AppUtils loader;
    /**
     * Members whose inOutStatus is "0"; null until the first successful loadMembers response,
     * which the search handler checks before filtering.
     */
    public List<UserListResponce.Member> outsideMembers;
    /**
     * Members whose inOutStatus is "1"; replaced with a new list on every successful load, so the
     * adapter is handed the fresh instance each time.
     */
    public List<UserListResponce.Member> insideMembers;
    /**
     * Every member from every unit, including those whose status is null or neither "0" nor "1",
     * which land in neither split list.
     */
    public List<UserListResponce.Member> allMembers;
    /**
     * Maps each member to the unit it was listed under, so showInOutConfirmation can send that
     * unit's block id and unit id; cleared and refilled by each successful load.
     */
    public final Map<UserListResponce.Member, UserListResponce.Unit> memberUnits = new HashMap<>();
    /**
     * Starts at 0 but onCreate sets 1 before the first load; any value other than 1 selects
     * outsideMembers in loadMembers and in the search handler.
     */
    public int filterMode = 0; // 1 shows insideMembers, 2 shows outsideMembers
    @BindView(R.id.bottom_navigation_in_user)
    public BottomNavigationView bottomNavigationView;
    @BindView(R.id.rootView)
    public LinearLayout rootView;
    @BindView(R.id.swipeIn)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tb_in)
    public Toolbar toolbar;
    @BindView(R.id.iv_qr)
    public ImageView iv_qr;
    @BindView(R.id.recy_in)
    public RecyclerView recy_in;
    @BindView(R.id.spEditText)
    public SpsEditText spsEditText;
    @BindView(R.id.tv_no_data)
    public TextView tv_no_data1;
    @BindView(R.id.lyt_nodata)
    public LinearLayout tv_no_data;
    @BindView(R.id.lin_ps_load)
    public LinearLayout lin_ps_load;
    /**
     * Created by the first load or bottom navigation selection that has a non-empty list; null
     * until then, which several paths check before using it.
     */
    public ResidentAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 27 and later expose setTurnScreenOn; older versions need the window flag to wake the
        // screen when this activity appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        setContentView(R.layout.activity_resident_in_out);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // requireNonNull fails at once if no action bar was set from the toolbar, since the up
        // arrow depends on it.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        session = new AppPreferences(this);
        System.gc();
        // The API client is built from the stored base URL and key, so session must be created
        // first; every later request goes through this instance.
        apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());
        loader = new AppUtils(this);
        // --- RecyclerView setup
        recy_in.setHasFixedSize(true);
        recy_in.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        tv_no_data1.setText(session.getJsonValue("no_data"));
        // ItemTouch for swipe-to-toggle in/out
        ItemClickListener swipeCallback = new ItemClickListener(this, this::onToggleInOut);
        // The swipe callback reports the swiped row position to onToggleInOut.
        new ItemTouchHelper(swipeCallback).attachToRecyclerView(recy_in);
        // Set initial UI state
        tv_no_data.setVisibility(View.GONE);
        recy_in.setVisibility(View.GONE);
        lin_ps_load.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
        // Mode 1 is set directly because the bottom navigation selection below has no listener
        // yet, so it cannot set the mode itself.
        filterMode = 1;
        loadMembers();
        // Swipe-to-refresh
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // Bottom Navigation: show Outside by default
        bottomNavigationView.setSelectedItemId(R.id.action_outside);
        bottomNavigationView.setVisibility(View.VISIBLE);
        // Hide bottom bar if keyboard shows
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
                // The bar hides when the window is more than 200 dp taller than the root view.
                // Example: window 2000 px, root 1200 px, density 3 gives 800 > 600, so the
                // keyboard counts as shown.
                boolean isKeyboardVisible = heightDiff > AppUtils.dpToPx(ResidentInOutActivity.this, 200);
                setBottomBarVisible(!isKeyboardVisible);
            }
        });
        // QR Scan button
        iv_qr.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Without the camera permission the QR screen is not opened; a rationale dialog or
                // a direct request with code 100 comes first, and the user must tap again after
                // granting.
                if (ContextCompat.checkSelfPermission(ResidentInOutActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(ResidentInOutActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(ResidentInOutActivity.this, Manifest.permission.CAMERA)) {
                            // Show an explanation to the user explaining permission is needed
                            showCameraPermissionDialog();
                        } else {
                            ActivityCompat.requestPermissions(ResidentInOutActivity.this, new String[]{Manifest.permission.CAMERA}, 100);
                        }
                    }
                } else {
                    Intent myIntent = new Intent(ResidentInOutActivity.this, QrCodeActivity.class);
                    // Request code 107 is matched in onActivityResult to read the scanned value.
                    startActivityForResult(myIntent, 107);
                }
            }
        });
        // Search field
        spsEditText.setHint(session.getJsonValue("search"));
        spsEditText.setIconVisibility(ResidentInOutActivity.this, false, true);
        spsEditText.setOnChangeTextListener(new SpsEditText.TextChangeListener() {
            @Override
            public void onChanged() {
                // Filters the list of the current mode on every text change. A name matches on a
                // case-insensitive substring, while the user id and mobile must equal the query
                // ignoring case. Example: "an" matches first name "Anita", but a mobile only
                // matches once the whole number is typed.
                String str = spsEditText.getEnteredText();
                // Both lists stay null until the first successful load, so typing before then does
                // nothing.
                if (insideMembers == null || outsideMembers == null) {
                    return;
                }
                List<UserListResponce.Member> searchList;
                if (filterMode == 1) {
                    if (str.length() > 0) {
                        searchList = new ArrayList<>();
                        searchList.clear();
                        if (insideMembers.size() <= 0) {
                            return;
                        }
                        for (UserListResponce.Member var : insideMembers) {
                            if (var.getUserFirstName().toLowerCase().contains(str.toLowerCase())
                                    || var.getUserLastName().toLowerCase().contains(str.toLowerCase())
                                    || var.getUserId().equalsIgnoreCase(str)
                                    || var.getUserMobile().equalsIgnoreCase(str)
                            ) {
                                searchList.add(var);
                            }
                        }
                        // A query with no matches shows the no-data view and leaves the adapter's
                        // previous rows in place, hidden.
                        if (searchList.size() <= 0) {
                            lin_ps_load.setVisibility(View.GONE);
                            recy_in.setVisibility(View.GONE);
                            tv_no_data.setVisibility(View.VISIBLE);
                            return;
                        }
                        if (adapter == null) {
                            return;
                        }
                    } else {
                        // An empty query restores the full inside list; if no adapter exists yet
                        // the no-data view is shown instead.
                        searchList = insideMembers;
                        if (searchList.size() <= 0) {
                            return;
                        }
                        if (adapter == null) {
                            lin_ps_load.setVisibility(View.GONE);
                            recy_in.setVisibility(View.GONE);
                            tv_no_data.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    adapter.setMembers(searchList);
                } else {
                    if (str.length() > 0) {
                        searchList = new ArrayList<>();
                        searchList.clear();
                        if (outsideMembers.size() <= 0) {
                            return;
                        }
                        for (UserListResponce.Member var : outsideMembers) {
                            if (var.getUserFirstName().toLowerCase().contains(str.toLowerCase())
                                    || var.getUserLastName().toLowerCase().contains(str.toLowerCase())
                                    || var.getUserId().equalsIgnoreCase(str)
                                    || var.getUserMobile().equalsIgnoreCase(str)
                            ) {
                                searchList.add(var);
                            }
                        }

                        if (searchList.size() <= 0) {
                            lin_ps_load.setVisibility(View.GONE);
                            recy_in.setVisibility(View.GONE);
                            tv_no_data.setVisibility(View.VISIBLE);
                            return;
                        }
                        if (adapter == null) {
                            return;
                        }
                    } else {
                        // Same as the inside branch: an empty query restores the full outside
                        // list, or shows no data when there is no adapter.
                        searchList = outsideMembers;
                        if (searchList.size() <= 0) {
                            return;
                        }
                        if (adapter == null) {
                            lin_ps_load.setVisibility(View.GONE);
                            recy_in.setVisibility(View.GONE);
                            tv_no_data.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    adapter.setMembers(searchList);
                }
                // Reached only after adapter.setMembers, so the list becomes visible whenever rows
                // were just set.
                lin_ps_load.setVisibility(View.GONE);
                recy_in.setVisibility(View.VISIBLE);
                tv_no_data.setVisibility(View.GONE);
            }
        });
    }

    // Routes adapter actions to the confirmation dialog
    public final void setAdapterClickListener() {
        // Called after each adapter creation or list swap; the second value the adapter reports is
        // passed on unchanged as the next status string.
        if (adapter != null) {
            adapter.setActionListener((member, isCheckIn) -> {
                confirmStatusChange(member, isCheckIn);
            });
        }
    }

    /**
     * Flips the swiped row's status: "1" becomes "0" and anything else becomes "1", so a row with
     * status "0" asks to set "1". The position indexes adapter.members, so it refers to whatever
     * list the adapter currently shows, filtered or not.
     */
    private void onToggleInOut(int position) {
        String currentStatus = adapter.members.get(position).getInOutStatus();
        String nextStatus = currentStatus.equalsIgnoreCase("1") ? "0" : "1";
        showInOutConfirmation(adapter.members.get(position), nextStatus);
    }

    /**
     * Clears the search text before reloading so the refreshed lists are shown unfiltered; the
     * spinner is stopped after a fixed 2500 ms rather than when the response arrives.
     */
    private void onRefresh() {
        refreshLayout.setRefreshing(true);
        spsEditText.setText2("");
        loadMembers();
        new Handler().postDelayed(this::stopRefreshing, 2500);
    }

    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Entry point for adapter actions; it adds nothing to showInOutConfirmation.
     */
    private void confirmStatusChange(UserListResponce.Member member, String nextStatus) {
        showInOutConfirmation(member, nextStatus);
    }

    /**
     * Declining in the rationale dialog closes the whole activity, not just the dialog.
     */
    private void onCameraDenied(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * Uses the same request code 100 as the QR button, so the result reaches
     * onRequestPermissionsResult either way.
     */
    private void onCameraAllowed(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
    }

    /**
     * Called from the global layout listener on every layout pass, so it must stay cheap.
     */
    public void setBottomBarVisible(boolean visible) {
        bottomNavigationView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Handle bottom navigation item selection
    private boolean onBottomNavItemSelected(MenuItem item) {
        // action_inside sets filterMode 2 and shows outsideMembers; action_outside sets filterMode
        // 1 and shows insideMembers. When the chosen list is null or empty it falls through to the
        // no-data view, and every path returns true so the tapped item becomes selected.
        int id = item.getItemId();
        if (id == R.id.action_inside) {
            filterMode = 2;
            if (outsideMembers != null && outsideMembers.size() > 0) {
                lin_ps_load.setVisibility(View.GONE);
                recy_in.setVisibility(View.VISIBLE);
                tv_no_data.setVisibility(View.GONE);
                if (adapter == null) {
                    adapter = new ResidentAdapter(ResidentInOutActivity.this, outsideMembers);
                    recy_in.setAdapter(adapter);
                } else {
                    adapter.setMembers(outsideMembers);
                }
                setAdapterClickListener();
                return true;
            }
        } else if (id == R.id.action_outside) {
            filterMode = 1;
            if (insideMembers != null && insideMembers.size() > 0) {
                lin_ps_load.setVisibility(View.GONE);
                recy_in.setVisibility(View.VISIBLE);
                tv_no_data.setVisibility(View.GONE);
                if (adapter == null) {
                    adapter = new ResidentAdapter(ResidentInOutActivity.this, insideMembers);
                    recy_in.setAdapter(adapter);
                } else {
                    adapter.setMembers(insideMembers);
                }
                setAdapterClickListener();
                return true;
            }
        } else {
            // Any other item is accepted without changing the mode or the list.
            return true;
        }
        lin_ps_load.setVisibility(View.GONE);
        recy_in.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.VISIBLE);
        return true;
    }

    // Confirm dialog for check-in/out. This performs the allowOut API call.
    public final void showInOutConfirmation(final UserListResponce.Member member, final String nextStatus) {
        ConfirmDialog dialog = new ConfirmDialog(this, 3);
        dialog.setTitleText(session.getJsonValue("resident_alert"));
        // Next status "0" uses the confirm_to_allow text and any other value the confirm_to_out
        // text; both name the member by first and last name.
        if (nextStatus.equalsIgnoreCase("0")) {
            dialog.setContentText(session.getJsonValue("confirm_to_allow") + " " + member.getUserFirstName() + " " + member.getUserLastName() + " " + getString(R.string.allow2) + " ?");
        } else {
            dialog.setContentText(session.getJsonValue("confirm_to_out") + " " + member.getUserFirstName() + " " + member.getUserLastName() + "" + getString(R.string.out2) + "?");
        }
        dialog.setConfirmText(session.getJsonValue("yes"));
        dialog.setCancelText(session.getJsonValue("no"));
        // Not cancelable, so only the yes or no buttons close the dialog.
        dialog.setCancelable(false);
        dialog.setCancelClickListener(ResidentInOutActivity::dismissDialog);
        dialog.setConfirmClickListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(ConfirmDialog confirmDialog) {
                confirmDialog.dismiss();
                // The search text is cleared before the request so the reload that follows shows
                // the full lists.
                spsEditText.setText2("");
                loader.showLoading();
                // Block and unit ids come from memberUnits, so the member must be one recorded by
                // the latest loadMembers.
                apiService.allowUserOut("allowOut",
                                session.getSecondaryCode(),
                                member.getUserId(),
                                memberUnits.get(member).getUserBlockId(),
                                memberUnits.get(member).getUnitId(),
                                nextStatus,
                                session.getCompanyId(),
                                "" + session.getPageNumber(),
                                session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),
                                session.getLanguageId())
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(RxSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<CommenResponce>() {
                            @Override
                            public void onNext(CommenResponce commenResponce) {
                                runOnUiThread(() ->{
                                    loader.hideLoading();
                                    // A non-success status only shows the server's message; on
                                    // success the lists are reloaded so the member moves to the
                                    // other list.
                                    if (!commenResponce.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                                        AppUtils.showCustomToast(ResidentInOutActivity.this, commenResponce.getMessage(), AppConstants.TOAST_ERROR);
                                    } else {
                                        loadMembers();
                                        AppUtils.showCustomToast(ResidentInOutActivity.this, commenResponce.getMessage(), AppConstants.TOAST_SUCCESS);
                                    }
                                });
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors only hide the loader; no message is shown and the lists
                                // are unchanged.
                                runOnUiThread(() -> loader.hideLoading());
                            }
                        });
            }
        });
        dialog.show();
    }

    // Loads members and splits them by in/out status
    public final void loadMembers() {
        // Requests all users by unit with the session's codes, page number, language and access
        // block; the company id is sent in two argument positions.
        apiService.fetchUsersByUnit("getUsersAllUnitWsie",
                        session.getSecondaryCode(),
                        session.getCompanyId(),
                        session.getPageNumber() + "",
                        session.getCompanyId(),
                        session.getLanguageId(),
                        session.getAccessBlock()
                )
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<UserListResponce>() {
                    @Override
                    public void onNext(UserListResponce response) {
                        runOnUiThread(() -> {
                            // Anything but status "200" shows the no-data view and keeps the
                            // previous lists and adapter.
                            if (response == null || !response.getStatus().equalsIgnoreCase("200")) {
                                lin_ps_load.setVisibility(View.GONE);
                                recy_in.setVisibility(View.GONE);
                                tv_no_data.setVisibility(View.VISIBLE);
                            } else {
                                lin_ps_load.setVisibility(View.GONE);
                                recy_in.setVisibility(View.VISIBLE);
                                tv_no_data.setVisibility(View.GONE);
                                // Fresh lists each time, so the previous ones held by the adapter
                                // are not modified while it still shows them.
                                insideMembers = new ArrayList<>();
                                outsideMembers = new ArrayList<>();
                                insideMembers.clear();
                                outsideMembers.clear();
                                allMembers = new ArrayList<>();
                                memberUnits.clear();
                                // Units whose member list is null are skipped. Example: unit A
                                // with x (status "1") and y ("0") and unit B with no members gives
                                // allMembers [x, y], insideMembers [x], outsideMembers [y].
                                for (UserListResponce.Unit unit : response.getUnits()) {
                                    if (unit.getMember() != null) {
                                        allMembers.addAll(unit.getMember());
                                        for (UserListResponce.Member m : unit.getMember()) memberUnits.put(m, unit);
                                    }
                                }
                                if (allMembers != null) {
                                    for (int i = 0; i < allMembers.size(); i++) {
                                        if (allMembers.get(i).getInOutStatus() != null && allMembers.get(i).getInOutStatus().equalsIgnoreCase("1")) {
                                            insideMembers.add(allMembers.get(i));
                                        }
                                    }
                                }
                                if (allMembers != null) {
                                    for (int i = 0; i < allMembers.size(); i++) {
                                        if (allMembers.get(i).getInOutStatus() != null && allMembers.get(i).getInOutStatus().equalsIgnoreCase("0")) {
                                            outsideMembers.add(allMembers.get(i));
                                        }
                                    }
                                }
                                // Filter view for current mode
                                if (filterMode == 1) {
                                    // An empty list for the current mode shows the no-data view
                                    // but leaves any existing adapter holding its old rows.
                                    if (insideMembers.size() <= 0) {
                                        lin_ps_load.setVisibility(View.GONE);
                                        recy_in.setVisibility(View.GONE);
                                        tv_no_data.setVisibility(View.VISIBLE);
                                    } else {
                                        // The first non-empty load creates and attaches the
                                        // adapter; later loads swap its list in place.
                                        if (adapter == null) {
                                            adapter = new ResidentAdapter(ResidentInOutActivity.this, insideMembers);
                                            recy_in.setAdapter(adapter);
                                        } else {
                                            adapter.setMembers(insideMembers);
                                        }
                                        setAdapterClickListener();
                                    }
                                } else {
                                    if (outsideMembers.size() <= 0) {
                                        lin_ps_load.setVisibility(View.GONE);
                                        recy_in.setVisibility(View.GONE);
                                        tv_no_data.setVisibility(View.VISIBLE);
                                    } else {
                                        if (adapter == null) {
                                            adapter = new ResidentAdapter(ResidentInOutActivity.this, outsideMembers);
                                            recy_in.setAdapter(adapter);
                                        } else {
                                            adapter.setMembers(outsideMembers);
                                        }
                                        setAdapterClickListener();
                                    }
                                }
                            }
                            // Runs on every response, success or not, but never from onError, so
                            // bottom navigation stays inert until some response arrives.
                            setupBottomNavigation();
                        });
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            Log.e("@@", "onError: " + e.getMessage());
                            // A failed request shows the no-data view; the lists keep whatever the
                            // last successful load left, possibly null.
                            lin_ps_load.setVisibility(View.GONE);
                            recy_in.setVisibility(View.GONE);
                            tv_no_data.setVisibility(View.VISIBLE);
                        });
                    }
                });
    }

    public final void setupBottomNavigation() {
        // Setting the listener again replaces the earlier one, so repeated loads leave a single
        // handler.
        bottomNavigationView.setOnNavigationItemSelectedListener(this::onBottomNavItemSelected);
    }

    /**
     * Accepts anything Double.parseDouble parses, such as "1024", "12.5" or "1e3"; "A12" returns
     * false.
     */
    public static boolean isNumeric(String strNum) {
        try {
            Double.parseDouble(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the QR scan started with request code 107 is handled; a cancelled scan or missing
        // data is ignored without a message.
        if (requestCode == 107) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // A numeric value goes into the search field; anything else shows a toast
                    // asking for a valid code.
                    if (isNumeric(data.getStringExtra(resultQrCodeKey))) {
                        spsEditText.setText2(data.getStringExtra(resultQrCodeKey));
                    } else {
                        AppUtils.showCustomToast(ResidentInOutActivity.this, "Scan Again with valid QR code.", AppConstants.TOAST_ERROR);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
     * Static so it can serve as the method reference for the confirmation dialog's cancel button.
     */
    public static void dismissDialog(ConfirmDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 100, the camera request, is handled. A denial that still allows a rationale
        // shows the explanation dialog again; a denial without one does nothing, and a grant does
        // not open the scanner by itself.
        if (requestCode == 100) {
            for (int i = 0, len = permissions.length; i < len; i++) {
                String permission = permissions[i];

                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                    if (showRationale) {
                        showCameraPermissionDialog();
                    }
                }
            }
        }
    }

    public final void showCameraPermissionDialog() {
        // Its buttons route to onCameraDenied, which closes the activity, and onCameraAllowed,
        // which asks for the permission again.
        AlertDialog LiveAlert = new AlertDialog.Builder(ResidentInOutActivity.this).create();
        LiveAlert.setTitle("Alert");
        LiveAlert.setMessage("App needs to access the Camera.");
        LiveAlert.setButton(AlertDialog.BUTTON_NEGATIVE, "DONT ALLOW", (dialog, which) -> onCameraDenied(dialog, which));
        LiveAlert.setButton(AlertDialog.BUTTON_POSITIVE, "ALLOW", (dialog, which) -> onCameraAllowed(dialog, which));
        LiveAlert.show();
    }

    @Override
    public void onStop() {
        super.onStop();
    }}
