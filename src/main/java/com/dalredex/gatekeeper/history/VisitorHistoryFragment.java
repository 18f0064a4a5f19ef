/*
 * Shows a visitor history list for one history type, loaded from the gatekeeper API and filtered
 * by a date range or by search text. onCreateView binds the views and builds the API client from
 * stored preferences, and onViewCreated then starts an unfiltered load and wires the search boxes,
 * close button and fast scroller. Both loadVisitors and searchGroupWise run their request on an io
 * scheduler, observe on a background scheduler, and switch to the UI thread to swap between the
 * loading, list and no-data panels. The shared visitors list and visitorAdapter are replaced by
 * whichever response arrives, and setAdapterCallbacks must run after each new adapter so that
 * re-invite and block actions reach this fragment.
 */
package com.dalredex.gatekeeper.history;

import app.schedulers.RxSchedulers;

import rx.Subscriber;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.adapter.VisitorHistoryAdapter;
import com.dalredex.gatekeeper.fragment.DateSelectDialogFragment;
import com.dalredex.gatekeeper.networkResponce.StaffVisitorList;
import com.dalredex.gatekeeper.networkResponce.StaffVisitorResponce;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;
import com.dalredex.gatekeeper.visitor.ReInviteCabVisitorActivity;
import com.dalredex.gatekeeper.visitor.ReInviteDeliveryBoyActivity;
import com.dalredex.gatekeeper.visitor.ReInviteGuestVisitorActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.ConfirmDialog;
import app.network.ApiClient;
import app.network.GatekeeperApi;

/**
 * Many view fields are public because the generated VisitorHistoryFragment_ViewBinding assigns and
 * clears them directly.
 */
public class VisitorHistoryFragment extends Fragment {

    @BindView(R.id.Recy_history)
    public RecyclerView Recy_history;
    /**
     * Set only by the one-argument constructor, and the no-argument constructor leaves it at 0. It
     * is sent to the API, passed to the adapter, and decides whether search goes to the server (0
     * or 3) or filters locally.
     */
    public int historyType;
    public VisitorHistoryAdapter visitorAdapter;
    public AppPreferences session;
    /**
     * Replaced by the response list on each successful load or search, so it and the adapter's
     * list are the same object after a fresh load.
     */
    public List<StaffVisitorList> visitors = new ArrayList<>();
    public GatekeeperApi apiService;
    /**
     * Holds the last visitor chosen for re-invite, set in reInviteVisitor just before the
     * re-invite screen opens.
     */
    public StaffVisitorList sv;

    @BindView(R.id.lin_nodata)
    public LinearLayout tv_no_History;
    @BindView(R.id.tvNodataAvailable)
    public TextView tvNodataAvailable;
    @BindView(R.id.lin_ps_load)
    public LinearLayout lin_ps_load;
    @BindView(R.id.arrivedVisitorFragmentTv_startDate)
    public TextView arrivedVisitorFragmentTv_startDate ;
    @BindView(R.id.arrivedVisitorFragmentTv_endDate)
    public TextView arrivedVisitorFragmentTv_endDate ;
    @BindView(R.id.imgFilter)
    public ImageView imgFilter ;
    @BindView(R.id.imgClose)
    public ImageView imgClose ;
    @BindView(R.id.dateFilterHistory)
    public LinearLayout dateFilterHistory ;
    @BindView(R.id.spEditText)
    public SpsEditText spsEditText;
    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.fastscroller)
    public RecyclerViewFastScroller fastscroller;
    @BindView(R.id.visitorHistoryRoot)
    public FrameLayout visitorHistoryRoot;
    /**
     * True while the date filter panel is hidden. imgFilter flips it, and removing the filter
     * resets it to true.
     */
    public Boolean filterHidden = true;
    public VisitorHistoryFragment( ){

    }
    public VisitorHistoryFragment(int historyType){
        this.historyType = historyType;
    }

    /**
     * Hides the date panel and reloads with empty start and end strings. The date labels keep
     * their text, so reopening the panel shows the old range.
     */
    @OnClick(R.id.arrivedVisitorFragmentIv_remove_filter)
    public void arrivedVisitorFragmentIv_remove_filter(){
        dateFilterHistory.setVisibility(View.GONE);
        filterHidden = true;
        loadVisitors("","");
    }
    @OnClick(R.id.arrivedVisitorFragmentTv_endDate)
    public void getDateFilterEndRecords(){
        // Passes the current start label, converted by AppUtils.toApiDate, as the dialog's first
        // argument, and delivers the picked value to setEndDate.
        new DateSelectDialogFragment(AppUtils.toApiDate(arrivedVisitorFragmentTv_startDate.getText().toString()), false, false, true, this::setEndDate).show(getChildFragmentManager(), "Select Date");

    }
    @OnClick(R.id.arrivedVisitorFragmentTv_startDate)
    public void getDateFilterRecords(){
        // Opens the picker with an empty first argument. Picking a start date only updates the
        // label, and no load happens until an end date is chosen.
        new DateSelectDialogFragment("", false, false, true, this::setStartDate).show(getChildFragmentManager(), "Select Date");
    }
    @OnClick(R.id.imgFilter)
    public void imgFilter(){
        // Toggles only the panel's visibility. Opening or closing it never reloads data.
        if(filterHidden){
            filterHidden = false;
            dateFilterHistory.setVisibility(View.VISIBLE);
        }else{
            dateFilterHistory.setVisibility(View.GONE);
            filterHidden = true;
        }



    }
    /**
     * Only choosing an end date triggers a reload, using both labels' trimmed display text as the
     * range. A null date still sets the label and tag but skips the load.
     */
    private void setEndDate(String date) {
        arrivedVisitorFragmentTv_endDate.setText(AppUtils.toDisplayDate(date));
        // The tag "1" is set on both date labels once a value has been picked.
        arrivedVisitorFragmentTv_endDate.setTag("1");
        if(date != null){
            loadVisitors(arrivedVisitorFragmentTv_startDate.getText().toString().trim(),arrivedVisitorFragmentTv_endDate.getText().toString().trim());
        }


    }
    private void setStartDate(String date) {
        arrivedVisitorFragmentTv_startDate.setText(AppUtils.toDisplayDate(date));
        arrivedVisitorFragmentTv_startDate.setTag("1");

    }
    /**
     * Must run before onViewCreated, which reads session and apiService.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_history_visitor, container, false);
        ButterKnife.bind(this,root);
        session = new AppPreferences(requireActivity());
        // The client is built from the base URL and key stored in preferences, so every request in
        // this fragment uses those values.
        apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());
        AppUtils appUtils= new AppUtils(getContext());
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



        // Shown as a hint only, so the label never becomes part of the search text.
        etSearch.setHint("" + session.getJsonValue("search"));
        // The loading panel stays up and the list stays hidden until the first response or error
        // changes them.
        lin_ps_load.setVisibility(View.VISIBLE);
        Recy_history.setVisibility(View.GONE);
        // This custom manager exists only for its layout hook below. loadVisitors later sets a
        // plain LinearLayoutManager on the same list.
        Recy_history.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                int firstVisibleItemPosition = findFirstVisibleItemPosition();
                int lastVisibleItemPosition = findLastVisibleItemPosition();
                // For example, first visible 0 and last visible 7 give 8 visible rows: with 20
                // items 8 < 20 shows the scroller, and with 5 items all 5 fit, so 5 < 5 is false
                // and it is hidden.
                int visibleItemCount = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                // The fast scroller is only shown when not all items fit on screen
                fastscroller.setVisibility(visibleItemCount < VisitorHistoryFragment.this.visitorAdapter.getItemCount()?View.VISIBLE:View.GONE);
            }
        });
        fastscroller.setRecyclerView(Recy_history);
        fastscroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller_date,R.id.fastscroller_bubble,R.id.fastscroller_handle);
        tv_no_History.setVisibility(View.GONE);
        // The first load runs with empty dates, before the labels below are set to today, so it is
        // not limited to today.
        loadVisitors("","");
        spsEditText.setHint(session.getJsonValue("search"));
        spsEditText.setIconVisibility(requireActivity(), false, true);
        tvNodataAvailable.setText(session.getJsonValue("no_data"));
        // The SpsEditText box searches the server once its text is longer than one character,
        // separately from the etSearch watcher below.
        spsEditText.setOnChangeTextListener(this::onSearchTextChanged);
        // Both date labels start as today's date in day-month-year form with dashes, in the device
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String todayDate = sdf.format(new Date());
        arrivedVisitorFragmentTv_startDate.setText(todayDate);
        arrivedVisitorFragmentTv_endDate.setText(todayDate);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Types 0 and 3 search on the server: for example "abc" (3 characters) calls
                // searchGroupWise, while "ab" or a cleared box reloads the unfiltered list. Other
                // types filter the loaded list inside the adapter instead.
                if(historyType == 0 || historyType == 3){
                    if(s.length() > 2){
                        searchGroupWise(s);
                    }else {
                        loadVisitors("","");
                    }
                }else {
                    // Local filtering is skipped before any list has loaded or when the last load
                    // returned no visitors.
                    if (visitorAdapter != null && visitors != null && visitors.size() > 0) {
                        visitorAdapter.filter(s, tv_no_History, Recy_history);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clearing the text also fires the watcher above with an empty string. toggleSoftInput
        // flips the keyboard's current state rather than always showing it.
        imgClose.setOnClickListener(v->{
            etSearch.getText().clear();
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
            if(historyType == 0 || historyType == 3){
                loadVisitors("","");
            }

        });
    }
    /**
     * Sends the search text, history type and stored page number as strings. Unlike loadVisitors,
     * it keeps an existing adapter and only hands it the new list, creating one on the first
     * successful result.
     */
    public final void searchGroupWise(@NonNull CharSequence sSearch) {
        apiService.searchVisitorHistoryGroup("getNewVisitorHistoryGroupWiseSearch",
                        session.getSecondaryCode(), sSearch.toString(), historyType + "", session.getPageNumber() + "", session.getCompanyId(), session.getLanguageId(), session.getAccessBlock())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background())
                .subscribe(new Subscriber<StaffVisitorResponce>() {
                    @Override
                    public void onNext(StaffVisitorResponce svResponce) {
                        // Results are dropped unless the fragment is currently visible, which is
                        // stricter than the isAdded check used in loadVisitors.
                        if (isVisible()) {
                            // Observation happens on a background scheduler, so every view change
                            // is posted to the UI thread.
                            requireActivity().runOnUiThread(()->{
                                // Only status "200", in any letter case, counts as success. Any
                                // other status, a null list or an empty list shows the no-data
                                // panel with its localized text.
                                if (svResponce.getStatus().equalsIgnoreCase("200")) {
                                    lin_ps_load.setVisibility(View.GONE);
                                    Recy_history.setVisibility(View.VISIBLE);
                                    tv_no_History.setVisibility(View.GONE);
                                    visitors.clear();
                                    if (svResponce.getList_visitor() != null) {
                                        visitors = svResponce.getList_visitor();

                                        if (visitors != null && visitors.size() > 0) {
                                            if(visitorAdapter!= null){
                                                visitorAdapter.updateList(visitors,historyType);
                                            }else {
                                                visitorAdapter = new VisitorHistoryAdapter(visitors, requireActivity(), historyType);
                                                Recy_history.setAdapter(visitorAdapter);
                                                // Callbacks are attached only when the adapter is
                                                // created. When it is reused, its listener stays in
                                                // place.
                                                setAdapterCallbacks();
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

                                } else {
                                    lin_ps_load.setVisibility(View.GONE);
                                    Recy_history.setVisibility(View.GONE);
                                    tv_no_History.setVisibility(View.VISIBLE);
                                    tvNodataAvailable.setText("" + session.getJsonValue("no_data"));
                                }
                            });
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isVisible()) {
                            requireActivity().runOnUiThread(()->{
                                AppUtils.showCustomToast(requireActivity(), "" + session.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                            });
                        }
                    }
                });
}
    /**
     * Ps and Pe are the start and end date strings, sent unchanged. Callers pass empty strings for
     * the unfiltered load and the labels' display text for a date range.
     */
    public final void loadVisitors(@NonNull String Ps,@NonNull String Pe) {
        String endPoint ;
        String sStartDate;
        String sEndDate;
        endPoint = "getNewVisitorHistoryVisitor";
        sStartDate = Ps;
        sEndDate = Pe;
        Recy_history.setHasFixedSize(true);
        // Each call installs a new plain vertical layout manager on the list before the request
        // starts.
        Recy_history.setLayoutManager(new LinearLayoutManager(requireActivity()));
        apiService.fetchVisitorHistoryVisitors(endPoint,
                        session.getSecondaryCode(), session.getPageNumber() + "",sStartDate, sEndDate, session.getCompanyId(), session.getLanguageId(), session.getAccessBlock())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background())
                .subscribe(new Subscriber<StaffVisitorResponce>() {
                    @Override
                    public void onNext(StaffVisitorResponce svResponce) {
                        // Dropped only once the fragment has left its activity, not before it is shown.
                        if (isAdded()) {
                            requireActivity().runOnUiThread(()->{
                                // The fast scroller is made visible on every response, including
                                // ones that end in the no-data panel.
                                fastscroller.setVisibility(View.VISIBLE);
                                if (svResponce.getStatus().equalsIgnoreCase("200")) {
                                    lin_ps_load.setVisibility(View.GONE);
                                    Recy_history.setVisibility(View.VISIBLE);
                                    tv_no_History.setVisibility(View.GONE);
                                    visitors.clear();
                                    if (svResponce.getList_visitor() != null) {

                                        visitors = svResponce.getList_visitor();

                                        if (visitors != null && visitors.size() > 0) {
                                            // A new adapter is built on every successful load, so
                                            // its listener must be attached again right after.
                                            visitorAdapter = new VisitorHistoryAdapter(visitors, requireActivity(), historyType);
                                            Recy_history.setAdapter(visitorAdapter);
                                            setAdapterCallbacks();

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
                            });
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isAdded()) {
                            requireActivity().runOnUiThread(()->{
                                AppUtils.showCustomToast(requireActivity(), "" + session.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                                // The no-data panel replaces the spinner only if loading is still
                                // showing. A list already on screen stays as it is after a failed
                                // reload.
                                if (lin_ps_load.getVisibility() == View.VISIBLE) {
                                    lin_ps_load.setVisibility(View.GONE);
                                    Recy_history.setVisibility(View.GONE);
                                    tv_no_History.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                });
    }
    /**
     * Dereferences visitorAdapter, so it may only be called after the adapter field has been
     * assigned.
     */
    public void setAdapterCallbacks() {
        visitorAdapter.setListener(new VisitorHistoryAdapter.VisitorActionListener() {
            @Override
            public void onReInvite(int position, StaffVisitorList visitor) {
                // The confirm dialog cannot be cancelled from outside, so only its cancel or
                // re-invite button closes it.
                ConfirmDialog reInvConfirmDialog = new ConfirmDialog(requireActivity(), 3);
                reInvConfirmDialog.setContentText(session.getJsonValue("re_invite_dialog_text") + "");
                reInvConfirmDialog.setCancelText(session.getJsonValue("cancel") + "");
                reInvConfirmDialog.setConfirmText(session.getJsonValue("re_invite") + "");
                reInvConfirmDialog.setCancelable(false);
                reInvConfirmDialog.setCancelClickListener(Dialog::dismiss);
                reInvConfirmDialog.setConfirmClickListener(dialog -> {
                    reInviteVisitor(visitor, dialog);
                });

                reInvConfirmDialog.show();
            }

            // Dismisses the dialog before navigating. The visitor type, compared without case,
            // picks the screen: delivery and cab visitors open their own screens with
            // isFromDashboard true, and any other type opens the guest screen with false.
            private void reInviteVisitor(StaffVisitorList visitor, ConfirmDialog dialog) {
                dialog.dismiss();
                sv = visitor;
                Intent intent;
                Bundle args;
                boolean isFromDashboard = false;
                if (visitor.getVisitorType().equalsIgnoreCase(AppConstants.VISITOR_TYPE_DELIVERY)) {
                    intent = new Intent(requireActivity(), ReInviteDeliveryBoyActivity.class);
                    args = new Bundle();
                    // Each branch passes the whole visitor as a Serializable under the key
                    // "data2".
                    args.putSerializable("data2", visitor);
                    intent.putExtras(args);
                    isFromDashboard = true;
                }else if (visitor.getVisitorType().equalsIgnoreCase(AppConstants.VISITOR_TYPE_CAB)) {
                    intent = new Intent(requireActivity(), ReInviteCabVisitorActivity.class);
                    args = new Bundle();
                    args.putSerializable("data2", visitor);
                    intent.putExtras(args);
                    isFromDashboard = true;
                } else {
                    intent = new Intent(requireActivity(), ReInviteGuestVisitorActivity.class);
                    args = new Bundle();
                    args.putSerializable("data2", visitor);
                    intent.putExtras(args);
                }
                intent.putExtra("isFromDashboard", isFromDashboard);
                // The sub type id is sent for every visitor type, alongside the dashboard flag.
                intent.putExtra("visitor_sub_type_id", visitor.getVisitor_sub_type_id());
                startActivity(intent);
            }

            @Override
            public void onBlockClick(int position, StaffVisitorList visitor) {
                // Opens the working unit screen for this visitor's id, with isEmp false marking
                // the id as a visitor's.
                Intent intent1 = new Intent(requireActivity(), ViewWorkingUnitActivity.class);
                intent1.putExtra("visitorId", visitor.getId());
                intent1.putExtra("isEmp", false);
                startActivity(intent1);
            }
        });
    }

    /**
     * Fires the server search once the text has at least two characters. Shorter text does
     * nothing, so the list is not reset here.
     */
    private void onSearchTextChanged() {

        String textSearch = spsEditText.getText();
        if (textSearch.length() > 1)
        {
            searchGroupWise(textSearch);
        }

    }

}
