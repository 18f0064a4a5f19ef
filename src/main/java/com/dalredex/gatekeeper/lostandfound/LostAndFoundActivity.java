/*
 * Shows lost-and-found entries from the server in a two-column grid, with a text search and an
 * All/Lost/Found toggle. Each time the screen resumes, onResume rebuilds the preferences and API
 * client and calls fetchLostFound. On success, the response handler stores the entries in
 * lostFoundList and creates or refills adapter. The search watcher and the toggle handlers then
 * work from that stored list through the adapter. A null adapter means the last load produced no
 * data, so those handlers do nothing. Pull-to-refresh resets the toggle, fetches again, and hides
 * the spinner after a fixed delay.
 */
package com.dalredex.gatekeeper.lostandfound;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import app.schedulers.RxSchedulers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.LostFoundResponce;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;
import app.common.AppUtils;
import app.common.SingleClickListener;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import com.google.gson.Gson;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LostAndFoundActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rel_nodata)
    public RelativeLayout rel_nodata;

    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;

    @BindView(R.id.recy_list)
    public RecyclerView recy_list;

    @BindView(R.id.fab_add)
    public FloatingActionButton fab_add;

    @BindView(R.id.lin_ps_load)
    public LinearLayout lin_ps_load;

    @BindView(R.id.etSearch)
    public EditText etSearch;

    @BindView(R.id.imgClose)
    public ImageView imgClose;

    @BindView(R.id.relativeSearchCart)
    public RelativeLayout relativeSearchCart;

    @BindView(R.id.relativeFoundLost)
    public RelativeLayout relativeFoundLost;

    @BindView(R.id.linearLost)
    public LinearLayout linearLost;

    @BindView(R.id.linearFound)
    public LinearLayout linearFound;

    @BindView(R.id.linearAll)
    public LinearLayout linearAll;

    @BindView(R.id.tvLost)
    public TextView tvLost;

    @BindView(R.id.tvFound)
    public TextView tvFound;

    @BindView(R.id.tvAll)
    public TextView tvAll;

    @BindView(R.id.imgIcon)
    public ImageView imgIcon;

    @BindView(R.id.imgFilter)
    public ImageView imgFilter;

    @BindView(R.id.tvNodataAvailable)
    public TextView tvNodataAvailable;

    @BindView(R.id.rel_root)
    public RelativeLayout rel_root;

    /**
     * Recreated in both onCreate and onResume, and the source of every label and request
     * parameter.
     */
    public AppPreferences prefs;
    /**
     * Built only in onResume, so fetchLostFound relies on onResume having run first.
     */
    public GatekeeperApi api;
    /**
     * Set to null whenever a load yields no entries; the filter and search handlers check this
     * before touching it.
     */
    public LostFoundAdapter adapter;
    /**
     * True means the filter bar is hidden, so the next imgFilter tap opens it.
     */
    public Boolean filterVisible = true;
    /**
     * The full list from the last successful load; search and the All tab rebuild the display from
     * it rather than from what is currently shown.
     */
    public List<LostFoundResponce.Lostfound> lostFoundList;

    /**
     * Called only from the delayed task posted in onRefresh.
     */
    private void stopRefreshing() {
        swipe.setRefreshing(false);
    }
    /**
     * Requests the "getListNew" listing with the secondary code, company id (turned into text),
     * language, block and floor from prefs. The request runs on the io scheduler and is observed
     * on the main thread.
     */
    public void fetchLostFound() {
        LostAndFoundActivity.this.runOnUiThread(() -> api.fetchLostFoundList("getListNew",prefs.getSecondaryCode(), "" + prefs.getCompanyId(),prefs.getLanguageId(),prefs.getBlockId(),prefs.getFloorId()).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread()).subscribe(new Subscriber<LostFoundResponce>() {
            @Override
            public void onNext(LostFoundResponce responce) {
                runOnUiThread(() -> handleResponse(responce));
            }
            private void handleResponse(LostFoundResponce responce) {
                new Gson().toJson(responce);
                // The response is saved under "lostFoundResponce" before its status is checked, so
                // a failed or empty response is stored as well.
                prefs.saveObject("lostFoundResponce", responce);
                // Success needs status "200" (compared ignoring case) and at least one entry. For
                // example, status "200" with an empty list goes to the no-data branch.
                if (responce.getStatus().equalsIgnoreCase("200") && responce.getLostfound()!= null && responce.getLostfound().size() > 0) {
                    relativeFoundLost.setVisibility(View.GONE);
                    lin_ps_load.setVisibility(View.GONE);
                    rel_nodata.setVisibility(View.GONE);
                    recy_list.setVisibility(View.VISIBLE);
                    relativeSearchCart.setVisibility(View.VISIBLE);
                    imgFilter.setVisibility(View.VISIBLE);
                    lostFoundList = responce.getLostfound();
                    // An existing adapter is refilled in place; otherwise a new one is created and
                    // attached to the grid.
                    if (adapter != null) {
                        adapter.setLostFoundList(lostFoundList);
                    } else {
                        adapter = new LostFoundAdapter(LostAndFoundActivity.this,lostFoundList);
                        recy_list.setAdapter(adapter);
                    }
                    // Clearing the search box runs the text watcher with an empty string, which
                    // every title contains, so the full list is displayed again.
                    etSearch.setText("");
                    imgClose.setVisibility(View.GONE);
                } else {
                    // Dropping the adapter turns off search and the Lost/Found tabs until a later
                    // load succeeds.
                    adapter = null;
                    lin_ps_load.setVisibility(View.GONE);
                    rel_nodata.setVisibility(View.VISIBLE);
                    tvNodataAvailable.setText("" +prefs.getJsonValue("no_data"));
                    recy_list.setVisibility(View.GONE);
                    relativeSearchCart.setVisibility(View.GONE);
                    relativeFoundLost.setVisibility(View.GONE);
                }
            }
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable error) {
                // A failed request leaves adapter and lostFoundList as they were and shows the
                // no-data view with a connection toast.
                Objects.requireNonNull(LostAndFoundActivity.this).runOnUiThread(() -> showNetworkError());
            }

            private void showNetworkError() {
                AppUtils.showCustomToast(LostAndFoundActivity.this, "" + prefs.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                lin_ps_load.setVisibility(View.GONE);
                rel_nodata.setVisibility(View.VISIBLE);
                tvNodataAvailable.setText("" +prefs.getJsonValue("no_data"));
                recy_list.setVisibility(View.GONE);
                relativeFoundLost.setVisibility(View.GONE);
            }
        }));
    }
    /**
     * Labels are looked up by key in prefs, so they follow whatever language data prefs holds.
     */
    public void setLocalizedTexts() {
        tvAll.setText("" + prefs.getJsonValue("all"));
        tvLost.setText("" + prefs.getJsonValue("lost"));
        tvFound.setText("" + prefs.getJsonValue("found"));
    }
    /**
     * Clearing the text goes through the search watcher, which restores the full list.
     */
    @OnClick(R.id.imgClose)
    public void imgClose() {
        etSearch.setText("");
        imgClose.setVisibility(View.GONE);
    }

    /**
     * The highlight always moves to All first. The bar's visibility then toggles on filterVisible,
     * and the full list is restored only when the bar is being opened.
     */
    @OnClick(R.id.imgFilter)
    public void imgFilter() {
        linearLost.setBackground(ContextCompat.getDrawable(LostAndFoundActivity.this, R.drawable.bordercorner));
        tvLost.setTextColor(ContextCompat.getColor(LostAndFoundActivity.this,R.color.grey_60));
        linearFound.setBackground(ContextCompat.getDrawable(LostAndFoundActivity.this,R.drawable.bordercorner));
        tvFound.setTextColor(ContextCompat.getColor(LostAndFoundActivity.this,R.color.grey_60));
        linearAll.setBackground(ContextCompat.getDrawable(LostAndFoundActivity.this, R.drawable.bordercorner_fill));
        tvAll.setTextColor(ContextCompat.getColor(LostAndFoundActivity.this,R.color.white));
        if (filterVisible) {
            relativeFoundLost.setVisibility(View.VISIBLE);
            filterVisible = false;
            if (adapter != null) {
                if (lostFoundList != null && lostFoundList.size() > 0) {
                    adapter.setLostFoundList(lostFoundList);
                }
            }
        } else {
            relativeFoundLost.setVisibility(View.GONE);
            filterVisible = true;
        }
    }

    /**
     * The full list is restored only when an adapter exists and lostFoundList is not empty;
     * otherwise only the highlight changes.
     */
    @OnClick(R.id.linearAll)
    public void linearAll() {
        linearAll.setBackground(ContextCompat.getDrawable(LostAndFoundActivity.this, R.drawable.bordercorner_fill));
        tvAll.setTextColor(ContextCompat.getColor(LostAndFoundActivity.this,R.color.white));
        linearLost.setBackground(ContextCompat.getDrawable(LostAndFoundActivity.this,R.drawable.bordercorner));
        tvLost.setTextColor(ContextCompat.getColor(LostAndFoundActivity.this,R.color.grey_60));
        linearFound.setBackground(ContextCompat.getDrawable(LostAndFoundActivity.this,R.drawable.bordercorner));
        tvFound.setTextColor(ContextCompat.getColor(LostAndFoundActivity.this,R.color.grey_60));
        if (adapter != null) {
            if (lostFoundList != null && lostFoundList.size() > 0) {
                etSearch.setText("");
                imgClose.setVisibility(View.GONE);
                adapter.setLostFoundList(lostFoundList);
            }
        }
    }
    /**
     * The search is cleared before the type filter is applied. This lets the watcher's reset to
     * the full list run first rather than after the filter.
     */
    @OnClick(R.id.linearFound)
    public void linearFound() {
        linearFound.setBackground(ContextCompat.getDrawable(LostAndFoundActivity.this, R.drawable.bordercorner_fill));
        tvFound.setTextColor(ContextCompat.getColor(LostAndFoundActivity.this,R.color.white));
        linearLost.setBackground(ContextCompat.getDrawable(LostAndFoundActivity.this,R.drawable.bordercorner));
        tvLost.setTextColor(ContextCompat.getColor(LostAndFoundActivity.this,R.color.grey_60));
        linearAll.setBackground(ContextCompat.getDrawable(LostAndFoundActivity.this,R.drawable.bordercorner));
        tvAll.setTextColor(ContextCompat.getColor(LostAndFoundActivity.this,R.color.grey_60));
        if (adapter != null) {
            etSearch.setText("");
            imgClose.setVisibility(View.GONE);
            // Passes the adapter the type string along with the no-data view and the grid.
            adapter.filter("Found",rel_nodata,recy_list);
        }
    }
    @OnClick(R.id.linearLost)
    public void linearLost() {
        linearLost.setBackground(ContextCompat.getDrawable(LostAndFoundActivity.this, R.drawable.bordercorner_fill));
        tvLost.setTextColor(ContextCompat.getColor(LostAndFoundActivity.this,R.color.white));
        linearFound.setBackground(ContextCompat.getDrawable(LostAndFoundActivity.this,R.drawable.bordercorner));
        tvFound.setTextColor(ContextCompat.getColor(LostAndFoundActivity.this,R.color.grey_60));
        linearAll.setBackground(ContextCompat.getDrawable(LostAndFoundActivity.this,R.drawable.bordercorner));
        tvAll.setTextColor(ContextCompat.getColor(LostAndFoundActivity.this,R.color.grey_60));
        if (adapter != null) {
            etSearch.setText("");
            imgClose.setVisibility(View.GONE);
            // Same order as the Found tab: the search is cleared first, then the adapter filters
            // by "Lost".
            adapter.filter("Lost",rel_nodata,recy_list);
        }
    }

    /**
     * Only binds views and sets the loading state; the data itself is fetched in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_lost_and_found);
        ButterKnife.bind(this);
        swipe.setOnRefreshListener(this);

        prefs = new AppPreferences(LostAndFoundActivity.this);
        setLocalizedTexts();
        lin_ps_load.setVisibility(View.VISIBLE);
        rel_nodata.setVisibility(View.GONE);
        recy_list.setVisibility(View.GONE);

       Objects.requireNonNull(getSupportActionBar()).setTitle(""+prefs.getJsonValue("lost_amp_found"));
       Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // To get current Activity object
        AppState.currentActivity = this;

        etSearch.setHint(""+prefs.getJsonValue("search"));
        etSearch.clearFocus();
        // Each change filters lostFoundList with a case-insensitive substring match on title or
        // type. For example, "KEY" matches a title of "Car keys", because "key" is found in "car
        // keys".
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Here count is the number of characters inserted, so typing resets the highlight
                // to All while a deletion does not.
                if (count>0){
                    linearLost.setBackground(ContextCompat.getDrawable(LostAndFoundActivity.this, R.drawable.bordercorner));
                    tvLost.setTextColor(ContextCompat.getColor(LostAndFoundActivity.this,R.color.grey_60));
                    linearFound.setBackground(ContextCompat.getDrawable(LostAndFoundActivity.this,R.drawable.bordercorner));
                    tvFound.setTextColor(ContextCompat.getColor(LostAndFoundActivity.this,R.color.grey_60));
                    linearAll.setBackground(ContextCompat.getDrawable(LostAndFoundActivity.this,R.drawable.bordercorner_fill));
                    tvAll.setTextColor(ContextCompat.getColor(LostAndFoundActivity.this,R.color.white));
                }
                if (adapter!=null && lostFoundList!=null){
                    imgClose.setVisibility(View.VISIBLE);
                    boolean isFiltered = false;
                    final List<LostFoundResponce.Lostfound> filterList = new ArrayList<>();

                    for (LostFoundResponce.Lostfound model : lostFoundList) {
                        if (model.getLostFoundTitle().toLowerCase().contains(s.toString().toLowerCase()) ||
                                model.getLostFoundType().toLowerCase().contains(s.toString().toLowerCase())
                        )
                        {
                            filterList.add(model);
                            isFiltered = true;
                        }
                    }

                    // When nothing matches, the grid is hidden and the no-data text is shown, and
                    // the adapter's displayed list is left unchanged.
                    if (isFiltered){
                        recy_list.setVisibility(View.VISIBLE);
                        rel_nodata.setVisibility(View.GONE);
                        adapter.setDisplayedList(filterList);
                    }
                    else{
                        recy_list.setVisibility(View.GONE);
                        rel_nodata.setVisibility(View.VISIBLE);
                        tvNodataAvailable.setText("" +prefs.getJsonValue("no_data"));
                    }
                }
                if (count<1){
                    imgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Any change in scroll state, including the start of a drag, hides the keyboard.
        recy_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                AppUtils.hideKeyboardFromView(LostAndFoundActivity.this,rel_root);
            }
        });
        AppUtils.hideKeyboardFromView(LostAndFoundActivity.this, etSearch);
        // SingleClickListener opens the add screen. On returning, onResume fetches again, so a new
        // entry appears.
        fab_add.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(LostAndFoundActivity.this, AddLostAndFoundActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Clears the global current-activity reference that onCreate set.
     */
    @Override
    public void onDestroy() {
        AppState.currentActivity = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes this screen, and the event is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on every return to the screen. It rebinds views, rebuilds the API client from the
     * stored base URL and key, sets a two-column grid, and reloads the data.
     */
    @Override
    public void onResume() {
        super.onResume();
        ButterKnife.bind(this);
        prefs = new AppPreferences(LostAndFoundActivity.this);
        setLocalizedTexts();
        api = ApiClient.create(GatekeeperApi.class, prefs.getFullBaseUrl(), prefs.getKey());
        recy_list.setLayoutManager(new GridLayoutManager(LostAndFoundActivity.this, 2));
        fetchLostFound();
    }

    @Override
    public void onRefresh() {
        linearAll.setBackground(ContextCompat.getDrawable(LostAndFoundActivity.this, R.drawable.bordercorner_fill));
        tvAll.setTextColor(ContextCompat.getColor(LostAndFoundActivity.this,R.color.white));
        linearLost.setBackground(ContextCompat.getDrawable(LostAndFoundActivity.this,R.drawable.bordercorner));
        tvLost.setTextColor(ContextCompat.getColor(LostAndFoundActivity.this,R.color.grey_60));
        linearFound.setBackground(ContextCompat.getDrawable(LostAndFoundActivity.this,R.drawable.bordercorner));
        tvFound.setTextColor(ContextCompat.getColor(LostAndFoundActivity.this,R.color.grey_60));
        LostAndFoundActivity activity = this;
        // The spinner is stopped 2500 ms after the pull, whether or not the request has finished
        // by then.
        new Handler().postDelayed(() -> activity.stopRefreshing(), 2500);
        fetchLostFound();
    }
}
