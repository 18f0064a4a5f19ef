/*
 * Lists the working units of the building resource that arrives in the "data" intent extra, and
 * lets the user add or delete units. onCreate builds the API client from saved preferences, binds
 * the views and calls loadWorkingUnits. On a non-empty result, that method installs a two-column
 * grid adapter whose per-unit callback opens a confirm dialog and sends deleteSingleUnit. The add
 * button opens SelectMemberActivity with request code 212, and the chosen userId is sent by
 * addUnit. Add and delete both show a loading indicator, return their results on a background
 * scheduler, switch to the UI thread and reload the list on success.
 */
package com.dalredex.gatekeeper.buildingResources;

import androidx.appcompat.app.AppCompatActivity;

import app.schedulers.RxSchedulers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.BuildingResourceResponse;
import com.dalredex.gatekeeper.networkResponce.BuildingResourceUnitsResponse;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.selectMember.SelectMemberActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.ConfirmDialog;
import app.common.SingleClickListener;
import app.network.ApiClient;
import app.network.GatekeeperApi;
import rx.Subscriber;

import java.util.List;
import java.util.Objects;

public class WorkingUnitActivity extends AppCompatActivity {
    @BindView(R.id.ps_bare)
    public ProgressBar ps_bare;
    @BindView(R.id.Recy_working_unit)
    public RecyclerView Recy_working_unit;
    @BindView(R.id.lin_nodata)
    public LinearLayout tv_no_History;
    @BindView(R.id.Swipe)
    public SwipeRefreshLayout Swipe;
    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.imgClose)
    public ImageView imgClose;
    @BindView(R.id.tvNodata)
    public TextView tvNodata;

    @BindView(R.id.fab_add_unit)
    public FloatingActionButton fab_add_unit;

    /**
     * Created in onCreate; every request goes through it, so no load, add or delete may run before
     * onCreate.
     */
    public GatekeeperApi apiService;
    /**
     * Every request reads getEmpId() and add reads getEmpName() from it. If the activity starts
     * without the "data" extra, it stays null and the first load in onCreate throws.
     */
    public BuildingResourceResponse.BuildingResource buildingResource;

    /**
     * Holds the last non-empty list from the server; the search watcher filters only while this is
     * non-empty.
     */
    public List<BuildingResourceUnitsResponse.WorkingUnit> workingUnits;
    /**
     * Stays null until the first non-empty load. onError checks it to decide whether an earlier
     * list can be shown again.
     */
    public BuildingResourceUnitAdapter adapter;
    public AppUtils loadingHelper;
    public AppPreferences session;

    /**
     * Sends selectedUserId, which onActivityResult sets just before calling this, as the member to
     * add to the current resource.
     */
    public void addUnit() {
        loadingHelper.showLoading();
        apiService.addSingleUnit("addSingleUnit", session.getSecondaryCode(), buildingResource.getEmpId(),
                selectedUserId, session.getCompanyId(), buildingResource.getEmpName(), session.getPageNumber() + "", session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME), session.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background())
                .subscribe(new Subscriber<CommenResponce>() {

                    public void onCompleted() {
                    }


                    public void onError(Throwable e) {
                        runOnUiThread(() -> showConnectionError());
                    }


                    public void onNext(CommenResponce response) {
                        runOnUiThread(() -> handleResponse(response));
                    }

                    private void handleResponse(CommenResponce response) {
                        loadingHelper.hideLoading();
                        // Any status other than STATUS_SUCCESS, compared ignoring case, shows the
                        // server's message as an error toast and leaves the list as it is.
                        if (response.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                            AppUtils.showCustomToast(WorkingUnitActivity.this, response.getMessage(), AppConstants.TOAST_SUCCESS);
                            // On success the whole list is fetched again rather than patched
                            // locally.
                            reloadWorkingUnits(WorkingUnitActivity.this);

                        } else {
                            AppUtils.showCustomToast(WorkingUnitActivity.this, response.getMessage(), AppConstants.TOAST_ERROR);
                        }
                    }

                    private void showConnectionError() {
                        loadingHelper.hideLoading();
                        // Concatenating "" turns whatever getJsonValue returns into the String the
                        // toast needs.
                        AppUtils.showCustomToast(WorkingUnitActivity.this, session.getJsonValue("check_internet_connection") + "", AppConstants.TOAST_ERROR);
                    }

                });
    }

    /**
     * Static entry point the anonymous subscribers use to reach this activity's loadWorkingUnits.
     */
    public static void reloadWorkingUnits(WorkingUnitActivity activity) {
        activity.loadWorkingUnits();
    }

    /**
     * Clears the search text, then hides the clear icon.
     */
    private void onCloseClicked(View v) {
        // clear() fires onTextChanged, which makes imgClose visible again once a list has loaded,
        // so the icon must be hidden after clearing, not before.
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);
    }

    /**
     * Runs on a swipe gesture. It clears the search so the new list is not shown filtered, then
     * reloads.
     */
    private void refreshWorkingUnits() {
        Swipe.setRefreshing(true);
        etSearch.setText("");
        loadWorkingUnits();
        // The spinner stops after a fixed 2500 ms whether or not the request has finished; a reply
        // at 4 s still updates the list, but with no spinner after 2.5 s.
        new Handler().postDelayed(this::hideRefreshIndicator, 2500);
    }

    private void hideRefreshIndicator() {
        Swipe.setRefreshing(false);
    }

    /**
     * Shows only the progress bar until onNext chooses either the list or the "no_data" view.
     * onError hides the progress bar, shows any earlier list again and shows a connection message.
     */
    public final void loadWorkingUnits() {
        ps_bare.setVisibility(View.VISIBLE);
        Recy_working_unit.setVisibility(View.GONE);
        tv_no_History.setVisibility(View.GONE);
        // Unlike add and delete, results are observed on the main thread, so these callbacks touch
        // views directly.
        apiService.fetchResourceUnits("getResourceUnitList", session.getSecondaryCode(),
                        buildingResource.getEmpId(), session.getCompanyId(), session.getPageNumber() + "", session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME), session.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Subscriber<BuildingResourceUnitsResponse>() {

                    public void onCompleted() {
                    }


                    public void onError(Throwable e) {
                        ps_bare.setVisibility(View.GONE);
                        // The no-data view stays hidden, so with no earlier adapter the screen is
                        // left blank apart from the toast.
                        Recy_working_unit.setVisibility(adapter != null ? View.VISIBLE : View.GONE);
                        AppUtils.showCustomToast(WorkingUnitActivity.this, session.getJsonValue("check_internet_connection") + "", AppConstants.TOAST_ERROR);
                    }


                    public void onNext(BuildingResourceUnitsResponse response) {
                        if (response.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                            // A null list and an empty list both fall through to the no-data view
                            // below.
                            if (response.getWorkingUnits() != null && response.getWorkingUnits().size() > 0) {
                                workingUnits = response.getWorkingUnits();

                                // Each successful load creates a new layout manager and adapter,
                                // so the search filter from the old adapter is dropped.
                                Recy_working_unit.setHasFixedSize(true);
                                Recy_working_unit.setLayoutManager(new GridLayoutManager(WorkingUnitActivity.this, 2));

                                ps_bare.setVisibility(View.GONE);
                                Recy_working_unit.setVisibility(View.VISIBLE);
                                tv_no_History.setVisibility(View.GONE);

                                adapter = new BuildingResourceUnitAdapter(WorkingUnitActivity.this, workingUnits);
                                Recy_working_unit.setAdapter(adapter);

                                // The listener is set after setAdapter; the unit handed to it is
                                // the one deleted if the user confirms.
                                adapter.setListener(unit -> {
                                    ConfirmDialog confirmDialog = new ConfirmDialog(WorkingUnitActivity.this, 4);
                                    confirmDialog.setTitleText(session.getJsonValue("delete_unit_list") + "");
                                    confirmDialog.setConfirmText(session.getJsonValue("yes") + "");
                                    confirmDialog.setCancelText(session.getJsonValue("no") + "");
                                    // Not cancelable, so only the yes or no button closes the
                                    // dialog.
                                    confirmDialog.setCancelable(false);

                                    confirmDialog.setCancelClickListener(ConfirmDialog::dismiss);
                                    confirmDialog.setConfirmClickListener(new ConfirmDialog.ConfirmDialogListener() {
                                        @Override
                                        public void onClick(ConfirmDialog dialog) {
                                            // The dialog is dismissed before the request so only
                                            // the loading indicator stays on screen.
                                            dialog.dismiss();

                                            loadingHelper.showLoading();
                                            // The delete names the unit by both its employee-unit
                                            // id and its unit id, along with the resource's
                                            // employee id.
                                            apiService.deleteSingleUnit("deleteSingleUnit", session.getSecondaryCode(), buildingResource.getEmpId(),
                                                            unit.getEmployeeUnitId(), unit.getUnitId(), session.getCompanyId(), session.getPageNumber() + "", session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME), session.getLanguageId())
                                                    .subscribeOn(RxSchedulers.io())
                                                    .observeOn(RxSchedulers.background())
                                                    .subscribe(new Subscriber<CommenResponce>() {

                                                        public void onCompleted() {
                                                        }


                                                        public void onError(Throwable e) {
                                                            runOnUiThread(() -> showConnectionError());
                                                        }


                                                        public void onNext(CommenResponce response) {
                                                            runOnUiThread(() -> handleResponse(response));
                                                        }

                                                        private void handleResponse(CommenResponce response) {
                                                            loadingHelper.hideLoading();
                                                            if (response.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                                                                AppUtils.showCustomToast(WorkingUnitActivity.this, response.getMessage(), AppConstants.TOAST_SUCCESS);
                                                                // As with add, success triggers a full reload, which
                                                                // rebuilds the adapter and this callback.
                                                                reloadWorkingUnits(WorkingUnitActivity.this);

                                                            } else {
                                                                AppUtils.showCustomToast(WorkingUnitActivity.this, response.getMessage(), AppConstants.TOAST_ERROR);
                                                            }
                                                        }

                                                        private void showConnectionError() {
                                                            loadingHelper.hideLoading();
                                                            AppUtils.showCustomToast(WorkingUnitActivity.this, session.getJsonValue("check_internet_connection") + "", AppConstants.TOAST_ERROR);
                                                        }

                                                    });
                                        }
                                    });
                                    confirmDialog.show();
                                });

                            } else {
                                ps_bare.setVisibility(View.GONE);
                                Recy_working_unit.setVisibility(View.GONE);
                                tv_no_History.setVisibility(View.VISIBLE);
                                tvNodata.setText(session.getJsonValue("no_data") + "");
                            }
                        } else {
                            // A non-success status is shown the same way as an empty list, with
                            // the no-data text and no toast.
                            ps_bare.setVisibility(View.GONE);
                            Recy_working_unit.setVisibility(View.GONE);
                            tv_no_History.setVisibility(View.VISIBLE);

                            tvNodata.setText(session.getJsonValue("no_data") + "");
                        }
                    }
                });
    }

    /**
     * Filled from the member-picker result. Only selectedUserId is sent by addUnit; the block,
     * floor and unit ids are only logged.
     */
    public String blockId, floorId, unitId, selectedUserId = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 212 is the request code used when picking a member to add
        if (requestCode == 212 && resultCode == Activity.RESULT_OK && data.getStringExtra("userId") != null && data.getStringExtra("userId").length() > 0) {
            blockId = data.getStringExtra("blockId");
            floorId = data.getStringExtra("floorId");
            unitId = data.getStringExtra("unitId");
            selectedUserId = data.getStringExtra("userId");

            Log.e("## blockId", blockId);
            Log.e("## floorId", floorId);
            Log.e("## unitId", unitId);
            Log.e("## userId", selectedUserId);

            // Must run after selectedUserId is assigned above, since addUnit reads the field.
            addUnit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: session is needed to build apiService, views must be bound before any is
        // touched, and buildingResource must be read before loadWorkingUnits.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_working_unit);
        loadingHelper = new AppUtils(WorkingUnitActivity.this);
        session = new AppPreferences(this);

        System.gc();
        // The base URL and key both come from saved preferences, so every request targets the
        // server stored in the session.
        apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());
        ButterKnife.bind(this);

        // requireNonNull throws if the theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).setTitle(session.getJsonValue("daily_visitor_working_unit_titile") + "");
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        etSearch.setHint("" + session.getJsonValue("search"));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            buildingResource = (BuildingResourceResponse.BuildingResource) bundle.getSerializable("data");
        }

        Swipe.setOnRefreshListener(this::refreshWorkingUnits);
        ps_bare.setVisibility(View.VISIBLE);
        Recy_working_unit.setVisibility(View.GONE);
        tv_no_History.setVisibility(View.GONE);
        loadWorkingUnits();

        etSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering waits for a loaded, non-empty list. The adapter gets the no-data view
                // and the RecyclerView so it can switch between them for the filtered result.
                if (adapter != null && workingUnits != null && workingUnits.size() > 0) {
                    imgClose.setVisibility(View.VISIBLE);
                    adapter.filterUnits(s, tv_no_History, Recy_working_unit);
                }
            }
        });
        imgClose.setOnClickListener(this::onCloseClicked);
        fab_add_unit.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent i = new Intent(WorkingUnitActivity.this, SelectMemberActivity.class);
                // Request code 212 must match the check in onActivityResult, or the picked member
                // is never added.
                i.putExtra("flg", AppConstants.FLAG_RESOURCE);
                i.putExtra("userId", "");
                startActivityForResult(i, 212);

            }
        });

        // The add button is shown only when the session allows resource approval; deletion is
        // offered either way.
        if (session.isResourceApproval()) {
            fab_add_unit.show();
        } else {
            fab_add_unit.hide();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow in the action bar closes the screen; every item still goes on to super.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
