/*
 * Lists units in a RecyclerView, each with a vehicle number and a user's full name, and shows a
 * cached response first and the network reply second. onViewCreated shows the loader and draws any
 * non-empty ParkingListResponce cached in preferences. It then calls fetchMembers, whose reply
 * goes through onMembersLoaded to replace parkingResponse, rewrite the cache and refresh the list
 * through updateAdapter. Both search boxes copy matching units of parkingResponse into
 * filteredUnits and hand them to the adapter, and an empty query puts the full list back. The
 * floating button asks for camera permission and opens the QR scanner; fetchParkingData looks up
 * the scanned code, and onScanLoaded shows the result in place of the list.
 */
package com.dalredex.gatekeeper.parking;

import app.schedulers.RxSchedulers;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.networkResponce.ParkingListResponce;
import com.dalredex.gatekeeper.spsEditText.QrCodeActivity;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.common.AppPreferences;
import app.common.AppConstants;
import app.common.AppUtils;
import app.common.SingleClickListener;
import app.permission.PermissionCallback;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import com.google.gson.Gson;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MemberVehicleFragment extends Fragment {
    @BindView(R.id.recy_vehicles_owner)
    public RecyclerView recy_vehicles_owner;
    @BindView(R.id.root_view)
    public RelativeLayout rootView;
    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.imgClose)
    public ImageView imgClose;
    @BindView(R.id.relativeSearchCart)
    public RelativeLayout relativeSearchCart;
    @BindView(R.id.linLayNoData)
    public LinearLayout linLayNoData;
    @BindView(R.id.spEditText)
    public SpsEditText spsEditText;
    @BindView(R.id.lin_root_vehicles)
    public LinearLayout lin_root_vehicles;
    @BindView(R.id.lin_ps_load)
    public LinearLayout lin_ps_load;
    @BindView(R.id.tv_no_data)
    public TextView tv_no_data;
    public AppPreferences preferences;
    public AppUtils uiHelper;
    /**
     * Null until a cached or fetched list has been drawn, then created once by updateAdapter and
     * reused; every search path checks it before reading parkingResponse.
     */
    public VehicleslistAdapter vehiclesAdapter;
    public GatekeeperApi apiService;
    public ParkingListResponce parkingResponse; // Store the full response for filtering
    public List<ParkingListResponce.Unit> filteredUnits; // Store the filtered list
    @BindView(R.id.fab_add)
    public FloatingActionButton fab_add;
    /**
     * Assigned at the end of onViewCreated; the fab listener reads it only when the button is
     * clicked.
     */
    public ActivityResultLauncher<Intent> qrScanLauncher;
    /**
     * Name of the intent extra that handleQrResult reads from the scanner's result.
     */
    public static String resultQrCodeKey = "ResultQrCode";


    public static MemberVehicleFragment newInstance() {
        return new MemberVehicleFragment();
    }
    /**
     * Restores the full list once vehiclesAdapter and parkingResponse have been set by the cache
     * or by the first successful fetch.
     */
    @OnClick({R.id.imgClose})
    public void imgClose() {
        // Clearing the text also runs etSearch's watcher, whose empty-query branch already
        // restores the list; the lines below do the same work directly.
        etSearch.getText().clear();
        recy_vehicles_owner.setVisibility(View.VISIBLE);
        linLayNoData.setVisibility(View.GONE);
        imgClose.setVisibility(View.GONE);
        // Show all units again
        if (vehiclesAdapter != null) {
            vehiclesAdapter.setUnits(parkingResponse.getUnits());
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_member_vehicle, container, false);
        // ButterKnife.bind finds MemberVehicleFragment_ViewBinding, which fills every @BindView
        // field and wires the imgClose click; onViewCreated depends on those fields being set.
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // When etSearch held a query, clearing it runs the watcher's empty-query branch, so
        // returning to the screen shows the full list rather than a stale filter.
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preferences = new AppPreferences(requireActivity());
        uiHelper = new AppUtils(requireActivity());
        // Start state: only the loader shows until the cache or the fetch decides between the list
        // and the no-data view.
        lin_root_vehicles.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);
        lin_ps_load.setVisibility(View.VISIBLE);
        // Built from the base URL and key saved in preferences; it must exist before fetchMembers
        // below and before any scan lookup.
        apiService = ApiClient.create(GatekeeperApi.class, preferences.getFullBaseUrl(), preferences.getKey());

        // Set up RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recy_vehicles_owner.setLayoutManager(linearLayoutManager);
        tv_no_data.setText(preferences.getJsonValue("no_data") + "");
        recy_vehicles_owner.setNestedScrollingEnabled(false);
        spsEditText.setHint(preferences.getJsonValue("search"));
        spsEditText.setIconVisibility(getActivity(), false, true);
        // This search box matches on vehicle number or user full name, whereas etSearch below
        // matches on vehicle number only.
        spsEditText.setOnChangeTextListener(() -> filterVehicles());
        // Show cached data first, then fetch fresh data from the API
        System.gc();
        // If reading or parsing the cache throws, the exception is only printed and the loader
        // stays up until fetchMembers answers.
        try {
            ParkingListResponce cachedResponse = preferences.getObject("parkingResponce", ParkingListResponce.class);
            // A null or empty cached list is ignored, so the loader keeps showing instead of an
            // empty list.
            if (cachedResponse != null && cachedResponse.getUnits() != null && cachedResponse.getUnits().size() > 0) {
                parkingResponse = cachedResponse;
                lin_root_vehicles.setVisibility(View.VISIBLE);
                linLayNoData.setVisibility(View.GONE);
                lin_ps_load.setVisibility(View.GONE);
                // parkingResponse is assigned first because updateAdapter reads its units.
                updateAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a cache hit; a 200 reply then replaces what the cache drew.
        fetchMembers();
        // Set up search functionality
        etSearch.setHint(preferences.getJsonValue("search_by_vehicle_number") + "");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not needed
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Not needed
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the clears done by imgClose and onResume.
                if (s.length() < 1) {
                    // parkingResponse is read only behind the adapter check: updateAdapter is
                    // called here only after parkingResponse is set, so a non-null adapter means a
                    // loaded response.
                    if (vehiclesAdapter != null && parkingResponse.getUnits() != null) {
                        imgClose.setVisibility(View.GONE);
                        recy_vehicles_owner.setVisibility(View.VISIBLE);
                        linLayNoData.setVisibility(View.GONE);
                    } else {
                        // An empty query before any list is loaded shows no-data and returns,
                        // skipping the restore at the end.
                        recy_vehicles_owner.setVisibility(View.GONE);
                        linLayNoData.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    imgClose.setVisibility(View.VISIBLE);
                    if (vehiclesAdapter != null) {
                        filteredUnits = new ArrayList<>();
                        boolean foundVehicle = false;
                        // Case-insensitive substring match on vehicle number: the query "cd34"
                        // keeps a unit numbered "AB12CD3456" and drops "XY98ZW7654".
                        for (int i = 0; i < parkingResponse.getUnits().size(); i++) {
                            if (parkingResponse.getUnits().get(i).getVehicleNo().toLowerCase().contains(s.toString().toLowerCase())) {
                                filteredUnits.add(parkingResponse.getUnits().get(i));
                                foundVehicle = true;
                            }
                        }
                        // A match shows filteredUnits, and no match hides only the RecyclerView
                        // and shows no-data. Both branches return, so the full-list restore at the
                        // end never runs for a non-empty query.
                        if (foundVehicle) {
                            lin_root_vehicles.setVisibility(View.VISIBLE);
                            linLayNoData.setVisibility(View.GONE);
                            lin_ps_load.setVisibility(View.GONE);
                            vehiclesAdapter.setUnits(filteredUnits);
                            recy_vehicles_owner.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            recy_vehicles_owner.setVisibility(View.GONE);
                            linLayNoData.setVisibility(View.VISIBLE);
                            lin_root_vehicles.setVisibility(View.VISIBLE);
                            lin_ps_load.setVisibility(View.GONE);
                            return;
                        }
                    } else {
                        // Typing before any list has loaded only reveals the list area; the
                        // restore below does nothing because the adapter is still null.
                        lin_root_vehicles.setVisibility(View.VISIBLE);
                        linLayNoData.setVisibility(View.GONE);
                        lin_ps_load.setVisibility(View.GONE);
                        recy_vehicles_owner.setVisibility(View.VISIBLE);
                    }
                }
                // The empty-query path ends here and restores the full, unfiltered list; before the
                // first load there is no list to restore.
                if (vehiclesAdapter != null) {
                    vehiclesAdapter.setUnits(parkingResponse.getUnits());
                }

            }
        });
        recy_vehicles_owner.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Every scroll state change, including the return to idle, hides the keyboard, so
                // dragging the list closes the search keyboard.
                super.onScrollStateChanged(recyclerView, newState);
                // RecyclerView scrolled, hide the keyboard
                AppUtils.hideKeyboardFromView(requireActivity(), rootView);

            }
        });
        fab_add.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The scanner opens only from onGranted; if the camera permission is not granted,
                // nothing is launched.
                PermissionHelper.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, getString(R.string.camera_per), null, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(requireActivity(), QrCodeActivity.class);
                        qrScanLauncher.launch(intent);
                    }
                });
            }
        });
        // Scanner results are passed to handleQrResult.
        qrScanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleQrResult(result));
    }
    /**
     * Runs on each change to spsEditText and follows the same flow as etSearch's watcher, but a
     * unit also matches when its user full name contains the query, ignoring case. For example,
     * "12" keeps a unit numbered "AB12CD3456" and also a unit whose full name contains "12".
     */
    private void filterVehicles() {
        String text = spsEditText.getEnteredText();
        if (text.length() < 1) {
            if (vehiclesAdapter != null && parkingResponse.getUnits() != null) {
                recy_vehicles_owner.setVisibility(View.VISIBLE);
                linLayNoData.setVisibility(View.GONE);
            } else {
                recy_vehicles_owner.setVisibility(View.GONE);
                linLayNoData.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            if (vehiclesAdapter != null) {
                filteredUnits = new ArrayList<>();
                boolean foundVehicle = false;
                for (int i = 0; i < parkingResponse.getUnits().size(); i++) {
                    if (parkingResponse.getUnits().get(i).getVehicleNo().toLowerCase().contains(text.toLowerCase()) ||
                            parkingResponse.getUnits().get(i).getUserFullName().toLowerCase().contains(text.toLowerCase())) {
                        filteredUnits.add(parkingResponse.getUnits().get(i));
                        foundVehicle = true;
                    }
                }
                if (foundVehicle) {
                    lin_root_vehicles.setVisibility(View.VISIBLE);
                    linLayNoData.setVisibility(View.GONE);
                    lin_ps_load.setVisibility(View.GONE);
                    vehiclesAdapter.setUnits(filteredUnits);
                    recy_vehicles_owner.setVisibility(View.VISIBLE);
                    return;
                } else {
                    recy_vehicles_owner.setVisibility(View.GONE);
                    linLayNoData.setVisibility(View.VISIBLE);
                    lin_root_vehicles.setVisibility(View.VISIBLE);
                    lin_ps_load.setVisibility(View.GONE);
                    return;
                }
            } else {
                lin_root_vehicles.setVisibility(View.VISIBLE);
                linLayNoData.setVisibility(View.GONE);
                lin_ps_load.setVisibility(View.GONE);
                recy_vehicles_owner.setVisibility(View.VISIBLE);
            }
        }
        // Reached with a loaded list only by an empty query, which restores all units here; a
        // non-empty query reaches it only before loading, when the adapter is null and nothing
        // happens.
        if (vehiclesAdapter != null) {
            vehiclesAdapter.setUnits(parkingResponse.getUnits());
        }
    }

    public static void onUnitSelected(ParkingListResponce.Unit unit) {
    }

    /**
     * A cancelled scan, or one without a result intent, is ignored silently; a result whose extra
     * is missing, null or empty gets the scan-again toast.
     */
    private void handleQrResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            if (result.getData().hasExtra(resultQrCodeKey) && result.getData().getStringExtra(resultQrCodeKey) != null &&
                    !Objects.requireNonNull(result.getData().getStringExtra(resultQrCodeKey)).equalsIgnoreCase("")) {
                // Shows the raw scanned text, in the error toast style, before the lookup starts.
                AppUtils.showCustomToast(requireActivity(), result.getData().getStringExtra(resultQrCodeKey) + "", AppConstants.TOAST_ERROR);
                fetchParkingData(result.getData().getStringExtra(resultQrCodeKey));
            } else {
                AppUtils.showCustomToast(requireActivity(), "" + preferences.getJsonValue("scan_again_with_valid_QR_code"), AppConstants.TOAST_ERROR);
            }
        }
    }

    /**
     * Looks up one scanned code. The uiHelper loader is shown here and hidden in both callbacks
     * whether or not the fragment is still attached, while view updates happen only while it is
     * attached.
     */
    public final void fetchParkingData(String qrCodeData) {
        uiHelper.showLoading();
        apiService.fetchParkingData("getParkingData", preferences.getSecondaryCode(), qrCodeData, preferences.getCompanyId(), preferences.getLanguageId(),preferences.getAccessBlock())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background())
                .subscribe(new Subscriber<ParkingListResponce>() {
                    @Override
                    public void onNext(ParkingListResponce response) {
                        uiHelper.hideLoading();
                        // Callbacks arrive on a background scheduler, so view work is posted with
                        // runOnUiThread; isAdded guards requireActivity, which throws once the
                        // fragment is detached.
                        if (isAdded()) {
                            requireActivity().runOnUiThread(() -> onScanLoaded(response));
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        uiHelper.hideLoading();
                        if (isAdded()) {
                            // Scan failures share the members error handler, so a list that is
                            // already loaded stays on screen.
                            requireActivity().runOnUiThread(() -> onMembersError(e));
                        }
                    }
                });
    }

    /**
     * Requests the page number stored in preferences; unlike fetchParkingData it shows no blocking
     * loader and relies on lin_ps_load from onViewCreated.
     */
    public final void fetchMembers() {
        apiService.fetchMembersNew("getMembersNew", preferences.getSecondaryCode(), preferences.getPageNumber() + "", preferences.getCompanyId(), preferences.getLanguageId(),preferences.getAccessBlock())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background())
                .subscribe(new Subscriber<ParkingListResponce>() {
                    @Override
                    public void onNext(ParkingListResponce response) {
                        // A response that arrives once the fragment has left its activity is
                        // dropped entirely, including the cache write in onMembersLoaded.
                        if (isAdded()) {
                            requireActivity().runOnUiThread(() -> onMembersLoaded(response));
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isAdded()) {
                            requireActivity().runOnUiThread(() -> onMembersError(e));
                        }
                    }
                });
    }

    private void onMembersLoaded(ParkingListResponce response) {
        new Gson().toJson(response);
        // The reply is cached before its status is checked, so a non-200 reply also overwrites the
        // cached list that the next onViewCreated reads.
        preferences.saveObject("parkingResponce", response);
        // Only a status of "200", compared as text ignoring case, replaces parkingResponse.
        // Otherwise no-data shows while parkingResponse keeps any earlier cached list, and later
        // searches still filter that list.
        if (response.getStatus().equalsIgnoreCase("200")) {
            lin_root_vehicles.setVisibility(View.VISIBLE);
            linLayNoData.setVisibility(View.GONE);
            lin_ps_load.setVisibility(View.GONE);
            parkingResponse = response;
            refreshVehicleList(this);
        } else {
            linLayNoData.setVisibility(View.VISIBLE);
            lin_root_vehicles.setVisibility(View.GONE);
            lin_ps_load.setVisibility(View.GONE);
            tv_no_data.setText(preferences.getJsonValue("no_data") + "");
        }
    }

    /**
     * Shows the scanned vehicle in the list, or the no-data label. The society's list in
     * parkingResponse and the cache stay as they are, for the search and the clear icon.
     */
    private void onScanLoaded(ParkingListResponce response) {
        lin_ps_load.setVisibility(View.GONE);
        // While no adapter exists yet, even a 200 reply falls through to the no-data branch.
        if (response.getStatus().equalsIgnoreCase("200") && vehiclesAdapter != null) {
            lin_root_vehicles.setVisibility(View.VISIBLE);
            linLayNoData.setVisibility(View.GONE);
            vehiclesAdapter.setUnits(response.getUnits());
        } else {
            linLayNoData.setVisibility(View.VISIBLE);
            lin_root_vehicles.setVisibility(View.GONE);
            tv_no_data.setText(preferences.getJsonValue("no_data") + "");
        }
    }

    /**
     * Shows a connectivity toast whatever the cause of the error, and the no-data view unless a
     * list is already loaded.
     */
    private void onMembersError(Throwable e) {
        // parkingResponse is non-null once a cache hit or a 200 fetch has set it, and in that case
        // the list already on screen is left alone.
        if (parkingResponse == null) {
            lin_root_vehicles.setVisibility(View.GONE);
            linLayNoData.setVisibility(View.VISIBLE);
        }
        lin_ps_load.setVisibility(View.GONE);
        AppUtils.showCustomToast(getActivity(), preferences.getJsonValue("check_internet_connection") + "", AppConstants.TOAST_ERROR);
        AppUtils.logError("error", "onError: " + e.getLocalizedMessage());
    }

    /**
     * Static entry point that only forwards to the given fragment's updateAdapter.
     */
    public static void refreshVehicleList(MemberVehicleFragment fragment) {
        fragment.updateAdapter();
    }

    /**
     * Requires parkingResponse to be set. The first call creates the adapter and attaches it to
     * the RecyclerView, and later calls only swap its units, so filters and the clear icon reuse
     * one adapter. The item click listener is set again on each call and points at onUnitSelected.
     */
    public final void updateAdapter() {
        if (vehiclesAdapter != null) {
            vehiclesAdapter.setUnits(parkingResponse.getUnits());
        } else {
            vehiclesAdapter = new VehicleslistAdapter(getActivity(), parkingResponse.getUnits());
            recy_vehicles_owner.setAdapter(vehiclesAdapter);
        }
        vehiclesAdapter.setOnItemClickListener(MemberVehicleFragment::onUnitSelected);
    }
}
