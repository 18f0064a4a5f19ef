/*
 * Shows a staff member's past visitors in a list and lets the user re-invite one of them. After
 * the views are bound, onViewCreated sets up the list, the fast scroller and two search inputs,
 * then loadHistory requests the history off the main thread. showHistory then swaps the loading
 * panel for either the list or the no-data panel. Tapping a row opens a confirm dialog whose
 * confirm button runs reinviteVisitor, which either opens a visitor form or posts a guest record,
 * depending on the actionMode given at construction. The visitors list and historyAdapter are
 * shared by the loader and both search filters, so filtering does nothing until a non-empty
 * response has arrived.
 */
package com.dalredex.gatekeeper.history;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.InoutNew.InOutNewActivity;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.adapter.StaffHistoryAdapter;
import com.dalredex.gatekeeper.fragment.AddNewVisitorFragment;
import com.dalredex.gatekeeper.fragment.AddReinviteCabTaxiVisitorFragment;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.StaffVisitorList;
import com.dalredex.gatekeeper.networkResponce.StaffVisitorResponce;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.ConfirmDialog;
import app.network.ApiClient;
import app.network.GatekeeperApi;
import app.rx.ResponseSubscriber;
import app.schedulers.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

public class StaffHistoryFragment extends Fragment {
    @BindView(R.id.Recy_history)
    public RecyclerView Recy_history;
    @BindView(R.id.lin_ps_load)
    public LinearLayout lin_ps_load;
    @BindView(R.id.lin_nodata)
    public LinearLayout tv_no_History;
    @BindView(R.id.dateFilterHistory)
    public LinearLayout dateFilterHistory;
    @BindView(R.id.fastscroller)
    public RecyclerViewFastScroller fastscroller;
    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.tvNodataAvailable)
    public TextView tvNodataAvailable;
    public StaffHistoryAdapter historyAdapter;
    /**
     * Replaced by the response list in showHistory; the search filters check that it is non-empty
     * before touching historyAdapter, which is only created once there are rows.
     */
    public List<StaffVisitorList> visitors = new ArrayList<>();
    @BindView(R.id.spEditText)
    public SpsEditText spsEditText;
    /**
     * Any value other than 1 or 3 makes a confirmed re-invite only dismiss the dialog.
     */
    public int actionMode; // 1: re-invite through the visitor forms, 3: add as guest

    /**
     * Set by reinviteVisitor just before addGuestVisitor reads its fields, so a guest request
     * needs a row to have been confirmed first.
     */
    public StaffVisitorList selectedVisitor;

    /**
     * These three values and searchKeyword are passed as they stand into the guest request in
     * addGuestVisitor.
     */
    public String fromDate;
    public String toDate;
    public String filterType;
    public String searchKeyword = "";

    public AppPreferences session;
    public GatekeeperApi apiService;

    public AppUtils loader;

    /**
     * Leaves actionMode at 0; Android uses this no-argument form when it recreates a fragment, so
     * a recreated instance takes the do-nothing re-invite path.
     */
    public StaffHistoryFragment() {
    }

    /**
     * The mode is kept only in the field, not in fragment arguments, so it lasts only for this
     * instance.
     */
    public StaffHistoryFragment(int actionMode) {
        this.actionMode = actionMode;
    }

    /**
     * Runs on each change of spsEditText and applies its current text as the adapter filter,
     * passing the no-data panel and list along to the adapter. It is skipped while no rows have
     * loaded, because historyAdapter is still null then.
     */
    private void filterVisitors() {
        String query = spsEditText.getEnteredText();
        if (historyAdapter != null && visitors != null && visitors.size() > 0) {
            historyAdapter.filter(query, tv_no_History, Recy_history);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_history_staff, container, false);
        // Fills the @BindView fields from the inflated layout; onViewCreated reads every one of
        // them, so binding has to happen here first.
        ButterKnife.bind(this, root);
        return root;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The session supplies the base URL, key, localized strings and request ids used by every
        // call below, so it is built before the API client.
        session = new AppPreferences(requireActivity());
        apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());
        loader = new AppUtils(getContext());


        etSearch.setHint("" + session.getJsonValue("search"));

        // Starts in the loading state; showHistory or the error handler later hides lin_ps_load.
        lin_ps_load.setVisibility(View.VISIBLE);
        Recy_history.setVisibility(View.GONE);

        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);

                // show the fast scroller only when not all rows fit on screen
                int firstVisibleItemPosition = this.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = this.findLastVisibleItemPosition();
                // Example: if rows 3 through 9 are visible this gives 7, so with 20 items the
                // scroller is shown and with 7 it is hidden.
                int displayedItemCount = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                fastscroller.setVisibility(historyAdapter.getItemCount() > displayedItemCount ? View.VISIBLE : View.GONE);
            }
        };
        Recy_history.setLayoutManager(llm);
        // The scroller follows this RecyclerView, and the layout ids name its bubble and handle
        // views.
        fastscroller.setRecyclerView(Recy_history);
        fastscroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller,
                R.id.fastscroller_bubble, R.id.fastscroller_handle);
        tv_no_History.setVisibility(View.GONE);

        // Called only after the list and scroller are configured, since the response handler fills
        // them.
        loadHistory();
        spsEditText.setHint(session.getJsonValue("search"));
        spsEditText.setIconVisibility(requireActivity(), false, true);
        tvNodataAvailable.setText(session.getJsonValue("no_data"));
        // Both spsEditText and etSearch feed the same adapter filter, each with its own text.
        spsEditText.setOnChangeTextListener(this::filterVisitors);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Same guard as filterVisitors: no adapter exists until a non-empty list has
                // arrived.
                if (historyAdapter != null && visitors != null && visitors.size() > 0) {
                    historyAdapter.filter(s, tv_no_History, Recy_history);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Requests history for the session's page number. The two empty strings are passed unchanged.
     * onNext is dropped once the fragment has left its activity. onError shows a toast but leaves the
     * loading panel as it was.
     */
    public final void loadHistory() {
        // The request runs on the io scheduler and its callbacks are observed on the main thread.
        apiService.fetchStaffVisitorHistory(
                        "getNewVisitorHistoryStaff",
                        session.getSecondaryCode(),
                        session.getPageNumber() + "",
                        "",
                        "", session.getCompanyId(), session.getLanguageId(), session.getAccessBlock())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<StaffVisitorResponce>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Returns early once the fragment is detached, because requireActivity
                        // would throw then.
                        if (!isAdded()) return;
                        requireActivity().runOnUiThread(() -> {
                            AppUtils.showCustomToast(requireActivity(), session.getJsonValue("check_internet_connection") + "", AppConstants.TOAST_ERROR);
                            // The panels are swapped for the no-data view only while the loader is
                            // still showing, so a list that is already shown stays in place.
                            if (lin_ps_load.getVisibility() == View.VISIBLE) {
                                lin_ps_load.setVisibility(View.GONE);
                                Recy_history.setVisibility(View.GONE);
                                tv_no_History.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onNext(StaffVisitorResponce responce) {
                        if (isAdded()) {
                            requireActivity().runOnUiThread(() -> showHistory(responce));
                        }
                    }
                });
    }

    private void showHistory(StaffVisitorResponce response) {
        // A status other than "200", a null list and an empty list all end in the same no-data
        // panel with the localized no_data text; only a non-empty list builds an adapter.
        if (response.getStatus().equalsIgnoreCase("200")) {
            lin_ps_load.setVisibility(View.GONE);
            Recy_history.setVisibility(View.VISIBLE);
            tv_no_History.setVisibility(View.GONE);

            visitors.clear();
            if (response.getList_staff() != null) {
                // The response's list replaces the field, and a fresh adapter is built over it on
                // each successful load.
                visitors = response.getList_staff();
                if (visitors != null && visitors.size() > 0) {
                    historyAdapter = new StaffHistoryAdapter(visitors, requireActivity(), actionMode);
                    Recy_history.setAdapter(historyAdapter);
                    // Each new adapter starts without a listener, so one is attached every time.
                    setAdapterListeners();
                } else {
                    lin_ps_load.setVisibility(View.GONE);
                    Recy_history.setVisibility(View.GONE);
                    tv_no_History.setVisibility(View.VISIBLE);
                    tvNodataAvailable.setText("" + session.getJsonValue("no_data"));
                }

            } else {
                lin_ps_load.setVisibility(View.GONE);
                Recy_history.setVisibility(View.GONE);
                tv_no_History.setVisibility(View.VISIBLE);
                tvNodataAvailable.setText("" + session.getJsonValue("no_data"));
            }
        } else {
            lin_ps_load.setVisibility(View.GONE);
            Recy_history.setVisibility(View.GONE);
            tv_no_History.setVisibility(View.VISIBLE);
            tvNodataAvailable.setText("" + session.getJsonValue("no_data"));
        }
    }

    /**
     * Must run after historyAdapter has been assigned, because it dereferences it directly.
     */
    public void setAdapterListeners() {
        historyAdapter.setListener(new StaffHistoryAdapter.ItemActionListener() {
            @Override
            public void onItemClick(int pos, StaffVisitorList visitor) {

                ConfirmDialog dialog = new ConfirmDialog(requireActivity(), 3);
                dialog.setContentText("" + session.getJsonValue("re_invite_dialog_text"));
                dialog.setCancelText("" + session.getJsonValue("cancel"));
                dialog.setConfirmText("" + session.getJsonValue("re_invite"));
                // With this set, the user has to pick cancel or re-invite to close the dialog.
                dialog.setCancelable(false);
                dialog.setCancelClickListener(Dialog::dismiss);
                // The visitor passed on is the one captured from this row's callback; pos is not
                // used.
                dialog.setConfirmClickListener(clickedDialog -> {
                    reinviteVisitor(visitor, clickedDialog);
                });
                dialog.show();

            }

            @Override
            public void onWorkingUnitClick(int i, StaffVisitorList visitor) {
                // Passes the visitor id and an isEmp flag of true as extras to the working-unit
                // screen.
                Intent intent = new Intent(requireActivity(), ViewWorkingUnitActivity.class);
                intent.putExtra("visitorId", visitor.getId());
                intent.putExtra("isEmp", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Dismisses the dialog first, then records the visitor so that addGuestVisitor can read it.
     */
    private void reinviteVisitor(StaffVisitorList visitor, ConfirmDialog dialog) {
        dialog.dismiss();
        selectedVisitor = visitor;
        if (actionMode == 1) {  // re-invite through the visitor forms
            // Cab visitors get the cab/taxi re-invite form; every other type gets the general
            // visitor form.
            if (visitor.getVisitorType().equalsIgnoreCase(AppConstants.VISITOR_TYPE_CAB)
                    || visitor.getVisitorType().equalsIgnoreCase(AppConstants.VISITOR_TYPE_CAB)) {
                // The child fragment manager ties the form dialog to this fragment's lifecycle.
                FragmentManager fragmentManager = getChildFragmentManager();
                AddReinviteCabTaxiVisitorFragment addReinviteCabTaxiVisitorFragment = new AddReinviteCabTaxiVisitorFragment(visitor);
                addReinviteCabTaxiVisitorFragment.show(fragmentManager, "expcab");

            } else {
                AddNewVisitorFragment addNewVisitorFragment = new AddNewVisitorFragment(visitor.getVisitor_sub_type_id(),
                        visitor, true, true,
                        visitor.getType(), "history", false, true);
                FragmentManager fragmentManager = getChildFragmentManager();
                addNewVisitorFragment.show(fragmentManager, "newfrg");

                // When the form calls back, openInOut reloads this history and opens the in/out
                // screen.
                addNewVisitorFragment.setListener(() -> openInOut());
            }

        } else if (actionMode == 3) {    // add as guest
            addGuestVisitor();
        }

    }

    /**
     * Posts the selected visitor's stored details as a new guest together with session values; the
     * loader stays up until onError or handleResponse hides it.
     */
    public void addGuestVisitor() {
        loader.showLoading();
        apiService.addNewVisitorGuest(
                        String.valueOf(session.getPageNumber()),
                        "addNewVisitorGuest",
                        selectedVisitor.getVisitor_sub_type_id(),
                        session.getSecondaryCode(),
                        fromDate,
                        toDate,
                        filterType,
                        "",
                        searchKeyword,
                        session.getCompanyId(),
                        selectedVisitor.getName(),
                        selectedVisitor.getCountry_code(),
                        selectedVisitor.getMobile(),
                        selectedVisitor.getExpected_type(),
                        selectedVisitor.getNumberOfVisitor(),
                        "",
                        selectedVisitor.getProfileImgName(),
                        false,
                        true,
                        "",
                        selectedVisitor.getVehicle_no(),
                        selectedVisitor.getType(),
                        session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),
                        selectedVisitor.getQrCode(),
                        selectedVisitor.getVisitorType(),
                        session.getPageNumber() + "",
                        "",
                        selectedVisitor.getVisit_from(),
                        session.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CommenResponce>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the fragment is not visible when a result arrives, nothing here runs,
                        // hideLoading included.
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                loader.hideLoading();
                                Log.e("##", String.valueOf(e.getMessage()));

                            });
                        }
                    }

                    @Override
                    public void onNext(CommenResponce responce) {
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> handleResponse(responce));
                        }
                    }

                });
    }

    /**
     * A success status opens InOutNewActivity on tab 0; any other status only shows the server's
     * message as an error toast.
     */
    private void handleResponse(CommenResponce responce) {
        loader.hideLoading();
        if (responce.getStatus().equals(AppConstants.STATUS_SUCCESS))

        {
            AppUtils.showCustomToast(requireActivity(), responce.getMessage(), AppConstants.TOAST_SUCCESS);
            Intent i = new Intent(getContext(), InOutNewActivity.class);
            i.putExtra("tabPosition", 0);
            startActivity(i);

        } else {
            AppUtils.showCustomToast(requireActivity(), responce.getMessage(), AppConstants.TOAST_ERROR);
        }

    }

    /**
     * Starts a fresh history request, then opens the in/out screen without a tab extra.
     */
    private void openInOut() {
        reloadHistory(StaffHistoryFragment.this);
        Intent i = new Intent(requireActivity(), InOutNewActivity.class);
        startActivity(i);

    }

    /**
     * Static entry point that only calls loadHistory on the given fragment.
     */
    public static void reloadHistory(StaffHistoryFragment historyFragment) {
        historyFragment.loadHistory();
    }
}
