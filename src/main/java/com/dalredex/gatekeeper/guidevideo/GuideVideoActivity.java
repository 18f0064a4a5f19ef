/*
 * Shows a list of guide videos fetched from the server, filtered by a language chosen in a
 * spinner. onCreate binds the views, builds the API client and preselects a spinner entry from the
 * stored page number. Choosing spinner entry 1, 2 or 3 sets languageCode and calls loadVideos, the
 * only caller of it in this file. loadVideos hides the list and the no-data panel and shows
 * progress. It then fills the list with a new GuideVideoAdapter or shows a no-data message, and a
 * request counter lets only the newest request touch the views.
 */
package com.dalredex.gatekeeper.guidevideo;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.VideoResponse;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import app.base.BaseActivity;

import app.rx.ResponseSubscriber;

import java.util.Objects;

import app.schedulers.RxSchedulers;

public class GuideVideoActivity extends BaseActivity  {

    @BindView(R.id.spinnerLanguage)
    public Spinner spinnerLanguage;
    @BindView(R.id.rvVideoList)
    public RecyclerView rvVideoList;
    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.rel_nodata)
    public RelativeLayout rel_nodata;
    @BindView(R.id.tvNodataAvailable)
    public TextView tvNodataAvailable;

    /**
     * Replaced by a new instance on each successful response rather than updated in place.
     */
    public GuideVideoAdapter adapter;
    public AppPreferences localizer;
    public GatekeeperApi apiService;
    /**
     * Holds the code of the current selection; loadVideos gets the code as a parameter and does
     * not read this field.
     */
    public String languageCode = "";
    /**
     * Each loadVideos call increments this; a response whose captured id no longer matches it is
     * dropped.
     */
    private int latestRequestId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_video);
        // Must run after setContentView so the annotated view fields can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        new AppUtils(this);
        localizer = new AppPreferences(this);
        Objects.requireNonNull(getSupportActionBar()).setTitle(localizer.getJsonValue("guide_video") + "");
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        rvVideoList.setHasFixedSize(true);
        rvVideoList.setLayoutManager(new LinearLayoutManager(this));
        apiService = ApiClient.create(GatekeeperApi.class, AppConstants.getToken, AppConstants.API_KEY);


        // Preselect the spinner entry matching the stored language
        if (localizer.getPageNumber() == 1) {

            // Stored page numbers 1, 2 and 3 map to spinner positions 1, 3 and 2; any other value
            // falls back to position 1 with code E, the same as page 1.
            spinnerLanguage.setSelection(1);
            languageCode = "E";

        }
        else if (localizer.getPageNumber() == 2) {

            spinnerLanguage.setSelection(3);
            languageCode = "H";

        }
        else if (localizer.getPageNumber() == 3) {

            spinnerLanguage.setSelection(2);
            languageCode = "G";

        } else{

            spinnerLanguage.setSelection(1);
            languageCode = "E";
        }


        // Attached after the preselection; positions 1 to 3 set the code and reload, while
        // position 0 changes nothing and sends no request.
        spinnerLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position == 1) {

                    languageCode = "E";
                    loadVideos(languageCode);

                } else if (position == 2) {

                    languageCode = "G";
                    loadVideos(languageCode);

                } else if (position == 3) {

                    languageCode = "H";
                    loadVideos(languageCode);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The action-bar Up arrow, enabled in onCreate, closes this screen.
        if (menuItem.getItemId() == android.R.id.home) {

            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void loadVideos(String languageCode) {
        // Each call takes a new id: choosing position 1 and then 3 gives ids 1 and 2, and if the
        // reply to id 1 arrives after id 2 was issued, its callback returns early so the older
        // list cannot replace the newer one.
        final int requestId = ++latestRequestId;
        progress.setVisibility(View.VISIBLE);
        rel_nodata.setVisibility(View.GONE);
        rvVideoList.setVisibility(View.GONE);

        // The query sends the action name, the stored page number as a string, the language code
        // and the stored language id; the call runs on the io scheduler and results are observed
        // on the main thread.
        apiService.fetchGuardVideo("get_guard_video", "" + localizer.getPageNumber(), languageCode, localizer.getLanguageId() ).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread()).subscribe(new ResponseSubscriber<VideoResponse>() {
            @Override
            public void onNext(final VideoResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (requestId != latestRequestId) {
                            return;
                        }

                        progress.setVisibility(View.GONE);

                        // Only the status string 200, compared ignoring case, counts as success;
                        // any other status shows the localized no-data text instead of the list.
                        if (response.getStatus().equalsIgnoreCase("200")) {

                            rvVideoList.setVisibility(View.VISIBLE);
                            rel_nodata.setVisibility(View.GONE);
                            adapter = new GuideVideoAdapter(GuideVideoActivity.this, response.getAllvideos());
                            rvVideoList.setAdapter(adapter);

                        } else {

                            rvVideoList.setVisibility(View.GONE);
                            rel_nodata.setVisibility(View.VISIBLE);
                            tvNodataAvailable.setText("" + localizer.getJsonValue("no_data"));

                        }
                    }
                });
            }

            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(final Throwable e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (requestId != latestRequestId) {
                            return;
                        }
                        // On failure the list and the no-data panel stay hidden as loadVideos left
                        // them, so only the error toast is shown.
                        progress.setVisibility(View.GONE);
                        e.printStackTrace();
                        AppUtils.showCustomToast(GuideVideoActivity.this, "" + localizer.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                    }
                });
            }
        });
    }
}
