/*
 * Shows a company's child-security list and lets the user filter it by text, by voice or by date,
 * and send status actions to the server. Every list fetch goes through loadChildList. It stores
 * the last response, rebuilds the adapter and wires the adapter's row callbacks to the confirm
 * dialogs. Swipes reach the same dialogs through handleStatusAction. Each confirmed action calls
 * one endpoint, shows the reply's message as a toast and reloads the list. The shared dateFilter
 * field decides which date each reload asks for, and the activity publishes itself in
 * AppState.childSecurityActivity between onResume and onStop.
 */
package com.dalredex.gatekeeper.childSecurity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.fragment.DateSelectDialogFragment;
import com.dalredex.gatekeeper.networkResponce.ChildSecurityResponse;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.network.ApiClient;
import app.network.GatekeeperApi;
import app.logging.ResponseLogger;
import app.rx.ResponseSubscriber;
import app.schedulers.RxSchedulers;
import app.gesture.ItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;
import app.common.AppUtils;
import app.common.ConfirmDialog;
import app.common.SingleClickListener;

public class ChildSecurityActivity extends app.base.BaseActivity {
    public AppPreferences session;
    /**
     * Built in onCreate from the session's base URL and key; every network method in this class
     * goes through it.
     */
    public GatekeeperApi apiService;

    @BindView(R.id.addChild) public FloatingActionButton addChild;
    @BindView(R.id.tvClearFilter)
    public TextView tvClearFilter;
    @BindView(R.id.lin_ps_load) public LinearLayout lin_ps_load;
    @BindView(R.id.rvChild)    public RecyclerView rvChild;
    @BindView(R.id.imgFilter)
    public ImageView imgFilter;
    @BindView(R.id.imgClose)
    public ImageView imgClose;
    @BindView(R.id.spEditText)
    public SpsEditText spsEditText;
    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.llFilter)
    public LinearLayout llFilter;
    @BindView(R.id.tvSelectedDate)
    public TextView tvSelectedDate;
    @BindView(R.id.lin_view_filter_date)
    public LinearLayout lin_view_filter_date;
    @BindView(R.id.fastscroller) public RecyclerViewFastScroller fastscroller;
    @BindView(R.id.tvNoChildAdded)
    public TextView tvNoChildAdded;
    @BindView(R.id.linLayNoData) public LinearLayout linLayNoData;
    @BindView(R.id.relativeSearchCart)
    public RelativeLayout relativeSearchCart;

    public AppUtils progress;
    /**
     * Replaced with a new instance on every successful list fetch, so any reference held elsewhere
     * can point to a stale list; it stays null until the first fetch with status 200.
     */
    public ChildSecurityAdapter adapter;
    /**
     * An empty string means no date filter; the date pickers set it and tvClearFilter resets it to
     * empty.
     */
    public String dateFilter = "";

    /**
     * Last list reply, kept in full so voice search can match against every child and not only the
     * rows the text filter leaves visible.
     */
    public ChildSecurityResponse response;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_child_security);
        ButterKnife.bind(this);

        session = new AppPreferences(this);
        // Must come after the session is created, since the URL and key are read from it.
        apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());

        progress = new AppUtils(this);

        Objects.requireNonNull(getSupportActionBar()).setTitle(session.getJsonValue("child_security")+"");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        spsEditText.setHint(session.getJsonValue("search"));
        spsEditText.setIconVisibility( this,false,true);

        // The custom search box and etSearch both drive adapter.filter; filtering is skipped while
        // the adapter is null or empty, which also covers typing before the first fetch returns.
        spsEditText.setOnChangeTextListener(new SpsEditText.TextChangeListener() {
            @Override
            public void onChanged() {

                String str = spsEditText.getText();

                if (adapter != null) {
                    if (adapter.getItemCount() > 0) {
                        adapter.filter(str, linLayNoData, rvChild);
                    }
                }
            }
        });

        etSearch.setHint(""+session.getJsonValue("search"));
        tvClearFilter.setText(""+session.getJsonValue("clear_filter"));
        tvNoChildAdded.setText(""+session.getJsonValue("no_data"));

        // Stored statically; it is set here only, not cleared in onStop the way
        // childSecurityActivity is.
        AppState.currentActivity  =this;

        rvChild.setHasFixedSize(true);
        // The fast scroller is shown only when the list holds more rows than fit on screen: if
        // positions 0 to 7 are visible, itemsShown is 8, so 20 items show it and 8 items hide it.
        rvChild.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                int firstVisibleItemPosition = findFirstVisibleItemPosition();
                int lastVisibleItemPosition = findLastVisibleItemPosition();
                int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                if (adapter.getItemCount() > itemsShown) {
                    fastscroller.setVisibility(View.VISIBLE);
                } else {
                    fastscroller.setVisibility(View.GONE);
                }
            }
        });
        // The scroller needs both the RecyclerView and its layout ids before it can draw its
        // bubble and handle.
        fastscroller.setRecyclerView(rvChild);
        fastscroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);

        System.gc();
        // A launch with the boolean extra isAdd set to true opens the add dialog at once; the list
        // fetch further down still runs behind it.
        if(getIntent().getExtras()!=null){
            if (getIntent().hasExtra("isAdd") && getIntent().getBooleanExtra("isAdd", false)) {
                // The mode "0" with a null child opens the dialog for a new entry; the edit path
                // passes "1" with an existing child.
                AddKidDialog addKidActivity = new AddKidDialog("0", null);
                addKidActivity.show(getSupportFragmentManager(), "Add Kid");
                addKidActivity.setCancelable(false);
                addKidActivity.setListener(new AddKidDialog.PlaceListener() {
                    @Override
                    public void onResult(boolean isRefreshRequired) {
                        tvClearFilter();
                    }
                });
            }
        }

        // ItemClickListener is handed to ItemTouchHelper, so it acts as the touch callback; the
        // lambda gets the adapter position of the row that was acted on.
        ItemClickListener clickListener = new ItemClickListener(ChildSecurityActivity.this, (item) -> {
            handleStatusAction(item);
        });

        ItemTouchHelper helper = new ItemTouchHelper(clickListener);
        helper.attachToRecyclerView(rvChild);

        // Called with false, so the reply triggers tvClearFilter, which fetches once more with an
        // empty date filter; the first launch therefore makes two list requests.
        loadChildList(dateFilter,false);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Shows the clear icon only while there is something to filter; an empty adapter
                // leaves the icon alone unless the text is empty.
                if (adapter != null) {
                    if (adapter.getItemCount() > 0) {
                        imgClose.setVisibility(View.VISIBLE);
                        adapter.filter(s, linLayNoData, rvChild);
                    }
                }

                // The close icon is hidden only once the field holds no text.
                if (s.length() < 1) {
                    imgClose.setVisibility(View.GONE);
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clearing the text fires the watcher above with an empty string, which refilters the
        // adapter back to the full list.
        imgClose.setOnClickListener((view)->{
            clearSearch(view);
        });
        // SingleClickListener is used here and on the filter icon, so quick repeated taps do not
        // stack several dialogs.
        addChild.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                AddKidDialog addKidActivity = new AddKidDialog("0",null);
                addKidActivity.show(getSupportFragmentManager(), "Add Kid");
                addKidActivity.setCancelable(false);
                addKidActivity.setListener(new AddKidDialog.PlaceListener() {
                    @Override
                    public void onResult(boolean isRefreshRequired) {
                        tvClearFilter();
                    }
                });
            }
        });

        imgFilter.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The empty first argument opens the picker with no preset date; tvSelectedDate
                // passes the current filter instead.
                DateSelectDialogFragment dialog = new DateSelectDialogFragment("", false, false, true, new DateSelectDialogFragment.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        // The picker's value goes to the server as is, while the label shows the
                        // same date converted by toDisplayDate.
                        dateFilter = date;
                        tvSelectedDate.setText(AppUtils.toDisplayDate(date));
                        tvClearFilter.setVisibility(View.VISIBLE);
                        lin_view_filter_date.setVisibility(View.VISIBLE);
                        // true keeps the chosen date, because a false call would make the reply
                        // run tvClearFilter and wipe it.
                        loadChildList(dateFilter,true);
                    }
                });
                dialog.show(getSupportFragmentManager(), "Select Date");
            }
        });
    }

    /**
     * Hides the icon here as well, since the watcher only hides it when the change leaves the
     * field empty.
     */
    private void clearSearch(View view) {
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);
    }

    // Swipe on a row: pick the action that fits the child's current security status
    private void handleStatusAction(int item) {
        // Reads from visibleChildren, so the swiped position matches the filtered rows on screen.
        // Status "3" asks to let the child in, "0" or "1" go to the exit dialog and "2" to the
        // reminder; any other status does nothing.
        if(adapter.visibleChildren.get(item).getSecurityStatus().equalsIgnoreCase("3")) {
            showInChildDialog(item, adapter.visibleChildren.get(item));
        }else if(adapter.visibleChildren.get(item).getSecurityStatus().equalsIgnoreCase("0") || adapter.visibleChildren.get(item).getSecurityStatus().equalsIgnoreCase("1")) {
            showExitDialog(item,adapter.visibleChildren.get(item));
        }else if(adapter.visibleChildren.get(item).getSecurityStatus().equalsIgnoreCase("2")) {
            showRemindDialog(item, adapter.visibleChildren.get(item));
        }
    }


    /**
     * Sends a reminder for one child; the arguments follow the endpoint's parameter order, which
     * differs from the exit and inside calls, so they must not be reordered to match those.
     */
    public final void sendChildReminder(ChildSecurityResponse.Child selectedPerson) {
        // The loader must be hidden on every path, so both onNext and onError call hideLoading.
        progress.showLoading();
        apiService.sendChildReminder("SendChildRemainder", session.getSecondaryCode(), selectedPerson.getChildSecurityId(), session.getCompanyId(),
                session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),""+session.getPageNumber(), selectedPerson.getUserId(),session.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CommenResponce>() {
                    @Override
                    public void onNext(CommenResponce response) {
                        runOnUiThread(() -> {
                            new ResponseLogger().log(response);
                            progress.hideLoading();

                            if (response.getStatus().equalsIgnoreCase("200")) {
                                // Reloads with true, which keeps the current date filter; the
                                // exit, inside and delete actions reload with false and so drop
                                // it.
                                loadChildList(dateFilter,true);
                                AppUtils.showCustomToast(ChildSecurityActivity.this, response.getMessage(), AppConstants.TOAST_SUCCESS);
                            } else {
                                AppUtils.showCustomToast(ChildSecurityActivity.this, response.getMessage(), AppConstants.TOAST_ERROR);
                            }
                        });
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // Errors are only logged; the user gets no toast, just the loader going
                        // away.
                        runOnUiThread(() -> {
                            Log.e("***Error - ", String.valueOf(e.getMessage()));
                            progress.hideLoading();
                        });
                    }
                });
    }
    /**
     * Marks the child as allowed to leave; on status 200 it reloads and shows the server's
     * message, and on any other status it shows that message as an error.
     */
    public final void allowChildExit(ChildSecurityResponse.Child selectedPerson) {
        progress.showLoading();
        apiService.allowChildExit("allowChildExit", session.getSecondaryCode(), selectedPerson.getChildSecurityId(), selectedPerson.getUserId(),session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),session.getCompanyId(),
                ""+session.getPageNumber(),selectedPerson.getChildName(),session.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CommenResponce>() {
                    @Override
                    public void onNext(CommenResponce response) {
                        runOnUiThread(() -> {
                            new ResponseLogger().log(response);
                            progress.hideLoading();

                            if (response.getStatus().equalsIgnoreCase("200")) {
                                // false makes the reply run tvClearFilter, so the list comes back
                                // without a date filter after an exit.
                                loadChildList(dateFilter,false);
                                AppUtils.showCustomToast(ChildSecurityActivity.this, response.getMessage(), AppConstants.TOAST_SUCCESS);
                            } else {
                                AppUtils.showCustomToast(ChildSecurityActivity.this, response.getMessage(), AppConstants.TOAST_ERROR);
                            }
                        });
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                        runOnUiThread(() -> {
                            Log.e("***Error - ", String.valueOf(e.getMessage()));
                            progress.hideLoading();
                        });
                    }
                });
    }

    /**
     * Chooses between two confirm texts. A child whose time has expired gets the re-ask dialog
     * unless its status is "1"; for example status "0" with time expired asks again, while status
     * "1" or an unexpired child gets the plain allow-exit dialog.
     */
    public final void showExitDialog(int item, ChildSecurityResponse.Child child) {
        ConfirmDialog dialog;

        if(child.isTime_expire() && !child.getSecurityStatus().equalsIgnoreCase("1")) {
            dialog = new ConfirmDialog(ChildSecurityActivity.this, 0);
            dialog.setTitleText(session.getJsonValue("exit_child_late")+"");
            dialog.setCancelText(session.getJsonValue("cancel")+"");
            dialog.setConfirmText(session.getJsonValue("ask_again")+"");
            // Not cancelable, so the dialog closes only through its two buttons; the cancel button
            // just dismisses it.
            dialog.setCancelable(false);
            dialog.setCancelClickListener(Dialog::dismiss);
            dialog.setConfirmClickListener(confirmDialog -> confirmReAsk(child, confirmDialog));
        }else{
            dialog = new ConfirmDialog(ChildSecurityActivity.this, 0);
            dialog.setTitleText(session.getJsonValue("exit_child") + "");
            dialog.setCancelText(session.getJsonValue("cancel") + "");
            dialog.setConfirmText(session.getJsonValue("allow") + "");
            dialog.setCancelable(false);
            dialog.setCancelClickListener(Dialog::dismiss);
            dialog.setConfirmClickListener(confirmDialog -> confirmExit(child, confirmDialog));
        }
        dialog.show();
    }

    /**
     * Each confirmX helper dismisses the dialog before starting the request, so the loader shown
     * by the request is not hidden behind it.
     */
    private void confirmRemind(ChildSecurityResponse.Child child, ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
        sendChildReminder(child);
    }

    private void confirmReAsk(ChildSecurityResponse.Child child, ConfirmDialog dialog) {
        dialog.dismiss();
        reAskChild(child);
    }

    private void confirmExit(ChildSecurityResponse.Child child, ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
        allowChildExit(child);
    }

    private void confirmInside(ChildSecurityResponse.Child child, ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
        allowChildInside(child);
    }

    /**
     * Used for status "3" from a swipe and for the adapter's onAllowIn callback; the position
     * argument is not used.
     */
    public final void showInChildDialog(int item, ChildSecurityResponse.Child child) {
        ConfirmDialog dialog = new ConfirmDialog(ChildSecurityActivity.this, 0);
        dialog.setTitleText(session.getJsonValue("in_child")+"");
        dialog.setCancelText(session.getJsonValue("cancel")+"");
        dialog.setConfirmText(session.getJsonValue("allow")+"");
        dialog.setCancelable(false);
        dialog.setCancelClickListener(Dialog::dismiss);
        dialog.setConfirmClickListener(confirmDialog -> confirmInside(child, confirmDialog));
        dialog.show();
    }

    /**
     * Same request and reply handling as allowChildExit, but against the inside endpoint.
     */
    public final void allowChildInside(ChildSecurityResponse.Child child) {
        progress.showLoading();
        apiService.allowChildInside("allowChildInside", session.getSecondaryCode(), child.getChildSecurityId(), child.getUserId(),session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),session.getCompanyId(),
                ""+session.getPageNumber(), child.getChildName(),session.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CommenResponce>() {
                    @Override
                    public void onNext(CommenResponce response) {
                        runOnUiThread(() -> {
                            new ResponseLogger().log(response);
                            progress.hideLoading();

                            if (response.getStatus().equalsIgnoreCase("200")) {
                                // false again, so letting a child in also resets the date filter
                                // on reload.
                                loadChildList(dateFilter,false);
                                AppUtils.showCustomToast(ChildSecurityActivity.this, response.getMessage(), AppConstants.TOAST_SUCCESS);
                            } else {
                                AppUtils.showCustomToast(ChildSecurityActivity.this, response.getMessage(), AppConstants.TOAST_ERROR);
                            }
                        });
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                        runOnUiThread(() -> {
                            Log.e("***Error - ", String.valueOf(e.getMessage()));
                            progress.hideLoading();
                        });
                    }
                });
    }

    /**
     * Deletes the record by its childSecurityId; it is reached only through the confirm dialog
     * built in onDelete.
     */
    public final void deleteChildSecurity(ChildSecurityResponse.Child child) {
        progress.showLoading();
        apiService.deleteChildSecurity("deleteChildSecurity",session.getSecondaryCode(),child.getChildSecurityId(),session.getPageNumber()+"",session.getCompanyId(),session.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CommenResponce>() {
                    @Override
                    public void onNext(CommenResponce response) {
                        runOnUiThread(() -> {
                            new ResponseLogger().log(response);
                            progress.hideLoading();
                            if (response.getStatus().equalsIgnoreCase("200")) {
                                loadChildList(dateFilter,false);
                                AppUtils.showCustomToast(ChildSecurityActivity.this, response.getMessage(), AppConstants.TOAST_SUCCESS);
                            } else {
                                AppUtils.showCustomToast(ChildSecurityActivity.this, response.getMessage(), AppConstants.TOAST_ERROR);
                            }
                        });
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                        runOnUiThread(() -> {
                            Log.e("***Error - ", String.valueOf(e.getMessage()));
                            progress.hideLoading();
                        });
                    }
                });
    }

    /**
     * Fetches the list for the given date, where an empty string means all dates. showClearFilter
     * decides two things: false makes the reply call tvClearFilter, which clears the date and
     * fetches again with true, and true keeps the filter row visible when the reply is not 200.
     */
    public void loadChildList(String dateFilter, boolean showClearFilter) {
        // The company id is passed in two parameter slots, matching the endpoint's signature as
        // called.
        apiService.fetchChildSecurityList("getChildSecurityList", session.getSecondaryCode(), session.getCompanyId(),session.getAccessBlock(),session.getCompanyId(),session.getPageNumber() + "",dateFilter,session.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ChildSecurityResponse>() {
                    @Override
                    public void onNext(ChildSecurityResponse response) {
                        runOnUiThread(() -> {
                            new ResponseLogger().log(response);
                            // The full-screen loader is only hidden here and in onError; later
                            // reloads do not show it again.
                            lin_ps_load.setVisibility(View.GONE);

                            // Stored before the status check, so a non-200 reply also replaces
                            // what voice search matches against.
                            ChildSecurityActivity.this.response = response;

                            // When false, this call does not recurse forever: tvClearFilter
                            // reloads with true, and that reply skips this branch.
                            if (!showClearFilter){
                                tvClearFilter();
                            }

                            if (response.getStatus().equalsIgnoreCase("200")) {
                                rvChild.setVisibility(View.VISIBLE);
                                llFilter.setVisibility(View.VISIBLE);
                                imgFilter.setVisibility(View.VISIBLE);
                                linLayNoData.setVisibility(View.GONE);
                                relativeSearchCart.setVisibility(View.VISIBLE);


                                // A fresh adapter on each reload drops any text filter; the search
                                // field is cleared below so the box does not show a term that is
                                // no longer applied.
                                adapter = new ChildSecurityAdapter(ChildSecurityActivity.this, response.getChild());
                                rvChild.setAdapter(adapter);
                                adapter.setListener(new ChildSecurityAdapter.OnItemActionListener() {
                                    @Override
                                    public void onEdit(int position, ChildSecurityResponse.Child child) {
                                        // "1" opens the dialog in edit mode for this child; like
                                        // the add path, closing it resets the date filter and
                                        // reloads.
                                        AddKidDialog addKidActivity = new AddKidDialog("1", child);
                                        addKidActivity.show(getSupportFragmentManager(), "Add Kid");
                                        addKidActivity.setCancelable(false);
                                        addKidActivity.setListener(new AddKidDialog.PlaceListener() {
                                            @Override
                                            public void onResult(boolean isRefreshRequired) {
                                                tvClearFilter();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onAllowExit(int position, ChildSecurityResponse.Child child) {
                                        showExitDialog(position,child);
                                    }

                                    @Override
                                    public void onDelete(int position, ChildSecurityResponse.Child child) {
                                        ConfirmDialog dialog = new ConfirmDialog(ChildSecurityActivity.this, 0);
                                        dialog.setTitleText(session.getJsonValue("delete_child") + "");
                                        dialog.setCancelText(session.getJsonValue("cancel") + "");
                                        dialog.setConfirmText(session.getJsonValue("delete") + "");
                                        dialog.setCancelable(false);
                                        dialog.setCancelClickListener(Dialog::dismiss);
                                        dialog.setConfirmClickListener(confirmDialog -> confirmDelete(child,confirmDialog));
                                        dialog.show();
                                    }

                                    @Override
                                    public void onRemind(int position, ChildSecurityResponse.Child child) {
                                        showRemindDialog(position,child);
                                    }

                                    @Override
                                    public void onAllowIn(int position, ChildSecurityResponse.Child child) {
                                        showInChildDialog(position,child);
                                    }

                                    // Private to this anonymous listener, so only the delete
                                    // dialog above can reach it.
                                    private void confirmDelete(ChildSecurityResponse.Child child, ConfirmDialog confirmDialog) {
                                        confirmDialog.dismiss();
                                        deleteChildSecurity(child);
                                    }
                                });
                                // Clearing after the new adapter is set means the watcher filters
                                // the new adapter with an empty term, which leaves all rows
                                // visible.
                                etSearch.getText().clear();
                                imgClose.setVisibility(View.GONE);
                            } else {
                                // With a date filter active, the filter bar stays visible so the
                                // user can clear a date that matched nothing.
                                if (showClearFilter){
                                    llFilter.setVisibility(View.VISIBLE);
                                }
                                rvChild.setVisibility(View.GONE);
                                linLayNoData.setVisibility(View.VISIBLE);
                                relativeSearchCart.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // A failed fetch shows the no-data view but leaves the adapter and the
                        // stored response from the last success in place.
                        runOnUiThread(() -> {
                            Log.e("***Error - ", String.valueOf(e.getMessage()));
                            rvChild.setVisibility(View.GONE);
                            lin_ps_load.setVisibility(View.GONE);
                            linLayNoData.setVisibility(View.VISIBLE);
                        });
                    }
                });
    }
    @OnClick(R.id.iv_mice)
    public void iv_mice() {
        startVoiceSearch();
    }

    /**
     * Request code 121 must match the check in onActivityResult; if no speech recognizer is
     * installed, a warning toast is shown instead.
     */
    public final void startVoiceSearch() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Uses the device locale as a BCP 47 tag, so recognition follows the phone's language, not
        // the app's language id.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, session.getJsonValue("speech_prompt") + "");

        try {
            startActivityForResult(intent, 121);
        } catch (ActivityNotFoundException a) {
            AppUtils.showCustomToast(this, session.getJsonValue("speech_not_supported") + "", AppConstants.TOAST_WARNING);
        }
    }

    /**
     * Asks the server to ask for the child again, used when exit time has expired; on status 200
     * it reloads with the date filter kept.
     */
    public final void reAskChild(ChildSecurityResponse.Child selectedPerson) {
        progress.showLoading();
        apiService.reAskChildSecurity("reAsk", session.getSecondaryCode(), selectedPerson.getChildSecurityId(), session.getCompanyId(),
                session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME), selectedPerson.getChildName(), session.getPageNumber()+"",selectedPerson.getUserId(), session.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CommenResponce>() {
                    @Override
                    public void onNext(CommenResponce response) {
                        runOnUiThread(() -> {
                            new ResponseLogger().log(response);
                            progress.hideLoading();

                            if (response.getStatus().equalsIgnoreCase("200")) {
                                loadChildList(dateFilter,true);
                                AppUtils.showCustomToast(ChildSecurityActivity.this, response.getMessage(), AppConstants.TOAST_SUCCESS);
                            } else {
                                AppUtils.showCustomToast(ChildSecurityActivity.this, response.getMessage(), AppConstants.TOAST_ERROR);
                            }
                        });
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                        runOnUiThread(() -> {
                            Log.e("***Error - ", String.valueOf(e.getMessage()));
                            progress.hideLoading();
                        });
                    }
                });
    }

    /**
     * Reached for status "2" from a swipe and from the adapter's onRemind callback.
     */
    public final void showRemindDialog(int item, ChildSecurityResponse.Child child) {
        ConfirmDialog dialog = new ConfirmDialog(ChildSecurityActivity.this, 0);
        dialog.setTitleText(session.getJsonValue("remind_child")+"");
        dialog.setCancelText(session.getJsonValue("cancel")+"");
        dialog.setConfirmText(session.getJsonValue("send")+"");
        dialog.setCancelable(false);
        dialog.setCancelClickListener(Dialog::dismiss);
        dialog.setConfirmClickListener(confirmDialog -> confirmRemind(child, confirmDialog));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the first, top-ranked recognition result is used. It is split on spaces and each
        // word is matched case-insensitively as a substring of every child name in the stored
        // response. For example, with "ann bel" against Anna, Annabel and Ben, "ann" matches Anna
        // and Annabel and "bel" matches Annabel again.
        if (requestCode == 121) {
            String spokenText;
            String[] stringArray;
            List<ChildSecurityResponse.Child> searchAllSubDoneTransactionDaos = new ArrayList<>();
            List<ChildSecurityResponse.Child> tempSearchSub = new ArrayList<>();

            if ((resultCode == RESULT_OK) && (data != null)) {
                ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                // With no results list, spokenText stays null and stringArray stays empty, so
                // nothing matches and the list is left as it is.
                if (text != null) {
                    spokenText = text.get(0);
                } else {
                    spokenText = null;
                }

                stringArray = new String[0];

                if (spokenText != null) {
                    stringArray = spokenText.split(" ");
                }

                for (String str : stringArray) {
                    for (int i = 0; i < response.getChild().size(); i++) {
                        if (response.getChild().get(i).getChildName().toLowerCase().contains(str.toLowerCase().trim())) {
                            searchAllSubDoneTransactionDaos.add(response.getChild().get(i));
                        }
                    }
                }


                // Removes repeats by comparing childSecurityId ignoring case, keeping the first
                // hit: in the example above the second Annabel is dropped, leaving Anna and
                // Annabel.
                if (searchAllSubDoneTransactionDaos.size() > 0) {
                    try {

                        for (int i = 0; i < searchAllSubDoneTransactionDaos.size(); i++) {

                            boolean isDuplicate = false;

                            if (tempSearchSub.size() > 0) {
                                for (int j = 0; j < tempSearchSub.size(); j++) {
                                    if (searchAllSubDoneTransactionDaos.get(i).getChildSecurityId().equalsIgnoreCase(tempSearchSub.get(j).getChildSecurityId())) {
                                        isDuplicate = true;
                                    }
                                }
                            }
                            if (!isDuplicate) {
                                tempSearchSub.add(searchAllSubDoneTransactionDaos.get(i));
                            }
                        }

                        if (tempSearchSub.size() > 0) {

                            // Only a non-empty match replaces the adapter's rows; when nothing
                            // matches, the current list stays on screen.
                            adapter.setItems(tempSearchSub);
                        }
                    } catch (
                            Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // There is no break, so super.onOptionsItemSelected still runs after finish.
            case android.R.id.home:
                finish();

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Bound to the clear-filter label and also called after dialogs close and after false-mode
     * fetches. It resets every part of the date filter and reloads with true, which stops the
     * reload from calling back into this method.
     */
    @OnClick(R.id.tvClearFilter)
    public void tvClearFilter() {
        tvClearFilter.setVisibility(View.GONE);
        lin_view_filter_date.setVisibility(View.GONE);
        dateFilter = "";
        tvSelectedDate.setText("");
        loadChildList(dateFilter,true);
    }

    @OnClick(R.id.tvSelectedDate)
    public void tvSelectedDate() {
        // Reopens the picker preset with the shown date converted back to API format, so the user
        // edits the current filter instead of starting blank.
        DateSelectDialogFragment dialog = new DateSelectDialogFragment(AppUtils.toApiDate(tvSelectedDate.getText().toString().trim()), false, false, true, new DateSelectDialogFragment.DateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                dateFilter = date;
                tvSelectedDate.setText(AppUtils.toDisplayDate(date));
                tvClearFilter.setVisibility(View.VISIBLE);
                lin_view_filter_date.setVisibility(View.VISIBLE);
                loadChildList(dateFilter,true);
            }
        });
        dialog.show(getSupportFragmentManager(), "Select Date");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static reference is held only while the screen is in the foreground and is cleared
        // in onStop.
        AppState.childSecurityActivity = this;
    }

    @Override
    public void onStop() {
        super.onStop();
        AppState.childSecurityActivity = null;
    }
}
