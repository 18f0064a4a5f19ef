/*
 * Shows the daily-visitor list for a gate screen and lets staff search it, mark a visitor in or
 * out, delete a visitor or open their details. onViewCreated wires the views, builds the API
 * client and calls loadDailyVisitors, which stores the server list in `visitors` and hands it to
 * the adapter. The search box, the custom edit text, speech and QR scans all filter that stored
 * list locally and pass only a subset to the adapter. Allow/out and delete actions post to the API
 * on a background scheduler, switch back to the UI thread, then reload the list. onResume
 * registers the network listener and connectivity receiver, and onStop removes them.
 */
package com.dalredex.gatekeeper.InoutNew.in;

import app.schedulers.RxSchedulers;

import rx.Subscriber;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;
import app.common.AppUtils;
import app.common.ConfirmDialog;
import app.common.NetworkMonitor;
import app.common.SingleClickListener;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.activity.WorkingHomeDailyVisitorActivity;
import com.dalredex.gatekeeper.adapter.DailyVisitorAdapter;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.fragment.AddDailyVisitorFragment;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.DailyVisitorResponce;
import com.dalredex.gatekeeper.networkResponce.DailyVisitorResponce.Visitor;
import com.dalredex.gatekeeper.networkResponce.Visitor_Type_Response;
import com.dalredex.gatekeeper.networkResponce.Visitor_Type_Response.VisitorMainType;
import com.dalredex.gatekeeper.spsEditText.QrCodeActivity;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.InternetConnection;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;


import app.gesture.ItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.permission.PermissionCallback;

public class DailyVisitorFragment extends Fragment implements NetworkMonitor.NetworkListener, SearchView.OnQueryTextListener {

    /**
     * Extra key read from the QrCodeActivity result in handleQrResult; the scanned text is
     * expected under this name.
     */
    public static String resultQrCode = "ResultQrCode";
    /**
     * Set through setRefreshListener and may stay null. It is notified only after a successful
     * allow/out call, not after a delete or a reload.
     */
    public RefreshListener refreshListener;
    @BindView(R.id.btn_add_visitor)
    public Button btn_add_visitor;
    @BindView(R.id.btnRefresh)
    public ImageButton btnRefresh;
    @BindView(R.id.fastscroller)
    public RecyclerViewFastScroller fastscroller;
    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.iv_qr)
    public ImageView iv_qr;
    @BindView(R.id.lin_ps_load)
    public LinearLayout lin_ps_load;
    @BindView(R.id.recy_in)
    public RecyclerView recy_in;
    @BindView(R.id.sv_in)
    public SearchView searchView;
    @BindView(R.id.spEditText)
    public SpsEditText spsEditText;
    /**
     * Container of the empty-state view; tv_no_data1 is the text inside it. Along with lin_ps_load
     * and recy_in, one of the three views that this class shows one at a time.
     */
    @BindView(R.id.lyt_nodata)
    public LinearLayout tv_no_data;
    @BindView(R.id.tv_no_data)
    public TextView tv_no_data1;
    /**
     * Source of every localized label (getJsonValue) and of the session values sent with each
     * request; created in onViewCreated before any of those are read.
     */
    public AppPreferences sessionManager;
    public AppUtils progressHelper;
    public GatekeeperApi apiService;
    /**
     * Created on the first successful load and reused afterwards, so it is null until then; every
     * filter path checks for null before calling updateVisitors.
     */
    public DailyVisitorAdapter adapter;
    /**
     * Full, unfiltered list from the last successful load, or an empty list after an empty one.
     * Filters never change it and only pass subsets to the adapter, so clearing a filter can
     * restore it.
     */
    public List<Visitor> visitors;
    public Visitor_Type_Response visitorTypeResponse;
    /**
     * The daily visitor main type chosen by loadVisitorTypes; the add button opens the add sheet
     * only once this is set.
     */
    public VisitorMainType visitorMainType;
    /**
     * Both launchers are registered in onViewCreated and used from the QR click listener and from
     * startSpeechRecognition.
     */
    public ActivityResultLauncher<Intent> qrLauncher;
    public ActivityResultLauncher<Intent> speechLauncher;

    /**
     * Registered in onResume and unregistered in onStop.
     */
    public final BroadcastReceiver connectionReceiver = new InternetConnection();
    /**
     * Built once in onViewCreated; onConnectionChanged shows it when offline and cancels it when
     * back online.
     */
    public BottomSheetDialog noInternetDialog;

    /**
     * Sends the in/out change chosen in showAllowDialog. `status` is the new state, "1" or "0",
     * already flipped by the caller. The dialog's temperature field and the yes radio button
     * supply the health fields, and on any outcome the list is reloaded.
     */
    private void submitAllowInOut(
            Dialog dialog,
            String visitorIdValue,
            Visitor visitorObj,
            EditText edtTempt,
            RadioButton rbYes,
            View v,
            String status
    ) {
        dialog.dismiss();
        progressHelper.showLoading();
        // Clears the search text without submitting it, so the list that comes back after the
        // reload is not filtered by a stale query.
        searchView.setQuery("", false);
        // The temperature text and the mask flag each fill two argument slots; the page number is
        // sent as a string. Results are observed on a background scheduler, which is why each
        // callback below moves to the UI thread itself.
        apiService.allowDailyVisitorInOut(
                "allowInOut",
                visitorIdValue,
                sessionManager.getSecondaryCode(),
                visitorObj.getVisitorMobile(),
                status,
                visitorObj.getVisitor_from(),
                visitorObj.getVisitor_sub_type_id(),
                visitorObj.getVisitorName(),
                sessionManager.getCompanyId(),
                sessionManager.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),
                edtTempt.getText().toString(),
                rbYes.isChecked(),
                edtTempt.getText().toString(),
                sessionManager.getPageNumber() + "",
                rbYes.isChecked(),
                sessionManager.getLanguageId()
        ).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.background()).subscribe(new Subscriber<CommenResponce>() {
            @Override
            public void onCompleted() {
            }

            // Runs on the UI thread. Success shows the server message and notifies
            // refreshListener; any other status shows the message as an error. Both outcomes end
            // with a reload.
            private void handleResponse(CommenResponce response) {
                progressHelper.hideLoading();
                if (response.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                    AppUtils.showCustomToast(requireActivity(), response.getMessage(), AppConstants.TOAST_SUCCESS);
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                } else {
                    AppUtils.showCustomToast(requireActivity(), response.getMessage(), AppConstants.TOAST_ERROR);
                }
                progressHelper.hideLoading();
                loadDailyVisitors();
            }

            @Override
            public void onError(Throwable errorMsg) {
                // Drops the callback once the fragment is not visible, because requireActivity
                // throws when the fragment is no longer attached.
                if (!isVisible()) return;
                requireActivity().runOnUiThread(() -> {
                    progressHelper.hideLoading();
                    loadDailyVisitors();
                    AppUtils.showCustomToast(requireActivity(), sessionManager.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                });
            }

            // Expects one response per call; it is handed to handleResponse on the main thread.
            @Override
            public void onNext(CommenResponce commenResponce) {
                if (!isVisible()) return;
                requireActivity().runOnUiThread(() -> handleResponse(commenResponce));
            }
        });
    }

    /**
     * Called with a row position from the touch gesture. The position indexes adapter.visitors
     * rather than the fragment's `visitors` field. A current status of "1" becomes "0"; any other
     * value becomes "1". For example, "1" asks to mark the visitor out.
     */
    private void toggleVisitorStatus(int position) {
        // Guards against a gesture arriving before the first load or on an empty adapter.
        if (adapter == null || adapter.getItemCount() <= 0) return;

        String newStatus = adapter.visitors.get(position).getVisitorStatus().equalsIgnoreCase("1") ? "0" : "1";
        showAllowDialog(adapter.visitors.get(position), newStatus, adapter.visitors.get(position).getVisitorId());
    }

    /**
     * Ignores cancelled scans and results without data. A numeric code is written into the search
     * view and submitted, which runs onQueryTextSubmit and filters by mobile number or name.
     */
    private void handleQrResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // Only numeric QR codes are accepted as a search query
            boolean isValid = result.getData().hasExtra(resultQrCode) &&
                    result.getData().getStringExtra(resultQrCode) != null &&
                    isNumeric(result.getData().getStringExtra(resultQrCode));

            if (isValid) {
                // Passing true for submit is what triggers the filtering; clearFocus then hides
                // the keyboard focus from the search field.
                searchView.setQuery(result.getData().getStringExtra(resultQrCode), true);
                searchView.clearFocus();
            } else {
                AppUtils.showCustomToast(requireActivity(), sessionManager.getJsonValue("scan_again_with_valid_qr_code"), AppConstants.TOAST_ERROR);
            }
        }
    }

    /**
     * Matches a spoken phrase against visitor names. Only the first recognition result is used,
     * and it is split on single spaces. A visitor is kept when any word is a case-insensitive
     * substring of its name. Cancelling the recognizer restores the full list.
     */
    private void handleSpeechResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            List<Visitor> visitorsList = new ArrayList<>();
            List<Visitor> listRes = new ArrayList<>();
            List<Visitor> dupes = new ArrayList<>();

            ArrayList<String> textMatchList = result.getData().getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            String matchedText = null;

            if (textMatchList != null) {
                matchedText = textMatchList.get(0);
            }

            // A missing result gives no words, so nothing matches and the no-data view is shown.
            String[] arrayString = matchedText != null ? matchedText.split(" ") : new String[0];

            // Collect visitors whose name contains any spoken word
            if (visitors != null) {
                // A visitor matching several words is added once per word. For example, "raj
                // kumar" against "Raj Kumar" adds that visitor twice. An empty token, produced by
                // two spaces in a row, matches every name.
                for (String spokenWord : arrayString) {
                    for (int j = 0; j < visitors.size(); j++) {
                        if (visitors.get(j).getVisitorName().toLowerCase().contains(spokenWord.toLowerCase().trim())) {
                            visitorsList.add(visitors.get(j));
                        }
                    }
                }
            }

            // Drop duplicate matches by visitor id
            if (!visitorsList.isEmpty()) {
                try {
                    // Keeps the first entry for each visitor id, compared case-insensitively, and
                    // preserves match order. In the example above, the second "Raj Kumar" entry
                    // has the same id and is skipped.
                    for (int i = 0; i < visitorsList.size(); i++) {
                        boolean entryFound = false;

                        if (dupes.size() > 0) {
                            for (int k = 0; k < dupes.size(); k++) {
                                if (visitorsList.get(i).getVisitorId().equalsIgnoreCase(dupes.get(k).getVisitorId())) {
                                    entryFound = true;
                                }
                            }
                        }
                        if (!entryFound) {
                            dupes.add(visitorsList.get(i));
                        }
                    }
                    if (dupes.size() > 0) {
                        listRes = dupes;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // With no matches, the no-data view is shown and the adapter is not touched, so it
            // keeps its previous rows behind the hidden list.
            if (listRes.size() <= 0) {
                lin_ps_load.setVisibility(View.GONE);
                recy_in.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.VISIBLE);
                return;
            }

            if (adapter == null) return;

            adapter.updateVisitors(listRes);
        } else {
            if (adapter == null) return;

            // A cancelled or failed recognition restores the full stored list.
            adapter.updateVisitors(visitors);
        }

        // Shared ending for both branches that updated the adapter: hide the loader and the empty
        // view and show the list.
        lin_ps_load.setVisibility(View.GONE);
        recy_in.setVisibility(View.VISIBLE);
        tv_no_data.setVisibility(View.GONE);
    }

    /**
     * Asks the system recognizer for free-form speech, using the default locale and a localized
     * prompt; handleSpeechResult receives the outcome.
     */
    public final void startSpeechRecognition() {
        Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Passes the default locale's language tag as the language extra.
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        i.putExtra(RecognizerIntent.EXTRA_PROMPT, sessionManager.getJsonValue("speech_prompt"));
        try {
            speechLauncher.launch(i);
        } catch (ActivityNotFoundException ignored) {
            AppUtils.showCustomToast(requireActivity(), sessionManager.getJsonValue("speech_not_supported"), AppConstants.TOAST_WARNING);
        }
    }

    /**
     * Installs the row callbacks on the adapter and is called after every successful load. The
     * callbacks route status changes to showAllowDialog, row taps to the detail activity and
     * deletes to a confirm-then-delete request.
     */
    public final void setAdapterListener() {
        if (adapter != null) {
            adapter.setListener(new DailyVisitorAdapter.VisitorActionListener() {
                @Override
                public void updateVisitorStatus(Visitor visitor, String status, String visitorId) {
                    showAllowDialog(visitor, status, visitorId);
                }

                @Override
                public void onVisitorClicked(Visitor visitor) {
                    // The detail screen receives the visitor id and name as string extras under
                    // "daily_visitor_id" and "visitor_name".
                    Intent intent = new Intent(requireActivity(), WorkingHomeDailyVisitorActivity.class);
                    intent.putExtra("daily_visitor_id", visitor.getVisitorId());
                    intent.putExtra("visitor_name", visitor.getVisitorName());
                    startActivity(intent);
                }

                @Override
                public void onVisitorDelete(Visitor visitor) {

                    // The dialog cannot be dismissed by tapping outside it, so only its two
                    // buttons close it.
                    ConfirmDialog dialog = new ConfirmDialog(requireActivity(), 4);

                    dialog.setTitleText(sessionManager.getJsonValue("delete_visitor"));
                    dialog.setContentText(sessionManager.getJsonValue("delete_visitor_desc"));
                    dialog.setConfirmText(sessionManager.getJsonValue("yes"));
                    dialog.setCancelText(sessionManager.getJsonValue("no"));

                    dialog.setCancelable(false);

                    dialog.setCancelClickListener(ConfirmDialog::dismiss);

                    // Confirming closes the dialog first, then shows the loader while the delete
                    // request runs.
                    dialog.setConfirmClickListener(d -> {
                        d.dismiss();

                        progressHelper.showLoading();

                        apiService.deleteDailyVisitorMain(
                                "deleteDailyVisitorMain",
                                sessionManager.getSecondaryCode(),
                                visitor.getVisitorId(),
                                sessionManager.getCompanyId(),
                                sessionManager.getPageNumber() + "",
                                sessionManager.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),
                                sessionManager.getLanguageId()
                        ).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.background()).subscribe(new Subscriber<CommenResponce>() {
                            @Override
                            public void onCompleted() {

                            }

                            // Unlike the allow/out path, only a successful delete triggers a
                            // reload; a failure leaves the list as it was and shows the server
                            // message.
                            private void handleResponse(CommenResponce response) {

                                progressHelper.hideLoading();

                                if (response.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {

                                    AppUtils.showCustomToast(
                                            requireActivity(),
                                            response.getMessage(),
                                            AppConstants.TOAST_SUCCESS
                                    );

                                    loadDailyVisitors();

                                } else {

                                    AppUtils.showCustomToast(
                                            requireActivity(),
                                            response.getMessage(),
                                            AppConstants.TOAST_ERROR
                                    );
                                }
                            }

                            @Override
                            public void onError(Throwable errorMsg) {
                                // A failed request hides the loader and shows the connection
                                // message, and the list is not reloaded.
                                if (!isVisible()) return;
                                requireActivity().runOnUiThread(() -> {
                                    progressHelper.hideLoading();
                                    AppUtils.showCustomToast(
                                            requireActivity(),
                                            sessionManager.getJsonValue("check_internet_connection"),
                                            AppConstants.TOAST_ERROR
                                    );
                                });
                            }

                            @Override
                            public void onNext(CommenResponce commenResponce) {
                                if (!isVisible()) return;
                                requireActivity().runOnUiThread(() -> handleResponse(commenResponce));
                            }
                        });

                    });

                    dialog.show();
                }
            });
        }
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Callback for the hosting screen, fired after a visitor is successfully allowed in or marked
     * out.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Accepts anything Double.parseDouble parses, such as "9876543210", "12.5", " 42 "
     * (surrounding whitespace is trimmed), "1e3" or "NaN". A null argument throws
     * NullPointerException, which is not caught here; handleQrResult checks for null first.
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
     * Filters on every text change. A visitor matches when the text is contained in their mobile
     * number or, case-insensitively, in their name; for example "98" matches mobile "9876543210".
     * Empty text restores the full list. Returning false leaves the search view's default handling
     * in place.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        List<Visitor> filteredList = new ArrayList<>();

        // With nothing loaded there is nothing to filter, so the no-data view is shown whatever
        // the query.
        if (visitors == null || visitors.size() <= 0) {

            lin_ps_load.setVisibility(View.GONE);
            recy_in.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
            return false;
        }

        if (newText.length() > 0) {
            for (Visitor s : visitors) {
                if (s.getVisitorMobile().equalsIgnoreCase(newText) || s.getVisitorMobile().contains(newText) || s.getVisitorName().toLowerCase().contains(newText.toLowerCase())) {
                    filteredList.add(s);
                }
            }

            if (filteredList.size() <= 0) {

                lin_ps_load.setVisibility(View.GONE);
                recy_in.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.VISIBLE);
                return false;
            }
            if (adapter == null) return false;
            adapter.updateVisitors(filteredList);
        } else {
            if (adapter == null) return false;
            adapter.updateVisitors(visitors);
        }


        lin_ps_load.setVisibility(View.GONE);
        recy_in.setVisibility(View.VISIBLE);
        tv_no_data.setVisibility(View.GONE);
        return false;
    }

    /**
     * ButterKnife binds this to the microphone icon in the layout.
     */
    @OnClick(R.id.iv_mice)

    public void iv_mice() {
        startSpeechRecognition();
    }

    /**
     * Runs the same matching as onQueryTextChange when a query is submitted, including the QR
     * result submitted by handleQrResult.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        List<Visitor> filteredList = new ArrayList<>();
        if (visitors == null || visitors.size() <= 0) {

            lin_ps_load.setVisibility(View.GONE);
            recy_in.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
            return false;
        }

        if (query.length() > 0) {
            for (Visitor s : visitors) {
                if (s.getVisitorMobile().equalsIgnoreCase(query) || s.getVisitorMobile().contains(query) || s.getVisitorName().toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(s);
                }
            }
            if (filteredList.size() <= 0) {
                lin_ps_load.setVisibility(View.GONE);
                recy_in.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.VISIBLE);
                return false;
            }
            if (adapter == null) return false;
            adapter.updateVisitors(filteredList);
        } else {
            if (adapter == null) return false;
            adapter.updateVisitors(visitors);
        }
        lin_ps_load.setVisibility(View.GONE);
        recy_in.setVisibility(View.VISIBLE);
        tv_no_data.setVisibility(View.GONE);
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_daily_visitor, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Clears the shared current-fragment reference that onResume sets.
        AppState.currentFragment = null;
        super.onDetach();
    }

    /**
     * Makes this the shared current fragment and subscribes to network changes. The connectivity
     * receiver registered here is unregistered in onStop.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppState.currentFragment = this;
        Log.e("##", "BaseContext onResume");
        NetworkMonitor.getInstance().addListener(this);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        requireActivity().registerReceiver(connectionReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        NetworkMonitor.getInstance().removeListener(this);
        // unregisterReceiver throws if the receiver is not registered; that exception is caught
        // and logged here.
        try {
            requireActivity().unregisterReceiver(connectionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The setup order matters: preferences come before any label or request value, and the API
     * client comes before loadDailyVisitors. The list starts in the loading state, and both result
     * launchers are registered during this call.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressHelper = new AppUtils(getActivity());
        sessionManager = new AppPreferences(requireActivity());
        btn_add_visitor.setText(sessionManager.getJsonValue("add_new_daily_visitors"));
        searchView.setQueryHint(sessionManager.getJsonValue("search_daily_visitor"));

        // The client is built from the base URL and key stored in preferences.
        apiService = ApiClient.create(
                GatekeeperApi.class,
                sessionManager.getFullBaseUrl(),
                sessionManager.getKey()
        );

        System.gc();

        tv_no_data1.setText(sessionManager.getJsonValue("no_data"));

        // The null check keeps the no-internet sheet from being rebuilt if the view is created
        // again. Outside touches cannot dismiss it; only onConnectionChanged closes it.
        if (noInternetDialog == null) {
            noInternetDialog = new BottomSheetDialog(requireActivity());
            noInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            noInternetDialog.setContentView(R.layout.my_customdialog_internet);

            TextView canWeText = noInternetDialog.findViewById(R.id.can_we);
            TextView msgText = noInternetDialog.findViewById(R.id.msg);

            if (canWeText != null)
                canWeText.setText(sessionManager.getJsonValue("no_connection"));

            if (msgText != null)
                msgText.setText(sessionManager.getJsonValue("no_internet_connection_found"));

            noInternetDialog.setCancelable(false);
        }


        recy_in.setHasFixedSize(true);
        recy_in.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                // Show the fast scroller only when not all items fit on screen
                int firstVisibleItemPosition = findFirstVisibleItemPosition();
                int lastVisibleItemPosition = findLastVisibleItemPosition();
                // For example, first 3 and last 10 give 8 visible rows. With 20 items the scroller
                // shows; with 8 it hides.
                int visibleItemCount = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                fastscroller.setVisibility(adapter.getItemCount() > visibleItemCount ? View.VISIBLE : View.GONE);
            }
        });

        fastscroller.setRecyclerView(recy_in);

        fastscroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);

        // The gesture helper reports a row position, which toggleVisitorStatus turns into an
        // allow/out dialog.
        ItemClickListener itemClickListener = new ItemClickListener(requireActivity(), position -> toggleVisitorStatus(position));
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemClickListener);
        itemTouchHelper.attachToRecyclerView(recy_in);

        // Starts in the loading state; loadDailyVisitors switches to the list or the no-data view
        // when its request finishes.
        tv_no_data.setVisibility(View.GONE);
        recy_in.setVisibility(View.GONE);
        lin_ps_load.setVisibility(View.VISIBLE);

        searchView.setOnQueryTextListener(this);
        loadDailyVisitors();
        // Refresh clears the search text first, so the reloaded list is shown unfiltered.
        btnRefresh.setOnClickListener(v -> {
            searchView.setQuery("", false);
            loadDailyVisitors();
        });
        // Reads the visitor types cached in preferences; no request is made here.
        loadVisitorTypes();
        btn_add_visitor.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Without a daily type the tap only retries loadVisitorTypes, so the user must tap
                // again once the type is available.
                if (visitorMainType != null) {
                    AddDailyVisitorFragment _AddVisitorFragment = new AddDailyVisitorFragment(visitorMainType);
                    _AddVisitorFragment.show(getChildFragmentManager(), "enkwew");
                    // After a visitor is added, the search is cleared and the list reloaded.
                    _AddVisitorFragment.setListener(() -> {
                        searchView.setQuery("", false);
                        loadDailyVisitors();
                    });
                } else {
                    loadVisitorTypes();
                }
            }
        });

        // Users without resource approval cannot add visitors or refresh the list.
        if (sessionManager.isResourceApproval()) {
            btn_add_visitor.setVisibility(View.VISIBLE);
            btnRefresh.setVisibility(View.VISIBLE);
        } else {
            btn_add_visitor.setVisibility(View.GONE);
            btnRefresh.setVisibility(View.GONE);
        }

        spsEditText.setHint(sessionManager.getJsonValue("search"));
        spsEditText.setIconVisibility(requireActivity(), false, true);
        // The custom search box uses the same mobile/name matching and empty-state handling as the
        // search view.
        spsEditText.setOnChangeTextListener(() -> {
            String newText = spsEditText.getEnteredText();
            List<Visitor> filteredList = new ArrayList<>();
            if (visitors == null || visitors.size() <= 0) {
                lin_ps_load.setVisibility(View.GONE);
                recy_in.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.VISIBLE);
                return;
            }
            if (newText.length() > 0) {

                for (Visitor s : visitors) {
                    if (s.getVisitorMobile().equalsIgnoreCase(newText) || s.getVisitorMobile().contains(newText) || s.getVisitorName().toLowerCase().contains(newText.toLowerCase())) {
                        filteredList.add(s);
                    }
                }
                if (filteredList.size() <= 0) {
                    lin_ps_load.setVisibility(View.GONE);
                    recy_in.setVisibility(View.GONE);
                    tv_no_data.setVisibility(View.VISIBLE);
                    return;
                }
                if (adapter == null) return;
                adapter.updateVisitors(filteredList);
            } else {
                if (adapter == null) return;
                adapter.updateVisitors(visitors);
            }


            lin_ps_load.setVisibility(View.GONE);
            recy_in.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);

        });
        iv_qr.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The QR scanner opens only after the camera permission is granted; no alternative
                // path is given when it is denied.
                PermissionHelper.requestPermissions(
                        requireActivity(),
                        new String[]{Manifest.permission.CAMERA},
                        getString(com.dalredex.gatekeeper.R.string.camera_per),
                        null,
                        new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(requireActivity(), QrCodeActivity.class);
                                qrLauncher.launch(intent);
                            }
                        }
                );
            }
        });
        // Registered during view creation, before the fragment is started, as the Activity Result
        // API requires; the click listeners above launch them only later.
        qrLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleQrResult(result)
        );
        speechLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleSpeechResult(result)
        );

        ivBack.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Back goes through the shared current activity, and only while that activity
                // still exists.
                if (AppState.currentActivity != null && !AppState.currentActivity.isDestroyed())
                    AppState.currentActivity.onBackPressed();
            }
        });
    }

    /**
     * Driven by NetworkMonitor while this fragment is subscribed between onResume and onStop.
     * Offline shows the blocking sheet; online cancels it. Errors from showing or cancelling the
     * dialog are caught and logged.
     */
    @Override
    public void onConnectionChanged() {
        boolean isConnected = NetworkMonitor.getInstance().isConnected();
        try {
            if (isConnected) {
                Log.e("## ", "if");
                if (noInternetDialog != null) {
                    noInternetDialog.cancel();
                }
            } else {
                Log.e("## ", "else");
                if (noInternetDialog != null) {
                    noInternetDialog.show();
                }
            }
        } catch (Exception e) {
            Log.e("##", String.valueOf(e.getLocalizedMessage()));
            e.printStackTrace();
        }
    }

    /**
     * Builds the non-cancelable allow/out confirmation. A status of "0" shows the mark-out text;
     * any other status shows the allow text. Confirm sends the request with the dialog's
     * temperature field and mask choice; cancel only closes the dialog.
     */
    public void showAllowDialog(Visitor visitor,
                                String status,
                                String visitorId) {

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_allow_in);

        TextView tvTitleText = dialog.findViewById(R.id.tvTitleText);
        TextView tvContentText = dialog.findViewById(R.id.tvContentText);

        EditText edtTempt = dialog.findViewById(R.id.edt_tempt);

        RadioButton rbYes = dialog.findViewById(R.id.rb_yes);
        RadioButton rbNo = dialog.findViewById(R.id.rb_no);

        TextView checkmask = dialog.findViewById(R.id.ch_mask);
        TextInputLayout tvtempt = dialog.findViewById(R.id.tvtemperature);

        tvtempt.setHint(sessionManager.getJsonValue("temperature"));

        checkmask.setText(sessionManager.getJsonValue("wear_mask"));
        tvTitleText.setText(sessionManager.getJsonValue("visitor_alert"));
        tvContentText.setText(sessionManager.getJsonValue("confirm_to_out"));
        rbYes.setText(sessionManager.getJsonValue("yes"));
        rbNo.setText(sessionManager.getJsonValue("no"));

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setText(sessionManager.getJsonValue("no"));

        tvTitleText.setText(sessionManager.getJsonValue("visitor_alert"));

        // This replaces the mark-out text set a few lines above, so the final text depends on
        // `status`.
        tvContentText.setText(
                status.equalsIgnoreCase("0") ? sessionManager.getJsonValue("confirm_to_out") : sessionManager.getJsonValue("confirm_to_allow")
        );

        btnCancel.setText(sessionManager.getJsonValue("no"));

        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        Button btnConfirm = dialog.findViewById(R.id.btnConfirm);
        btnConfirm.setText(sessionManager.getJsonValue("yes"));

        btnConfirm.setOnClickListener(v -> {
            submitAllowInOut(dialog, visitorId, visitor, edtTempt, rbYes, v, status);

        });

        dialog.show();
    }

    /**
     * Takes the visitor types cached under "visitor_type_response" and selects the main type whose
     * visitor type equals the daily constant. If several match, the last one wins. A read error or
     * an empty cache leaves visitorMainType as it was, which may be null.
     */
    public final void loadVisitorTypes() {
        try {
            visitorTypeResponse = sessionManager.getObject("visitor_type_response", Visitor_Type_Response.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (visitorTypeResponse == null || visitorTypeResponse.getVisitorMainType() == null || visitorTypeResponse.getVisitorMainType().size() <= 0)
            return;

        for (int i = 0; i < visitorTypeResponse.getVisitorMainType().size(); i++) {
            Log.e("##", visitorTypeResponse.getVisitorMainType().get(i).getMainTypeName());
            if (visitorTypeResponse.getVisitorMainType().get(i).getVisitorType().equalsIgnoreCase(AppConstants.VISITOR_TYPE_DAILY)) {
                visitorMainType = visitorTypeResponse.getVisitorMainType().get(i);
            }
        }

    }

    /**
     * Fetches the daily visitor list for the current company, page and access block, showing the
     * loader meanwhile. Status "200" with rows stores them, updates or creates the adapter and
     * reinstalls its listener. Every other outcome ends on the no-data view.
     */
    public void loadDailyVisitors() {
        lin_ps_load.setVisibility(View.VISIBLE);
        recy_in.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.GONE);
        apiService.fetchDailyVisitors("getDailyVisitorListNew",
                sessionManager.getSecondaryCode(),
                sessionManager.getPageNumber() + "",
                sessionManager.getCompanyId(),
                sessionManager.getLanguageId(),
                sessionManager.getAccessBlock()
        ).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.background()).subscribe(new Subscriber<DailyVisitorResponce>() {
            @Override
            public void onCompleted() {

            }

            private void handleResponse(DailyVisitorResponce response) {
                // This compares against the literal "200" rather than the success constant used by
                // the allow and delete calls.
                if (response != null && response.getStatus().equalsIgnoreCase("200")) {
                    // Clears the custom search box so that it matches the unfiltered list about to
                    // be shown.
                    spsEditText.setText2("");
                    lin_ps_load.setVisibility(View.GONE);
                    recy_in.setVisibility(View.VISIBLE);
                    tv_no_data.setVisibility(View.GONE);
                    // An empty list under status "200" falls through to the no-data view below,
                    // and the `visitors` list is emptied.
                    if (response.getVisitor() == null || response.getVisitor().size() <= 0) {
                        Log.e("@@", "onError: " + response.getMessage());
                        visitors = new ArrayList<>();
                    } else {
                        visitors = response.getVisitor();
                        if (adapter != null) {
                            adapter.updateVisitors(visitors);
                        } else {
                            // The first successful load creates the adapter and attaches it; later
                            // loads only swap its data.
                            adapter = new DailyVisitorAdapter(visitors, getActivity());
                            recy_in.setAdapter(adapter);
                        }
                        // The listener is set after the adapter exists, and the early return skips
                        // the no-data fallback below.
                        setAdapterListener();
                        return;
                    }
                } else if (response != null) {
                    Log.e("@@", "onError: " + response.getMessage());
                }
                // Reached for an empty list, a non-"200" status or a null response.
                lin_ps_load.setVisibility(View.GONE);
                recy_in.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.VISIBLE);

            }

            @Override
            public void onNext(DailyVisitorResponce dailyVisitorResponce) {
                // Dropped only once the fragment has left its activity, not before it is shown.
                if (!isAdded()) return;
                requireActivity().runOnUiThread(() -> handleResponse(dailyVisitorResponce));
            }

            // Network or parse failures clear the loader, show the no-data view and a connection
            // message, and leave `visitors` unchanged.
            @Override
            public void onError(Throwable errorMsg) {
                if (!isAdded()) return;
                requireActivity().runOnUiThread(() -> {
                    Log.e("@@", "onError: " + errorMsg.getMessage());
                    lin_ps_load.setVisibility(View.GONE);
                    recy_in.setVisibility(View.GONE);
                    tv_no_data.setVisibility(View.VISIBLE);
                    AppUtils.showCustomToast(requireActivity(), sessionManager.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                });
            }
        });
    }


}
