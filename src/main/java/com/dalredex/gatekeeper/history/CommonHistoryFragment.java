/*
 * Shows the visitor history fetched from the gatekeeper API, filters it as the user types, and
 * lets the user re-invite a listed visitor after a confirmation dialog. onViewCreated sets up the
 * session, API client and loader, then calls loadHistory. Its response replaces the shared
 * visitors list and builds a new CommonHistoryAdapter, and setupReinviteAction then attaches the
 * click handler to that adapter. A confirmed click stores the visitor in selectedVisitor and calls
 * submitGuest, which posts that visitor's details with blockId, floorId, unitId and userId and
 * opens InOutNewActivity on success. onActivityResult can fill those four location fields and also
 * calls submitGuest, which reads selectedVisitor, so a visitor has to be set first.
 */
package com.dalredex.gatekeeper.history;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.InoutNew.InOutNewActivity;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.adapter.CommonHistoryAdapter;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.StaffVisitorList;
import com.dalredex.gatekeeper.networkResponce.StaffVisitorResponce;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;

import app.rx.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.ConfirmDialog;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import app.schedulers.RxSchedulers;

public class CommonHistoryFragment extends Fragment {

    @BindView(R.id.Recy_history)
    public RecyclerView Recy_history;
    @BindView(R.id.dateFilterHistory)
    public LinearLayout dateFilterHistory;
    @BindView(R.id.Swipe)
    public SwipeRefreshLayout Swipe;
    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.tvNodataAvailable)
    public TextView tvNodataAvailable;
    /**
     * Bound to the lin_nodata container, a LinearLayout wrapping the no-data message, not to a
     * TextView.
     */
    @BindView(R.id.lin_nodata)
    public LinearLayout tv_no_History;
    @BindView(R.id.spEditText)
    public SpsEditText spsEditText;
    /**
     * Passed to every adapter that loadHistory builds; it stays 0 when the no-argument constructor
     * is used.
     */
    public int mode;

    /**
     * Instances the framework recreates come through this constructor, so mode is 0 for them.
     */
    public CommonHistoryFragment() {
        // Default constructor required for instantiation
    }

    public CommonHistoryFragment(int mode) {
        this.mode = mode;
    }

    @BindView(R.id.lin_ps_load)
    public LinearLayout lin_ps_load;

    /**
     * Set only by a confirmed click in setupReinviteAction, and read field by field in
     * submitGuest.
     */
    public StaffVisitorList selectedVisitor;

    public CommonHistoryAdapter adapter;

    public GatekeeperApi apiService;
    public AppUtils loader;
    public AppPreferences session;
    /**
     * Replaced outright by the response's list on a successful load, so afterwards it is the same
     * list object the adapter holds.
     */
    public List<StaffVisitorList> visitors = new ArrayList<>();

    /**
     * These stay "" or null until onActivityResult accepts a picked location, and submitGuest
     * sends whatever values they hold at that moment.
     */
    public String userId = "";
    public String blockId, unitId, floorId;

    /**
     * Posted by refreshHistory after a fixed delay; loadHistory's callbacks never touch the
     * spinner.
     */
    private void stopRefreshing() {
        Swipe.setRefreshing(false);
    }

    /**
     * Clearing etSearch fires its TextWatcher, which resets any filter on the current adapter
     * before the reload starts.
     */
    private void refreshHistory() {
        Swipe.setRefreshing(true);
        etSearch.setText("");
        loadHistory();
        // The spinner stops after 2500 ms whether or not the request has finished by then.
        new Handler().postDelayed(this::stopRefreshing, 2500);
    }

    /**
     * Rebuilds the layout manager on every call, then requests the history and swaps the visible
     * container according to the result.
     */
    public final void loadHistory() {
        Recy_history.setHasFixedSize(true);
        Recy_history.setLayoutManager(new LinearLayoutManager(requireActivity()));

        // Sends an action name, secondary code, page number as text, two empty strings, company,
        // language and access block, all read from the session.
        apiService.fetchCommonVisitorHistory("getNewVisitorHistoryCommon",
                session.getSecondaryCode(), session.getPageNumber() + "", "", "",
                session.getCompanyId(), session.getLanguageId(), session.getAccessBlock())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<StaffVisitorResponce>() {
                    @Override
                    public void onCompleted() {
                        // No additional actions needed here
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Callbacks that arrive after the fragment has left its activity are
                        // dropped, so requireActivity() is only reached while an activity is
                        // attached.
                        if (isAdded()) {
                            requireActivity().runOnUiThread(() -> {
                                AppUtils.showCustomToast(requireActivity(),
                                        session.getJsonValue("check_internet_connection") + "",
                                        AppConstants.TOAST_ERROR);
                                // The error view replaces the list only while the first-load
                                // indicator is still visible, so a failed refresh leaves an
                                // earlier list on screen.
                                if (lin_ps_load.getVisibility() == View.VISIBLE) {
                                    lin_ps_load.setVisibility(View.GONE);
                                    Recy_history.setVisibility(View.GONE);
                                    tv_no_History.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(StaffVisitorResponce response) {
                        // Dropped only once the fragment has left its activity, not before it is shown.
                        if (isAdded()) {
                            requireActivity().runOnUiThread(() -> {
                                handleResponse(response);
                            });
                        }
                    }

                    private void handleResponse(StaffVisitorResponce responce) {
                        // The status is matched to "200" without regard to case; any other value
                        // shows the no-data message.
                        if (responce.getStatus().equalsIgnoreCase("200")) {
                            lin_ps_load.setVisibility(View.GONE);
                            Recy_history.setVisibility(View.VISIBLE);
                            tv_no_History.setVisibility(View.GONE);

                            // Empties the previous list object before the reference is switched to
                            // the new one.
                            visitors.clear();
                            if (responce.getList_common() != null) {
                                visitors = responce.getList_common();
                                if (visitors != null && visitors.size() > 0) {
                                    // Each successful load creates a new adapter, so the click
                                    // handler has to be attached again right after.
                                    adapter = new CommonHistoryAdapter(visitors,requireActivity(),mode);
                                    Recy_history.setAdapter(adapter);
                                    setupReinviteAction();
                                } else {
                                    lin_ps_load.setVisibility(View.GONE);
                                    Recy_history.setVisibility(View.GONE);
                                    tv_no_History.setVisibility(View.VISIBLE);
                                    // An empty list from a "200" response ends in the same no-data
                                    // state as a missing list or a failed status.
                                    tvNodataAvailable.setText(""+session.getJsonValue("no_data"));
                                }
                            } else {
                                lin_ps_load.setVisibility(View.GONE);
                                Recy_history.setVisibility(View.GONE);
                                tv_no_History.setVisibility(View.VISIBLE);
                                tvNodataAvailable.setText(""+session.getJsonValue("no_data"));
                            }
                        } else {
                            lin_ps_load.setVisibility(View.GONE);
                            Recy_history.setVisibility(View.GONE);
                            tv_no_History.setVisibility(View.VISIBLE);
                            tvNodataAvailable.setText(""+session.getJsonValue("no_data"));
                        }
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A block, floor and unit were picked: re-invite the selected visitor there
        if (requestCode == 212 && resultCode == Activity.RESULT_OK && data.getStringExtra("blockId") != null && data.getStringExtra("blockName") != null && data.getStringExtra("floorName") != null && data.getStringExtra("unitName") != null && data.getStringExtra("floorId") != null && data.getStringExtra("unitId") != null && data.getStringExtra("userId") != null) {
            // The nested checks reject ids that are blank after trimming; a blockId of "  " stops
            // here and nothing is sent.
            if (Objects.requireNonNull(data.getStringExtra("blockId")).trim().length() > 0) {
                if (Objects.requireNonNull(data.getStringExtra("floorId")).trim().length() > 0) {
                    if (Objects.requireNonNull(data.getStringExtra("unitId")).trim().length() > 0) {
                        if (Objects.requireNonNull(data.getStringExtra("userId")).trim().length() > 0) {
                            data.getStringExtra("blockName");
                            data.getStringExtra("floorName");
                            data.getStringExtra("unitName");
                            blockId = data.getStringExtra("blockId");
                            floorId = data.getStringExtra("floorId");
                            unitId = data.getStringExtra("unitId");
                            userId = data.getStringExtra("userId");
                            // Re-invites whichever visitor selectedVisitor last held, now at the
                            // picked location.
                            submitGuest();
                        }
                    }
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_history_common, container, false);
        // Fills the @BindView fields through CommonHistoryFragment_ViewBinding, so those fields
        // are set from here on.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // session has to exist before any of the calls below, and apiService must be built before
        // loadHistory runs.
        session = new AppPreferences(requireActivity());
        etSearch.setHint(session.getJsonValue("search") + "");
        apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());
        loader = new AppUtils(getContext());
        Swipe.setOnRefreshListener(this::refreshHistory);


        // The starting state has the loader shown and both the list and the no-data view hidden;
        // loadHistory's handlers move away from this state.
        lin_ps_load.setVisibility(View.VISIBLE);
        Recy_history.setVisibility(View.GONE);
        tv_no_History.setVisibility(View.GONE);


        loadHistory();

        spsEditText.setHint(session.getJsonValue("search"));
        spsEditText.setIconVisibility(requireActivity(), false, true);
        tvNodataAvailable.setText(session.getJsonValue("no_data"));

        // Both search inputs filter the same adapter, and the guard skips filtering until a
        // non-empty list has loaded.
        spsEditText.setOnChangeTextListener(new SpsEditText.TextChangeListener() {
            @Override
            public void onChanged() {
                String value = spsEditText.getEnteredText();
                if (adapter != null && visitors != null && visitors.size() > 0) {
                    // The containers are handed over so the adapter can switch between the list
                    // and the no-data view as matches change.
                    adapter.filter(value, tv_no_History, Recy_history);
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not used, but required to implement
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null && visitors != null && visitors.size() > 0) {
                    adapter.filter(s, tv_no_History, Recy_history);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Not used, but required to implement
            }
        });

    }


    /**
     * Shows the loader before the request; only the callbacks below hide it again.
     */
    public void submitGuest() {
        loader.showLoading();
        // Sends the selected visitor's stored details together with the current location fields
        // and session values; the page number goes in twice.
        apiService.addNewVisitorGuest(String.valueOf(session.getPageNumber()), "addNewVisitorGuest", selectedVisitor.getVisitor_sub_type_id(), session.getSecondaryCode(), floorId, blockId, unitId, "", userId, session.getCompanyId(), selectedVisitor.getName(), selectedVisitor.getCountry_code(), selectedVisitor.getMobile(), selectedVisitor.getExpected_type(), selectedVisitor.getNumberOfVisitor(), "", selectedVisitor.getProfileImgName(), false, true, "", selectedVisitor.getVehicle_no(), selectedVisitor.getType(), session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME), selectedVisitor.getQrCode(), selectedVisitor.getVisitorType(), session.getPageNumber() + "", "", selectedVisitor.getVisit_from(), session.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CommenResponce>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses isVisible() rather than isAdded(), so callbacks that arrive while
                        // the fragment is hidden are dropped and the loader stays up.
                        if (isVisible()) {
                            Objects.requireNonNull(requireActivity()).runOnUiThread(() -> {
                                loader.hideLoading();
                                Log.e("##", String.valueOf(e.getMessage()));
                            });
                        }
                    }

                    @Override
                    public void onNext(CommenResponce response) {
                        if (isVisible()) {
                            Objects.requireNonNull(requireActivity()).runOnUiThread(() -> {
                                handleResponse(response);
                            });
                        }
                    }

                    private void handleResponse(CommenResponce response) {
                        loader.hideLoading();
                        // Compared exactly against AppConstants.STATUS_SUCCESS, unlike the
                        // case-insensitive "200" check in loadHistory.
                        if (response.getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                            AppUtils.showCustomToast(requireActivity(), response.getMessage(), AppConstants.TOAST_SUCCESS);
                            Intent intent = new Intent(getContext(), InOutNewActivity.class);
                            // Asks InOutNewActivity to open on its first tab.
                            intent.putExtra("tabPosition", 0);
                            startActivity(intent);
                        } else {
                            AppUtils.showCustomToast(requireActivity(), response.getMessage(), AppConstants.TOAST_ERROR);
                        }
                    }
                });
    }


    /**
     * Needs adapter to be set; loadHistory calls this right after creating a new adapter.
     */
    public void setupReinviteAction() {
        adapter.setItemClickListener(new CommonHistoryAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, StaffVisitorList visitor) {
                ConfirmDialog confirmDialog = new ConfirmDialog(requireActivity(), 3);
                confirmDialog.setTitleText("" + session.getJsonValue("re_invite_dialog_text"));
                confirmDialog.setCancelText("" + session.getJsonValue("cancel"));
                confirmDialog.setConfirmText("" + session.getJsonValue("re_invite"));
                // The dialog closes only through its two buttons.
                confirmDialog.setCancelable(false);
                confirmDialog.setCancelClickListener(Dialog::dismiss);
                confirmDialog.setConfirmClickListener(new ConfirmDialog.ConfirmDialogListener() {

                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                        // Must be set before submitGuest, which reads every visitor field from it;
                        // the location fields keep their last values, so this path reuses them.
                        selectedVisitor = visitor;
                        submitGuest();
                    }
                });
                confirmDialog.show();
            }
        });

    }

}
