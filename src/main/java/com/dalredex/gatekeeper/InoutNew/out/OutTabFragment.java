/*
 * Shows the people the server lists as currently in, lets the user narrow that list, and sends an
 * exit request for the one they confirm. onViewCreated prepares preferences and helpers and then
 * calls setupViews, which wires the search inputs, the QR button, pull-to-refresh and the bottom
 * tabs, and starts loadVisitorList. Each successful load replaces the visitors list and builds a
 * new OutAdapter. Tab changes, typed text, QR scans and speech results filter visitors into
 * filteredVisitors and hand the result to the adapter through replaceList. A row gesture or an
 * adapter action opens a confirmation dialog for the row's type; confirming calls one of three
 * exit endpoints, tells the OutCallback on success and reloads the list.
 */
package com.dalredex.gatekeeper.InoutNew.out;

import app.schedulers.RxSchedulers;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.InoutNew.InOutNewActivity;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.activity.WorkingHomeDailyVisitorActivity;
import com.dalredex.gatekeeper.adapter.OutAdapter;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.history.ViewWorkingUnitActivity;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.StaffVisitorList;
import com.dalredex.gatekeeper.networkResponce.StaffVisitorResponce;
import com.dalredex.gatekeeper.spsEditText.QrCodeActivity;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;
import app.common.AppUtils;
import app.common.SingleClickListener;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import rx.Subscriber;
import app.listener.OutCallback;
import app.permission.PermissionCallback;
import app.gesture.ItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Acts as the query listener for qrSearchView, registered in setupViews, so typed text reaches
 * onQueryTextChange and submitted text, including QR results, reaches onQueryTextSubmit.
 */
public class OutTabFragment extends Fragment implements SearchView.OnQueryTextListener {

    /**
     * Tapping it asks for camera and storage permissions before the scanner can open.
     */
    @BindView(R.id.iv_qr)
    public ImageView iv_qr;

    /**
     * Receives both typed queries and scanned codes; onRefresh and onTabSelected clear it without
     * submitting.
     */
    @BindView(R.id.qr_search)
    public SearchView qrSearchView;

    /**
     * Only its text is set in setupViews; no listener is attached in this class.
     */
    @BindView(R.id.edtSearch)
    public EditText edtSearch;

    /**
     * Every text change here runs applyTextFilter, which filters inside the adapter for the
     * current tab.
     */
    @BindView(R.id.spEditText)
    public SpsEditText spsEditText;

    @BindView(R.id.swipeOut)
    public SwipeRefreshLayout refreshLayout;

    /**
     * Shown in place of the list whenever a load, tab, search or speech result has no rows.
     */
    @BindView(R.id.lyt_nodata)
    public LinearLayout lyt_nodata;

    @BindView(R.id.bottom_navigation_out)
    public BottomNavigationView bottomNavigationView;

    /**
     * Visible from setupViews until the first response arrives, in either the success or the empty
     * branch.
     */
    @BindView(R.id.lin_ps_load)
    public LinearLayout lin_ps_load;

    @BindView(R.id.recy_out)
    public RecyclerView recy_out;

    @BindView(R.id.tv_no_data)
    public TextView tv_no_data;

    /**
     * Supplies the localized labels through getJsonValue and the request values: codes, company,
     * language, page number, base URL and key.
     */
    public AppPreferences strings;
    /**
     * Its loading indicator is shown before each exit request and hidden in that request's
     * callbacks.
     */
    public AppUtils loader;
    /**
     * Null until the first successful load with at least one row; each later successful load
     * replaces it with a new instance.
     */
    public OutAdapter adapter;
    /**
     * Built in setupViews from the stored base URL and key, so it must exist before reloadList
     * runs.
     */
    public GatekeeperApi apiService;

    /**
     * Optional; when set, it is told about each successful exit, one method per type.
     */
    public OutCallback callback;
    /**
     * Holds the full list from the last load. A successful load points it at the response's own
     * list; an empty or failed status leaves the old list cleared, so it is then empty.
     */
    public List<StaffVisitorList> visitors = new ArrayList<>();
    /**
     * Scratch list reused by the tab, search and speech filters, each of which clears or replaces
     * it before filling it. onSpeechResult swaps in a new list object.
     */
    public List<StaffVisitorList> filteredVisitors = new ArrayList<>();
    /**
     * The "all" tab item, set in setupBottomNav; loadVisitorList checks it for null before marking
     * it checked.
     */
    public MenuItem homeMenuItem;
    /**
     * Opens QrCodeActivity; its result is handled by onQrResult.
     */
    public ActivityResultLauncher<Intent> qrLauncher;
    public ActivityResultLauncher<Intent> speechLauncher;
    /**
     * Extra name read from the scanner's result intent.
     */
    public static String RESULT_QR_CODE_KEY = "ResultQrCode";
    /**
     * Current tab: 0 all, 1 "Exvisitor", 2 "staff", 3 "daily". applyTextFilter uses it to pick the
     * type tag, and setupBottomNav uses it to reselect a tab.
     */
    public int selectedTab=0;
    /**
     * Kept so each reload can detach the previous helper before attaching a new one.
     */
    private ItemTouchHelper itemTouchHelper;


    public void setCallback(OutCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_out_tab, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The preferences and utils objects are created first because setupViews reads strings at
     * once. Both result launchers are registered here, before any click could launch them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        strings = new AppPreferences(requireActivity());
        loader = new AppUtils(requireActivity());
        setupViews();
        qrLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onQrResult);
        speechLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onSpeechResult);
    }

    /**
     * loadVisitorList touches views, so it is posted to the UI thread; this lets the exit
     * callbacks, which observe on a background scheduler, call it directly.
     */
    public void reloadList() {
        requireActivity().runOnUiThread(this::loadVisitorList);
    }

    public void setupViews() {
        // This and onResume set the shared reference in this class. onPause, onStop and
        // onDestroy clear it, and onResume sets it again.
        AppState.outTabFragment = this;
        edtSearch.setText(strings.getJsonValue("search"));
        qrSearchView.setQueryHint(strings.getJsonValue("search"));
        tv_no_data.setText(strings.getJsonValue("no_data"));
        // Needs strings to be ready; reloadList two steps later depends on this client.
        apiService = ApiClient.create(GatekeeperApi.class, strings.getFullBaseUrl(), strings.getKey());
        refreshLayout.setOnRefreshListener(this::onRefresh);
        filteredVisitors = new ArrayList<>();
        // Initial state: only the loading panel shows until the first response decides between
        // list and no-data.
        lin_ps_load.setVisibility(VISIBLE);
        lyt_nodata.setVisibility(GONE);
        recy_out.setVisibility(GONE);
        spsEditText.setHint(strings.getJsonValue("search"));
        spsEditText.setIconVisibility(requireActivity(), false, true);
        spsEditText.setOnChangeTextListener(this::applyTextFilter);
        // The request starts before setupBottomNav runs, so homeMenuItem may still be null when
        // the code first reaches it.
        reloadList();
        setupBottomNav();
        qrSearchView.setOnQueryTextListener(this);
        // The scanner opens only from onGranted, so a denied permission leaves the screen
        // unchanged.
        iv_qr.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                PermissionHelper.requestPermissions(requireActivity(),
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        getString(R.string.camera_storege_per),
                        null,
                        new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(
                                        requireActivity(), QrCodeActivity.class);
                                qrLauncher.launch(intent);
                            }
                        }
                );
            }
        });
    }

    /**
     * Rebuilds the layout manager and touch helper on each call, then fetches the list for the
     * stored secondary code, page number, company, language and access block. The page number is
     * sent as a string. All view changes happen in callbacks posted back to the UI thread.
     */
    private void loadVisitorList() {
        recy_out.setHasFixedSize(true);
        recy_out.setLayoutManager(new LinearLayoutManager(requireActivity()));

        // A touch gesture on a row opens the out dialog for that visitor
        ItemClickListener itemClickListener = new ItemClickListener(requireActivity(), position -> onVisitorItemClick(position));
        // Without detaching, each reload would attach another helper to the same RecyclerView, and
        // one gesture could open the dialog more than once.
        if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
        itemTouchHelper = new ItemTouchHelper(itemClickListener);
        itemTouchHelper.attachToRecyclerView(recy_out);

        // The request runs on the io scheduler and is observed on a background one, which is why
        // both callbacks below switch to the UI thread before touching views.
        apiService.fetchOutVisitors("getVisitorOutListNew", strings.getSecondaryCode(), "" + strings.getPageNumber(), strings.getCompanyId(), strings.getLanguageId(), strings.getAccessBlock())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background())
                .subscribe(new Subscriber<StaffVisitorResponce>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // requireActivity() throws once the fragment is detached, so the error
                        // toast is shown only while the fragment is added.
                        if (isAdded()) {
                            requireActivity().runOnUiThread(() -> {
                                AppUtils.showCustomToast(requireActivity(), "" + strings.getJsonValue("check_internet_connection"), Toast.LENGTH_LONG);
                                refreshLayout.setRefreshing(false);
                            });
                        }
                    }

                    // Both lists are cleared first. A "200" status with a non-empty list shows the
                    // rows under a new adapter. Any other outcome shows no-data and leaves the old
                    // adapter attached but hidden.
                    @Override
                    public void onNext(StaffVisitorResponce staffVisitorResponce) {
                        // Like onError, a response that arrives after the fragment has left is dropped.
                        if (!isAdded()) return;
                        requireActivity().runOnUiThread(() -> {
                            refreshLayout.setRefreshing(false);
                            filteredVisitors.clear();
                            if (visitors != null) visitors.clear();
                            if (staffVisitorResponce.getStatus().equalsIgnoreCase("200") && staffVisitorResponce.getList() != null && staffVisitorResponce.getList().size() > 0) {
                                refreshLayout.setRefreshing(false);
                                lin_ps_load.setVisibility(GONE);
                                recy_out.setVisibility(VISIBLE);
                                lyt_nodata.setVisibility(GONE);
                                // visitors now refers to the response's list object, which the new
                                // adapter also receives.
                                visitors = staffVisitorResponce.getList();
                                // A new adapter drops any earlier tab or text filter; the
                                // spsEditText text is not reapplied to it.
                                adapter = new OutAdapter(visitors, requireActivity());
                                recy_out.setAdapter(adapter);

                                // An out action goes through showOutDialog with the adapter's
                                // isButtonClick flag, so the dialog opens only when that flag is
                                // true.
                                adapter.setListener(new OutAdapter.OnItemActionListener() {
                                    @Override
                                    public void onOutClick(StaffVisitorList visitor, int position, boolean isButtonClick) {
                                        showOutDialog(visitor, isButtonClick);
                                    }

                                    @Override
                                    public void onDetailClick(StaffVisitorList visitor, int position, boolean isEmployee, boolean isDailyVisitor) {
                                        Intent intent;
                                        // Daily rows open WorkingHomeDailyVisitorActivity with id
                                        // and name; every other row opens ViewWorkingUnitActivity
                                        // with id and the employee flag.
                                        if (isDailyVisitor) {
                                            intent = new Intent(requireActivity(), WorkingHomeDailyVisitorActivity.class);
                                            intent.putExtra("daily_visitor_id", visitor.getId());
                                            intent.putExtra("visitor_name", visitor.getName());
                                        } else {
                                            intent = new Intent(requireActivity(), ViewWorkingUnitActivity.class);
                                            intent.putExtra("visitorId", visitor.getId());
                                            intent.putExtra("isEmp", isEmployee);
                                        }
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                // Reached for a non-"200" status or an empty or null list; the
                                // no-data panel replaces both the list and the loading panel.
                                recy_out.setVisibility(GONE);
                                lyt_nodata.setVisibility(VISIBLE);
                                lin_ps_load.setVisibility(GONE);
                            }
                            // The full list is now shown, so the "all" tab is marked to match.
                            // Checking the item directly does not run onTabSelected, so
                            // selectedTab is reset here.
                            selectedTab = 0;
                            if (homeMenuItem != null) homeMenuItem.setChecked(true);
                        });
                    }
                });
    }

    /**
     * Shows the spinner, clears the search field without submitting it, and reloads; the spinner
     * stops in onNext or onError.
     */
    private void onRefresh() {
        refreshLayout.setRefreshing(true);
        qrSearchView.setQuery("", false);
        reloadList();
    }

    /**
     * Does nothing until an adapter with at least one item exists. The tab picks the type tag, for
     * example staff tab plus "ra" gives filterVisitors("ra", …, "staff"), and tab 0 passes "".
     * Matching and the list or no-data visibility are left to the adapter, which receives both
     * views.
     */
    private void applyTextFilter() {
        String query = spsEditText.getEnteredText();
        if (adapter == null || adapter.getItemCount() <= 0) return;
        if (selectedTab == 1)
            adapter.filterVisitors(query, lyt_nodata, recy_out, "Exvisitor");
        else if (selectedTab == 2)
            adapter.filterVisitors(query, lyt_nodata, recy_out, "staff");
        else if (selectedTab == 3)
            adapter.filterVisitors(query, lyt_nodata, recy_out, "daily");
        else adapter.filterVisitors(query, lyt_nodata, recy_out, "");
    }

    /**
     * The position indexes the adapter's own visitors list, the rows on screen. true is passed so
     * showOutDialog does not return early.
     */
    private void onVisitorItemClick(int position) {
        showOutDialog(adapter.visitors.get(position), true);
    }

    /**
     * Clears the search and scratch list, then copies from visitors the rows whose trimmed type
     * equals the tab's tag, ignoring case. For types [staff, Exvisitor, staff] the staff tab shows
     * two rows. A type outside these three appears only under "all". Returning true lets the
     * navigation view mark the item selected.
     */
    private boolean onTabSelected(MenuItem item) {
        qrSearchView.setQuery("", false);
        filteredVisitors.clear();
        switch (item.getItemId()) {
            case R.id.action_visitor:
                selectedTab = 1;
                boolean hasUnkownData = false;
                // A match can only occur once visitors is non-empty, and that happens only in the
                // success branch that also sets adapter, so replaceList below has an adapter.
                for (int i = 0; i < visitors.size(); i++) {
                    if (visitors.get(i).getType().trim().equalsIgnoreCase("Exvisitor")) {
                        filteredVisitors.add(visitors.get(i));
                        hasUnkownData = true;
                    }
                }
                if (hasUnkownData) {
                    lyt_nodata.setVisibility(View.GONE);
                    recy_out.setVisibility(VISIBLE);
                    adapter.replaceList(filteredVisitors);
                } else {
                    filteredVisitors.clear();
                    lyt_nodata.setVisibility(View.VISIBLE);
                    recy_out.setVisibility(GONE);
                }
                break;
            case R.id.action_staff:
                selectedTab = 2;
                hasUnkownData = false;
                for (int i = 0; i < visitors.size(); i++) {
                    if (visitors.get(i).getType().trim().equalsIgnoreCase("staff")) {
                        filteredVisitors.add(visitors.get(i));
                        hasUnkownData = true;
                    }
                }
                if (hasUnkownData) {
                    lyt_nodata.setVisibility(View.GONE);
                    recy_out.setVisibility(VISIBLE);
                    adapter.replaceList(filteredVisitors);
                } else {
                    filteredVisitors.clear();
                    lyt_nodata.setVisibility(View.VISIBLE);
                    recy_out.setVisibility(GONE);
                }
                break;
            // "All" puts the unfiltered list back in the adapter, or shows no-data if nothing was
            // loaded.
            case R.id.action_home:
                selectedTab = 0;
                filteredVisitors.clear();
                if (visitors != null && visitors.size() > 0) {
                    lyt_nodata.setVisibility(GONE);
                    recy_out.setVisibility(VISIBLE);
                    adapter.replaceList(visitors);
                } else {
                    recy_out.setVisibility(GONE);
                    lyt_nodata.setVisibility(VISIBLE);
                    lin_ps_load.setVisibility(GONE);
                }
                break;
            case R.id.action_daily:
                selectedTab = 3;
                boolean hasDaily=false;
                for (int i = 0; i < visitors.size(); i++) {
                    if (visitors.get(i).getType().trim().equalsIgnoreCase("daily")) {
                        filteredVisitors.add(visitors.get(i));
                        hasDaily=true;
                    }
                }
                if (hasDaily){
                    lyt_nodata.setVisibility(View.GONE);
                    recy_out.setVisibility(VISIBLE);
                    adapter.replaceList(filteredVisitors);
                }   else{
                    filteredVisitors.clear();
                    lyt_nodata.setVisibility(View.VISIBLE);
                    recy_out.setVisibility(GONE);
                }
                break;
        }
        return true;
    }

    /**
     * Titles come from localized strings in upper case. The listener is attached before
     * setSelectedItemId, so restoring tab 1, 2 or 3 runs onTabSelected and filters at once. Tab 0
     * leaves the current selection as it is.
     */
    public final void setupBottomNav() {
        final Menu menu = bottomNavigationView.getMenu();
        MenuItem staffItem = menu.findItem(R.id.action_staff);
        MenuItem visitorItem = menu.findItem(R.id.action_visitor);
        homeMenuItem = menu.findItem(R.id.action_home);
        MenuItem mItemDaily = menu.findItem(R.id.action_daily);
        // The leading "" + turns the label into a String for setTitle.
        homeMenuItem.setTitle("" + strings.getJsonValue("all").toUpperCase());
        visitorItem.setTitle("" + strings.getJsonValue("visitors").toUpperCase());
        staffItem.setTitle("" + strings.getJsonValue("staff").toUpperCase());
        mItemDaily.setTitle("" + strings.getJsonValue("daily_visitor").toUpperCase());

        bottomNavigationView.setVisibility(VISIBLE);
        bottomNavigationView.setOnItemSelectedListener(this::onTabSelected);
        if (selectedTab == 1)
            bottomNavigationView.setSelectedItemId(R.id.action_visitor);
        else if (selectedTab == 2)
            bottomNavigationView.setSelectedItemId(R.id.action_staff);
        else if (selectedTab == 3)
            bottomNavigationView.setSelectedItemId(R.id.action_daily);
    }

    /**
     * Runs only for RESULT_OK with data; a cancelled scan changes nothing. A code is submitted
     * with setQuery(…, true), so onQueryTextSubmit matches it exactly against QR code and mobile.
     * Example: "expected_1234" is not numeric, contains the prefix, and is submitted as "1234";
     * "abc" shows the rescan toast.
     */
    private void onQrResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            if (data.hasExtra(RESULT_QR_CODE_KEY) && data.getStringExtra(RESULT_QR_CODE_KEY) != null) {
                // Accepts a plain numeric code or one carrying the "expected_" prefix
                if (isNumeric(data.getStringExtra(RESULT_QR_CODE_KEY))) {
                    qrSearchView.setQuery(data.getStringExtra(RESULT_QR_CODE_KEY), true);
                    qrSearchView.clearFocus();
                } else {
                    if (data.getStringExtra(RESULT_QR_CODE_KEY).contains("expected_")) {
                        qrSearchView.setQuery(data.getStringExtra(RESULT_QR_CODE_KEY).replace("expected_", "").trim(), true);
                        qrSearchView.clearFocus();
                    } else {
                        AppUtils.showCustomToast(requireActivity(), strings.getJsonValue("scan_again_with_valid_qr_code"), Toast.LENGTH_LONG);
                    }
                }
            } else {
                AppUtils.showCustomToast(requireActivity(), strings.getJsonValue("scan_again_with_valid_qr_code"), Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * Uses only the first recognition result and splits it on single spaces. Any visitor whose
     * lowercased name contains any word is collected, so "ravi kumar" matches "Ravi Kumar" twice
     * before the id check keeps one copy. Two spaces in a row give an empty word, which every name
     * contains. A result that is not OK puts the full list back.
     */
    private void onSpeechResult(ActivityResult result) {
        String activityResultfrom = "";
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            List<StaffVisitorList> eachSpeechMatchingresult = new ArrayList<>();
            List<StaffVisitorList> eachSpeechMatchingresultFinal = new ArrayList<>();
            ArrayList<String> voiceInText = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            String[] voiceInTextArrray = new String[0];
            // With no result text the word array stays empty, nothing matches, and the no-data
            // panel is shown.
            if (voiceInText != null && voiceInText.get(0) != null) voiceInTextArrray = voiceInText.get(0).split(" ");
            for (String item : voiceInTextArrray) {
                for (int i = 0; i < visitors.size(); i++) {
                    if (visitors.get(i).getName().toLowerCase().contains(item.toLowerCase().trim())) {
                        eachSpeechMatchingresult.add(visitors.get(i));
                    }
                }
            }
            boolean hasData = false;
            if (eachSpeechMatchingresult.size() > 0) {
                try {
                    hasData = true;
                    // Keep each matched visitor only once, compared by id
                    for (int i = 0; i < eachSpeechMatchingresult.size(); i++) {
                        boolean isDuplicate = false;
                        if (eachSpeechMatchingresultFinal.size() > 0) {
                            for (int j = 0; j < eachSpeechMatchingresultFinal.size(); j++) {
                                if (eachSpeechMatchingresult.get(i).getId().equalsIgnoreCase(eachSpeechMatchingresultFinal.get(j).getId())) {
                                    isDuplicate = true;
                                }
                            }
                        }
                        if (!isDuplicate) {
                            eachSpeechMatchingresultFinal.add(eachSpeechMatchingresult.get(i));
                        }
                    }
                    if (eachSpeechMatchingresultFinal.size() > 0) {
                        filteredVisitors.clear();
                        // filteredVisitors now points to this new list rather than to the old
                        // scratch list.
                        filteredVisitors = eachSpeechMatchingresultFinal;
                    } else {
                        hasData = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hasData = false;
                }
            }
            if (hasData) {
                activityResultfrom = "onQueryTextChange: new";
                lyt_nodata.setVisibility(View.GONE);
                recy_out.setVisibility(VISIBLE);
                adapter.replaceList(filteredVisitors);
            } else {
                lyt_nodata.setVisibility(View.VISIBLE);
                recy_out.setVisibility(GONE);
                activityResultfrom = "onQueryTextChange: no";
            }
        } else {
            // A cancelled or failed recognition shows the list area and then restores the full
            // list when an adapter and visitors exist.
            lyt_nodata.setVisibility(View.GONE);
            recy_out.setVisibility(VISIBLE);
            activityResultfrom = "onQueryTextChange: old";
            if (adapter == null) return;
            if (visitors == null) return;
            adapter.replaceList(visitors);
        }
        Log.e("@@", activityResultfrom);
    }

    /**
     * Forwards the back action to the activity stored in AppState, if one is set.
     */
    @OnClick(R.id.iv_back)
    public void ivBack() {
        InOutNewActivity activity = AppState.inOutNewActivity;
        if (activity != null) activity.onBackPressed();
    }

    @OnClick(R.id.iv_mice)
    public void iv_mice() {
        startSpeechInput();
    }

    /**
     * Asks for free-form recognition in the device locale with a localized prompt. If no activity
     * can handle the intent, the launch throws ActivityNotFoundException and a toast is shown
     * instead. Results arrive in onSpeechResult.
     */
    public final void startSpeechInput() {
        Intent intent = new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        );
        intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE,
                Locale.getDefault().toLanguageTag()
        );
        intent.putExtra(
                RecognizerIntent.EXTRA_PROMPT,
                strings.getJsonValue("speech_prompt")
        );
        try {
            speechLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            AppUtils.showCustomToast(
                    requireActivity(),
                    strings.getJsonValue("speech_not_supported"),
                    AppConstants.TOAST_INFO
            );
        }
    }

    /**
     * A non-blank query keeps rows whose trimmed, lowercased name, mobile or block field contains
     * the lowercased query, or whose QR code or mobile equals it ignoring case. Example: "98"
     * matches mobile "9876543210". The search runs over all visitors, whatever tab is selected. A
     * blank query restores the full list. Returning false leaves default handling to the
     * SearchView.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        filteredVisitors.clear();
        String activityResultfrom = "";
        Log.e("@@", newText + "");
        if (newText.trim().length() > 0) {
            boolean hasEntry = false;
            if (visitors == null) return false;
            for (int i = 0; i < visitors.size(); i++) {
                // The query itself is not trimmed, so a trailing space must also appear in the
                // field for contains to match.
                if (visitors.get(i).getName().trim().toLowerCase().contains(newText.toLowerCase()) ||
                        visitors.get(i).getMobile().trim().toLowerCase().contains(newText.toLowerCase()) ||
                        visitors.get(i).getDesBlock().trim().toLowerCase().contains(newText.toLowerCase()) ||
                        visitors.get(i).getQrCode().trim().equalsIgnoreCase(newText) ||
                        visitors.get(i).getMobile().trim().equalsIgnoreCase(newText)) {
                    filteredVisitors.add(visitors.get(i));
                    hasEntry = true;
                }
            }
            if (hasEntry) {
                activityResultfrom = "onQueryTextChange: new";
                lyt_nodata.setVisibility(View.GONE);
                recy_out.setVisibility(VISIBLE);
                // hasEntry implies visitors is non-empty, which only a successful load sets, so an
                // adapter exists here.
                adapter.replaceList(filteredVisitors);
            } else {
                lyt_nodata.setVisibility(View.VISIBLE);
                recy_out.setVisibility(GONE);
                activityResultfrom = "onQueryTextChange: no";
            }
        } else {
            lyt_nodata.setVisibility(View.GONE);
            recy_out.setVisibility(VISIBLE);
            activityResultfrom = "onQueryTextChange: old";
            if (adapter == null) return false;
            if (visitors == null) return false;
            adapter.replaceList(visitors);
        }
        Log.e("@@", activityResultfrom);
        return false;
    }

    /**
     * Submission is stricter than typing: only an exact, case-insensitive match on the trimmed QR
     * code or trimmed mobile counts. This is the path scanned codes take. A blank submission
     * restores the full list.
     */
    @Override
    public boolean onQueryTextSubmit(String newText) {
        filteredVisitors.clear();
        String activityResultfrom = "";
        Log.e("@@", newText + "");
        if (newText.trim().length() > 0) {
            boolean hasEntry = false;
            for (int i = 0; i < visitors.size(); i++) {
                if (visitors.get(i).getQrCode().trim().equalsIgnoreCase(newText) ||
                        visitors.get(i).getMobile().trim().equalsIgnoreCase(newText)) {
                    filteredVisitors.add(visitors.get(i));
                    hasEntry = true;
                }
            }
            if (hasEntry) {
                activityResultfrom = "onQueryTextChange: new";
                lyt_nodata.setVisibility(View.GONE);
                recy_out.setVisibility(VISIBLE);
                adapter.replaceList(filteredVisitors);
            } else {
                lyt_nodata.setVisibility(View.VISIBLE);
                recy_out.setVisibility(GONE);
                activityResultfrom = "onQueryTextChange: no";
            }
            Log.e("@@", activityResultfrom);
        } else {
            lyt_nodata.setVisibility(View.GONE);
            recy_out.setVisibility(VISIBLE);
            activityResultfrom = "onQueryTextChange: old";
            Log.e("@@", activityResultfrom);
            adapter.replaceList(visitors);
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item finishes the hosting activity; other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            requireActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clearing the shared reference here means code reading AppState sees null as soon as this
     * fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        AppState.outTabFragment = null;
        super.onPause();
    }

    @Override
    public void onStop() {
        AppState.outTabFragment = null;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        AppState.outTabFragment = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppState.outTabFragment = this;
    }

    /**
     * Returns at once unless isItemClick is true. For "Exvisitor", "staff" or "daily" it builds
     * the same dialog_allow_in layout, with localized texts and no title, centred on a transparent
     * background. Cancel only dismisses; confirm hands the dialog, the row and the two input views
     * to that type's confirm method. Any other type opens nothing.
     */
    public final void showOutDialog(StaffVisitorList item, boolean isItemClick) {
        if (!isItemClick) return;
        if (item.getType().equalsIgnoreCase("Exvisitor")) {
            Dialog exvisitorDialog = new Dialog(requireActivity());
            exvisitorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so only the two buttons close it.
            exvisitorDialog.setCancelable(false);
            // requireNonNull throws at once if the dialog has no window.
            Objects.requireNonNull(exvisitorDialog.getWindow()).setGravity(Gravity.CENTER);
            exvisitorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exvisitorDialog.setContentView(R.layout.dialog_allow_in);
            TextView title = exvisitorDialog.findViewById(R.id.tvTitleText);
            TextView content = exvisitorDialog.findViewById(R.id.tvContentText);
            EditText edt_temperature = exvisitorDialog.findViewById(R.id.edt_tempt);
            RadioButton rb_yes = exvisitorDialog.findViewById(R.id.rb_yes);
            RadioButton rb_no = exvisitorDialog.findViewById(R.id.rb_no);
            TextView ch_mask = exvisitorDialog.findViewById(R.id.ch_mask);
            TextInputLayout tvtemperature = exvisitorDialog.findViewById(R.id.tvtemperature);
            ch_mask.setText(strings.getJsonValue("wear_mask"));
            tvtemperature.setHint(strings.getJsonValue("temperature"));
            rb_yes.setText(strings.getJsonValue("yes"));
            rb_no.setText(strings.getJsonValue("no"));
            title.setText(strings.getJsonValue("visitor_alert"));
            content.setText(strings.getJsonValue("confirm_to_out"));
            Button btnCancel = exvisitorDialog.findViewById(R.id.btnCancel);
            btnCancel.setText(strings.getJsonValue("no"));
            btnCancel.setOnClickListener(view -> dismissExvisitorDialog(exvisitorDialog, view));
            Button btnConfirm = exvisitorDialog.findViewById(R.id.btnConfirm);
            btnConfirm.setText(strings.getJsonValue("yes"));
            // The views are passed rather than their values, so the temperature text and the yes
            // choice are read when Confirm is tapped.
            btnConfirm.setOnClickListener(view -> confirmExvisitorOut(exvisitorDialog, item, edt_temperature, rb_yes, view));
            exvisitorDialog.show();
        } else if (item.getType().equalsIgnoreCase("staff")) {
            Dialog staffDialog = new Dialog(requireActivity());
            staffDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            staffDialog.setCancelable(false);
            Objects.requireNonNull(staffDialog.getWindow()).setGravity(Gravity.CENTER);
            staffDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            staffDialog.setContentView(R.layout.dialog_allow_in);
            TextView title = staffDialog.findViewById(R.id.tvTitleText);
            TextView content = staffDialog.findViewById(R.id.tvContentText);
            EditText edt_temperature = staffDialog.findViewById(R.id.edt_tempt);
            RadioButton rb_yes = staffDialog.findViewById(R.id.rb_yes);
            RadioButton rb_no = staffDialog.findViewById(R.id.rb_no);
            TextView ch_mask = staffDialog.findViewById(R.id.ch_mask);
            TextInputLayout tvtemperature = staffDialog.findViewById(R.id.tvtemperature);
            ch_mask.setText(strings.getJsonValue("wear_mask"));
            tvtemperature.setHint(strings.getJsonValue("temperature"));
            rb_yes.setText(strings.getJsonValue("yes"));
            rb_no.setText(strings.getJsonValue("no"));
            title.setText(strings.getJsonValue("visitor_alert"));
            content.setText(strings.getJsonValue("confirm_to_out"));
            title.setText(strings.getJsonValue("visitor_alert"));
            content.setText(strings.getJsonValue("confirm_to_out"));
            Button btnCancel = staffDialog.findViewById(R.id.btnCancel);
            btnCancel.setText(strings.getJsonValue("no"));
            btnCancel.setOnClickListener(view -> dismissStaffDialog(staffDialog, view));
            Button btnConfirm = staffDialog.findViewById(R.id.btnConfirm);
            btnConfirm.setText(strings.getJsonValue("yes"));
            btnConfirm.setOnClickListener(view -> confirmStaffOut(staffDialog, item, edt_temperature, rb_yes, view));
            staffDialog.show();
        } else if (item.getType().equalsIgnoreCase("daily")) {
            Dialog mDailyDialog = new Dialog(requireActivity());
            mDailyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDailyDialog.setCancelable(false);
            Objects.requireNonNull(mDailyDialog.getWindow()).setGravity(Gravity.CENTER);
            mDailyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDailyDialog.setContentView(R.layout.dialog_allow_in);
            TextView title = mDailyDialog.findViewById(R.id.tvTitleText);
            TextView content = mDailyDialog.findViewById(R.id.tvContentText);
            EditText edt_temperature = mDailyDialog.findViewById(R.id.edt_tempt);
            RadioButton rb_yes = mDailyDialog.findViewById(R.id.rb_yes);
            RadioButton rb_no = mDailyDialog.findViewById(R.id.rb_no);
            TextView ch_mask = mDailyDialog.findViewById(R.id.ch_mask);
            TextInputLayout tvtemperature = mDailyDialog.findViewById(R.id.tvtemperature);
            tvtemperature.setHint(strings.getJsonValue("temperature"));
            ch_mask.setText(strings.getJsonValue("wear_mask"));
            title.setText(strings.getJsonValue("visitor_alert"));
            content.setText(strings.getJsonValue("confirm_to_out"));
            rb_yes.setText(strings.getJsonValue("yes"));
            rb_no.setText(strings.getJsonValue("no"));
            Button btnCancel = mDailyDialog.findViewById(R.id.btnCancel);
            btnCancel.setText(strings.getJsonValue("no"));
            title.setText(strings.getJsonValue("visitor_alert"));
            content.setText(strings.getJsonValue("confirm_to_out"));
            btnCancel.setText(strings.getJsonValue("no"));
            btnCancel.setOnClickListener(view -> dismissDailyDialog(mDailyDialog, view));
            Button btnConfirm = mDailyDialog.findViewById(R.id.btnConfirm);
            btnConfirm.setText(strings.getJsonValue("yes"));
            btnConfirm.setOnClickListener(view -> confirmDailyOut(mDailyDialog, item, edt_temperature, rb_yes, view));
            mDailyDialog.show();
        }
    }

    /**
     * True for anything Double.parseDouble accepts, for example "1234", "12.5", "1e3", "NaN" or "
     * 42 " (surrounding whitespace is allowed); false for "abc". A null argument would throw
     * NullPointerException, which is not caught here, so onQrResult checks for null first.
     */
    public static boolean isNumeric(String str) {
        try {
            double d = Double.parseDouble(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * The cancel path closes the dialog and sends no request.
     */
    public static void dismissDailyDialog(Dialog mDailyDialog, View v) {
        mDailyDialog.dismiss();
    }

    /**
     * The dialog closes and the loader shows before the call. The request sends action
     * "allowInOut" with the row's parent id, mobile, visit origin, sub type id and name, plus
     * stored values. The temperature text and the yes button's state are each passed twice.
     * Results are handled only while the fragment is visible.
     */
    private void confirmDailyOut(Dialog mDailyDialog, StaffVisitorList item, EditText edt_temperature, RadioButton rb_yes, View v) {
        mDailyDialog.dismiss();
        loader.showLoading();
        apiService.allowDailyVisitorInOut("allowInOut", item.getParent_visitor_id(), strings.getSecondaryCode(), item.getMobile(),
                "0", item.getVisit_from(), item.getVisitor_sub_type_id(), item.getName(), strings.getCompanyId(),
                strings.getStringValueOrBlank(AppConstants.KEY_EMP_NAME), edt_temperature.getText().toString(), rb_yes.isChecked(),
                edt_temperature.getText().toString(), "" + strings.getPageNumber(), rb_yes.isChecked(), strings.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background())
                .subscribe(new Subscriber<CommenResponce>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                loader.hideLoading();
                                AppUtils.showCustomToast(requireActivity(), strings.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                            });
                        }
                    }

                    @Override
                    public void onNext(CommenResponce commenResponce) {
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                loader.hideLoading();
                                // Success shows the server message and tells the callback. Either
                                // outcome reloads, so the list reflects the server again.
                                if (commenResponce.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                                    AppUtils.showCustomToast(requireActivity(), commenResponce.getMessage(), AppConstants.TOAST_SUCCESS);
                                    if (callback != null) callback.onDailyVisitorOut();
                                } else {
                                    AppUtils.showCustomToast(requireActivity(), commenResponce.getMessage(), AppConstants.TOAST_ERROR);
                                }
                                reloadList();
                            });
                        }
                    }
                });
    }

    /**
     * The cancel path closes the dialog and sends no request.
     */
    public static void dismissExvisitorDialog(Dialog exvisitorDialog, View v) {
        exvisitorDialog.dismiss();
    }

    /**
     * Sends "allowExitNewVisitorMulti" with the row's id, parent id, user id, name and mobile, the
     * temperature text and the yes state. Like the daily path, it hides the loader, shows the
     * server message, notifies onVisitorOut on success and always reloads, but only while visible.
     */
    private void confirmExvisitorOut(Dialog exvisitorDialog, StaffVisitorList item, EditText edt_temperature, RadioButton rb_yes, View v) {
        exvisitorDialog.dismiss();
        loader.showLoading();
        apiService.allowVisitorExit("allowExitNewVisitorMulti", item.getId(), item.getParent_visitor_id(), strings.getSecondaryCode(), item.getUserId(),
                item.getName(), strings.getCompanyId(), strings.getStringValueOrBlank(AppConstants.KEY_EMP_NAME), item.getMobile(), edt_temperature.getText().toString(),
                "" + strings.getPageNumber(), rb_yes.isChecked(), strings.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background())
                .subscribe(new Subscriber<CommenResponce>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                loader.hideLoading();
                                AppUtils.showCustomToast(requireActivity(), strings.getJsonValue("check_internet_connection"), Toast.LENGTH_LONG);
                            });
                        }
                    }

                    @Override
                    public void onNext(CommenResponce commenResponce) {
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                loader.hideLoading();
                                if (commenResponce.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                                    AppUtils.showCustomToast(requireActivity(), commenResponce.getMessage(), AppConstants.TOAST_SUCCESS);
                                    if (callback != null) callback.onVisitorOut();

                                } else {
                                    AppUtils.showCustomToast(requireActivity(), commenResponce.getMessage(), AppConstants.TOAST_ERROR);
                                }
                                reloadList();
                            });
                        }
                    }
                });
    }

    /**
     * The cancel path closes the dialog and sends no request.
     */
    public static void dismissStaffDialog(Dialog staffDialog, View v) {
        staffDialog.dismiss();
    }

    /**
     * Sends "allowExitStaff" with the row's id and parent id, the temperature text and the yes
     * state; unlike the other two types, it sends no name or mobile. On success onStaffOut is
     * notified, and either outcome reloads the list while the fragment is visible.
     */
    private void confirmStaffOut(Dialog staffDialog, StaffVisitorList item, EditText edt_temperature, RadioButton rb_yes, View v) {
        staffDialog.dismiss();
        loader.showLoading();
        apiService.allowStaffExit("allowExitStaff", item.getId(), item.getParent_visitor_id(), strings.getSecondaryCode(), strings.getCompanyId(), strings.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),
                edt_temperature.getText().toString(), "" + strings.getPageNumber(), rb_yes.isChecked(), strings.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background())
                .subscribe(new Subscriber<CommenResponce>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                loader.hideLoading();
                                AppUtils.showCustomToast(requireActivity(), strings.getJsonValue("check_internet_connection"), Toast.LENGTH_LONG);
                            });
                        }
                    }

                    @Override
                    public void onNext(CommenResponce commenResponce) {
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                loader.hideLoading();
                                if (commenResponce.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                                    AppUtils.showCustomToast(requireActivity(), commenResponce.getMessage(), AppConstants.TOAST_SUCCESS);
                                    if (callback != null) callback.onStaffOut();

                                } else {
                                    AppUtils.showCustomToast(requireActivity(), commenResponce.getMessage(), AppConstants.TOAST_ERROR);
                                }
                                reloadList();
                            });
                        }
                    }
                });
    }
}
