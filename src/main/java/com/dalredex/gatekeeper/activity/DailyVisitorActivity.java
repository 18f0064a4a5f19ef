/*
 * Shows the list of daily visitors fetched from the server and lets the user narrow it by typed
 * text, the toolbar search view, a scanned QR code or speech, mark a visitor in or out, open a
 * visitor's detail screen, delete a visitor, or open the add-visitor sheet. onCreate binds the
 * views, builds the no-connection bottom sheet, the RecyclerView with its fast scroller and swipe
 * helper, then calls loadDailyVisitors and loadVisitorTypes. loadDailyVisitors keeps the whole
 * fetched list in visitors, and each filter path reads that field and hands the adapter either it
 * or a new sublist. The same filter paths switch between the loading, list and empty views, mostly
 * through showEmptyState and showContentState. Network callbacks are observed on a background
 * scheduler and posted back with runOnUiThread. Connectivity listening is registered in onResume
 * and removed in onStop.
 */
package com.dalredex.gatekeeper.activity;

import app.schedulers.RxSchedulers;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.adapter.DailyVisitorAdapter;
import com.dalredex.gatekeeper.fragment.AddDailyVisitorFragment;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.DailyVisitorResponce;
import com.dalredex.gatekeeper.networkResponce.Visitor_Type_Response;
import com.dalredex.gatekeeper.spsEditText.QrCodeActivity;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.InternetConnection;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.NetworkMonitor;
import app.common.SingleClickListener;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import rx.Subscriber;
import rx.schedulers.Schedulers;

import app.gesture.ItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * SearchView callbacks filter the list as the toolbar query changes or is submitted, and
 * NetworkMonitor callbacks show or hide the no-connection sheet.
 */
public class DailyVisitorActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, NetworkMonitor.NetworkListener {
    /**
     * Shown only while the adapter holds more rows than fit on screen; the layout manager set in
     * onCreate decides this after every layout.
     */
    @BindView(R.id.fastscroller)
    public RecyclerViewFastScroller fastscroller;
    @BindView(R.id.recy_in)
    public RecyclerView recy_in;
    @BindView(R.id.iv_qr)
    public ImageView iv_qr;
    @BindView(R.id.spEditText)
    public SpsEditText spsEditText;
    @BindView(R.id.tb_in)
    public Toolbar toolbar;

    @BindView(R.id.sv_in)
    public SearchView searchView;
    @BindView(R.id.lin_ps_load)
    public LinearLayout lin_ps_load;
    @BindView(R.id.btn_add_visitor)
    public Button btn_add_visitor;
    /**
     * The label inside the empty-state container; the container itself is the tv_no_data field,
     * which is what the state methods show and hide.
     */
    @BindView(R.id.tv_no_data)
    public TextView tv_no_data1;
    @BindView(R.id.btnRefresh)
    public ImageButton btnRefresh;
    /**
     * The empty-state container toggled by showEmptyState, showContentState and loadDailyVisitors,
     * together with lin_ps_load and recy_in.
     */
    @BindView(R.id.lyt_nodata)
    public LinearLayout tv_no_data;
    /**
     * Extra key read from the QR scanner's result Intent in handleQrResult; the value must parse
     * as a number to be used as a search query.
     */
    public static String qrResultKey = "ResultQrCode";
    /**
     * Registered at the end of onCreate and launched from the QR button, which only happens after
     * onCreate has finished.
     */
    public ActivityResultLauncher<Intent> qrScanLauncher;
    public ActivityResultLauncher<Intent> speechLauncher;
    /**
     * Source of every localized label (getJsonValue), of the identifiers sent with each request
     * and of the cached visitor-type data read by loadVisitorTypes.
     */
    public AppPreferences localizer;
    public GatekeeperApi apiService;

    public AppUtils loader;
    /**
     * Full, unfiltered list from the last successful non-empty fetch; null until then. The filters
     * build new lists from it and never reassign it, so clearing a filter can always restore it.
     */
    public List<DailyVisitorResponce.Visitor> visitors;
    /**
     * Registered in onResume and unregistered in onStop, so it only listens while the screen is in
     * the foreground.
     */
    public final BroadcastReceiver connectionReceiver = new InternetConnection();
    /**
     * Built once in onCreate and made non-cancelable, so it stays up until onNetworkStateChanged
     * cancels it when the connection returns.
     */
    public BottomSheetDialog internetDialog;
    /**
     * Null until the first fetch that returns visitors, which is why the filter methods check it
     * before updating rows.
     */
    public DailyVisitorAdapter adapter;
    public Visitor_Type_Response visitorTypeResponse;
    /**
     * The cached main type whose visitor type matches AppConstants.VISITOR_TYPE_DAILY; the add
     * button only opens AddDailyVisitorFragment once this is set.
     */
    public Visitor_Type_Response.VisitorMainType visitorMainType;

    /**
     * Accepts anything Double.parseDouble accepts: "9876543210", "12.5" and "1e3" give true, "abc"
     * gives false. A null argument throws NullPointerException, which is not caught, so callers
     * check for null first, as handleQrResult does.
     */
    public static boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns the screen on when this activity is shown: from API 27 through the activity
        // method, below that through the window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        setContentView(R.layout.activity_daily_visitor);
        // Fills every @BindView field and the @OnClick handler from the layout just set; any view
        // access before this line would hit null fields.
        ButterKnife.bind(this);
        localizer = new AppPreferences(DailyVisitorActivity.this);
        btn_add_visitor.setText(localizer.getJsonValue("add_new_daily_visitors"));
        searchView.setQueryHint(localizer.getJsonValue("search_daily_visitor"));
        // Every request on this screen, including the delete in VisitorActionListener, goes
        // through this client built from the stored base URL and key.
        apiService = ApiClient.create(GatekeeperApi.class, localizer.getFullBaseUrl(), localizer.getKey());
        setSupportActionBar(toolbar);
        System.gc();
        tv_no_data1.setText(localizer.getJsonValue("no_data"));
        // requireNonNull throws if no action bar exists, which cannot happen right after
        // setSupportActionBar has installed the toolbar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // onNetworkStateChanged only shows or cancels this sheet, so its views and localized texts
        // are filled once here; the null checks skip a text if the layout lacks that view.
        if (internetDialog == null) {
            internetDialog = new BottomSheetDialog(DailyVisitorActivity.this);
            internetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            internetDialog.setContentView(R.layout.my_customdialog_internet);
            TextView can_we = internetDialog.findViewById(R.id.can_we);
            TextView msg = internetDialog.findViewById(R.id.msg);
            if (can_we != null)
                can_we.setText(localizer.getJsonValue("no_connection"));
            if (msg != null)
                msg.setText(localizer.getJsonValue("no_internet_connection_found"));
            internetDialog.setCancelable(false);
        }
        loader = new AppUtils(this);
        recy_in.setHasFixedSize(true);
        // After each layout the fast scroller is shown only if the adapter has more items than the
        // visible rows. Example: rows 0 to 7 on screen give a count of 8, so 20 items show the
        // scroller and 5 hide it. It reads the adapter field, which loadDailyVisitors assigns
        // before calling setAdapter.
        recy_in.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);

                int firstVisibleItemPosition = findFirstVisibleItemPosition();
                int lastVisibleItemPosition = findLastVisibleItemPosition();
                int visibleItemCount = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                fastscroller.setVisibility(adapter.getItemCount() > visibleItemCount ? View.VISIBLE : View.GONE);
            }
        });
        // The fast scroller drives recy_in and inflates its bubble and handle from the given
        // layout and ids.
        fastscroller.setRecyclerView(recy_in);
        fastscroller.setViewsToUse(
                R.layout.recycler_view_fast_scroller__fast_scroller,
                R.id.fastscroller_bubble,
                R.id.fastscroller_handle
        );
        /*swipe toggle*/

        ItemClickListener listener = new ItemClickListener(this, this::toggleVisitorStatus);

// connect to RecyclerView
        new ItemTouchHelper(listener).attachToRecyclerView(recy_in);


        // Starts in the loading state; loadDailyVisitors keeps it until the first response or
        // error arrives.
        tv_no_data.setVisibility(View.GONE);
        recy_in.setVisibility(View.GONE);
        lin_ps_load.setVisibility(View.VISIBLE);
        // From here on, edits to the toolbar query run onQueryTextChange and submits run
        // onQueryTextSubmit.
        searchView.setOnQueryTextListener(this);
        loadDailyVisitors();

        // Clears the toolbar query without submitting it, then fetches the list again from the
        // server.
        btnRefresh.setOnClickListener(this::resetSearchAndReload);
        // Fills visitorMainType from the cached visitor types so the add button below can open the
        // form.
        loadVisitorTypes();
        // If no daily visitor type was found, a tap only rereads the cache instead of opening the
        // form, so the form opens on a later tap once the cached data holds a daily type.
        btn_add_visitor.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (visitorMainType != null) {
                    AddDailyVisitorFragment fragment = new AddDailyVisitorFragment(visitorMainType);
                    fragment.show(getSupportFragmentManager(), "enkwew");
                } else {
                    loadVisitorTypes();
                }
            }
        });
        spsEditText.setHint(localizer.getJsonValue("search"));
        spsEditText.setIconVisibility(this, false, true);
        // Every change in this search field reruns filterVisitorList against the full list.
        spsEditText.setOnChangeTextListener(this::filterVisitorList);
        // With camera permission granted the scanner opens straight away; otherwise the rationale
        // dialog is shown when the system asks for it, or the permission is requested with code
        // 100, which onRequestPermissionsResult handles.
        iv_qr.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (ContextCompat.checkSelfPermission(DailyVisitorActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(DailyVisitorActivity.this, QrCodeActivity.class);
                    qrScanLauncher.launch(intent);
                } else if (ContextCompat.checkSelfPermission(DailyVisitorActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(DailyVisitorActivity.this, Manifest.permission.CAMERA))
                        showCameraPermissionDialog();
                    else {
                        ActivityCompat.requestPermissions(DailyVisitorActivity.this, new String[]{Manifest.permission.CAMERA}, 100);
                    }
                }
            }
        });
        // Both launchers must be registered while the activity is being created; the click
        // handlers above only use them later, after onCreate returns.
        qrScanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            handleQrResult(result);
        });
         // Results of the speech recognizer started by startSpeechRecognition are filtered in
         // handleSpeechResult.
         speechLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            handleSpeechResult(result);
        });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Used as the cancel button action of the allow in/out dialog; it only closes the given
     * dialog.
     */
    public static void dismissDialog(Dialog allowDialog, View view) {
        allowDialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100: {
                for (int i = 0, len = permissions.length; i < len; i++) {
                    String permission = permissions[i];
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);

                        if (showRationale)
                            showCameraPermissionDialog();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("##", "BaseContext onResume");
        NetworkMonitor.getInstance().addListener(this);
        final IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectionReceiver, filter);
    }

    @Override
    public void onStop() {
        // Undoes the registrations made in onResume; the try block keeps an exception from
        // unregisterReceiver, thrown when the receiver is not registered, from escaping onStop.
        super.onStop();
        NetworkMonitor.getInstance().removeListener(this);
        try {
            unregisterReceiver(connectionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkStateChanged() {
        boolean isConnected = NetworkMonitor.getInstance().isConnected();
        try {
            if (isConnected) {
                Log.e("## ", "if");
                if (internetDialog != null)
                    internetDialog.cancel();
            } else {
                Log.e("## ", "else");
                if (internetDialog != null) {
                    internetDialog.show();
                }
            }
        } catch (Exception e) {
            Log.e("##", String.valueOf(e.getLocalizedMessage()));
            e.printStackTrace();
        }
    }

    /**
     * Asks the user to confirm the move to the given status, where status is the new value ("0" or
     * "1"). The temperature field and the mask Yes/No buttons are read by submitAllowInOut when
     * Yes is tapped; No only closes the dialog.
     */
    public void showAllowInOutDialog(DailyVisitorResponce.Visitor visitor, String status, String visitorId) {
        Dialog alreadyAddDialog = new Dialog(this);
        alreadyAddDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alreadyAddDialog.setCancelable(false);
        // The dialog is centred with a transparent window background, so only the shape drawn by
        // dialog_allow_in shows.
        Objects.requireNonNull(alreadyAddDialog.getWindow()).setGravity(Gravity.CENTER);
        alreadyAddDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alreadyAddDialog.setContentView(R.layout.dialog_allow_in);
        TextView tvTitleText = alreadyAddDialog.findViewById(R.id.tvTitleText);
        TextView tvContentText = alreadyAddDialog.findViewById(R.id.tvContentText);
        EditText edt_tempt = alreadyAddDialog.findViewById(R.id.edt_tempt);
        RadioButton rb_yes = alreadyAddDialog.findViewById(R.id.rb_yes);
        RadioButton rb_no = alreadyAddDialog.findViewById(R.id.rb_no);
        TextView tv_messk = alreadyAddDialog.findViewById(R.id.ch_mask);
        TextInputLayout tvtemperature = alreadyAddDialog.findViewById(R.id.tvtemperature);
        tvtemperature.setHint(localizer.getJsonValue("temperature"));
        tv_messk.setText(localizer.getJsonValue("wear_mask"));
        tvTitleText.setText(localizer.getJsonValue("visitor_alert"));
        tvContentText.setText(localizer.getJsonValue("confirm_to_out"));
        rb_yes.setText(localizer.getJsonValue("yes"));
        rb_no.setText(localizer.getJsonValue("no"));
        Button alert_false_btn = alreadyAddDialog.findViewById(R.id.btnCancel);
        alert_false_btn.setText(localizer.getJsonValue("no"));
        tvTitleText.setText(localizer.getJsonValue("visitor_alert"));
        // The final message depends on the new status: "0" asks to confirm the visitor going out,
        // any other value asks to confirm letting them in.
        tvContentText.setText(status.equalsIgnoreCase("0") ? localizer.getJsonValue("confirm_to_out") : localizer.getJsonValue("confirm_to_allow"));
        alert_false_btn.setText(localizer.getJsonValue("no"));
        alert_false_btn.setOnClickListener(v -> DailyVisitorActivity.dismissDialog(alreadyAddDialog, v));
        Button alert_ture_btn = alreadyAddDialog.findViewById(R.id.btnConfirm);
        alert_ture_btn.setText(localizer.getJsonValue("yes"));
        alert_ture_btn.setOnClickListener(v -> {
            submitAllowInOut(alreadyAddDialog, visitorId, visitor, status, edt_tempt, rb_yes, v);

        });
        alreadyAddDialog.show();
    }

    /**
     * Closes the dialog, clears the toolbar query, then sends the allow in/out request with the
     * visitor's details, the entered temperature, the mask choice and the stored identifiers.
     * Whether the server answers with success, failure or an error, the list is fetched again
     * afterwards so each row shows the status the server now holds.
     */
    private void submitAllowInOut(Dialog alreadyAddDialog, String visitorId, DailyVisitorResponce.Visitor visitor, String status, EditText edt_tempt, RadioButton rb_yes, View v) {
        alreadyAddDialog.dismiss();
        // Setting an empty query runs onQueryTextChange with empty text, which puts the full list
        // back before the reload.
        searchView.setQuery("", false);
        apiService.allowDailyVisitorInOut("allowInOut", visitorId, localizer.getSecondaryCode(), visitor.getVisitorMobile(), status, visitor.getVisitor_from(),
                visitor.getVisitor_sub_type_id(), visitor.getVisitorName(), localizer.getCompanyId(),
                        localizer.getStringValueOrBlank(AppConstants.KEY_EMP_NAME), edt_tempt.getText().toString(), rb_yes.isChecked(), edt_tempt.getText().toString(),
                        localizer.getPageNumber() + "", rb_yes.isChecked(), localizer.getLanguageId())
                .subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.background()).subscribe(new Subscriber<CommenResponce>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Callbacks arrive on the background scheduler, so the loader, the reload
                        // and the toast are posted to the UI thread.
                        runOnUiThread(() -> {
                            loader.hideLoading();
                            loadDailyVisitors();
                            AppUtils.showCustomToast(DailyVisitorActivity.this, localizer.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                        });
                    }

                    @Override
                    public void onNext(CommenResponce responce) {
                        runOnUiThread(() -> {
                            // The server's own message is shown either way; only the toast style
                            // depends on whether the status equals STATUS_SUCCESS.
                            if (responce.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS))
                                AppUtils.showCustomToast(DailyVisitorActivity.this, responce.getMessage(), AppConstants.TOAST_SUCCESS);
                            else
                                AppUtils.showCustomToast(DailyVisitorActivity.this, responce.getMessage(), AppConstants.TOAST_ERROR);
                            loader.hideLoading();
                            loadDailyVisitors();
                        });

                    }
                });
    }

    /**
     * Called from the swipe helper with the swiped row's position, which indexes the adapter's
     * current, possibly filtered, list rather than the visitors field. A current status of "1"
     * asks to move to "0"; any other status asks to move to "1".
     */
    private void toggleVisitorStatus(int position) {
        if (adapter != null && adapter.getItemCount() > 0) {
            String newStatus = adapter.visitors.get(position).getVisitorStatus().equalsIgnoreCase("1")? "0":"1";
            showAllowInOutDialog(adapter.visitors.
                    get(position),newStatus,adapter.visitors.get(position).getVisitorId());
        }
    }

    /**
     * Bound to the refresh button: empties the toolbar query without submitting it and fetches the
     * list again.
     */
    private void resetSearchAndReload(View v) {
        searchView.setQuery("", false);
        loadDailyVisitors();
    }

    /**
     * Filters the full list by the text in spsEditText. A visitor matches if the mobile number
     * equals the text ignoring case, contains the text as typed, or the name contains it ignoring
     * case. Example: "98" matches mobile "9876543210", and "ram" matches name "Ram Kumar". An
     * empty text shows the whole list.
     */
    private void filterVisitorList() {
        String query = spsEditText.getEnteredText();

        // Without a fetched list there is nothing to filter, so the empty state is shown whatever
        // was typed.
        if (visitors == null || visitors.isEmpty()) {
            showEmptyState();
            return;
        }

        List<DailyVisitorResponce.Visitor> filteredList = query.length() > 0
                ? visitors.stream().filter(v ->
                v.getVisitorMobile().equalsIgnoreCase(query) ||
                        v.getVisitorMobile().contains(query) ||
                        v.getVisitorName().toLowerCase().contains(query.toLowerCase())
        ).collect(Collectors.toList())
                : visitors;

        // With no adapter yet and a non-empty result, neither branch runs and the views stay as
        // they were.
        if (filteredList.isEmpty()) {
            showEmptyState();
        } else if (adapter != null) {
            adapter.updateVisitors(filteredList);
            showContentState();
        }
    }

    /**
     * Only a successful scan with a non-null, numeric value is used: it becomes the toolbar query
     * with submit set, which runs onQueryTextSubmit and filters by that number. Any other value
     * from a successful scan shows a rescan message; a cancelled scan changes nothing.
     */
    private void handleQrResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            if (result.getData().hasExtra(qrResultKey) &&
                    result.getData().getStringExtra(qrResultKey) != null &&
                    isNumeric(result.getData().getStringExtra(qrResultKey))) {

                searchView.setQuery(result.getData().getStringExtra(qrResultKey), true);
                searchView.clearFocus();
            } else {
                AppUtils.showCustomToast(
                        this,
                        localizer.getJsonValue("scan_again_with_valid_qr_code"),
                        1
                );
            }
        }
    }

    /**
     * Matches recognized speech against visitor names word by word. Example: "Ram Kumar" gives the
     * words "Ram" and "Kumar"; a visitor named "Ram Kumar" matches both and is collected twice,
     * then kept once after the id-based duplicate check. A cancelled or failed recognition
     * restores the full list; a result with no match shows the empty state.
     */
    private void handleSpeechResult(ActivityResult result) {
        List<DailyVisitorResponce.Visitor> filteredVisitors = new ArrayList<>();

        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            List<DailyVisitorResponce.Visitor> foundVisitorsFromSpeech = new ArrayList<>();
            List<DailyVisitorResponce.Visitor> uniqueFoundMembersFromSpeech = new ArrayList<>();

            ArrayList<String> recognizedSpeech = result.getData().getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Only the first, most likely, recognition result is used.
            String inputWord = (recognizedSpeech != null) ? recognizedSpeech.get(0) : null;

            String[] splitWords = (inputWord != null) ? inputWord.split(" ") : new String[]{};

            // Each word is compared with every name, lowercased and trimmed, so one visitor can be
            // added once per matching word.
            if (visitors != null) {
                for (String word : splitWords) {
                    for (int i = 0; i < visitors.size(); i++) {
                        if (visitors.get(i).getVisitorName()
                                .toLowerCase()
                                .contains(word.toLowerCase().trim())) {
                            foundVisitorsFromSpeech.add(visitors.get(i));
                        }
                    }
                }
            }

            if (foundVisitorsFromSpeech.size() > 0) {
                try {
                    // Removes repeats by comparing visitor ids ignoring case, keeping the first
                    // occurrence and the order in which matches were found.
                    for (int j = 0; j < foundVisitorsFromSpeech.size(); j++) {
                        boolean isDuplicate = false;

                        if (uniqueFoundMembersFromSpeech.size() > 0) {
                            for (int k = 0; k < uniqueFoundMembersFromSpeech.size(); k++) {
                                if (foundVisitorsFromSpeech.get(j).getVisitorId()
                                        .equalsIgnoreCase(uniqueFoundMembersFromSpeech.get(k).getVisitorId())) {
                                    isDuplicate = true;
                                }
                            }
                        }

                        if (!isDuplicate) {
                            uniqueFoundMembersFromSpeech.add(foundVisitorsFromSpeech.get(j));
                        }
                    }

                    if (uniqueFoundMembersFromSpeech.size() > 0) {
                        filteredVisitors = uniqueFoundMembersFromSpeech;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // fallback to full list
            if (adapter != null) {
                // A cancelled or failed recognition puts the full fetched list back instead of
                // filtering.
                adapter.updateVisitors(visitors);
                showContentState();
            }
            return;
        }

        // filteredVisitors stays the empty list it started as unless at least one name matched.
        if (filteredVisitors.isEmpty()) {
            showEmptyState();
        } else if (adapter != null) {
            adapter.updateVisitors(filteredVisitors);
            showContentState();
        }
    }
    /**
     * Only the empty-state container is visible; the loader and the list are hidden.
     */
    private void showEmptyState() {
        lin_ps_load.setVisibility(View.GONE);
        recy_in.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.VISIBLE);
    }

    /**
     * Only the list is visible; the loader and the empty-state container are hidden.
     */
    private void showContentState() {
        lin_ps_load.setVisibility(View.GONE);
        recy_in.setVisibility(View.VISIBLE);
        tv_no_data.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_mice)
    public void iv_mice() {
        startSpeechRecognition();
    }

    /**
     * Reads the visitor types cached in preferences; a read error leaves visitorTypeResponse as it
     * was. Every main type is checked, so if several have the daily type the last one wins; if
     * none has it, visitorMainType keeps its previous value, null on first use.
     */
    public final void loadVisitorTypes() {
        try {
            visitorTypeResponse = localizer.getObject("visitor_type_response", Visitor_Type_Response.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (visitorTypeResponse != null && visitorTypeResponse.getVisitorMainType() != null && visitorTypeResponse.getVisitorMainType().size() > 0) {
            for (int i = 0; i < visitorTypeResponse.getVisitorMainType().size(); i++) {
                Log.e("##", visitorTypeResponse.getVisitorMainType().get(i).getMainTypeName());
                if (visitorTypeResponse.getVisitorMainType().get(i).getVisitorType().equalsIgnoreCase(AppConstants.VISITOR_TYPE_DAILY)) {
                    visitorMainType = visitorTypeResponse.getVisitorMainType().get(i);
                }
            }

        }
    }

    /**
     * Shows the loader and requests the list with the stored identifiers. A response with status
     * "200" and visitors replaces the visitors field, updates or first creates the adapter and
     * reattaches the row action listener. A "200" response with no visitors, any other status, or
     * a failed request ends in the empty state and leaves the visitors field unchanged; only a
     * failed request adds a toast.
     */
    public void loadDailyVisitors() {
        lin_ps_load.setVisibility(View.VISIBLE);
        recy_in.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.GONE);
        String requestTitle = "getDailyVisitorListNew";
        apiService.fetchDailyVisitors(requestTitle, localizer.getSecondaryCode(), localizer.getPageNumber() + "", localizer.getCompanyId(), localizer.getLanguageId(), localizer.getAccessBlock())
                .subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.background()).subscribe(new Subscriber<DailyVisitorResponce>() {
                    @Override
                    public void onNext(DailyVisitorResponce responce) {
                        runOnUiThread(() -> {
                            if (responce != null && responce.getStatus().equalsIgnoreCase("200")) {
                                // A new list arrives unfiltered, so the search field text is
                                // cleared to match what the list shows.
                                spsEditText.setText2("");
                                lin_ps_load.setVisibility(View.GONE);
                                recy_in.setVisibility(View.VISIBLE);
                                tv_no_data.setVisibility(View.GONE);
                                if (responce.getVisitor() != null && responce.getVisitor().size() > 0) {
                                    visitors = responce.getVisitor();
                                    if (adapter != null) {
                                        adapter.updateVisitors(visitors);
                                    } else {
                                        // The field is assigned before setAdapter, because the
                                        // layout manager's onLayoutCompleted reads adapter as soon
                                        // as recy_in lays out.
                                        adapter = new DailyVisitorAdapter(visitors, DailyVisitorActivity.this);
                                        recy_in.setAdapter(adapter);
                                    }
                                    // A new VisitorActionListener is attached after every
                                    // successful load, so row taps, status changes and deletes
                                    // route back to this activity.
                                    setAdapterActionListener();
                                } else if (responce != null) {
                                    Log.e("@@", "onError: " + responce.getMessage());
                                    lin_ps_load.setVisibility(View.GONE);
                                    recy_in.setVisibility(View.GONE);
                                    tv_no_data.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (responce != null) {
                                    Log.e("@@", "onError: " + responce.getMessage());
                                }
                                lin_ps_load.setVisibility(View.GONE);
                                recy_in.setVisibility(View.GONE);
                                tv_no_data.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        runOnUiThread(() -> {
                            Log.e("@@", "onError: " + throwable.getMessage());
                            lin_ps_load.setVisibility(View.GONE);
                            recy_in.setVisibility(View.GONE);
                            tv_no_data.setVisibility(View.VISIBLE);
                            AppUtils.showCustomToast(DailyVisitorActivity.this, localizer.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                        });

                    }
                });

    }

    @Override
    public boolean onQueryTextChange(String newText) {
        List<DailyVisitorResponce.Visitor> filteredList;

        if (visitors == null || visitors.isEmpty()) {
            showEmptyState();
        } else {
            if (newText.length() > 0) {
                filteredList = visitors.stream()
                        .filter(v -> v.getVisitorMobile().equalsIgnoreCase(newText) ||
                                v.getVisitorMobile().contains(newText) ||
                                v.getVisitorName().toLowerCase().contains(newText.toLowerCase()))
                        .collect(Collectors.toList());

                if (filteredList.isEmpty()) {
                    showEmptyState();
                } else if (adapter != null) {
                    adapter.updateVisitors(filteredList);
                    showContentState();
                }

            } else if (adapter != null) {
                adapter.updateVisitors(visitors);
                showContentState();
            }
        }

        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        List<DailyVisitorResponce.Visitor> filteredList;

        if (visitors == null || visitors.isEmpty()) {
            showEmptyState();
        } else {
            if (newText.length() > 0) {
                filteredList = visitors.stream()
                        .filter(v -> v.getVisitorMobile().equalsIgnoreCase(newText) ||
                                v.getVisitorMobile().contains(newText) ||
                                v.getVisitorName().toLowerCase().contains(newText.toLowerCase()))
                        .collect(Collectors.toList());

                if (filteredList.isEmpty()) {
                    showEmptyState();
                } else if (adapter != null) {
                    adapter.updateVisitors(filteredList);
                    showContentState();
                }

            } else if (adapter != null) {
                adapter.updateVisitors(visitors);
                showContentState();
            }
        }

        return false;
    }

    /**
     * Asks a speech recognizer for free-form input in the device's current locale with a localized
     * prompt; results go to handleSpeechResult. When no app can handle the request, launch throws
     * ActivityNotFoundException and an info toast is shown instead.
     */
    public final void startSpeechRecognition() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, localizer.getJsonValue("speech_prompt"));

        try {
            speechLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            AppUtils.showCustomToast(this, localizer.getJsonValue("speech_not_supported"), AppConstants.TOAST_INFO);
        }
    }
    /**
     * Skipped while no adapter exists; loadDailyVisitors calls this only after the adapter has
     * been created or updated.
     */
    public final void setAdapterActionListener() {
        if (adapter != null) {
            adapter.setListener(new VisitorActionListener(this));
        }
    }

    /**
     * Explains why the camera is needed: Don't Allow closes this whole screen, Allow requests the
     * permission again with code 100.
     */
    public final void showCameraPermissionDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(localizer.getJsonValue("alert"));
        alertDialog.setMessage(localizer.getJsonValue("app_needs_to_access_the_camera"));
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, localizer.getJsonValue("dont_allow"),
                (dialog, which) -> DailyVisitorActivity.this.exitActivity(dialog,which));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, localizer.getJsonValue("allow"),
                (dialog, which) -> DailyVisitorActivity.this.requestCameraPermission(dialog, which));
        alertDialog.show();
    }

    /**
     * Closes the dialog and then finishes the activity, leaving the daily visitor screen.
     */
    private void exitActivity(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * Uses the same request code 100 that onRequestPermissionsResult checks.
     */
    private void requestCameraPermission(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
    }

}
