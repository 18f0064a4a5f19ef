/*
 * Shows the list of new visitors, loads it from the server, and lets the user search it, add
 * visitors and allow entry. fetchVisitorList fills three lists from one reply: allVisitors is
 * handed to the adapter, originalVisitors is the unfiltered copy that typed and QR searches read
 * from, and filteredVisitors holds the last search's matches. Search comes from four inputs: the
 * QR/mobile SearchView and voice recognition filter here, while edtSearch and spsEditText hand the
 * query to the adapter. Row actions run through VisitorActionHandler. Allow, delete and timeout
 * results, and some reminder results, call reloadVisitors to refetch.
 */
package com.dalredex.gatekeeper.InoutNew.in;

import androidx.core.content.ContextCompat;

import app.schedulers.RxSchedulers;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.InoutNew.InOutNewActivity;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.adapter.PendingVisitorAdapter;
import com.dalredex.gatekeeper.fragment.AddDailyVisitorFragment;
import com.dalredex.gatekeeper.fragment.VisitorTypeFragment;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.NewUserVisitorList;
import com.dalredex.gatekeeper.networkResponce.NewUserVisitorResponce;
import com.dalredex.gatekeeper.networkResponce.Visitor_Type_Response;
import com.dalredex.gatekeeper.spsEditText.QrCodeActivity;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.visitor.AddCabVisitorActivity;
import com.dalredex.gatekeeper.visitor.AddCommonVisitorActivity;
import com.dalredex.gatekeeper.visitor.AddDeliveryBoyActivity;
import com.dalredex.gatekeeper.visitor.AddGuestVisitorActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.mukesh.OtpView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;
import app.common.AppUtils;
import app.common.ConfirmDialog;
import app.common.SingleClickListener;
import app.gesture.ItemClickListener;
import app.listener.AllowListener;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import rx.Subscriber;

public class InNewVisitorFragment extends Fragment implements SearchView.OnQueryTextListener {
    /**
     * Reassigned to the child fragment manager on each add-visitor click, so the type picker and
     * the daily-visitor dialog are nested in this fragment.
     */
    public FragmentManager fragmentManager;
    /**
     * Same list object the adapter receives on each successful fetch. Voice search scans this
     * list, while QR and text search scan originalVisitors.
     */
    public List<NewUserVisitorList> allVisitors = new ArrayList<>();
    /**
     * Unfiltered copy of the last successful fetch. An empty query, a cancelled scan or failed
     * recognition restores the adapter to this list.
     */
    public List<NewUserVisitorList> originalVisitors = new ArrayList<>();
    /**
     * Matches of the last search. QR and text search clear and refill it in place, while voice
     * search replaces the reference with its own list.
     */
    public List<NewUserVisitorList> filteredVisitors = new ArrayList<>();
    @BindView(R.id.lyt_nodata)
    public LinearLayout tv_no_data;
    @BindView(R.id.tv_no_data)
    public TextView tv_no_data1;
    @BindView(R.id.recy_in)
    public RecyclerView recy_in;
    @BindView(R.id.swipeIn)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.qr_search)
    public SearchView qr_search;
    @BindView(R.id.lin_ps_load)
    public LinearLayout lin_ps_load;
    @BindView(R.id.iv_qr)
    public ImageView iv_qr;
    @BindView(R.id.edtSearch)
    public EditText edtSearch;
    @BindView(R.id.btn_add_visitor)
    public Button btn_add_visitor;
    /**
     * Read from the host activity's intent extras in initView; stays "" when the intent has no
     * extras.
     */
    public String clickAction = "";
    /**
     * Extra key the QR launcher reads the scanned text from.
     */
    public static String resultQrCodeExtra = "ResultQrCode";
    /**
     * All three launchers are assigned in onViewCreated; the click listeners only read them when
     * tapped.
     */
    public ActivityResultLauncher<Intent> qrScanLauncher;
    public ActivityResultLauncher<Intent> visitorTypeLauncher;
    public ActivityResultLauncher<Intent> speechLauncher;
    /**
     * Shared with VisitorActionHandler for its delete and status dialogs. Each new dialog replaces
     * the reference, and deleteVisitorPermanently dismisses whatever it holds.
     */
    public ConfirmDialog deleteDialog;
    /**
     * Optional; its onAllowed is called only after a successful allow-entry reply.
     */
    public AllowListener listener;
    /**
     * Null until the first successful fetch, which is why the text watchers check it. QR and
     * SearchView filtering only reach it once originalVisitors is filled, and that happens in the
     * same step that creates the adapter.
     */
    public PendingVisitorAdapter adapter;
    /**
     * Built in initView from the stored base URL and key. fetchVisitorList does nothing while it
     * is null.
     */
    public GatekeeperApi apiService;
    public AppUtils loader;
    public AppPreferences session;
    /**
     * Last fetch reply of any status. showAllowDialog reads its OTP flag, so the allow dialog
     * needs at least one completed fetch.
     */
    public NewUserVisitorResponce visitorResponse;
    @BindView(R.id.spEditText)
    public SpsEditText spsEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_in_new_visitor, container, false);
        ButterKnife.bind(this, root);
        return root;
    }


    @Override
    public void onDestroy() {
        AppState.inNewVisitorFragment = null;
        super.onDestroy();
    }


    @Override
    public void onResume() {
        AppState.inNewVisitorFragment = this;
        super.onResume();
    }


    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        initView();

        iv_qr.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The whole scanner path sits inside this check, so on levels below M a tap does
                // nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // After an earlier refusal the rationale dialog is shown first;
                            // otherwise the system prompt appears straight away with request code
                            // 100.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                                    Manifest.permission.CAMERA)) {
                                showCameraRationale();
                            } else {
                                ActivityCompat.requestPermissions(requireActivity(),
                                        new String[]{Manifest.permission.CAMERA},
                                        100);
                            }
                        }
                    } else {
                        // Permission is held, so the scanner opens and its text comes back in the
                        // qrScanLauncher callback.
                        Intent intent = new Intent(requireActivity(), QrCodeActivity.class);
                        qrScanLauncher.launch(intent);
                    }
                }
            }
        });


        btn_add_visitor.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // Rebuilds the type picker from the visitor_type_response object cached in
                // preferences. If reading it throws, the trace is printed and no picker is shown.
                fragmentManager = getChildFragmentManager();
                VisitorTypeFragment visitorTypeFragment = null;
                try {
                    visitorTypeFragment = new VisitorTypeFragment(session.getObject("visitor_type_response", Visitor_Type_Response.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (visitorTypeFragment != null) {
                    visitorTypeFragment.show(fragmentManager, "Dialog");

                    // The chosen role picks the add screen. Guest, cab, common and delivery launch
                    // an activity through visitorTypeLauncher, daily opens a nested dialog and
                    // returns, and any other role does nothing.
                    visitorTypeFragment.setTypeListener((visitorMainType, isGuest, userRoll, typeName) -> {
                                Intent intent;
                                Bundle b;
                                if (userRoll.equalsIgnoreCase(AppConstants.VISITOR_TYPE_GUEST)) {
                                    intent = new Intent(requireActivity(), AddGuestVisitorActivity.class);
                                    b = new Bundle();
                                    b.putSerializable("visitorList", visitorMainType);
                                    intent.putExtras(b);
                                    intent.putExtra("isFromDashboard", false);
                                    // Only the guest screen receives a sub-type id: the first
                                    // sub-type's. An empty sub-type list throws here.
                                    intent.putExtra("visitor_sub_type_id", visitorMainType.getVisitorSubType().get(0).getVisitorSubTypeId());
                                } else if (userRoll.equalsIgnoreCase(AppConstants.VISITOR_TYPE_CAB)) {
                                    intent = new Intent(requireActivity(), AddCabVisitorActivity.class);
                                    b = new Bundle();
                                    b.putSerializable("visitorList", visitorMainType);
                                    intent.putExtras(b);
                                    intent.putExtra("isFromDashboard", false);
                                } else if (userRoll.equalsIgnoreCase(AppConstants.VISITOR_TYPE_DAILY)) {
                                    fragmentManager = getChildFragmentManager();
                                    AddDailyVisitorFragment addDailyVisitorFragment = new AddDailyVisitorFragment(visitorMainType);
                                    addDailyVisitorFragment.show(fragmentManager, "newf");
                                    return;
                                } else if (userRoll.equalsIgnoreCase(AppConstants.VISITOR_TYPE_COMMON)) {
                                    intent = new Intent(requireActivity(), AddCommonVisitorActivity.class);
                                    b = new Bundle();
                                    b.putSerializable("visitorList", visitorMainType);
                                    intent.putExtras(b);
                                    intent.putExtra("isFromDashboard", false);
                                } else if (userRoll.equalsIgnoreCase(AppConstants.VISITOR_TYPE_DELIVERY)) {
                                    intent = new Intent(requireActivity(), AddDeliveryBoyActivity.class);
                                    b = new Bundle();
                                    b.putSerializable("visitorList", visitorMainType);
                                    intent.putExtras(b);
                                    intent.putExtra("isFromDashboard", false);
                                } else {
                                    return;
                                }
                                visitorTypeLauncher.launch(intent);
                            }
                    );
                }
            }
        });


        // The scanned text goes into the SearchView only when it parses as a number or contains
        // "expected". Passing true submits it, which runs onQueryTextSubmit. Other text, or a
        // missing or null extra, shows the rescan toast. A cancelled scan shows nothing.
        qrScanLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            if (data.hasExtra(resultQrCodeExtra) && data.getStringExtra(resultQrCodeExtra) != null) {
                                if (isNumeric(data.getStringExtra(resultQrCodeExtra)) || Objects.requireNonNull(data.getStringExtra(resultQrCodeExtra)).contains("expected")) {
                                    qr_search.setQuery(Objects.requireNonNull(data.getStringExtra(resultQrCodeExtra)).trim(), true);
                                    qr_search.clearFocus();
                                } else {
                                    AppUtils.showCustomToast(requireActivity(), session.getJsonValue("scan_again_with_valid_qr_code"), AppConstants.TOAST_ERROR);
                                }
                            } else {
                                AppUtils.showCustomToast(requireActivity(), session.getJsonValue("scan_again_with_valid_qr_code"), AppConstants.TOAST_ERROR);
                            }
                        }
                    }
                }
        );

        // A RESULT_OK with data from any add screen makes the host activity refresh all its tabs,
        // not only this list.
        visitorTypeLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            callHostRefresh();
                        }
                    }
                }
        );


        // Each word of the top recognition result is searched as a substring of visitor names in
        // allVisitors. A visitor that matches several words is collected once per word and then
        // deduplicated by visitor id.
        speechLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intent data = result.getData();
                    if (result.getResultCode() == Activity.RESULT_OK && data != null) {
                        List<NewUserVisitorList> data1 = new ArrayList<>();
                        List<NewUserVisitorList> data2 = new ArrayList<>();

                        ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        String spokenText = null;
                        if (matches != null) {
                            // Only the first hypothesis of the results list is used.
                            spokenText = matches.get(0);
                        }
                        String[] words = new String[0];
                        if (spokenText != null) {
                            // Splits on single spaces: "ravi kumar" gives two words. A double
                            // space gives an empty word, and contains("") then matches every
                            // visitor.
                            words = spokenText.split(" ");
                        }
                        for (String item : words) {
                            for (int i = 0; i < allVisitors.size(); i++) {
                                if ((allVisitors.get(i).getVisitorName().toLowerCase()).contains((item.toLowerCase()).trim())) {
                                    data1.add(allVisitors.get(i));
                                }
                            }
                        }

                        // Remove Duplicate Data
                        boolean dataPresent = false;
                        // Quadratic dedupe that keeps first-match order. If "ravi kumar" matches
                        // visitor "Ravi Kumar" on both words, data1 holds that visitor twice and
                        // data2 keeps one copy.
                        boolean isSearchResults = false;
                        try {
                            if (data1.size() > 0) {
                                for (int i = 0; i < data1.size(); i++) {
                                    dataPresent = false;
                                    if (data2.size() > 0) {
                                        for (int j = 0; j < data2.size(); j++) {
                                            if (data1.get(i).getVisitorId().equalsIgnoreCase(data2.get(j).getVisitorId())) {
                                                dataPresent = true;
                                            }
                                        }
                                    }
                                    if (!dataPresent) {
                                        data2.add(data1.get(i));
                                    }
                                }

                                // Results count only when something was fetched; filteredVisitors
                                // then becomes data2 itself.
                                if (data2.size() > 0) {
                                    if (originalVisitors != null && originalVisitors.size() > 0) {
                                        filteredVisitors.clear();
                                        if (originalVisitors != null && originalVisitors.size() > 0) {
                                            isSearchResults = true;
                                            filteredVisitors = data2;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // When no word matched or nothing was fetched, the no-data view is shown
                        // and the adapter keeps the list it had.
                        if (isSearchResults) {
                            tv_no_data.setVisibility(View.GONE);
                            recy_in.setVisibility(View.VISIBLE);
                            if (filteredVisitors != null && filteredVisitors.size() > 0) {
                                adapter.setVisitorList(filteredVisitors);
                            }
                        } else {
                            tv_no_data.setVisibility(View.VISIBLE);
                            recy_in.setVisibility(View.GONE);
                        }

                    } else {
                        // Cancelled or failed recognition restores the full list, or shows the
                        // no-data view when nothing is loaded.
                        tv_no_data.setVisibility(View.GONE);
                        recy_in.setVisibility(View.VISIBLE);
                        if (originalVisitors != null && originalVisitors.size() > 0) {
                            adapter.setVisitorList(originalVisitors);
                        } else {
                            tv_no_data.setVisibility(View.VISIBLE);
                            recy_in.setVisibility(View.GONE);
                        }
                    }
                }
        );
    }

    /**
     * The order of steps matters. session must exist before any label or apiService is set up, and
     * loader must exist before fetchVisitorList runs at the end. The views are put into the
     * loading state before the request so the loading layout shows until a reply.
     */
    public final void initView() {
        session = new AppPreferences(requireActivity());

        edtSearch.setHint(session.getJsonValue("search"));
        tv_no_data1.setText(session.getJsonValue("no_data"));


        session.setFirstTimeStart(true);
        btn_add_visitor.setText(session.getJsonValue("add_new_visitors"));
        // The API client is built from the base URL and key stored in preferences.
        apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());

        AppState.inOutScreenOpen = true;
        AppState.inNewVisitorFragment = this;

        Bundle extras = requireActivity().getIntent().getExtras();
        if (extras != null) {
            clickAction = extras.getString("clickAction");
            // arr[1] must exist and be an integer. "x~" splits to one element, so arr[1] throws. A
            // non-numeric second part makes Integer.parseInt throw. Either exception leaves
            // initView.
            if (clickAction != null && clickAction.contains("~")) {
                String[] arr = clickAction.split("~");
                Log.e("##", arr[1]);
                Integer.parseInt(arr[1]);
            }
        }

        loader = new AppUtils(requireActivity());

        recy_in.setHasFixedSize(true);
        recy_in.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // A tap opens the allow dialog only for approved visitors. The position indexes the list
        // the adapter currently holds, which is the filtered one after a search.
        ItemClickListener touchListener = new ItemClickListener(requireActivity(), position -> {
            if (adapter.visitors.get(position).getVisitorStatus().equalsIgnoreCase(AppConstants.VISITOR_STATUS_APPROVED)) {
                showAllowDialog(adapter.visitors.get(position));
            }
        });
        ItemTouchHelper helper = new ItemTouchHelper(touchListener);
        helper.attachToRecyclerView(recy_in);

        qr_search.setOnQueryTextListener(this);

        // Fresh empty lists; the fetch at the end fills them.
        allVisitors = new ArrayList<>();
        originalVisitors = new ArrayList<>();
        filteredVisitors = new ArrayList<>();
        allVisitors.clear();
        originalVisitors.clear();
        filteredVisitors.clear();

        // Hides the list, the no-data view and the add button, and shows lin_ps_load, until the
        // first reply sets them.
        tv_no_data.setVisibility(View.GONE);
        recy_in.setVisibility(View.GONE);
        lin_ps_load.setVisibility(View.VISIBLE);
        btn_add_visitor.setVisibility(View.GONE);

        refreshLayout.setOnRefreshListener(this::onRefresh);
        spsEditText.setHint(session.getJsonValue("search"));
        spsEditText.setIconVisibility(requireActivity(), false, true);
        spsEditText.setOnChangeTextListener(this::onSearchTextChanged);


        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence query, int start, int before, int count) {
                // Skipped until a non-empty list is loaded. Filtering is left to the adapter,
                // which is given the no-data and list views to toggle.
                if (adapter != null && adapter.getItemCount() > 0) {
                    adapter.filterVisitors(query, tv_no_data, recy_in);
                }
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        fetchVisitorList();
    }

    @OnClick(R.id.ivBack)
    public void ivBack() {
        if (AppState.inOutNewActivity != null) {
            AppState.inOutNewActivity.onBackPressed();
        }
    }

    @OnClick(R.id.iv_mice)
    public void iv_mice() {
        startVoiceSearch();
    }


    /**
     * Requests the list using the session's secondary code, page, company, language and access
     * block. Replies arrive on RxSchedulers.background(), so both handlers post their view changes
     * to the UI thread.
     */
    public final void fetchVisitorList() {
        if (apiService != null) {
            apiService.fetchNewVisitors("getNewVisitorListMulti", session.getSecondaryCode(), session.getPageNumber() + "", session.getCompanyId(), session.getLanguageId(), session.getAccessBlock())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.background())
                    .subscribe(new Subscriber<NewUserVisitorResponce>() {
                        @Override
                        public void onNext(NewUserVisitorResponce response) {
                            // Dropped only once the fragment has left its activity, not before it is shown.
                            if (isAdded()) {
                                requireActivity().runOnUiThread(() -> {
                                    loader.hideLoading();
                                    // Stored before the status check, so a failed status still
                                    // replaces the OTP flag that showAllowDialog reads.
                                    visitorResponse = response;
                                    refreshLayout.setRefreshing(false);

                                    // Rebuilt on each reply. originalVisitors and filteredVisitors
                                    // get the same elements as allVisitors, and a null visitor
                                    // array counts as empty.
                                    originalVisitors.clear();
                                    filteredVisitors.clear();
                                    allVisitors = new ArrayList<>();
                                    if (response.getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                                        // allVisitors becomes the reply's own list, and the
                                        // adapter created below receives that same reference.
                                        allVisitors = response.getVisitor() != null ? response.getVisitor() : new ArrayList<>();

                                        for (int i = 0; i < allVisitors.size(); i++) {
                                            originalVisitors.add(allVisitors.get(i));
                                            filteredVisitors.add(allVisitors.get(i));
                                        }

                                        tv_no_data.setVisibility(View.GONE);
                                        recy_in.setVisibility(View.VISIBLE);
                                        lin_ps_load.setVisibility(View.GONE);
                                        btn_add_visitor.setVisibility(View.VISIBLE);

                                        // A new adapter replaces the old one on every successful
                                        // fetch, so the action listener has to be attached again
                                        // right after.
                                        adapter = new PendingVisitorAdapter(allVisitors, requireActivity());
                                        recy_in.setAdapter(adapter);
                                        setAdapterListener(adapter);

                                        // Empty success: the adapter is still set, but the no-data
                                        // view takes the list's place.
                                        if (allVisitors == null || allVisitors.size() == 0) {
                                            tv_no_data.setVisibility(View.VISIBLE);
                                            recy_in.setVisibility(View.GONE);
                                            lin_ps_load.setVisibility(View.GONE);
                                            btn_add_visitor.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // Non-success status: the lists stay empty and the list
                                        // view is hidden.
                                        tv_no_data.setVisibility(View.VISIBLE);
                                        recy_in.setVisibility(View.GONE);
                                        lin_ps_load.setVisibility(View.GONE);
                                        btn_add_visitor.setVisibility(View.VISIBLE);
                                    }

                                });
                            }
                        }


                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Dropped only once the fragment has left its activity, not before it is shown.
                            if (isAdded()) {
                                requireActivity().runOnUiThread(() -> {
                                    refreshLayout.setRefreshing(false);
                                    loader.hideLoading();
                                    Log.e("##1", String.valueOf(throwable.getMessage()));
                                    AppUtils.showCustomToast(requireActivity(), session.getJsonValue("check_internet_connection") + "", AppConstants.TOAST_ERROR);
                                });
                            }
                        }
                    });
        }
    }

    // === Voice 2 Text ===


    public final void startVoiceSearch() {
        // Asks for free-form recognition in the device's default language; the result goes to
        // speechLauncher.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, session.getJsonValue("speech_prompt"));

        try {
            // On a device with no recognizer, launch throws ActivityNotFoundException, which is
            // shown as a warning toast.
            speechLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            AppUtils.showCustomToast(requireActivity(), session.getJsonValue("speech_not_supported"), AppConstants.TOAST_WARNING);
        }
    }

    public void refreshOnUiThread() {
        // Posts a refetch to the UI thread so callers on other threads can use it.
        requireActivity().runOnUiThread(this::fetchVisitorList);
    }

    /**
     * Requires the host to be InOutNewActivity; any other host throws ClassCastException.
     */
    public final void callHostRefresh() {
        ((InOutNewActivity) requireActivity()).refreshAllTabs();
    }

    public void setListener(AllowListener listener) {
        this.listener = listener;
    }


    /**
     * Gives each adapter a new VisitorActionHandler bound to this fragment. Row taps, reminders,
     * deletes, timeouts and allow buttons then run through it.
     */
    public void setAdapterListener(PendingVisitorAdapter adapter) {
        if (adapter != null) {
            adapter.setListener(new VisitorActionHandler(this)
            );
        }
    }

    /**
     * Builds a non-cancellable allow-entry dialog with OTP, temperature and yes/no fields.
     * Confirming sends them to the server, and any reply that arrives while the fragment is added
     * triggers a refetch. Requires visitorResponse from a prior fetch.
     */
    public final void showAllowDialog(NewUserVisitorList visitor) {
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_allow_in);
        TextView tvTitleText = dialog.findViewById(R.id.tvTitleText);
        TextView tvContentText = dialog.findViewById(R.id.tvContentText);
        TextView tv_cound = dialog.findViewById(R.id.tv_coundown_otp);
        OtpView otpView = dialog.findViewById(R.id.otp_view);
        AppCompatTextView btn_resend = dialog.findViewById(R.id.btn_resend_register);

        EditText edt_tempt = dialog.findViewById(R.id.edt_tempt);
        RadioButton rb_yes = dialog.findViewById(R.id.rb_yes);
        RadioButton rb_no = dialog.findViewById(R.id.rb_no);


        TextView ch_mask = dialog.findViewById(R.id.ch_mask);
        TextInputLayout tvtemperature = dialog.findViewById(R.id.tvtemperature);
        ch_mask.setText(session.getJsonValue("wear_mask"));
        tvtemperature.setHint(session.getJsonValue("temperature"));
        rb_yes.setText(session.getJsonValue("yes"));
        rb_no.setText(session.getJsonValue("no"));

        LinearLayout linLayOTP = dialog.findViewById(R.id.linLayOTP);
        // The OTP row appears only when the server requires OTP checks and the visitor's OTP is
        // longer than three characters. "1234" shows it and starts the 60-second countdown; "123"
        // keeps it hidden.
        if (visitorResponse.isVisitorOtpVerify()) {
            if (visitor.getOtp() != null) {
                if (visitor.getOtp().length() > 3) {
                    linLayOTP.setVisibility(View.VISIBLE);
                    startCountdown(tv_cound, btn_resend);
                }
            }
        }

        tvTitleText.setText(session.getJsonValue("visitor_alert"));
        tvContentText.setText(session.getJsonValue("confirm_to_allow"));

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setText(session.getJsonValue("no"));
        btnCancel.setOnClickListener(v -> dialog.dismiss());

        // Resend hides itself until a countdown ends. A reply of any status restarts the
        // countdown. An error shows a toast and leaves the button hidden.
        btn_resend.setOnClickListener(v -> {
            btn_resend.setVisibility(View.GONE);
            //Call Resend OTP Api....
            apiService.resendVisitorOtp("resendOtpExptVisitor", visitor.getVisitorId(), session.getSecondaryCode(), visitor.getUserId(),
                            visitor.getVisitorName(), session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME), visitor.getCountry_code(), visitor.getVisitorMobile(),
                            "", "", "", "", false, "", "", "", session.getPageNumber() + "", "", session.getLanguageId())
                    .subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.background()).subscribe(new Subscriber<CommenResponce>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e1) {
                            requireActivity().runOnUiThread(() -> {
                                loader.hideLoading();
                                AppUtils.showCustomToast(requireActivity(), session.getJsonValue("check_internet_connection") + "", AppConstants.TOAST_ERROR);
                            });
                        }

                        @Override
                        public void onNext(CommenResponce responce) {
                            if (isAdded()) {
                                requireActivity().runOnUiThread(() -> {
                                    loader.hideLoading();
                                    startCountdown(tv_cound, btn_resend);
                                });
                            }
                        }
                    });
        });

        Button btnConfirm = dialog.findViewById(R.id.btnConfirm);
        btnConfirm.setText(session.getJsonValue("yes"));
        btnConfirm.setOnClickListener(v -> {
            // The OtpView text must be non-null; requireNonNull throws otherwise.
            Editable otpCode = otpView.getText();
            String otp = Objects.requireNonNull(otpCode).toString();

            // With OTP checks on, a visitor that has an OTP needs a case-insensitive match, so
            // stored "ab12" accepts "AB12". A visitor without an OTP passes with whatever was
            // typed.
            if (visitorResponse.isVisitorOtpVerify()) {
                if (visitor.getOtp() != null && !otp.equalsIgnoreCase(visitor.getOtp())) {
                    AppUtils.showCustomToast(requireActivity(), session.getJsonValue("enter_valid_OTP"), AppConstants.TOAST_ERROR);
                    return;
                }
            }
            // The dialog closes before the request is sent, so after a failure it has to be opened
            // again from the list.
            dialog.dismiss();
            loader.showLoading();
            // Sends the typed temperature, the OTP as entered, and whether rb_yes is checked.
            apiService.allowNewVisitorEntry("allowEntryNewVisitorMulti", visitor.getVisitorMobile(),
                            visitor.getVisitorId(), visitor.getParent_visitor_id(), session.getSecondaryCode(), visitor.getUserId(),
                            visitor.getVisitorName(),
                            session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),
                            session.getCompanyId(),
                            edt_tempt.getText().toString(),
                            otp,
                            session.getPageNumber() + "",
                            rb_yes.isChecked(),
                            session.getLanguageId())
                    .subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.background()).subscribe(new Subscriber<CommenResponce>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e1) {
                            Log.e("@@", String.valueOf(e1.getMessage()));
                            if (isAdded()) {
                                requireActivity().runOnUiThread(() -> {
                                    loader.hideLoading();
                                    AppUtils.showCustomToast(requireActivity(), session.getJsonValue("check_internet_connection") + "", AppConstants.TOAST_ERROR);
                                });
                            }
                        }

                        @Override
                        public void onNext(CommenResponce commenResponce) {
                            if (!isAdded()) {
                                return;
                            }
                            requireActivity().runOnUiThread(() -> {
                                // listener is notified only on success; the list is refetched
                                // either way.
                                if (commenResponce.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                                    AppUtils.showCustomToast(requireActivity(), commenResponce.getMessage(), AppConstants.TOAST_SUCCESS);
                                    if (listener != null) {
                                        listener.onAllowed();
                                    }
                                } else {
                                    AppUtils.showCustomToast(requireActivity(), commenResponce.getMessage(), AppConstants.TOAST_ERROR);
                                }
                                reloadVisitors(InNewVisitorFragment.this);
                            });
                        }
                    });
        });
        dialog.show();
    }

    public final void startCountdown(TextView tv_count, AppCompatTextView btn_resend) {
        // Counts down 60 seconds in one-second ticks. With 59400 ms left, minutes are 0 and
        // seconds are 59, which formats as "00:59".
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                tv_count.setText(timeLeft);
            }

            @Override
            public void onFinish() {
                // When time runs out the resend button appears and the display is pinned to
                // "00:00".
                btn_resend.setVisibility(View.VISIBLE);
                tv_count.setText("00:00");
            }
        }.start();
    }

    public final void showCameraRationale() {
        // Choosing not to allow finishes the host activity, not just the dialog. Choosing allow
        // asks for the camera again with request code 100.
        AlertDialog dialogDismiss = new AlertDialog.Builder(requireActivity()).create();
        dialogDismiss.setTitle(session.getJsonValue("alert"));
        dialogDismiss.setMessage(session.getJsonValue("app_needs_to_access_the_camera"));
        dialogDismiss.setButton(AlertDialog.BUTTON_NEGATIVE, session.getJsonValue("dont_allow"), (dialog, which) -> {
            dialog.dismiss();
            requireActivity().finish();
        });
        dialogDismiss.setButton(AlertDialog.BUTTON_POSITIVE, session.getJsonValue("allow"), (dialog, which) -> {
            dialog.dismiss();
            ActivityCompat.requestPermissions(requireActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    100);
        });
        dialogDismiss.show();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Log.e("@@ submit", query);
        boolean isSearchResults = false;
        if (query.trim().length() > 0) {
            if (originalVisitors != null && originalVisitors.size() > 0) {
                filteredVisitors.clear();
                for (int i = 0; i < originalVisitors.size(); i++) {
                    if (originalVisitors.get(i).getQr_code_master_id().trim().equalsIgnoreCase(query) || originalVisitors.get(i).getVisitorMobile().trim().equalsIgnoreCase(query)) {
                        filteredVisitors.add(originalVisitors.get(i));
                        Log.e("*** Data - ", originalVisitors.get(i).getVisitorName());
                        isSearchResults = true;
                    }
                }
            }
            if (isSearchResults) {
                tv_no_data.setVisibility(View.GONE);
                recy_in.setVisibility(View.VISIBLE);
                if (filteredVisitors != null && filteredVisitors.size() > 0) {
                    adapter.setVisitorList(filteredVisitors);
                }
            } else {
                // No match hides the list but leaves the adapter's previous list in place.
                tv_no_data.setVisibility(View.VISIBLE);
                recy_in.setVisibility(View.GONE);
            }
        } else {
            // A blank query restores the unfiltered list.
            tv_no_data.setVisibility(View.GONE);
            recy_in.setVisibility(View.VISIBLE);
            if (originalVisitors != null && originalVisitors.size() > 0) {
                adapter.setVisitorList(originalVisitors);
            }
        }

        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        Log.e("@@ text change", query);
        boolean isSearchResults = false;
        if (query.trim().length() > 0) {
            if (originalVisitors != null && originalVisitors.size() > 0) {
                filteredVisitors.clear();
                for (int i = 0; i < originalVisitors.size(); i++) {
                    if ((originalVisitors.get(i).getVisitorName().trim().toLowerCase()).contains(query.toLowerCase())
                            || (originalVisitors.get(i).getBlock().trim().toLowerCase()).contains(query.toLowerCase())
                            || originalVisitors.get(i).getVisitorMobile().trim().equalsIgnoreCase(query)) {
                        filteredVisitors.add(originalVisitors.get(i));
                        Log.e("*** Data - ", originalVisitors.get(i).getVisitorName());
                        isSearchResults = true;
                    }
                }
            }
            if (isSearchResults) {
                tv_no_data.setVisibility(View.GONE);
                recy_in.setVisibility(View.VISIBLE);
                if (filteredVisitors != null && filteredVisitors.size() > 0) {
                    adapter.setVisitorList(filteredVisitors);
                }
            } else {
                tv_no_data.setVisibility(View.VISIBLE);
                recy_in.setVisibility(View.GONE);
            }
        } else {
            tv_no_data.setVisibility(View.GONE);
            recy_in.setVisibility(View.VISIBLE);
            if (originalVisitors != null && originalVisitors.size() > 0) {
                adapter.setVisitorList(originalVisitors);
            } else {
                tv_no_data.setVisibility(View.VISIBLE);
                recy_in.setVisibility(View.GONE);
            }
        }

        return false;
    }

    /**
     * Same adapter-side filter as edtSearch, fed from spsEditText instead.
     */
    private void onSearchTextChanged() {
        String query = spsEditText.getEnteredText();
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.filterVisitors(query, tv_no_data, recy_in);
        }
    }

    /**
     * True for anything Double.parseDouble accepts, so "12.5", "-3", "1e4" and "NaN" pass along
     * with plain digits. A null argument throws NullPointerException instead of returning false.
     */
    public static boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Static entry the callback classes use to refetch the list.
     */
    public static void reloadVisitors(InNewVisitorFragment fragment) {
        fragment.fetchVisitorList();
    }

    /**
     * Static entry VisitorActionHandler uses to open the allow dialog.
     */
    public static void showAllowDialogFor(InNewVisitorFragment fragment, NewUserVisitorList visitor) {
        fragment.showAllowDialog(visitor);
    }

    /**
     * Clearing both search inputs also resets their filters through their listeners before the
     * refetch. The spinner is switched off after 2.5 s even if no reply has arrived.
     */
    private void onRefresh() {
        refreshLayout.setRefreshing(true);
        qr_search.setQuery("", false);
        edtSearch.getText().clear();
        fetchVisitorList();
        new Handler().postDelayed(this::stopRefreshing, 2500);
    }

    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

}
