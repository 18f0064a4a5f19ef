/*
 * Walks the user through picking a country, then a state, then a city, and passes the three chosen
 * ids to ChooseLanguageActivity. Countries are fetched when NetworkMonitor reports a connection,
 * and the three rows only open their picker dialogs after that fetch succeeds. Each dialog keeps a
 * pending id and name that list taps overwrite. Its Done button copies them into the committed
 * fields. For country and state, Done also clears the lower levels and fetches the next level's
 * list into a shared field, which the next dialog reads when it opens. Dialog widgets and adapters
 * sit in shared fields that the most recently opened dialog overwrites, and the search filters
 * depend on this.
 */
package com.dalredex.gatekeeper.selectsociety;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.language.ChooseLanguageActivity;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.InternetConnection;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import app.logging.ResponseLogger;

import app.rx.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import model.EmployeeTypeItem;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;
import app.common.AppUtils;
import app.common.NetworkMonitor;
import app.common.SingleClickListener;

import app.network.ApiClient;
import app.network.GatekeeperApi;


import app.schedulers.RxSchedulers;

import app.base.BaseActivity;

/**
 * Implements NetworkMonitor.NetworkListener so that onConnectionChanged drives both the country
 * load and the offline bottom sheet.
 */
public class FilterActivity extends BaseActivity implements NetworkMonitor.NetworkListener {
    public AppUtils uiHelper;
    public LocationResponse areaResponse;
    public AppPreferences sessionManager;
    public BottomSheetDialog loadingDialog;
    public GatekeeperApi apiService;
    /**
     * Items for each picker. The country list is rebuilt on each successful load. The state and
     * city lists are replaced by their fetches and emptied in place by the reset methods. Each
     * dialog's adapter is built from the list as it stands when that dialog opens.
     */
    public List<EmployeeTypeItem> cities = new ArrayList<>();
    public List<EmployeeTypeItem> countries = new ArrayList<>();
    public List<EmployeeTypeItem> states = new ArrayList<>();
    public SpsEditText searchEditText;
    public LinearLayout noDataLayout;
    public TextView noDataTitle;
    public ImageView noDataImage;
    /**
     * Committed selections. "-1" marks nothing chosen: the Done handlers and the Next button check
     * for it, and it is parsed to the int -1 when adapters are built.
     */
    public String countryId = "-1", stateId = "-1", cityId = "-1";
    /**
     * Pending selections, written by list taps inside an open dialog. They become committed only
     * when that dialog's Done button is pressed.
     */
    public String selectedCountryId = "-1", selectedStateId = "-1", selectedCityId = "-1";
    /**
     * Labels for the committed and pending selections, kept in step with the ids above. The
     * committed name is shown in its row after Done.
     */
    public String countryName = "", stateName = "", cityName = "";
    public String selectedCountryName = "", selectedStateName = "", selectedCityName = "";
    @BindView(R.id.filterActivityCirImageLogo)
    public CircleImageView filterActivityCirImageLogo;
    @BindView(R.id.filterActivityIvBack)
    public ImageView filterActivityIvBack;
    @BindView(R.id.filterActivityLinCountry)
    public LinearLayout filterActivityLinCountry;
    @BindView(R.id.filterActivityLinState)
    public LinearLayout filterActivityLinState;
    @BindView(R.id.filterActivityLinCity)
    public LinearLayout filterActivityLinCity;
    @BindView(R.id.filterActivityTvCountry)
    public TextView filterActivityTvCountry;
    @BindView(R.id.filterActivityTvState)
    public TextView filterActivityTvState;
    @BindView(R.id.filterActivityTvCity)
    public TextView filterActivityTvCity;
    @BindView(R.id.filterActivityBtnNext)
    public Button filterActivityBtnNext;
    @BindView(R.id.filterActivityPsBar)
    public ProgressBar filterActivityPsBar;
    @BindView(R.id.filterActivityCardLocation)
    public LinearLayout filterActivityCardLocation;
    /**
     * Each adapter is replaced every time its dialog opens. The static getters read these fields
     * at call time, so they always return the newest adapter.
     */
    public AreaAdapter countryAdapter;
    public AreaAdapter stateAdapter;
    public AreaAdapter cityAdapter;
    /**
     * Registered in onStart and unregistered in onStop, so it only receives connectivity
     * broadcasts while the screen is started.
     */
    public final BroadcastReceiver networkReceiver = new InternetConnection();
    /**
     * Accessor used by the country dialog's TextWatcher through FilterActivity.this. It reads the
     * field when called, so it returns the adapter of the most recently opened country dialog.
     */
    public static AreaAdapter getCountryAdapter(FilterActivity context) {
        return context.countryAdapter;
    }

    public static AreaAdapter getCityAdapter(FilterActivity context) {
        return context.cityAdapter;
    }

    /**
     * Done handler for the city dialog. With a pending city, it closes the dialog, commits the id
     * and name, and writes the name into the city row. While the pending id is still "-1", it
     * leaves the dialog open and shows an error toast instead.
     */
    private void confirmCity(Dialog cityDialog, View view) {
        if (!Objects.equals(selectedCityId, "-1")) {
            cityDialog.dismiss();
            cityId = selectedCityId;
            cityName = selectedCityName;
            filterActivityTvCity.setText("" + cityName);
        } else {
            AppUtils.showCustomToast(this, getString(R.string.please_select_city), AppConstants.TOAST_ERROR);
        }
    }

    /**
     * Cancel only closes the dialog. The pending selection is reset to the committed city when
     * the dialog opens again.
     */
    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Tap handler passed to the city adapter. It refreshes the adapter, records the tapped item as
     * the pending city and hides the keyboard. Nothing is committed until Done.
     */
    private void onCitySelected(String text, String id, int clickPos) {
        cityAdapter.refresh();
        selectedCityId = id;
        selectedCityName = text;
        AppUtils.hideKeyboard(this);
    }

    /**
     * Search callback for the SpsEditText in the city dialog. An item is kept when the entered
     * text is a case-insensitive substring of either name or nameSearch. For example, "pun"
     * against name "Pune" becomes "pune", which contains "pun", so the item stays. Unlike the
     * etSearch watcher, this text is not trimmed, so trailing spaces must match too.
     */
    private void filterCities() {
        String searchValue = searchEditText.getEnteredText();
        if (cities != null) {
            List<EmployeeTypeItem> categoryFilteredList = new ArrayList<>();
            if (searchValue.length() > 0) {
                for (int i = 0; i < cities.size(); i++) {
                    if (cities.get(i).name.toLowerCase().contains(searchValue.toLowerCase()) || cities.get(i).nameSearch.toLowerCase().contains(searchValue.toLowerCase())) {
                        categoryFilteredList.add(cities.get(i));
                    }
                }
                // A non-empty query with no match shows the no-data layout, and the adapter still
                // receives the empty list.
                if (categoryFilteredList.size() <= 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                }
            } else {
                // An empty query shows the full city list and hides the no-data layout.
                noDataLayout.setVisibility(View.GONE);
                categoryFilteredList = cities;
            }
            // noDataLayout and cityAdapter are whatever the last showCityDialog call stored, so
            // the results appear in the latest city dialog.
            cityAdapter.setAreas(categoryFilteredList);
        }
    }

    /**
     * Retry action of the VPN warning shown after a country is chosen. It restarts the whole
     * screen instead of repeating the state request.
     */
    private void onCountryRetryRestart(DialogInterface dialog, int which) {
        restartActivity();
    }

    /**
     * Done handler for the country dialog. With no pending country, it shows an error toast and
     * keeps the dialog open. Otherwise it commits the country, clears the state and city levels,
     * and fetches the new country's states, unless a VPN is active.
     */
    private void confirmCountry(Dialog couDialog, View view) {
        if (selectedCountryId.equalsIgnoreCase("-1")) {
            AppUtils.showCustomToast(this, "" + getString(R.string.search_country), AppConstants.TOAST_ERROR);
        } else {
            couDialog.dismiss();
            countryId = selectedCountryId;
            countryName = selectedCountryName;
            AppUtils.hideKeyboard(this);
            filterActivityTvCountry.setText("" + countryName);
            // Both lower levels are reset before any request, so a state or city from the previous
            // country cannot stay committed or reach the Next button.
            resetStates();
            resetCities();

            // With a VPN active, no request is sent. The alert's only button restarts the activity
            // through onCountryRetryRestart.
            if (AppUtils.isVpnActive()) {
                FilterActivity context = this;  // outer class reference
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.vpn_connection))
                        .setPositiveButton(getString(R.string.retry), (dialog, which) -> context.onCountryRetryRestart(dialog, which))
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            } else {
                uiHelper.showLoading();
                // The request runs on the io scheduler and its result is delivered on the main
                // thread. The session language id is passed in both language parameters.
                apiService.fetchStates("getState", countryId, sessionManager.getLanguageId(), sessionManager.getLanguageId())
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(RxSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<LocationResponse>() {
                            @Override
                            public void onNext(LocationResponse response) {
                                uiHelper.hideLoading();
                                new ResponseLogger().log(response);
                                // The status is compared as a string, ignoring case. Any other
                                // value shows the server message and leaves states as the reset
                                // emptied it.
                                if (response.getStatus().equalsIgnoreCase("200")) {
                                    // A new list replaces the field. Each returned state is
                                    // mapped, in response order, to an item holding its name,
                                    // nameSearch and stateId. The state dialog reads this list the
                                    // next time it opens.
                                    states = new ArrayList<>();
                                    for (int i = 0; i < response.getStates().size(); i++) {
                                        states.add(new EmployeeTypeItem(response.getStates().get(i).getName(), response.getStates().get(i).getNameSearch(), response.getStates().get(i).getStateId()));
                                    }
                                } else {
                                    AppUtils.showCustomToast(FilterActivity.this, "" + response.getMessage(), AppConstants.TOAST_ERROR);
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                uiHelper.hideLoading();
                                AppUtils.showCustomToast(FilterActivity.this, getString(R.string.no_internet_connection), AppConstants.TOAST_ERROR);
                            }
                        });
            }
        }
    }

    /**
     * Cancel handler for the country dialog. It closes the dialog without committing anything, and
     * the next open overwrites the pending country from the committed one.
     */
    public static void dismissCountryDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Tap handler passed to the country adapter. It refreshes the adapter, stores the tapped
     * country as pending and hides the keyboard.
     */
    private void onCountrySelected(String name, String id, int id1) {
        countryAdapter.refresh();
        selectedCountryId = id;
        selectedCountryName = name;
        AppUtils.hideKeyboard(this);
    }

    /**
     * Uses the same substring matching as filterCities, against the country list and adapter. It
     * checks nameSearch before name, which changes only the short-circuit order, not which items
     * match.
     */
    private void filterCountries() {
        String searchValue = searchEditText.getEnteredText();
        if (countries != null) {
            List<EmployeeTypeItem> categoryFilteredList = new ArrayList<>();
            if (searchValue.length() > 0) {
                for (int i = 0; i < countries.size(); i++) {
                    if (countries.get(i).nameSearch.toLowerCase().contains(searchValue.toLowerCase()) || countries.get(i).name.toLowerCase().contains(searchValue.toLowerCase())) {
                        categoryFilteredList.add(countries.get(i));
                    }
                }
                if (categoryFilteredList.size() <= 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                }
            } else {
                noDataLayout.setVisibility(View.GONE);
                categoryFilteredList = countries;
            }
            countryAdapter.setAreas(categoryFilteredList);
        }
    }

    /**
     * Retry action of the VPN warning shown after a state is chosen. Restarting builds a new
     * instance, whose fields start again at "-1".
     */
    private void onStateRetryRestart(DialogInterface dialog, int which) {
        restartActivity();
    }

    /**
     * Done handler for the state dialog, working one level below confirmCountry. It commits the
     * pending state, clears the city level, and fetches the cities of the committed state unless a
     * VPN is active. With no pending state, it only shows an error toast.
     */
    private void confirmState(Dialog stateDialog, View view) {
        if (!selectedStateId.equals("-1")) {
            stateDialog.dismiss();
            stateId = selectedStateId;
            stateName = selectedStateName;
            filterActivityTvState.setText("" + stateName);

            // The city level is reset before the fetch, so a city chosen under the previous state
            // cannot survive the change.
            resetCities();
            AppUtils.hideKeyboard(this);

            if (AppUtils.isVpnActive()) {
                FilterActivity context = this;  // outer class reference
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.vpn_connection))
                        .setPositiveButton(getString(R.string.retry), (dialog, which) -> context.onStateRetryRestart(dialog, which))
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            } else {
                uiHelper.showLoading();
                // The request uses stateId, which was committed just above, so the cities belong
                // to the state now shown in the row.
                apiService.fetchCities("getCity", stateId, sessionManager.getLanguageId(), sessionManager.getLanguageId())
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(RxSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<LocationResponse>() {
                            @Override
                            public void onNext(LocationResponse response) {
                                uiHelper.hideLoading();
                                new ResponseLogger().log(response);
                                if (response.getStatus().equalsIgnoreCase("200")) {
                                    // A new city list replaces the field, built from each returned
                                    // city's name, nameSearch and cityId. The city dialog picks it
                                    // up when it next opens.
                                    cities = new ArrayList<>();
                                    for (int i = 0; i < response.getCities().size(); i++) {
                                        cities.add(new EmployeeTypeItem(response.getCities().get(i).getName(), response.getCities().get(i).getNameSearch(), response.getCities().get(i).getCityId()));
                                    }
                                } else {
                                    AppUtils.showCustomToast(FilterActivity.this, "" + response.getMessage(), AppConstants.TOAST_ERROR);
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                uiHelper.hideLoading();
                                AppUtils.showCustomToast(FilterActivity.this, getString(R.string.no_internet_connection), AppConstants.TOAST_ERROR);
                            }
                        });
            }
        } else {
            AppUtils.showCustomToast(this, getString(R.string.please_select_state), AppConstants.TOAST_ERROR);
        }
    }

    /**
     * Cancel handler for the state dialog. It closes the dialog without touching the committed
     * state.
     */
    public static void dismissStateDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Tap handler passed to the state adapter. It refreshes the adapter, stores the tapped state
     * as pending and hides the keyboard.
     */
    private void onStateSelected(String name, String id, int clickPos) {
        stateAdapter.refresh();
        selectedStateId = id;
        selectedStateName = name;
        AppUtils.hideKeyboard(this);
    }

    /**
     * Search callback for the state dialog's SpsEditText. It uses the same case-insensitive
     * substring test on nameSearch or name, and an empty query restores the full states list.
     */
    private void filterStates() {
        String searchValue = searchEditText.getEnteredText();
        if (states != null) {
            List<EmployeeTypeItem> categoryFilteredList = new ArrayList<>();
            if (searchValue.length() > 0) {
                for (int i = 0; i < states.size(); i++) {
                    if (states.get(i).nameSearch.toLowerCase().contains(searchValue.toLowerCase()) || states.get(i).name.toLowerCase().contains(searchValue.toLowerCase())) {
                        categoryFilteredList.add(states.get(i));
                    }
                }
                if (categoryFilteredList.size() <= 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                }
            } else {
                noDataLayout.setVisibility(View.GONE);
                categoryFilteredList = states;
            }
            stateAdapter.setAreas(categoryFilteredList);
        }
    }

    /**
     * Returns the city level to nothing chosen. The committed and pending ids go back to "-1", the
     * committed name is emptied, the list is cleared and the row shows its prompt again. The
     * pending name is left alone, because confirmCity checks only the pending id.
     */
    public void resetCities() {
        if (cities != null) {
            cityId = "-1";
            selectedCityId = "-1";
            cityName = "";
            // clear() empties the existing list object rather than replacing it, so every holder
            // of that same list sees it empty.
            cities.clear();
            filterActivityTvCity.setText(getString(R.string.select_city));
        }
    }

    /**
     * Same reset for the state level: both state ids go back to "-1", the name is emptied, the
     * list is cleared in place and the row label returns to its prompt.
     */
    public void resetStates() {
        if (states != null) {
            stateId = "-1";
            selectedStateId = "-1";
            stateName = "";
            states.clear();
            filterActivityTvState.setText(getString(R.string.select_state));
        }
    }

    /**
     * Next button handler. It checks country, then state, then city, and toasts only about the
     * first one missing. For example, with a country and state committed but cityId still "-1",
     * the city prompt appears and nothing is launched.
     */
    @OnClick(R.id.filterActivityBtnNext)
    public void click() {
        int msg;
        if (countryId.equalsIgnoreCase("-1")) {
            msg = R.string.select_country;
            AppUtils.showCustomToast(this, getString(msg), AppConstants.TOAST_ERROR);
        } else if (stateId.equalsIgnoreCase("-1")) {
            msg = R.string.select_state;
            AppUtils.showCustomToast(this, getString(msg), AppConstants.TOAST_ERROR);
        } else if (cityId.equalsIgnoreCase("-1")) {
            msg = R.string.select_city;
            AppUtils.showCustomToast(this, getString(msg), AppConstants.TOAST_ERROR);
        } else {
            // The three committed ids are sent as string extras, together with isFromSetting set
            // to false.
            Intent intent = new Intent(FilterActivity.this, ChooseLanguageActivity.class);
            intent.putExtra("countryId", countryId);
            intent.putExtra("stateId", stateId);
            intent.putExtra("cityId", cityId);
            intent.putExtra("isFromSetting", false);
            startActivity(intent);
            // Made unclickable after launching, so a second tap cannot start
            // ChooseLanguageActivity again. onResume and each dialog opener make it clickable
            // again.
            filterActivityBtnNext.setClickable(false);
        }
    }

    /**
     * Failure path of the country load. It hides the progress bar, shows the card and logo again,
     * and turns the country row into a retry trigger. The state and city rows keep whatever
     * listeners they already had.
     */
    private void showCountryRetry() {
        filterActivityPsBar.setVisibility(View.GONE);
        filterActivityCardLocation.setVisibility(View.VISIBLE);
        filterActivityCirImageLogo.setVisibility(View.VISIBLE);
        filterActivityLinCountry.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                loadCountries();
            }
        });
    }

    /**
     * Swaps the location card and logo for the progress bar, then requests the country list. The
     * response is handled on the main thread. It is called from onConnectionChanged and from the
     * retry listener set by showCountryRetry.
     */
    public final void loadCountries() {
        filterActivityPsBar.setVisibility(View.VISIBLE);
        filterActivityCardLocation.setVisibility(View.GONE);
        filterActivityCirImageLogo.setVisibility(View.GONE);
        // A new client is created on each call from the base URL and key in AppConstants. If it
        // comes back null, no request is sent.
        GatekeeperApi countryApi = ApiClient.create(GatekeeperApi.class, AppConstants.BASE_URL, AppConstants.API_KEY);

        if (countryApi != null) {
            countryApi.fetchCountries("getCountries", sessionManager.getLanguageId(), sessionManager.getLanguageId())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<LocationResponse>() {
                        @Override
                        public void onNext(LocationResponse response) {
                            // The response can arrive after the activity has been destroyed, so
                            // views are only touched while it still exists.
                            if (!isDestroyed()) {
                                uiHelper.hideLoading();
                                new ResponseLogger().log(response);
                                if (response.getStatus().equalsIgnoreCase("200")) {
                                    // The raw successful response is kept in areaResponse, and the
                                    // picker items are built separately below.
                                    areaResponse = response;
                                    filterActivityPsBar.setVisibility(View.GONE);
                                    filterActivityCardLocation.setVisibility(View.VISIBLE);
                                    filterActivityCirImageLogo.setVisibility(View.VISIBLE);
                                    // The list is rebuilt from scratch on every success. A null
                                    // country array leaves it empty, so the picker opens with no
                                    // rows.
                                    countries = new ArrayList<>();
                                    if (response.getCountries() != null) {
                                        for (int i = 0; i < response.getCountries().size(); i++) {
                                            countries.add(new EmployeeTypeItem(response.getCountries().get(i).getName(), response.getCountries().get(i).getNameSearch(), response.getCountries().get(i).getCountryId()));
                                        }
                                    }
                                    // Row click listeners are attached only after a successful
                                    // country load. Before that, tapping state or city does
                                    // nothing, and after a failed load tapping country retries.
                                    filterActivityLinCountry.setOnClickListener(new SingleClickListener() {
                                        @Override
                                        public void onSingleClick(View v) {
                                            showCountryDialog();
                                        }
                                    });

                                    filterActivityLinState.setOnClickListener(new SingleClickListener() {
                                        @Override
                                        public void onSingleClick(View v) {
                                            showStateDialog();
                                        }
                                    });

                                    filterActivityLinCity.setOnClickListener(new SingleClickListener() {
                                        @Override
                                        public void onSingleClick(View v) {
                                            showCityDialog();
                                        }
                                    });
                                } else {
                                    // A non-200 status shows the server message and switches the
                                    // country row into retry mode.
                                    AppUtils.showCustomToast(FilterActivity.this, "" + response.getMessage(), AppConstants.TOAST_ERROR);
                                    showCountryRetry();
                                }
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request with the activity still alive shows the no-internet
                            // toast and offers a retry through the country row.
                            if (!isDestroyed()) {
                                uiHelper.hideLoading();
                                AppUtils.showCustomToast(FilterActivity.this, getString(R.string.no_internet_connection), AppConstants.TOAST_ERROR);
                                showCountryRetry();
                            }
                        }
                    });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        // Binding must come before resetLabels and any other use of the annotated view fields,
        // which are null until bound.
        ButterKnife.bind(this);
        uiHelper = new AppUtils(this);

        apiService = ApiClient.create(GatekeeperApi.class, AppConstants.BASE_URL, AppConstants.API_KEY);
        sessionManager = new AppPreferences(this);

        resetLabels();

        // Records this screen as the current activity in the shared AppState field.
        AppState.currentActivity = this;

        // The no-internet bottom sheet is built once and cannot be dismissed by the user.
        // onConnectionChanged shows it when offline and cancels it when connected.
        if(loadingDialog==null) {
            loadingDialog = new BottomSheetDialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(R.layout.my_customdialog_internet);
            loadingDialog.setCancelable(false);
        }
        System.gc();
        // After registration, connectivity changes call onConnectionChanged. That callback is the
        // only path here that starts the first country load.
        NetworkMonitor.getInstance().addListener(this);

        // With a sync pending, the user is sent straight to DashboardActivity in a new task and
        // this screen finishes. This runs last, so the listener registration above has already
        // happened.
        if (sessionManager.isSyncPending()) {
            Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listens for the platform connectivity broadcast through InternetConnection. onStop
        // undoes this registration.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables Next after returning here, because click() disables it when it launches the
        // next screen.
        filterActivityBtnNext.setClickable(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered.
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new non-cancelable city picker every time it is called. It points the shared
     * no-data, title, image and search fields at this dialog's views and installs a new
     * cityAdapter over the current cities list. Both the SpsEditText and the plain etSearch filter
     * that list.
     */
    public void showCityDialog() {
        filterActivityBtnNext.setClickable(true);
        // Seeding the pending pair from the committed pair means Done pressed right away recommits
        // the current city. With no city committed, Done keeps refusing until a row is tapped.
        selectedCityId = cityId;
        selectedCityName = cityName;
        Dialog cityDialog = new Dialog(this);
        cityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(cityDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cityDialog.setContentView(R.layout.select_area_dialog);
        RecyclerView rvCity = cityDialog.findViewById(R.id.area_list_rv);
        // Stored in fields so that filterCities and the watcher below update this dialog's no-data
        // view, not one left over from an earlier dialog.
        noDataLayout = cityDialog.findViewById(R.id.linNodataFound);
        searchEditText = cityDialog.findViewById(R.id.spEditText);
        noDataTitle = cityDialog.findViewById(R.id.tv_title_no_data);
        noDataTitle.setText(getString(R.string.no_city_found));
        noDataImage = cityDialog.findViewById(R.id.no_area_found_tv);
        noDataImage.setImageResource(R.drawable.ic_no_city);

        EditText etSearch = cityDialog.findViewById(R.id.etSearch);
        Button done = cityDialog.findViewById(R.id.done_btn);
        Button cancel = cityDialog.findViewById(R.id.cancel_bt);
        done.setText(getString(R.string.done));
        cancel.setText(getString(R.string.cancel));
        rvCity.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCity.setItemAnimator(new DefaultItemAnimator());
        etSearch.setHint(getString(R.string.search_city));
        // Not cancelable, so the back key and touches outside cannot close it. Only Done and
        // Cancel close it.
        cityDialog.setCancelable(false);
        searchEditText = cityDialog.findViewById(R.id.spEditText);
        searchEditText.setHint(getString(R.string.search_city));
        searchEditText.setIconVisibility(this, false, true);
        done.setOnClickListener(view -> confirmCity(cityDialog, view));
        cancel.setOnClickListener(view -> dismissDialog(cityDialog, view));
        cityDialog.show();
        if (cities != null) {
            // The committed city id is passed both as an int and as a string. With nothing chosen,
            // these are -1 and "-1".
            cityAdapter = new AreaAdapter(this, cities, Integer.parseInt(cityId), cityId);
            cityAdapter.setListener((name, id, clickPos) -> onCitySelected(name, id, clickPos));
            rvCity.setAdapter(cityAdapter);
        }
        // Typing in the SpsEditText runs filterCities, which reads the shared fields assigned
        // above.
        searchEditText.setOnChangeTextListener(this::filterCities);
        // Second filter path, on the plain etSearch field. It trims first, so " pune " is matched
        // as "pune".
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String searchValue = s.toString().trim();
                if (cities != null) {
                    List<EmployeeTypeItem> categoryFilteredList = new ArrayList<>();
                    if (searchValue.length() > 0) {
                        for (int i = 0; i < cities.size(); i++) {
                            if (cities.get(i).name.toLowerCase().contains(searchValue.toLowerCase()) || cities.get(i).nameSearch.toLowerCase().contains(searchValue.toLowerCase())) {
                                categoryFilteredList.add(cities.get(i));
                            }
                        }
                        if (categoryFilteredList.size() <= 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                        }
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                        categoryFilteredList = cities;
                    }
                    // Goes through the static getter, which returns the cityAdapter field as it is
                    // at the moment of typing.
                    getCityAdapter(FilterActivity.this).setAreas(categoryFilteredList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // Hides the no-internet dialog and loads countries once connected, shows it otherwise
    @Override
    public void onConnectionChanged() {
        try {
            if (!isDestroyed() && !isFinishing()) {
                if (NetworkMonitor.getInstance().isConnected()) {
                    if(loadingDialog!=null){
                        loadingDialog.cancel();
                    }
                    loadCountries();
                } else {
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Country version of showCityDialog, with the same layout, the same shared-field wiring and
     * the same seeding of pending from committed. Its Done runs confirmCountry, and that is what
     * triggers the state fetch.
     */
    public void showCountryDialog() {
        filterActivityBtnNext.setClickable(true);
        // Starting from the committed country lets Done recommit it unchanged. Until a country has
        // been chosen, "-1" keeps Done refusing.
        selectedCountryId = countryId;
        selectedCountryName = countryName;
        Dialog couDialog = new Dialog(this);
        couDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(couDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        couDialog.setContentView(R.layout.select_area_dialog);
        EditText etSearch = couDialog.findViewById(R.id.etSearch);
        RecyclerView rvCountry = couDialog.findViewById(R.id.area_list_rv);
        noDataTitle = couDialog.findViewById(R.id.tv_title_no_data);
        noDataTitle.setText(getString(R.string.no_country_found));
        noDataImage = couDialog.findViewById(R.id.no_area_found_tv);
        noDataImage.setImageResource(R.drawable.ic_no_country_found_icon);
        Button done = couDialog.findViewById(R.id.done_btn);
        Button cancel = couDialog.findViewById(R.id.cancel_bt);
        noDataLayout = couDialog.findViewById(R.id.linNodataFound);
        done.setText(getString(R.string.done));
        cancel.setText(getString(R.string.cancel));
        rvCountry.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCountry.setItemAnimator(new DefaultItemAnimator());
        etSearch.setHint(getString(R.string.search_country));
        // Back and outside touches cannot close the picker. Only the Done and Cancel buttons can.
        couDialog.setCancelable(false);

        searchEditText = couDialog.findViewById(R.id.spEditText);
        searchEditText.setHint(getString(R.string.search_country));
        searchEditText.setIconVisibility(this, false, true);
        done.setOnClickListener(view -> confirmCountry(couDialog, view));
        cancel.setOnClickListener(view -> dismissCountryDialog(couDialog, view));

        couDialog.show();
        if (countries != null) {
            // Built after show() from the current countries list, with the committed id passed as
            // an int and as a string.
            countryAdapter = new AreaAdapter(this, countries, Integer.parseInt(countryId), countryId);
            countryAdapter.setListener((name, id, clickPos) -> onCountrySelected(name, id, clickPos));
            rvCountry.setAdapter(countryAdapter);
        }
        // SpsEditText input runs filterCountries against the shared fields just assigned for this
        // dialog.
        searchEditText.setOnChangeTextListener(this::filterCountries);

        // The etSearch path trims the text and applies the same matching as filterCountries to the
        // country adapter.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                String searchValue = s.toString().trim();
                if (countries != null) {
                    List<EmployeeTypeItem> categoryFilteredList = new ArrayList<>();
                    if (searchValue.length() > 0) {
                        for (int i = 0; i < countries.size(); i++) {
                            if (countries.get(i).nameSearch.toLowerCase().contains(searchValue.toLowerCase()) || countries.get(i).name.toLowerCase().contains(searchValue.toLowerCase())) {
                                categoryFilteredList.add(countries.get(i));
                            }
                        }
                        if (categoryFilteredList.size() <= 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                        }
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                        categoryFilteredList = countries;
                    }
                    // Reads countryAdapter through the static getter at the moment of typing.
                    getCountryAdapter(FilterActivity.this).setAreas(categoryFilteredList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * State version of the picker. It reads the states list filled by the fetch in confirmCountry,
     * so if that fetch has not finished, the dialog opens with no rows.
     */
    public void showStateDialog() {
        filterActivityBtnNext.setClickable(true);
        // The pending state starts as the committed one, so Done with no tap recommits it, and
        // refuses while it is "-1".
        selectedStateId = stateId;
        selectedStateName = stateName;
        Dialog stateDialog = new Dialog(this);
        stateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(stateDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        stateDialog.setContentView(R.layout.select_area_dialog);
        EditText etSearch = stateDialog.findViewById(R.id.etSearch);
        RecyclerView rvState = stateDialog.findViewById(R.id.area_list_rv);
        noDataLayout = stateDialog.findViewById(R.id.linNodataFound);
        noDataTitle = stateDialog.findViewById(R.id.tv_title_no_data);
        noDataTitle.setText(getString(R.string.no_state_found));

        noDataImage = stateDialog.findViewById(R.id.no_area_found_tv);
        noDataImage.setImageResource(R.drawable.ic_no_city);
        Button done = stateDialog.findViewById(R.id.done_btn);
        Button cancel = stateDialog.findViewById(R.id.cancel_bt);
        done.setText(getString(R.string.done));
        cancel.setText(getString(R.string.cancel));
        rvState.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvState.setItemAnimator(new DefaultItemAnimator());
        etSearch.setHint(getString(R.string.search_state));

        searchEditText = stateDialog.findViewById(R.id.spEditText);
        searchEditText.setHint(getString(R.string.search_state));
        searchEditText.setIconVisibility(this, false, true);
        stateDialog.setCancelable(false);
        done.setOnClickListener(view -> confirmState(stateDialog, view));
        cancel.setOnClickListener(view -> dismissStateDialog(stateDialog, view));
        stateDialog.show();
        if (states != null) {
            // The adapter wraps the states list as it stands now. A later fetch replaces the field
            // but does not reach this adapter.
            stateAdapter = new AreaAdapter(this, states, Integer.parseInt(stateId), stateId);
            stateAdapter.setListener((name, id, clickPos) -> onStateSelected(name, id, clickPos));
            rvState.setAdapter(stateAdapter);
        }
        // SpsEditText input runs filterStates against this dialog's views and the new
        // stateAdapter.
        searchEditText.setOnChangeTextListener(this::filterStates);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                String searchValue = s.toString().trim();
                if (states != null) {
                    List<EmployeeTypeItem> categoryFilteredList = new ArrayList<>();
                    if (searchValue.length() > 0) {
                        for (int i = 0; i < states.size(); i++) {
                            if (states.get(i).name.toLowerCase().contains(searchValue.toLowerCase()) || states.get(i).nameSearch.toLowerCase().contains(searchValue.toLowerCase())) {
                                categoryFilteredList.add(states.get(i));
                            }
                        }
                        if (categoryFilteredList.size() <= 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                        }
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                        categoryFilteredList = states;
                    }
                    // Reads stateAdapter through its static getter when the text changes.
                    getStateAdapter(FilterActivity.this).setAreas(categoryFilteredList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Relaunches this activity with its original intent and no transition. It calls finish() first
     * and then startActivity. overridePendingTransition(0, 0) around finish and
     * FLAG_ACTIVITY_NO_ANIMATION on the intent suppress the animations.
     */
    public void restartActivity() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    /**
     * Puts the prompt strings on the three rows and on the Next button. It is called from onCreate
     * after binding.
     */
    public final void resetLabels() {
        filterActivityTvCountry.setText(getString(R.string.select_country));
        filterActivityTvState.setText(getString(R.string.select_state));
        filterActivityTvCity.setText(getString(R.string.select_city));
        filterActivityBtnNext.setText(getString(R.string.next));
    }

    /**
     * Accessor used by the state dialog's TextWatcher. It returns the adapter of the most recently
     * opened state dialog.
     */
    public static AreaAdapter getStateAdapter(FilterActivity context) {
        return context.stateAdapter;
    }
}
