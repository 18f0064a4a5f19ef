/*
 * Shows the visitor parking list in a RecyclerView, with two search fields that filter it locally.
 * onViewCreated first fills the list from the response last saved in preferences. It then calls
 * loadParkingList to fetch a fresh list off the main thread; showResponse saves that list, stores
 * it in parkingList and hands it to updateAdapter. Both search listeners and the close icon filter
 * or restore parkingList's units through the same adapter. Three containers are switched to show
 * the current state: lin_ps_load while loading, lin_root_vehicles for the list and linLayNoData
 * for the empty message.
 */
package com.dalredex.gatekeeper.parking;

import app.schedulers.RxSchedulers;

import android.os.Bundle;
import android.os.Handler;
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.ParkingListResponce;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;

import app.common.AppPreferences;
import app.common.AppUtils;
import app.network.ApiClient;
import app.network.GatekeeperApi;
import com.google.gson.Gson;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

public class VisitorVehicleFragment extends Fragment {
    @BindView(R.id.root_view)
    public RelativeLayout rootView;
    @BindView(R.id.recy_vehicles_owner)
    public RecyclerView recy_vehicles_owner;
    @BindView(R.id.etSearch)
    public EditText etSearch;
    /**
     * Supplies the server URL, key and request codes, localized strings through getJsonValue, and
     * the saved response under the key "getVisitorParkingList".
     */
    public AppPreferences session;

    public GatekeeperApi apiService;
    /**
     * Created once by updateAdapter and reused after that; while it is null, the search listeners
     * skip filtering.
     */
    public VehicleslistAdapter adapter;
    @BindView(R.id.imgClose)
    public ImageView imgClose;
    @BindView(R.id.relativeSearchCart)
    public RelativeLayout relativeSearchCart;
    @BindView(R.id.linLayNoData)
    public LinearLayout linLayNoData;
    @BindView(R.id.lin_root_vehicles)
    public LinearLayout lin_root_vehicles;
    @BindView(R.id.lin_ps_load)
    public LinearLayout lin_ps_load;
    /**
     * Full, unfiltered list from the cache or the last status-200 response; every filter starts
     * from it and the close icon restores it.
     */
    public ParkingListResponce parkingList;
    @BindView(R.id.tv_no_data)
    public TextView tv_no_data;
    @BindView(R.id.spEditText)
    public SpsEditText spsEditText;
    /**
     * Rebuilt on each non-empty query, holding only the matching units that are handed to the
     * adapter.
     */
    public List<ParkingListResponce.Unit> filteredUnits;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipe_refresh;

    public VisitorVehicleFragment() {
        // Required empty public constructor
    }


    public static VisitorVehicleFragment newInstance() {
        VisitorVehicleFragment fragment = new VisitorVehicleFragment();
        return fragment;
    }

    /**
     * Clears the query and puts back the full list. Clearing the text also fires etSearch's
     * afterTextChanged with empty text, which makes the same visibility changes.
     */
    @OnClick(R.id.imgClose)
    public void imgClose() {
        etSearch.getText().clear();
        recy_vehicles_owner.setVisibility(View.VISIBLE);
        linLayNoData.setVisibility(View.GONE);
        imgClose.setVisibility(View.GONE);
        // parkingList is set whenever adapter is, because updateAdapter only builds the adapter
        // from it.
        if (adapter != null) {
            adapter.setUnits(parkingList.getUnits());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_visitor_vehicle, container, false);
        // Fills every @BindView field and wires the imgClose click, so no bound view may be
        // touched before this line.
        ButterKnife.bind(this, view);
        return view;
    }
    @Override

    public void onResume() {
        super.onResume();
        // Each return to the screen starts with an empty search. Clearing fires afterTextChanged,
        // which restores the full list when data is loaded.
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        session = new AppPreferences(requireActivity());
        // Starts in the loading state, where only lin_ps_load shows until cached or fresh data
        // arrives.
        lin_root_vehicles.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);
        lin_ps_load.setVisibility(View.VISIBLE);
        System.gc();
        // The client takes its base URL and key from preferences, so loadParkingList must not run
        // before this line.
        apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recy_vehicles_owner.setLayoutManager(linearLayoutManager);
        recy_vehicles_owner.setNestedScrollingEnabled(false);
        try {
            // Shows the response that showResponse saved last time, but only if it has at least
            // one unit. An empty or unreadable cache leaves the loading state up until the network
            // answers.
            ParkingListResponce object = session.getObject("getVisitorParkingList", ParkingListResponce.class);
            if (object != null && object.getUnits() != null && object.getUnits().size() > 0) {
                this.parkingList = object;
                lin_root_vehicles.setVisibility(View.VISIBLE);
                linLayNoData.setVisibility(View.GONE);
                lin_ps_load.setVisibility(View.GONE);
                updateAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Setup refresh listener which triggers new data loading
        swipe_refresh.setOnRefreshListener(this::refreshData);
        // Fetches fresh data every time, even when the cache was already shown.
        loadParkingList();
        etSearch.setHint(session.getJsonValue("search_by_vehicle_number") + "");
        spsEditText.setHint(session.getJsonValue("search"));
        spsEditText.setIconVisibility(getActivity(), false, true);
        tv_no_data.setText(session.getJsonValue("no_data"));
        // Matches the query against vehicle number or user name, ignoring case. For example, the
        // query "ab" keeps a unit with vehicle "MH12AB34" and also one whose user name contains
        // "Ab".
        spsEditText.setOnChangeTextListener(() -> {
            String query = spsEditText.getEnteredText();
            // With an empty query, shows the list if data is loaded and the no-data message
            // otherwise.
            if (query.length() < 1) {
                if (adapter != null && parkingList.getUnits() != null) {
                    recy_vehicles_owner.setVisibility(View.VISIBLE);
                    linLayNoData.setVisibility(View.GONE);
                } else {
                    recy_vehicles_owner.setVisibility(View.GONE);
                    linLayNoData.setVisibility(View.VISIBLE);
                    return;
                }
            } else {
                if (adapter != null) {
                    filteredUnits = new ArrayList<>();
                    boolean found = false;
                    for (int j = 0; j < parkingList.getUnits().size(); j++) {
                        if (parkingList.getUnits().get(j).getVehicleNo().toLowerCase().contains(query.toLowerCase())
                                || parkingList.getUnits().get(j).getUserFullName().toLowerCase().contains(query.toLowerCase())) {
                            filteredUnits.add(parkingList.getUnits().get(j));
                            found = true;
                        }
                    }
                    // With at least one match, only the matches are shown. With none, the list is
                    // hidden and the no-data message appears inside the still-visible container.
                    if (found) {
                        lin_root_vehicles.setVisibility(View.VISIBLE);
                        linLayNoData.setVisibility(View.GONE);
                        lin_ps_load.setVisibility(View.GONE);
                        adapter.setUnits(filteredUnits);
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
                    // Without an adapter nothing is filtered; the list area is simply shown.
                    lin_root_vehicles.setVisibility(View.VISIBLE);
                    linLayNoData.setVisibility(View.GONE);
                    lin_ps_load.setVisibility(View.GONE);
                    recy_vehicles_owner.setVisibility(View.VISIBLE);
                }
            }
            // Only the empty-query path with data loaded reaches this call with a non-null
            // adapter, so this is where the full list comes back.
            if (adapter != null) {
                adapter.setUnits(parkingList.getUnits());
            }

        });
        // Matches the vehicle number only, unlike spsEditText. It also toggles the close icon,
        // which is shown for any text and hidden when the text is cleared while data is loaded.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() < 1) {
                    if (adapter != null && parkingList.getUnits() != null) {
                        imgClose.setVisibility(View.GONE);
                        recy_vehicles_owner.setVisibility(View.VISIBLE);
                        linLayNoData.setVisibility(View.GONE);
                    } else {
                        recy_vehicles_owner.setVisibility(View.GONE);
                        linLayNoData.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    imgClose.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        filteredUnits = new ArrayList<>();
                        boolean found = false;
                        for (int j = 0; j < parkingList.getUnits().size(); j++) {
                            if (parkingList.getUnits().get(j).getVehicleNo().toLowerCase().contains(s.toString().toLowerCase())) {
                                filteredUnits.add(parkingList.getUnits().get(j));
                                found = true;
                            }
                        }
                        if (found) {
                            lin_root_vehicles.setVisibility(View.VISIBLE);
                            linLayNoData.setVisibility(View.GONE);
                            lin_ps_load.setVisibility(View.GONE);
                            adapter.setUnits(filteredUnits);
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
                // As in the spsEditText listener, only an empty query with data loaded gets here
                // with an adapter to reset.
                if (adapter != null) {
                    adapter.setUnits(parkingList.getUnits());
                }
            }
        });
        // Any change of scroll state, including the start of a drag, hides the soft keyboard.
        recy_vehicles_owner.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                AppUtils.hideKeyboardFromView(requireActivity(), rootView);
            }
        });

    }
    /**
     * Reload the list and hide the refresh indicator after a fixed delay
     */
    private void refreshData() {
        swipe_refresh.setRefreshing(true);
        loadParkingList();
        // The indicator stops after 2.5 seconds whether or not the request has finished;
        // showResponse does not touch it.
        new Handler().postDelayed(() -> stopRefreshing(), 2500);
    }

    /**
     * Stop the refreshing indicator
     */
    private void stopRefreshing() {
        swipe_refresh.setRefreshing(false);
    }
    public final void loadParkingList() {
        // Sends the action name, secondary code, page number as text, company id and language id.
        // Callbacks arrive on the background scheduler, so all view work is posted with
        // runOnUiThread.
        apiService.fetchVisitorParkingList("getVisitorParkingList", session.getSecondaryCode(), "" + session.getPageNumber(), session.getCompanyId(), session.getLanguageId()).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.background()).subscribe(new Subscriber<ParkingListResponce>() {

            @Override
            public void onNext(ParkingListResponce response) {
                // A response that arrives once the fragment has left its activity is dropped and
                // is not cached.
                if (isAdded()) {
                    requireActivity().runOnUiThread(() -> {
                        showResponse(response);
                    });
                }
            }

            private void showResponse(ParkingListResponce response) {
                new Gson().toJson(response);
                // The response is cached before its status is checked, so a non-200 reply also
                // replaces what onViewCreated reads next time.
                session.saveObject("getVisitorParkingList", response);
                // Only a status of "200", in any letter case, replaces parkingList. Otherwise the
                // old list stays in memory while the no-data view is shown.
                if (response.getStatus().equalsIgnoreCase("200")) {
                    lin_root_vehicles.setVisibility(View.VISIBLE);
                    linLayNoData.setVisibility(View.GONE);
                    lin_ps_load.setVisibility(View.GONE);
                    parkingList = response;
                    refreshAdapter(VisitorVehicleFragment.this);
                } else {
                    linLayNoData.setVisibility(View.VISIBLE);
                    lin_root_vehicles.setVisibility(View.GONE);
                    lin_ps_load.setVisibility(View.GONE);
                    tv_no_data.setText(session.getJsonValue("no_data") + "");
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Nothing is shown once the fragment has left its activity. parkingList keeps
                // whatever was loaded before, and a list already shown stays.
                if (isAdded()) {
                    requireActivity().runOnUiThread(() -> {
                        // The no-data view replaces the list only when no list, cached or fetched,
                        // has been loaded yet.
                        if (parkingList == null) {
                            lin_root_vehicles.setVisibility(View.GONE);
                            linLayNoData.setVisibility(View.VISIBLE);
                        }
                        lin_ps_load.setVisibility(View.GONE);
                        AppUtils.showCustomToast(getActivity(), session.getJsonValue("check_internet_connection") + "", Toast.LENGTH_LONG);
                        AppUtils.logError("error", "onError: " + e.getLocalizedMessage());
                    });
                }
            }
        });
    }

    // Update the RecyclerView adapter
    public final void updateAdapter() {
        // Needs parkingList to be set. The first call creates the adapter and attaches it; later
        // calls swap the units into the same adapter, so the attached adapter is never replaced.
        if (adapter != null) {
            adapter.setUnits(parkingList.getUnits());
        } else {
            adapter = new VehicleslistAdapter(getActivity(), parkingList.getUnits());
            recy_vehicles_owner.setAdapter(adapter);
        }
        // The click handler is set again on every call.
        adapter.setOnItemClickListener(VisitorVehicleFragment::onUnitSelected);
    }

    /**
     * Lets the anonymous subscriber reach updateAdapter on the enclosing fragment.
     */
    private static void refreshAdapter(VisitorVehicleFragment visitorVehicleFragment) {
        visitorVehicleFragment.updateAdapter();
    }

    /**
     * Registered as the item click handler; its body is empty, so a tap has no effect.
     */
    public static void onUnitSelected(ParkingListResponce.Unit unit) {
    }
}
