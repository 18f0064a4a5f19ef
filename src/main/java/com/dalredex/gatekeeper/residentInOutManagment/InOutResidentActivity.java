/*
 * Shows the register and keeps it in step with the server. onCreate sets labels from the session's
 * language strings and wires the adapter, filter tabs, search, QR scan and pull-to-refresh, then
 * calls selectFilter(null) for the first load. Every reload goes through loadMembers, which sends
 * the current statusFilter; the search text is applied locally by the adapter after each load. A
 * confirmed row action posts allowOut and reloads the list on success.
 */
package com.dalredex.gatekeeper.residentInOutManagment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.AllMemberResponse;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.spsEditText.QrCodeActivity;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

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

import java.util.ArrayList;
import java.util.Objects;

/**
 * Resident in/out register opened from the dashboard's resident tile: every resident with his
 * inside ("0") or outside state, filtered by All / Inside / Outside (getUsersAllInOutNew) and by
 * the search text; a row's button marks him out or in again (allowOut).
 */
public class InOutResidentActivity extends BaseActivity {
    /**
     * Request code that ties the scanner's result back to onActivityResult.
     */
    public static final int QR_REQUEST = 107;

    /**
     * The view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    public ProgressBar ps_bar;
    public FastScrollRecyclerView recycler;
    public Toolbar tbIn;
    public LinearLayout sv_in;
    public SwipeRefreshLayout swipeIn;
    public SpsEditText spsEditText;
    public LinearLayout lyt_nodata;
    public TextView tv_no_data;
    public ImageView ivQr;
    public LinearLayout lyt_all;
    public DalredexTextView txt_all;
    public LinearLayout lyt_inside;
    public DalredexTextView txt_inside;
    public LinearLayout lyt_outside;
    public DalredexTextView txt_outside;
    public CardView cardFilter;

    public AppPreferences session;
    public GatekeeperApi apiService;
    public AppUtils loader;
    public AllMemberListAdapter adapter;
    /** null lists everyone, "0" those inside, "1" those outside. */
    public String statusFilter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_out_resident);
        ButterKnife.bind(this);
        setSupportActionBar(tbIn);
        session = new AppPreferences(this);
        // Built from the session's base url and key, so requests go to the society's server;
        // session must exist first.
        apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());
        loader = new AppUtils(this);
        // requireNonNull throws if no action bar is present after setSupportActionBar; titles and
        // labels come from the session's language store.
        Objects.requireNonNull(getSupportActionBar()).setTitle(session.getJsonValue("menu_resident_in_out"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txt_all.setText(session.getJsonValue("all"));
        txt_inside.setText(session.getJsonValue("inside"));
        txt_outside.setText(session.getJsonValue("out_side"));
        tv_no_data.setText(session.getJsonValue("no_data"));
        spsEditText.setHint(session.getJsonValue("search"));
        spsEditText.setIconVisibility(this, false, true);

        // Starts empty; loadMembers fills it through setMembers.
        adapter = new AllMemberListAdapter(this, new ArrayList<>());
        // Both row buttons go through the confirmation dialog first: exit asks to mark the
        // resident out ("1"), entry to let him in ("0").
        adapter.setListener(new AllMemberListAdapter.OnMemberActionListener() {
            @Override
            public void onExit(int position, AllMemberResponse.Member member) {
                confirmInOut(member, "1");
            }

            @Override
            public void onEntry(int position, AllMemberResponse.Member member) {
                confirmInOut(member, "0");
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);

        lyt_all.setOnClickListener(v -> selectFilter(null));
        lyt_inside.setOnClickListener(v -> selectFilter("0"));
        lyt_outside.setOnClickListener(v -> selectFilter("1"));
        // Filtering is local: each text change re-filters the members last loaded, and the adapter
        // switches lyt_nodata and recycler itself.
        spsEditText.setOnChangeTextListener(() -> adapter.filter(spsEditText.getText(), lyt_nodata, recycler));
        // A tap opens the scanner; its text comes back to onActivityResult under QR_REQUEST.
        ivQr.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                startActivityForResult(new Intent(InOutResidentActivity.this, QrCodeActivity.class), QR_REQUEST);
            }
        });
        // Clears the search box, then reloads with the current status filter, so the refreshed
        // list is not narrowed by an old query.
        swipeIn.setOnRefreshListener(() -> {
            spsEditText.setText2("");
            loadMembers();
        });
        // The first load; it also colours the All tab as active.
        selectFilter(null);
    }

    /**
     * Example: selectFilter("0") stores "0", colours only Inside with colorPrimary and the other
     * two grey_60, then reloads so the server returns only residents inside. A value other than
     * null, "0" or "1" would leave every tab grey.
     */
    public void selectFilter(String status) {
        statusFilter = status;
        int active = ContextCompat.getColor(this, R.color.colorPrimary);
        int idle = ContextCompat.getColor(this, R.color.grey_60);
        txt_all.setTextColor(status == null ? active : idle);
        txt_inside.setTextColor("0".equals(status) ? active : idle);
        txt_outside.setTextColor("1".equals(status) ? active : idle);
        loadMembers();
    }

    /**
     * Shows the progress bar, runs the request on the io scheduler and handles the reply on the
     * main thread, where views may be touched.
     */
    public void loadMembers() {
        ps_bar.setVisibility(View.VISIBLE);
        apiService.fetchUsersInOut("getUsersAllInOutNew", session.getSecondaryCode(), session.getLanguageId(),
                        session.getCompanyId(), statusFilter, null, null, session.getAccessBlock())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<AllMemberResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request the adapter keeps its old rows but the list is
                        // hidden and the no-data view shown.
                        ps_bar.setVisibility(View.GONE);
                        swipeIn.setRefreshing(false);
                        showMembers(false);
                    }

                    @Override
                    public void onNext(AllMemberResponse response) {
                        ps_bar.setVisibility(View.GONE);
                        swipeIn.setRefreshing(false);
                        // ok needs a non-null reply, a status matching STATUS_SUCCESS ignoring
                        // case, and a non-empty member list; a success reply with an empty list
                        // still counts as no data.
                        boolean ok = response != null && AppConstants.STATUS_SUCCESS.equalsIgnoreCase(response.getStatus())
                                && response.getMember() != null && !response.getMember().isEmpty();
                        // On any failed check the adapter is cleared, so stale rows cannot be
                        // filtered back into view.
                        adapter.setMembers(ok ? response.getMember() : new ArrayList<>());
                        showMembers(ok);
                        // A non-empty search is applied again to the new list so the shown rows
                        // keep matching the box.
                        if (ok && spsEditText.getText().length() > 0) {
                            adapter.filter(spsEditText.getText(), lyt_nodata, recycler);
                        }
                    }
                });
    }

    /**
     * Exactly one of the list and the no-data view is visible.
     */
    public void showMembers(boolean any) {
        recycler.setVisibility(any ? View.VISIBLE : View.GONE);
        lyt_nodata.setVisibility(any ? View.GONE : View.VISIBLE);
    }

    /** nextStatus "0" lets the resident in, "1" marks him out. */
    public void confirmInOut(AllMemberResponse.Member member, String nextStatus) {
        ConfirmDialog dialog = new ConfirmDialog(this, ConfirmDialog.WARNING_TYPE);
        dialog.setTitleText(session.getJsonValue("resident_alert"));
        // nextStatus picks the label; the message ends with the resident's full name and " ?".
        dialog.setContentText(session.getJsonValue(nextStatus.equals("0") ? "confirm_to_allow" : "confirm_to_out") + " " + member.getUserFullName() + " ?");
        dialog.setConfirmText(session.getJsonValue("yes"));
        dialog.setCancelText(session.getJsonValue("no"));
        // Not cancelable, so the guard must answer Yes or No.
        dialog.setCancelable(false);
        dialog.setCancelClickListener(ConfirmDialog::dismiss);
        // Yes closes the dialog before the request is sent.
        dialog.setConfirmClickListener(d -> {
            d.dismiss();
            allowInOut(member, nextStatus);
        });
        dialog.show();
    }

    /**
     * Posts allowOut with the resident's block, floor and unit, the new status, the session page
     * number as a string and the employee name (blank if unset); the full-screen loader covers the
     * call.
     */
    public void allowInOut(AllMemberResponse.Member member, String nextStatus) {
        loader.showLoading();
        apiService.allowUserOutByFloor("allowOut", session.getSecondaryCode(), member.getUserId(), member.getBlockId(),
                        member.getFloorId(), member.getUnitId(), nextStatus, session.getCompanyId(), "" + session.getPageNumber(),
                        session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME), session.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CommenResponce>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error only the loader is hidden; no message is shown and
                        // the list stays as it was.
                        loader.hideLoading();
                    }

                    @Override
                    public void onNext(CommenResponce response) {
                        loader.hideLoading();
                        // The list is reloaded only on success, so the row shows the resident's
                        // new side; the server message is toasted either way.
                        if (AppConstants.STATUS_SUCCESS.equalsIgnoreCase(response.getStatus())) {
                            AppUtils.showCustomToast(InOutResidentActivity.this, response.getMessage(), AppConstants.TOAST_SUCCESS);
                            loadMembers();
                        } else {
                            AppUtils.showCustomToast(InOutResidentActivity.this, response.getMessage(), AppConstants.TOAST_ERROR);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with a non-null "ResultQrCode" extra fills the search box, so a
        // cancelled scan changes nothing.
        if (requestCode == QR_REQUEST && resultCode == Activity.RESULT_OK && data != null
                && data.getStringExtra("ResultQrCode") != null) {
            spsEditText.setText2(data.getStringExtra("ResultQrCode"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
