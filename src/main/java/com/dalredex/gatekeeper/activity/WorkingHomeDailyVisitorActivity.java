/*
 * Shows the units linked to one daily visitor in a two-column grid, and lets the user add or
 * delete them. onCreate builds the API client from the stored base URL and key and reads the
 * visitor id and name from the intent; init then sets up the grid and starts the first load. Loads
 * go through loadVisitorUnits, and VisitorListSubscriber renders their results. Deletes start from
 * that subscriber's dialog, call deleteVisitorUnit, and reload the list whatever the outcome.
 * Swipe-to-refresh and the add dialog's callback also trigger a reload.
 */
package com.dalredex.gatekeeper.activity;

import androidx.appcompat.app.AppCompatActivity;

import app.schedulers.RxSchedulers;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.fragment.WorkingHomeDailyVisitorDetails;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import rx.Subscriber;

import java.util.Objects;

import app.network.ApiClient;
import app.network.GatekeeperApi;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;

public class WorkingHomeDailyVisitorActivity extends AppCompatActivity {

    /**
     * Static entry point that lets VisitorListSubscriber start a delete on the activity it holds.
     */
    public static void deleteVisitor(WorkingHomeDailyVisitorActivity activity, String id, String unit) {
        activity.deleteVisitorUnit(id, unit);
    }

    /**
     * Used by the delete subscriber to refresh the grid after every outcome.
     */
    public static void reloadVisitorList(WorkingHomeDailyVisitorActivity activity) {
        activity.loadVisitorUnits();
    }

    public AppPreferences session;
    public GatekeeperApi apiService;
    @BindView(R.id.unit_details)
    public RecyclerView unit_details;
    @BindView(R.id.loading)
    public LinearLayout loading;
    @BindView(R.id.line_no_data)
    public LinearLayout line_no_data;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;
    @BindView(R.id.fab_add)
    public FloatingActionButton fab_add;
    /**
     * Both are set from intent extras and stay null if the activity starts without extras;
     * requests and the add dialog use them as they are.
     */
    public String dailyVisitorId;
    public String visitorName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_working_home_daily_visitor);
        ButterKnife.bind(this);
        session = new AppPreferences(this);
        // Built from session values before init, because init starts the first request with this
        // client.
        apiService = ApiClient.create(GatekeeperApi.class,session.getFullBaseUrl(),session.getKey());
        System.gc();
        if (getIntent().getExtras() != null) {
            dailyVisitorId = getIntent().getStringExtra("daily_visitor_id");
            visitorName = getIntent().getStringExtra("visitor_name");
        }
        init();
    }

    /**
     * The success flag is not read; the list reloads whenever the dialog calls back.
     */
    private void onDetailsSaved(boolean success) {
        swipe.setRefreshing(true);
        loadVisitorUnits();
    }

    private void refreshUnits() {
        // The spinner is turned on explicitly here; VisitorListSubscriber turns it off on both
        // success and error.
        swipe.setRefreshing(true);
        loadVisitorUnits();
    }

    /**
     * The request runs on the IO scheduler and its result arrives on the main thread, because the
     * subscriber touches views. The page number is turned into text by appending an empty string,
     * so 3 is sent as "3".
     */
    public final void loadVisitorUnits() {
        apiService.
                fetchDailyVisitorUnits("getDailyVisitorUnitList", dailyVisitorId, session.getSecondaryCode(),
                        session.getCompanyId(), session.getPageNumber() + "", session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME), session.getLanguageId())
                .subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread())
                .subscribe(new VisitorListSubscriber(this));
    }

    public final void deleteVisitorUnit(String visitorId, String unitId) {
        // The grid is hidden and the loading view shown while the delete runs; the reload that
        // follows shows the grid again if it returns success.
        loading.setVisibility(View.VISIBLE);
        unit_details.setVisibility(View.GONE);

        apiService.
                deleteDailyVisitor("deleteDailyVisitor", session.getSecondaryCode(), visitorId, unitId,
                        session.getCompanyId(), session.getPageNumber() + "", session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME), session.getLanguageId())
                .subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread())
                .subscribe(new Subscriber<CommenResponce>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        // Any error is reported as a connection problem, and the list is still
                        // reloaded so the screen can leave the loading state.
                        reloadVisitorList(WorkingHomeDailyVisitorActivity.this);
                        AppUtils.showCustomToast(WorkingHomeDailyVisitorActivity.this, getString(R.string.check_internet_connection), AppConstants.TOAST_ERROR);
                    }

                    @Override
                    public void onNext(CommenResponce successMessageResponce) {
                        // Both branches show the server message and reload; they differ only in
                        // the toast style.
                        if (successMessageResponce.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                            AppUtils.showCustomToast(WorkingHomeDailyVisitorActivity.this, successMessageResponce.getMessage(), AppConstants.TOAST_SUCCESS);
                            reloadVisitorList(WorkingHomeDailyVisitorActivity.this);
                        } else {
                            AppUtils.showCustomToast(WorkingHomeDailyVisitorActivity.this, successMessageResponce.getMessage(), AppConstants.TOAST_ERROR);
                            reloadVisitorList(WorkingHomeDailyVisitorActivity.this);
                        }
                    }
                });
    }

    @OnClick(R.id.fab_add)
    public void fab_add() {
        // The dialog gets the same visitor id and name that this screen loads units for.
        WorkingHomeDailyVisitorDetails dialog = new WorkingHomeDailyVisitorDetails(dailyVisitorId, visitorName);
        dialog.show(getSupportFragmentManager(), "new");
        // The listener is attached right after show and is used when the dialog reports back,
        // which triggers a reload.
        dialog.setListener(this::onDetailsSaved);
    }


    public final void init() {
        // Two columns; fixed size tells the RecyclerView that adapter changes do not alter its own
        // size.
        unit_details.setHasFixedSize(true);
        unit_details.setLayoutManager(new GridLayoutManager(this, 2));
        // Loading is shown and the grid hidden until the first successful response switches them.
        loading.setVisibility(View.VISIBLE);
        unit_details.setVisibility(View.GONE);
        // The title comes from a stored JSON value looked up by key, not from a string resource.
        Objects.requireNonNull(getSupportActionBar()).setTitle(session.getJsonValue("daily_visitor_working_unit_titile"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Pull-to-refresh turns the spinner on and reloads the list.
        swipe.setOnRefreshListener(this::refreshUnits);
        loadVisitorUnits();
        // The add button is visible only when resource approval is enabled in preferences.
        if (session.isResourceApproval()) {
            fab_add.show();
        } else {
            fab_add.hide();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
