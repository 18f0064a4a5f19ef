/*
 * Lists the working units tied to one visitorId in a two-column grid, with a search box that
 * filters them locally. onCreate reads preferences, builds the GatekeeperApi client, binds views,
 * reads the visitorId and isEmp extras, wires swipe-to-refresh, the search watcher and the clear
 * icon, then calls loadWorkingUnits. That method picks one of two endpoints by isEmployee, runs
 * the request on the io scheduler and handles the result on the main thread. There a non-empty
 * success installs a new adapter, and anything else shows the no-data panel. The search watcher
 * and the clear icon act only on whichever adapter field a load has set.
 */
package com.dalredex.gatekeeper.history;

import androidx.appcompat.app.AppCompatActivity;

import app.schedulers.RxSchedulers;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.dalredex.gatekeeper.networkResponce.BuildingResourceUnitsResponse;
import com.dalredex.gatekeeper.networkResponce.WorkingViewUnitsResponse;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import rx.Subscriber;

import java.util.Objects;

public class ViewWorkingUnitActivity extends AppCompatActivity {
    /**
     * Built in onCreate from the base URL and key stored in preferences; every load goes through
     * it.
     */
    public GatekeeperApi apiService;
    /**
     * Sent with both requests. It stays empty when the intent has no extras; otherwise it takes
     * the visitorId extra, which is null if that key is absent.
     */
    public String visitorId = "";
    /**
     * Preference store used here for localized strings through getJsonValue and for the request
     * parameters, base URL and key.
     */
    public AppPreferences languageHelper;
    /**
     * Set only by a successful, non-empty employee load and never put back to null here, so the
     * search watcher can filter it until the next such load replaces it.
     */
    public ViewWorkingUnitAdapter unitAdapter;
    /**
     * Visitor-branch counterpart of unitAdapter, set under the same conditions by the visitor
     * request.
     */
    public ViewWorkingVisitorUnitAdapter visitorUnitAdapter;
    @BindView(R.id.ps_bare)
    public ProgressBar ps_bare;

    @BindView(R.id.Recy_working_unit)
    public RecyclerView Recy_working_unit;

    /**
     * Bound to the lin_nodata LinearLayout; it is the panel shown for failed, empty or unmatched
     * results, and it is also passed to the adapters' filter methods.
     */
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
     * Taken from the isEmp extra in onCreate, and false when that extra or all extras are absent;
     * it selects the endpoint, the adapter type and the toolbar title.
     */
    public boolean isEmployee;
    /**
     * Runs from the delayed handler in refreshData; it only hides the swipe spinner, not the
     * progress bar.
     */
    private void stopRefreshing() {
        Swipe.setRefreshing(false);
    }

    /**
     * Same view state as the empty and non-success branches of onNext, used for any error the
     * request reports.
     */
    private void showLoadError() {
        ps_bare.setVisibility(View.GONE);
        Recy_working_unit.setVisibility(View.GONE);
        tv_no_History.setVisibility(View.VISIBLE);
        tvNodata.setText("" + languageHelper.getJsonValue("no_data"));
    }

    /**
     * Clearing the text first fires the search watcher, so an existing adapter's filter runs with
     * an empty query and restores its full list before the reload replaces the adapter. The
     * spinner stops after a fixed 2500 ms, not when the response arrives: a reply that takes 4 s
     * leaves the progress bar showing after the spinner is gone.
     */
    private void refreshData() {
        Swipe.setRefreshing(true);
        etSearch.setText("");
        loadWorkingUnits();
        new Handler().postDelayed(this::stopRefreshing, 2500);
    }
    /**
     * The search text is cleared, then the clear icon is hidden. That clear also runs through the
     * TextWatcher and any existing adapter's filter.
     */
    private void onCloseClicked(View v) {
        etSearch.getText().clear();
        // Must come after the clear: clearing fires onTextChanged, which makes the icon visible
        // again whenever an adapter exists, so hiding it earlier would be undone.
        imgClose.setVisibility(View.GONE);
    }

    /**
     * Shows only the progress bar until a response arrives. Each successful load builds a fresh
     * adapter, so any earlier filter is dropped. onNext and onError change the views; onCompleted
     * changes nothing.
     */
    public final void loadWorkingUnits() {
        ps_bare.setVisibility(View.VISIBLE);
        Recy_working_unit.setVisibility(View.GONE);
        tv_no_History.setVisibility(View.GONE);


        if(isEmployee)
        {

            // Both branches send the same arguments: secondary code, visitorId, company id, page
            // number as text, the stored employee name or blank, and language id. They differ only
            // in the action name, response type and adapter. Observing on the main thread lets the
            // callbacks touch views directly.
            apiService.fetchResourceUnits("getResourceUnitList",
                            languageHelper.getSecondaryCode(),
                            visitorId,
                            languageHelper.getCompanyId(),
                            languageHelper.getPageNumber() + "",
                            languageHelper.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),
                            languageHelper.getLanguageId())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(
                            new Subscriber<BuildingResourceUnitsResponse>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Any error the observable reports ends in the no-data panel;
                                    // nothing retries.
                                    showLoadError();
                                }

                                @Override
                                public void onNext(BuildingResourceUnitsResponse response) {
                                    // Status is compared with STATUS_SUCCESS ignoring case; any
                                    // other status, like a null or empty list, falls to the
                                    // no-data panel.
                                    if (response.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                                        if (response.getWorkingUnits() != null && response.getWorkingUnits().size() > 0) {
                                            // The layout manager is replaced on every successful
                                            // load; two columns give the grid of unit cells.
                                            Recy_working_unit.setHasFixedSize(true);
                                            Recy_working_unit.setLayoutManager(new GridLayoutManager(ViewWorkingUnitActivity.this, 2));
                                            ps_bare.setVisibility(View.GONE);
                                            Recy_working_unit.setVisibility(View.VISIBLE);
                                            tv_no_History.setVisibility(View.GONE);

                                            // Stored in the field the search watcher checks, which
                                            // is how typing reaches this list.
                                            unitAdapter = new ViewWorkingUnitAdapter(ViewWorkingUnitActivity.this, response.getWorkingUnits());
                                            Recy_working_unit.setAdapter(unitAdapter);
                                        } else {
                                            ps_bare.setVisibility(View.GONE);
                                            Recy_working_unit.setVisibility(View.GONE);
                                            tv_no_History.setVisibility(View.VISIBLE);
                                            tvNodata.setText("" + languageHelper.getJsonValue("no_data"));
                                        }
                                    } else {
                                        ps_bare.setVisibility(View.GONE);
                                        Recy_working_unit.setVisibility(View.GONE);
                                        tv_no_History.setVisibility(View.VISIBLE);
                                        tvNodata.setText("" + languageHelper.getJsonValue("no_data"));
                                    }
                                }
                            });


        }
        else{

            // Visitor branch: same flow, reading its rows from getUserNameAry and installing a
            // ViewWorkingVisitorUnitAdapter.
            apiService.fetchVisitorUserDetails("getVisitorUsersDetails",
                            languageHelper.getSecondaryCode(),
                            visitorId,
                            languageHelper.getCompanyId(),
                            languageHelper.getPageNumber() + "",
                            languageHelper.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),
                            languageHelper.getLanguageId())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(
                            new Subscriber<WorkingViewUnitsResponse>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    showLoadError();
                                }

                                @Override
                                public void onNext(WorkingViewUnitsResponse response) {
                                    if (response.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                                        if (response.getUserNameAry() != null && response.getUserNameAry().size() > 0) {
                                            Recy_working_unit.setHasFixedSize(true);
                                            Recy_working_unit.setLayoutManager(new GridLayoutManager(ViewWorkingUnitActivity.this, 2));
                                            ps_bare.setVisibility(View.GONE);
                                            Recy_working_unit.setVisibility(View.VISIBLE);
                                            tv_no_History.setVisibility(View.GONE);

                                            visitorUnitAdapter = new ViewWorkingVisitorUnitAdapter(ViewWorkingUnitActivity.this, response.getUserNameAry());
                                            Recy_working_unit.setAdapter(visitorUnitAdapter );
                                        } else {
                                            ps_bare.setVisibility(View.GONE);
                                            Recy_working_unit.setVisibility(View.GONE);
                                            tv_no_History.setVisibility(View.VISIBLE);
                                            tvNodata.setText("" + languageHelper.getJsonValue("no_data"));
                                        }
                                    } else {
                                        ps_bare.setVisibility(View.GONE);
                                        Recy_working_unit.setVisibility(View.GONE);
                                        tv_no_History.setVisibility(View.VISIBLE);
                                        tvNodata.setText("" + languageHelper.getJsonValue("no_data"));
                                    }
                                }
                            });

        }




    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_working_unit);

        new AppUtils(ViewWorkingUnitActivity.this);
        // Preferences must exist before the API client is built, because the base URL and key come
        // from them.
        languageHelper = new AppPreferences(ViewWorkingUnitActivity.this);
        System.gc();
        apiService = ApiClient.create(GatekeeperApi.class, languageHelper.getFullBaseUrl(), languageHelper.getKey());

        // Fills the @BindView fields through ViewWorkingUnitActivity_ViewBinding; it must follow
        // setContentView and precede every use of those views below.
        ButterKnife.bind(this);
        // requireNonNull throws if the theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        etSearch.setHint(languageHelper.getJsonValue("search")+"");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            visitorId = extras.getString("visitorId");
            // The assignment inside the condition stores the isEmp extra and picks the title in
            // one step. Without extras neither runs, so the default title stays and isEmployee
            // remains false.
            if(isEmployee= extras.getBoolean("isEmp", false)){
                Objects.requireNonNull(getSupportActionBar()).setTitle(languageHelper.getJsonValue("daily_visitor_working_unit_titile")+"");
            }
            else {
                Objects.requireNonNull(getSupportActionBar()).setTitle(languageHelper.getJsonValue("visiting_appart_number")+"");
            }


        }



        Swipe.setOnRefreshListener(this::refreshData);


        // Initial loading state before the first request; loadWorkingUnits sets the same state
        // again.
        ps_bare.setVisibility(View.VISIBLE);
        Recy_working_unit.setVisibility(View.GONE);
        tv_no_History.setVisibility(View.GONE);

        etSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Runs on every keystroke on the main thread. The icon is shown whenever an adapter
            // exists, even when the new text is empty, for example after deleting the last
            // character. With no adapter yet, typing changes nothing.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (unitAdapter != null) {
                    imgClose.setVisibility(View.VISIBLE);
                    unitAdapter.filter(s, tv_no_History, Recy_working_unit);
                }

                if (visitorUnitAdapter != null) {
                    imgClose.setVisibility(View.VISIBLE);
                    visitorUnitAdapter.filter(s, tv_no_History, Recy_working_unit);
                }
            }
        });

        imgClose.setOnClickListener(this::onCloseClicked);

        // The add button is hidden and given no click listener here.
        fab_add_unit.hide();
        // Called last so the listeners and the initial view state are in place before results
        // arrive.
        loadWorkingUnits();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The toolbar up arrow closes the screen; the superclass result is still returned for
        // every item.
        if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
