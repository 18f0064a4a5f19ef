package com.dalredex.gatekeeper.language;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.networkResponce.LanguageResponse;
import com.dalredex.gatekeeper.networkResponce.Visitor_Type_Response;
import com.dalredex.gatekeeper.selectsociety.SelectSocietyActivity;
import com.dalredex.gatekeeper.utility.DalredexButton;

import app.network.ApiClient;
import app.network.GatekeeperApi;

import app.logging.ResponseLogger;

import androidx.core.content.ContextCompat;

import app.rx.ResponseSubscriber;



import app.schedulers.RxSchedulers;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;

import app.base.BaseActivity;

/**
 * Lets the user pick an app language, stores its values in the session, then opens society
 * selection (first run) or the dashboard (when opened from settings).
 */
public class ChooseLanguageActivity extends BaseActivity {

    @BindView(R.id.recy_language)
    public RecyclerView recy_language;
    @BindView(R.id.btn_continue)
    public DalredexButton btn_continue;
    @BindView(R.id.ps_bar)
    public ProgressBar ps_bar;
    public AppPreferences session;
    public AppUtils progress;
    public String languageFile, languageId;
    /**
     * These "0" defaults hold only when the intent has no extras. With extras, Bundle.getString
     * returns null for any missing key and overwrites them.
     */
    public String countryId = "0";
    public String stateId = "0";
    public String cityId = "0";
    public boolean fromSetting = false;

    public static void fetchLanguageValues(ChooseLanguageActivity activity, String languageId) {
        activity.loadLanguageValues(languageId);
    }

    public static void fetchVisitorTypes(ChooseLanguageActivity activity) {
        activity.loadVisitorTypes();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Called when the activity is first created. Sets up the views, loads the available languages
     * and sets up event listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language);
        ButterKnife.bind(this);
        session = new AppPreferences(this);
        progress = new AppUtils(this);
        // The list stays hidden until a successful language response arrives. The progress bar
        // stays shown until any response or error arrives.
        recy_language.setVisibility(View.GONE);
        ps_bar.setVisibility(View.VISIBLE);
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            System.gc();
            countryId = extras.getString("countryId");
            stateId = extras.getString("stateId");
            cityId = extras.getString("cityId");
            fromSetting = extras.getBoolean("isFromSetting", false);
        }
        GatekeeperApi mApi = ApiClient.create(GatekeeperApi.class, AppConstants.BASE_URL, AppConstants.API_KEY);
        if (mApi != null) {
            mApi.fetchLanguages("getLanguageNew", "101")
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<LanguageResponse>() {

                        /**
                         * Called when an error occurs during the API request. Hides the progress bar.
                         *
                         * @param e The throwable representing the error that occurred during the request.
                         */
                        @Override
                        public void onError(Throwable e) {
                            ps_bar.setVisibility(View.GONE);
                        }

                        /**
                         * Called when the observable has finished emitting items. Nothing to do here.
                         */
                        @Override
                        public void onCompleted() {
                        }

                        /**
                         * Called when a new item is emitted from the observable.
                         * Populates and configures the language selection list UI.
                         *
                         * @param languageResponse The response containing available languages.
                         */

                        @Override
                        public void onNext(LanguageResponse languageResponse) {
                            new ResponseLogger().toJson(languageResponse);
                            // Checks if the response status is successful.
                            if (languageResponse.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                                // Makes the language selection RecyclerView visible as soon as data is received.
                                recy_language.setVisibility(View.VISIBLE);
                                // Everything below needs a non-null language list. The else branch
                                // also needs at least one entry, since it reads index 0.
                                ps_bar.setVisibility(View.GONE);
                                // If this activity was launched from the settings
                                if (fromSetting) {
                                    // Loops through the list of languages to match the one currently saved in session.
                                    for (int i = 0; i < languageResponse.getLanguage().size(); i++) {
                                        // The loop does not stop at the first match, so the last
                                        // matching entry wins. With no match, languageFile and
                                        // languageId stay unset. This branch leaves the continue
                                        // button's state unchanged.
                                        if (session.getLanguageId().equalsIgnoreCase(languageResponse.getLanguage().get(i).getLanguageId())) {
                                            languageResponse.getLanguage().get(i).setClicked(true);
                                            languageFile = languageResponse.getLanguage().get(i).getLanguageFile();
                                            languageId = languageResponse.getLanguage().get(i).getLanguageId();
                                        }
                                    }
                                } else {
                                    // Otherwise the first language is selected by default.
                                    languageResponse.getLanguage().get(0).setClicked(true);
                                    // A first-run launch always has a selection, so the continue
                                    // button is enabled straight away.
                                    languageFile = languageResponse.getLanguage().get(0).getLanguageFile();
                                    languageId = languageResponse.getLanguage().get(0).getLanguageId();
                                    btn_continue.setEnabled(true);
                                    btn_continue.setBackground(ContextCompat.getDrawable(ChooseLanguageActivity.this, R.drawable.btn_rounded_green));
                                }
                                // A span count of 1 lays the grid out as a single column.
                                recy_language.setLayoutManager(new GridLayoutManager(ChooseLanguageActivity.this, 1));
                                final LanguageAdapter languageAdapter = new LanguageAdapter(ChooseLanguageActivity.this, languageResponse.getLanguage());
                                recy_language.setAdapter(languageAdapter);
                                // Each tap changes the selection, and the continue button's state
                                // follows it.
                                languageAdapter.setOnItemClickListener(languageName -> updateLanguageSelection(languageAdapter, languageName));
                                // The continue listener is attached only after a successful
                                // response, so the button does nothing before then.
                                btn_continue.setOnClickListener(this::onContinueClicked);
                            } else {
                                ps_bar.setVisibility(View.GONE);
                            }
                        }

                        /**
                         * Handles the selection updates for the language list.
                         */
                        private void updateLanguageSelection(LanguageAdapter adapter, LanguageResponse.Language languageName) {
                            // Only a clicked item becomes the selection. When nothing is clicked,
                            // continue is disabled, but the previous languageFile and languageId
                            // are kept.
                            if (languageName.isClicked()) {
                                languageFile = languageName.getLanguageFile();
                                languageId = languageName.getLanguageId();
                                btn_continue.setEnabled(true);
                                btn_continue.setBackground(ContextCompat.getDrawable(ChooseLanguageActivity.this, R.drawable.btn_rounded_green));
                            } else {
                                btn_continue.setBackground(ContextCompat.getDrawable(ChooseLanguageActivity.this, R.drawable.btn_rounded_disable));
                                btn_continue.setEnabled(false);
                            }
                            // The refresh is needed so the list redraws after the clicked flags
                            // change.
                            adapter.refreshItems();
                        }

                        /**
                         * Handles the click action for the "Continue" button.
                         */
                        private void onContinueClicked(View view) {
                            // This loading indicator is hidden in loadLanguageValues on error or
                            // first-run success. On the settings path it is hidden after the
                            // visitor types arrive.
                            progress.showLoading();
                            fetchLanguageValues(ChooseLanguageActivity.this, languageId);
                        }
                    });
        }
    }

    /**
     * Fetches the language values for the selected language ID.
     * Handles success and error cases accordingly.
     *
     * @param languageId The selected language ID.
     */
    public final void loadLanguageValues(String languageId) {
        // This stores the activity's current selection. The parameter is used only as the request
        // argument. From onContinueClicked, both hold the same value.
        final String previousLanguageId = session.getLanguageId();
        session.setLanguageId(this.languageId);
        GatekeeperApi api = ApiClient.create(GatekeeperApi.class, AppConstants.BASE_URL, AppConstants.API_KEY);
        if (api != null) {
            api.fetchLanguageValues("getLanguageValuesGatekeeper", languageId)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<Object>() {

                        /**
                         * Called when an error occurs during the asynchronous operation.
                         *
                         * @param e The exception or error that caused the operation to fail.
                         */
                        @Override
                        public void onError(Throwable e) {
                            session.setLanguageId(previousLanguageId);
                            progress.hideLoading();
                        }

                        /**
                         * Called when the observable has successfully completed emitting items. Nothing to do here.
                         */
                        @Override
                        public void onCompleted() {
                        }

                        /**
                         * Called when a new item is emitted from the observable.
                         * Processes the response, saves the data to preferences, and navigates
                         * to the appropriate next activity.
                         *
                         * @param o The response object containing language values.
                         */
                        @Override
                        public void onNext(Object o) {
                            Log.e("%%%%%%", "onNext: " + new ResponseLogger().toJson(o));
                            // The raw response is serialized back to JSON and kept as the language
                            // table for later screens.
                            session.commitString(AppConstants.LANGUAGE_VALUES, new ResponseLogger().toJson(o));
                            session.setLanguageId(ChooseLanguageActivity.this.languageId);
                            // From settings, the loading indicator stays up through the
                            // visitor-type request. Hiding it is left to loadVisitorTypes.
                            if (fromSetting) {
                                fetchVisitorTypes(ChooseLanguageActivity.this);
                            } else {
                                progress.hideLoading();
                                // Location ids from the incoming intent are passed on unchanged,
                                // including null or "0".
                                Intent intent = new Intent(ChooseLanguageActivity.this, SelectSocietyActivity.class);
                                intent.putExtra("countryId", countryId);
                                intent.putExtra("stateId", stateId);
                                intent.putExtra("cityId", cityId);
                                startActivity(intent);
                                // Finishing removes this screen, so Back from society selection
                                // does not return here.
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * Fetches the visitor types from the API, saves a successful response and opens the dashboard.
     *
     */
    public final void loadVisitorTypes() {
        // Creates an API instance using the base URL and key from the session.
        GatekeeperApi api = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());
        // This request uses the session's base URL and key, not the constants used for the
        // language calls. The session must therefore already hold them.
        if (api != null) {
            // Calls the API endpoint "getVisitorTypeList" with required parameters.
            api.fetchVisitorTypes("getVisitorTypeList", session.getSecondaryCode(), session.getPageNumber() + "",
                            session.getPlanCode(), session.getCompanyId(), session.getLanguageId())
                    .subscribeOn(RxSchedulers.io()) // Subscribes to the observable on an IO thread.
                    .observeOn(RxSchedulers.background())
                    .subscribe(new ResponseSubscriber<Visitor_Type_Response>() {

                        /**
                         * Called when an error occurs during the API request.
                         *
                         * @param e The throwable representing the error that occurred during the request.
                         */
                        @Override
                        public void onError(Throwable e) {
                            // An error hides the loading indicator and is logged; no navigation happens.
                            runOnUiThread(() -> {
                                progress.hideLoading();
                                Log.e("@@", String.valueOf(e.getMessage()));
                            });
                        }

                        /**
                         * Called when the observable has finished emitting items. Nothing to do here.
                         */
                        @Override
                        public void onCompleted() {
                        }

                        /**
                         * Called when a new item is emitted from the observable.
                         * Hides the loading indicator, saves a successful response and opens the dashboard.
                         *
                         * @param response The response containing visitor types.
                         */
                        @Override
                        public void onNext(Visitor_Type_Response response) {
                            runOnUiThread(() -> {
                                progress.hideLoading();
                                new ResponseLogger().toJson(response);
                                // If the response is valid and contains a successful status (200), save it to preferences.
                                if (null != response && null != response.getStatus() && response.getStatus().equalsIgnoreCase("200")) {
                                    session.saveObject("visitor_type_response", response);
                                }
                                Intent intent = new Intent(ChooseLanguageActivity.this, DashboardActivity.class);
                                // These flags clear the whole task, so Back from the dashboard
                                // cannot reach this screen or any earlier one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            });
                        }
                    });
        }
    }
}
