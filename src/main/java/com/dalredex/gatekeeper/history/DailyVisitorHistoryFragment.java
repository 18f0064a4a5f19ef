/*
 * Shows the daily-visitor history as a searchable list and lets the guard re-invite a visitor or
 * open a visitor's detail screen. onViewCreated builds the preferences helper and API client,
 * shows the loader and then calls loadVisitors. A successful response replaces visitorList and
 * builds a new adapter, and setupAdapterListener then attaches the row actions. Text typed in
 * either search field goes to adapter.filterVisitors, but only once a non-empty list has loaded.
 * strings and apiService are set in onViewCreated, so loadVisitors cannot run before it.
 */
package com.dalredex.gatekeeper.history;

import app.schedulers.RxSchedulers;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.ConfirmDialog;
import app.network.ApiClient;
import app.network.GatekeeperApi;
import com.dalredex.gatekeeper.InoutNew.InOutNewActivity;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.activity.WorkingHomeDailyVisitorActivity;
import com.dalredex.gatekeeper.adapter.DailyVisitorHistoryAdapter;
import com.dalredex.gatekeeper.fragment.AddNewVisitorFragment;
import com.dalredex.gatekeeper.fragment.AddReinviteCabTaxiVisitorFragment;
import com.dalredex.gatekeeper.networkResponce.StaffVisitorList;
import com.dalredex.gatekeeper.networkResponce.StaffVisitorResponce;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

public class DailyVisitorHistoryFragment extends Fragment {

    @BindView(R.id.lin_ps_load)
    public LinearLayout lin_ps_load;

    @BindView(R.id.Recy_history)
    public RecyclerView Recy_history;

    @BindView(R.id.lin_nodata)
    public LinearLayout tv_no_History;

    @BindView(R.id.dateFilterHistory)
    public LinearLayout dateFilterHistory;

    @BindView(R.id.fastscroller)
    public RecyclerViewFastScroller fastscroller;

    @BindView(R.id.etSearch)
    public EditText etSearch;

    @BindView(R.id.spEditText)
    public SpsEditText spsEditText;

    @BindView(R.id.tvNodataAvailable)
    public TextView tvNodataAvailable;


    /**
     * Preferences helper that supplies the request parameters and every label through
     * getJsonValue. It is created in onViewCreated and stays null until then.
     */
    public AppPreferences strings;
    public GatekeeperApi apiService;
    /**
     * After a successful load this field points at the response's own list rather than a copy
     * filled from it, and the search guards check it before filtering.
     */
    public List<StaffVisitorList> visitorList = new ArrayList<>();
    /**
     * Tab position handed in by the pager. The re-invite confirm step opens a form only when this
     * is 1.
     */
    public int historyType = 0;
    public DailyVisitorHistoryAdapter adapter;
    /**
     * Set to the row the guard confirmed in the re-invite dialog.
     */
    public StaffVisitorList selectedVisitor;

    public DailyVisitorHistoryFragment(int historyType) {
        this.historyType = historyType;
    }

    /**
     * Public no-argument constructor for when the framework recreates the fragment. historyType
     * then stays at its default of 0.
     */
    public DailyVisitorHistoryFragment() {
    }

    /**
     * Filters using the text of the custom search field. It does nothing while no adapter exists
     * or the loaded list is empty, so typing before the first response has no effect.
     */
    private void filterVisitors() {
        String query = spsEditText.getEnteredText();
        if (adapter != null && visitorList != null && visitorList.size() > 0) {
            adapter.filterVisitors(query, tv_no_History, Recy_history);
        }
    }

    /**
     * Requests the history with the company, language, page number and access-block values read
     * from preferences. Because results are observed on a background scheduler, each callback
     * switches to the UI thread before it touches views.
     */
    public final void loadVisitors() {

        apiService.fetchDailyVisitorHistory("getNewVisitorHistoryDaily", strings.getSecondaryCode(),
                        strings.getPageNumber() + "", "", "", strings.getCompanyId(),
                        strings.getLanguageId(), strings.getAccessBlock())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background())
                .subscribe(new Subscriber<StaffVisitorResponce>() {

                    // === Handle Successful Response ===
                    @Override
                    public void onNext(StaffVisitorResponce responce) {
                        // Responses that arrive once the fragment has left its activity are
                        // dropped, so the loading and list views keep whatever state they had.
                        if (!isAdded()) return;

                        requireActivity().runOnUiThread(() -> {
                            // The status is compared as text. Any value other than "200" falls
                            // through to the no-data view.
                            if (responce.getStatus().equalsIgnoreCase("200")) {

                                lin_ps_load.setVisibility(View.GONE);
                                Recy_history.setVisibility(View.VISIBLE);
                                tv_no_History.setVisibility(View.GONE);
                                // Empties the current list before the response replaces the
                                // reference on the next lines.
                                visitorList.clear();

                                if (responce.getList_daily() != null) {
                                    visitorList = responce.getList_daily();

                                    if (visitorList != null && visitorList.size() > 0) {
                                        // Setup Adapter
                                        adapter = new DailyVisitorHistoryAdapter(visitorList, requireActivity(),historyType);
                                        // Each successful load creates a fresh adapter, so the row
                                        // listener must be attached again straight after. That is
                                        // why setupAdapterListener follows.
                                        Recy_history.setAdapter(adapter);
                                        setupAdapterListener();
                                    } else {
                                        // A 200 response with an empty list shows the no-data view
                                        // with its localized message, the same as a null list or a
                                        // non-200 status.
                                        lin_ps_load.setVisibility(View.GONE);
                                        Recy_history.setVisibility(View.GONE);
                                        tv_no_History.setVisibility(View.VISIBLE);
                                        tvNodataAvailable.setText("" + strings.getJsonValue("no_data"));
                                    }
                                } else {
                                    lin_ps_load.setVisibility(View.GONE);
                                    Recy_history.setVisibility(View.GONE);
                                    tv_no_History.setVisibility(View.VISIBLE);
                                    tvNodataAvailable.setText("" + strings.getJsonValue("no_data"));
                                }

                            } else {
                                lin_ps_load.setVisibility(View.GONE);
                                Recy_history.setVisibility(View.GONE);
                                tv_no_History.setVisibility(View.VISIBLE);
                                tvNodataAvailable.setText("" + strings.getJsonValue("no_data"));
                            }
                        });
                    }

                    // === Handle Error ===
                    @Override
                    public void onError(Throwable e) {
                        // Every failure, not just a network one, shows the same connection toast,
                        // and a first load still in progress gives way to the no-data view.
                        if (!isAdded()) return;
                        requireActivity().runOnUiThread(() -> {
                            AppUtils.showCustomToast(requireActivity(), ""
                                    + strings.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                            // The loader is still visible only if no response has arrived yet. A
                            // failed reload after a successful one shows the toast but leaves the
                            // list on screen.
                            if (lin_ps_load.getVisibility() == View.VISIBLE) {
                                lin_ps_load.setVisibility(View.GONE);
                                Recy_history.setVisibility(View.GONE);
                                tv_no_History.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    // === Completed ===
                    @Override
                    public void onCompleted() {
                    }
                });
    }
    /**
     * Expects adapter to be non-null. It is only called right after an adapter is created, so each
     * new adapter gets its own listener.
     */
    public void setupAdapterListener() {
        adapter.setListener(new DailyVisitorHistoryAdapter.VisitorActionListener() {

            // Reload the history and open the in/out screen
            private void openInOutScreen() {
                // Starts a fresh history request before leaving for the in/out screen, so the list
                // is refreshed when the guard comes back.
                loadVisitors();
                Intent intent = new Intent(requireActivity(), InOutNewActivity.class);
                startActivity(intent);
            }

            @Override
            public void onReInvite(int pos, StaffVisitorList item) {

                String desc = "" + strings.getJsonValue("re_invite_dialog_text");

                // Non-cancelable confirmation built from localized title and button texts. Cancel
                // only dismisses it, and confirm does the re-invite work.
                ConfirmDialog dialog = new ConfirmDialog(requireActivity(), 3);
                dialog.setTitleText(desc);
                dialog.setCancelText("" + strings.getJsonValue("cancel"));
                dialog.setConfirmText("" + strings.getJsonValue("re_invite"));
                dialog.setCancelable(false);

                dialog.setCancelClickListener(Dialog::dismiss);

                dialog.setConfirmClickListener(d -> {

                    d.dismiss();
                    // Kept in the field so the chosen row outlives this dialog callback.
                    selectedVisitor = item;

                    if (historyType == 1) {
                        // Forms are shown through the child fragment manager, so they belong to
                        // this fragment rather than to the activity.
                        FragmentManager fm = getChildFragmentManager();

                        // Cab visitors get the cab re-invite form. Every other type gets the
                        // general new-visitor form pre-filled from the row.
                        if (item.getVisitorType().equalsIgnoreCase(AppConstants.VISITOR_TYPE_CAB) ||
                                item.getVisitorType().equalsIgnoreCase(AppConstants.VISITOR_TYPE_CAB)) {

                            AddReinviteCabTaxiVisitorFragment rec =
                                    new AddReinviteCabTaxiVisitorFragment(item);

                            rec.show(fm, "expcab");

                        } else {

                            AddNewVisitorFragment frg = new AddNewVisitorFragment(
                                    item.getVisitor_sub_type_id(),
                                    item,
                                    true,
                                    true,
                                    item.getType(),
                                    "history",
                                    false,
                                    true
                            );
                            frg.show(fm, "newfrg");

                            // Callback from AddNewVisitorFragment: reload history and open the in/out screen
                            frg.setListener(() ->openInOutScreen());
                        }
                    }

                });

                dialog.show();
            }

            @Override
            public void onBlockClick(int pos, StaffVisitorList item) {
                // Passes the row's id and name as extras to the daily-visitor screen.
                Intent i = new Intent(requireActivity(), WorkingHomeDailyVisitorActivity.class);
                i.putExtra("daily_visitor_id", item.getId());
                i.putExtra("visitor_name", item.getName());
                startActivity(i);
            }
        });
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_daily_visitor, container, false);
        // Binding must happen here, because onViewCreated reads the bound views straight away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first: the API client below and the request in loadVisitors both read from
        // strings.
        strings = new AppPreferences(requireActivity());

        // For searching purpose
        etSearch.setHint("" + strings.getJsonValue("search"));

        apiService = ApiClient.create(GatekeeperApi.class,
                strings.getFullBaseUrl(),
                strings.getKey());

        new AppUtils(getContext());
        // The loader shows and the list stays hidden until loadVisitors reports a result.
        lin_ps_load.setVisibility(View.VISIBLE);
        Recy_history.setVisibility(View.GONE);
        // After each layout pass this counts the rows on screen and shows the fast scroller only
        // when the adapter holds more. For example, rows 0 to 9 visible gives 10 shown, so 25
        // items show the scroller and 8 items hide it.
        Recy_history.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);

                final int firstVisibleItemPosition = findFirstVisibleItemPosition();
                final int lastVisibleItemPosition = findLastVisibleItemPosition();

                final int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                fastscroller.setVisibility(adapter.getItemCount() > itemsShown ? View.VISIBLE : View.GONE);
            }
        });

        // The no-data view starts hidden so that only the loader shows during the first request.
        tv_no_History.setVisibility(View.GONE);

        //api call
        loadVisitors();

        spsEditText.setHint(strings.getJsonValue("search"));
        spsEditText.setIconVisibility(requireActivity(), false, true);
        // Default message; the response handlers set it again whenever they show the no-data view.
        tvNodataAvailable.setText(strings.getJsonValue("no_data"));

        //for search value change listener
        spsEditText.setOnChangeTextListener(this::filterVisitors);

        // The scroller drives Recy_history using the bubble and handle from its own layout.
        fastscroller.setRecyclerView(Recy_history);
        fastscroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller,
                R.id.fastscroller_bubble, R.id.fastscroller_handle);

        // The plain search field filters on each keystroke, under the same guard as
        // filterVisitors, passing the raw text straight to the adapter.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null && visitorList != null && visitorList.size() > 0) {
                    adapter.filterVisitors(s, tv_no_History, Recy_history);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
