/*
 * Shows the expected-visitor list fetched from the gatekeeper API and lets the guard narrow it by
 * typed text, QR scan or voice, then opens an entry or edit screen for the chosen visitor.
 * onViewCreated binds the views and calls setupViews, which builds the preferences, helpers and
 * API client, wires every listener and starts fetchVisitorList. Each successful response refills
 * the shared allVisitors, visitorList and filteredList and installs a fresh InAdapter, so every
 * search path reads those lists and swaps what the adapter shows. Picking a visitor leads to
 * showVisitorActions, whose dialogs start an edit activity; its result makes the host activity
 * refresh all tabs. setupViews must run before anything that uses localizer, utils or apiService,
 * since they stay null until then.
 */
package com.dalredex.gatekeeper.InoutNew.in;

import app.schedulers.RxSchedulers;

import rx.Subscriber;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.dalredex.gatekeeper.adapter.InAdapter;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.networkResponce.NewUserVisitorList;
import com.dalredex.gatekeeper.networkResponce.ParcelResponse;
import com.dalredex.gatekeeper.networkResponce.StaffVisitorList;
import com.dalredex.gatekeeper.networkResponce.StaffVisitorResponce;
import com.dalredex.gatekeeper.spsEditText.QrCodeActivity;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.visitor.EditCabVisitorActivity;
import com.dalredex.gatekeeper.visitor.EditDeliveryBoyActivity;
import com.dalredex.gatekeeper.visitor.EditGuestVisitorActivity;
import com.dalredex.gatekeeper.visitor.EditParcelActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;
import app.common.AppUtils;
import app.common.ConfirmDialog;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import app.permission.PermissionCallback;
import app.gesture.ItemClickListener;

public class InExpectedVisitorFragment extends Fragment implements SearchView.OnQueryTextListener {
    /**
     * Extra key under which the scanner returns its text; onActivityResult reads it for request
     * code 107.
     */
    public static String resultQrCodeKey = "ResultQrCode";
    @BindView(R.id.qr_search)
    public SearchView qr_search;
    @BindView(R.id.lyt_nodata)
    public LinearLayout tv_no_data;
    @BindView(R.id.tv_no_data)
    public TextView tv_no_data1;
    @BindView(R.id.recy_in)
    public RecyclerView recy_in;
    /**
     * Unfiltered list from the last successful response, held by reference rather than copied;
     * voice search matches names against this list instead of visitorList.
     */
    public List<StaffVisitorList> allVisitors = new ArrayList<>();
    @BindView(R.id.lin_ps_load)
    public LinearLayout lin_ps_load;
    public ImageView photoView;
    /**
     * Replaced by a new instance on every successful fetch and null until the first one, which is
     * why the text listeners check it first; whenever visitorList has items, an adapter already
     * exists.
     */
    public com.dalredex.gatekeeper.adapter.InAdapter adapter;
    /**
     * Holds the most recent ConfirmDialog; openVisitorEdit dismisses this field when the guard
     * confirms.
     */
    public ConfirmDialog dialog;
    /**
     * Read from the host activity's intent extras in setupViews; a value containing "~" is split
     * there.
     */
    public String clickAction = "";
    public AppPreferences localizer;
    public AppUtils utils;
    public List<NewUserVisitorList> newUserVisitors = new ArrayList<>();
    /**
     * Full list used as the source for the SearchView filters; refilled from allVisitors on each
     * successful fetch.
     */
    public List<StaffVisitorList> visitorList = new ArrayList<>();
    /**
     * Result of the latest search; voice search reassigns it to a new list, so other code must not
     * keep an old reference to it.
     */
    public List<StaffVisitorList> filteredList = new ArrayList<>();
    @BindView(R.id.swipeIn)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.edtSearch)
    public EditText edtSearch;
    @BindView(R.id.spEditText)
    public SpsEditText spsEditText;
    @BindView(R.id.btn_add_visitor)
    public Button btn_add_visitor;
    public GatekeeperApi apiService;

    /**
     * Goes back through the shared current-activity reference and does nothing when that activity
     * is absent or already destroyed.
     */
    @OnClick(R.id.iv_back)
    public void ivBack() {
        if (AppState.currentActivity != null && !AppState.currentActivity.isDestroyed())
            AppState.currentActivity.onBackPressed();
    }

    @OnClick(R.id.iv_mice)
    public void iv_mice() {
        startVoiceSearch();
    }

    /**
     * Opens the scanner only after the camera permission is granted; request code 107 routes its
     * result to the QR branch of onActivityResult.
     */
    @OnClick(R.id.iv_qr)
    public void iv_qr() {
        PermissionHelper.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, null, null, new PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(requireActivity(), QrCodeActivity.class);
                startActivityForResult(intent, 107);
            }
        });
    }

    /**
     * Runs on SearchView submit, including the programmatic submit after a scan. Queries with
     * neither an underscore nor a numeric value never match, so the no-data view appears; for
     * example "ravi" shows no data here, while "9876543210" is compared with each QR code and
     * mobile. A blank query restores the full list. Returning false leaves the SearchView's
     * default submit handling in place.
     */
    public boolean onQueryTextSubmit(String query) {
        Log.e("@@ submit", query);
        if (query.trim().length() > 0) {
            boolean matched = false;
            if (visitorList != null && visitorList.size() > 0) {
                filteredList.clear();
                // Only queries with an underscore or a numeric value are matched here. For
                // "expected_4821", split[1] is "4821" and is compared with each QR code. Without
                // "expected", the whole query is compared with the QR code and the mobile.
                if (query.contains("_") || isNumeric(query)) {
                    String[] split = query.split("_");
                    for (int i = 0; i < visitorList.size(); i++) {
                        if (query.contains("expected")) {
                            if (split.length > 1 && visitorList.get(i).getQrCode().trim().toLowerCase().equalsIgnoreCase(split[1].toLowerCase())) {
                                visitorList.get(i).setQrCodeIsExpected(query.contains("expected"));
                                filteredList.add(visitorList.get(i));
                                Log.e("*** Data - ", visitorList.get(i).getName());
                                matched = true;
                            }
                        } else if (visitorList.get(i).getQrCode().trim().toLowerCase().equalsIgnoreCase(query.toLowerCase()) || visitorList.get(i).getMobile().trim().toLowerCase().equalsIgnoreCase(query.toLowerCase())) {
                            // This branch is reached only when the query lacks "expected", so the
                            // flag is set to false here, clearing any earlier expected marking on
                            // the visitor.
                            visitorList.get(i).setQrCodeIsExpected(query.contains("expected"));
                            filteredList.add(visitorList.get(i));
                            Log.e("*** Data - ", visitorList.get(i).getName());
                            matched = true;
                        }
                    }
                }
            }
            // matched is set only when at least one visitor was added, so an empty visitorList or
            // no hits always ends in the no-data view.
            if (matched) {
                tv_no_data.setVisibility(View.GONE);
                recy_in.setVisibility(View.VISIBLE);
                Log.e("## listNewTemp ", filteredList.size() + "");
                if (!(filteredList == null || filteredList.size() <= 0)) {
                    this.adapter.updateVisitors(filteredList);
                }
            } else {
                this.tv_no_data.setVisibility(View.VISIBLE);
                recy_in.setVisibility(View.GONE);
            }
        } else {
            tv_no_data.setVisibility(View.GONE);
            recy_in.setVisibility(View.VISIBLE);
            if (!(visitorList == null || visitorList.size() <= 0)) {
                this.adapter.updateVisitors(visitorList);
            }
        }
        return false;
    }

    /**
     * Dispatches on request code: 107 is the QR scanner, 121 is voice search, REQUEST_EDIT_VISITOR
     * is the edit screens, and 101 and 111 set photoView; any other code returns without work.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 107 belongs to the QR scanner started from iv_qr.
        if (requestCode == 107 && resultCode == Activity.RESULT_OK) {
            // A scan is accepted only when it is numeric or contains "expected_". Setting the
            // query with submit true hands it to onQueryTextSubmit, so the same matching rules
            // apply; a cancelled scan does nothing.
            if (data != null && data.hasExtra(resultQrCodeKey) && data.getStringExtra(resultQrCodeKey) != null && (isNumeric(data.getStringExtra(resultQrCodeKey)) || Objects.requireNonNull(data.getStringExtra(resultQrCodeKey)).contains("expected_"))) {
                qr_search.setQuery(Objects.requireNonNull(data.getStringExtra(resultQrCodeKey)).trim(), true);
                qr_search.clearFocus();

            } else if (data != null) {
                AppUtils.showCustomToast(requireActivity(), localizer.getJsonValue("scan_again_with_valid_qr_code"), AppConstants.TOAST_ERROR);
            }
        } else if (requestCode == 121) {
            // Voice search keeps every raw name match in matchingNames, then the id-deduplicated
            // list in taskTemp2; isWords decides between the list and the no-data view.
            List<StaffVisitorList> matchingNames = new ArrayList<>();
            List<StaffVisitorList> taskTemp2 = new ArrayList<>();
            boolean isWords = false;
            // A cancelled or empty recognition restores the full list, or the no-data view when
            // nothing has been loaded.
            if (resultCode != Activity.RESULT_OK || data == null) {
                tv_no_data.setVisibility(View.GONE);
                recy_in.setVisibility(View.VISIBLE);
                if (visitorList == null || visitorList.size() <= 0) {
                    tv_no_data.setVisibility(View.VISIBLE);
                    recy_in.setVisibility(View.GONE);
                } else {
                    adapter.updateVisitors(visitorList);
                }


            }
            else if (!(resultCode != Activity.RESULT_OK || data == null)) {
                // Only the top recognition hypothesis is used. Each space-separated word is
                // matched as a case-insensitive substring of every name, so "ravi kumar" adds a
                // visitor named "Ravi Kumar" twice, once per word.
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                String allWords = null;
                if (result != null) allWords = result.get(0);
                String[] str = new String[0];
                if (allWords != null) str = allWords.split(" ");
                int i = 0;
                for (int length = str.length; i < length; i++) {
                    String words = str[i];

                    for (int j = 0; j < allVisitors.size(); j++) {
                        if (allVisitors.get(j).getName().toLowerCase().contains(words.toLowerCase().trim())) {
                            matchingNames.add(allVisitors.get(j));
                        }
                    }
                }
                try {
                    // Drop duplicate matches by visitor id
                    if (matchingNames.size() > 0) {
                        // Keeps the first occurrence of each id, comparing ids case-insensitively,
                        // so the two "Ravi Kumar" hits above become one row.
                        for (int i2 = 0; i2 < matchingNames.size(); i2++) {
                            boolean st = false;
                            if (taskTemp2.size() > 0) {
                                for (int l = 0; l < taskTemp2.size(); l++) {
                                    if (matchingNames.get(i2).getId().equalsIgnoreCase(taskTemp2.get(l).getId())) {
                                        st = true;
                                    }
                                }
                            }
                            if (!st) {
                                taskTemp2.add(matchingNames.get(i2));
                            }
                        }
                    }
                    // Matches count only when visitorList is also non-empty, so an empty loaded
                    // list shows no data even if allVisitors still holds names.
                    if (taskTemp2.size() <= 0 || visitorList == null || visitorList.size() <= 0) {
                        isWords = false;
                    } else {

                        filteredList.clear();
                        // filteredList now refers to the deduplicated list, and later searches
                        // clear and refill that list.
                        filteredList = taskTemp2;
                        isWords = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isWords = false;
                }
                if (isWords) {
                    tv_no_data.setVisibility(View.GONE);
                    recy_in.setVisibility(View.VISIBLE);
                    if (!(filteredList == null || filteredList.size() <= 0)) {
                        adapter.updateVisitors(filteredList);
                    }
                } else {
                    tv_no_data.setVisibility(View.VISIBLE);
                    recy_in.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == AppConstants.REQUEST_EDIT_VISITOR) {
            ((InOutNewActivity) requireActivity()).refreshAllTabs();
        } else {

              if (requestCode == 101) {
                // With no extras, the image comes from the returned URI; with no data at all, the
                // method returns before encoding.
                if (data == null || data.getExtras() == null) {
                    if (data!=null){
                        Uri tempUri = data.getData();
                        photoView.setImageURI(tempUri);

                    }else {
                        return;
                    }
                } else {
                    // The "data" extra is expected to hold a Bitmap and is shown directly.
                    Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
                    this.photoView.setImageBitmap(imageBitmap);
                }
            } else if (requestCode == 111) {
                if (data == null) {
                    return;
                }
                Uri tempUri = data.getData();
                photoView.setImageURI(tempUri);

            } else {
                return;
            }
            // Reached only after request 101 or 111 set an image on photoView.
            encodeImageToBase64(photoView);
        }
    }


    /**
     * Takes the drawable's bitmap, or the view's drawing cache when no drawable is set, and
     * returns it as JPEG at quality 70, Base64 encoded. Base64.DEFAULT wraps the output with line
     * breaks. The drawable must be a BitmapDrawable or the cast throws ClassCastException.
     */
    public static String encodeImageToBase64(ImageView imageView) {
        Bitmap bm;
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();

        if (drawable == null) {
            imageView.buildDrawingCache();
            bm = imageView.getDrawingCache();
            imageView.buildDrawingCache(false);

        } else {
            bm = drawable.getBitmap();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 70, baos); //bm is the bitmap object
        byte[] b = baos.toByteArray();

        String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);

        return encodedImage;
    }

    /**
     * Relies on Double.parseDouble, so "4821", "-3", "12.5", "1e3" and " 42 " all count as
     * numeric, while "expected_4821" does not. A null argument throws NullPointerException, which
     * is not caught here, so callers check for null first.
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
     * Live filter run on each change in the SearchView. Names and blocks match on a substring, QR
     * code and mobile only on an exact match, all case-insensitive. The typed text is not trimmed,
     * so "ravi " with a trailing space does not match "Ravi". Clearing the text restores the full
     * list, or the no-data view when the list is empty.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        Log.e("@@ text change", newText);
        if (newText.trim().length() > 0) {
            boolean matched = false;
            if (visitorList != null && visitorList.size() > 0) {
                filteredList.clear();
                for (int i = 0; i < visitorList.size(); i++) {
                    if (visitorList.get(i).getName().trim().toLowerCase().contains(newText.toLowerCase())
                            || visitorList.get(i).getDesBlock().trim().toLowerCase().contains(newText.toLowerCase())
                            || visitorList.get(i).getQrCode().trim().toLowerCase().equalsIgnoreCase(newText.toLowerCase())
                            || visitorList.get(i).getMobile().trim().toLowerCase().equalsIgnoreCase(newText.toLowerCase())) {
                        filteredList.add(visitorList.get(i));
                        Log.e("*** Data - ", visitorList.get(i).getName());
                        matched = true;
                    }
                }
            }
            if (matched) {
                tv_no_data.setVisibility(View.GONE);
                recy_in.setVisibility(View.VISIBLE);
                if (!(filteredList == null || filteredList.size() <= 0)) {
                    adapter.updateVisitors(filteredList);
                }
            } else {
                tv_no_data.setVisibility(View.VISIBLE);
                recy_in.setVisibility(View.GONE);
            }
        } else {
            tv_no_data.setVisibility(View.GONE);
            recy_in.setVisibility(View.VISIBLE);
            if (!(visitorList == null || visitorList.size() <= 0)) {
                adapter.updateVisitors(visitorList);
            } else {
                tv_no_data.setVisibility(View.VISIBLE);
                recy_in.setVisibility(View.GONE);
            }
        }
        return false;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public InExpectedVisitorFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_in_expected_visitor, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setupViews, which reads every bound field.
        ButterKnife.bind(this, view);
        setupViews();
    }

    private void reloadVisitors() {
        fetchVisitorList();
    }

    /**
     * Clears the shared current-fragment reference that onResume and setupViews set.
     */
    @Override
    public void onDestroy() {
        AppState.currentFragment = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        AppState.currentFragment = this;
        super.onResume();
    }

    /**
     * Must be called on each new adapter, because handleResponse creates a fresh InAdapter on
     * every successful fetch. Allow-entry events go to showVisitorActions, and working-unit clicks
     * do nothing here.
     */
    public void setAdapterListener(InAdapter adapter) {

        if (adapter != null) {
            adapter.setListener(new InAdapter.VisitorActionListener() {
                @Override
                public void onAllowEntry(StaffVisitorList visitor, int position, boolean allowAll, String visitorCategory) {
                    showVisitorActions(visitor, position, allowAll, visitorCategory);
                }

                @Override
                public void onWorkingUnitsClick(StaffVisitorList visitor, int position) {
                }

            });
        }
    }

    /**
     * Posts the re-fetch to the main thread so other code can trigger a reload from any thread.
     */
    public void reloadVisitorsOnUiThread() {
        requireActivity().runOnUiThread(() -> {
            reloadVisitors();
        });
    }

    /**
     * Picks one of three flows. A rejected visitor gets an alert only. A parcel left at the gate
     * gets the parcel dialog. Any other visitor gets a yes/no confirmation that opens the matching
     * edit screen.
     */
    public final void showVisitorActions(StaffVisitorList visitor, int position, boolean allowAll, String visitorCategory) {
        if (visitor.getVisitorStatus().equalsIgnoreCase(AppConstants.VISITOR_STATUS_REJECTED)) {
            dialog = new ConfirmDialog(requireActivity(), 1);
            dialog.setTitleText(localizer.getJsonValue("visitor_alert"));
            dialog.setContentText(localizer.getJsonValue("visitor_reject"));
            dialog.setConfirmText(localizer.getJsonValue("cancel"));
            dialog.showCancelButton(true);
            dialog.setCancelable(false);
            dialog.setConfirmClickListener(Dialog::dismiss);
            dialog.setCancelClickListener(Dialog::dismiss);
            dialog.show();
        } else {
            // The parcel dialog opens in its loading state before the request returns. The allow
            // button works at once, but the collect button gets its handler only after a
            // successful response with at least one parcel. On error or no parcels, a toast is
            // shown and the dialog stays in its loading state.
            if (visitor.getLeave_parcel_at_gate().equalsIgnoreCase("1")) {
                Dialog parcel_Dialog = new Dialog(requireActivity());
                parcel_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                parcel_Dialog.getWindow().setGravity(17);
                parcel_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                parcel_Dialog.setContentView(R.layout.select_parcel_dialog);
                parcel_Dialog.setCancelable(true);
                LinearLayout loading = parcel_Dialog.findViewById(R.id.loading);
                LinearLayout parcel_details = parcel_Dialog.findViewById(R.id.parcel_details);
                Button allow_bt = parcel_Dialog.findViewById(R.id.allow_bt);
                Button collect_bt = parcel_Dialog.findViewById(R.id.collect_bt);

                ImageView company_logo = parcel_Dialog.findViewById(R.id.company_logo);
                TextView txt_titile = parcel_Dialog.findViewById(R.id.txt_titile);

                TextView company_name = parcel_Dialog.findViewById(R.id.company_name);
                TextView txt_delieveryBoy = parcel_Dialog.findViewById(R.id.txt_delieveryBoy);
                TextView txt_no_of_parcel = parcel_Dialog.findViewById(R.id.txt_no_of_parcel);
                TextView txt_date = parcel_Dialog.findViewById(R.id.txt_date);
                TextView txt_mobile = parcel_Dialog.findViewById(R.id.txt_mobile);

                TextView tvDialog = parcel_Dialog.findViewById(R.id.tvDialog);
                TextView notes = parcel_Dialog.findViewById(R.id.notes);

                txt_titile.setText(localizer.getJsonValue("parcel_details"));
                tvDialog.setText(localizer.getJsonValue("loading"));
                collect_bt.setText(localizer.getJsonValue("collect_parcel_at_gate"));
                allow_bt.setText(localizer.getJsonValue("allow_entry"));

                parcel_Dialog.show();

                // Requests details for the visitor's parcel collect id on the io scheduler and
                // delivers results on the main thread, so the dialog views can be updated
                // directly.
                apiService.fetchParcelDetails("getParcelDetails", localizer.getSecondaryCode(), localizer.getCompanyId(), ""+localizer.getPageNumber(), visitor.getParcel_collect_master_id(), localizer.getLanguageId())
                        .subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread()).subscribe(new Subscriber<ParcelResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // isVisible skips the toast when the fragment is no longer shown, so
                        // requireActivity is not called on a detached fragment.
                        if (isVisible()) {
                            AppUtils.showCustomToast(requireActivity(), localizer.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);

                        }
                    }


                    @Override
                    public void onNext(ParcelResponse parcelResponse) {
                        if (isVisible()) {
                            if (parcelResponse.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {

                                if (parcelResponse.getCollected_parcel() == null || parcelResponse.getCollected_parcel().size() <= 0) {
                                    AppUtils.showCustomToast(requireActivity(), localizer.getJsonValue("no_data"), AppConstants.TOAST_ERROR);
                                } else {

                                    // Only the first collected parcel fills the dialog, even when
                                    // the response lists several.
                                    ParcelResponse.Parcel parcel = parcelResponse.getCollected_parcel().get(0);
                                    loading.setVisibility(View.GONE);
                                    parcel_details.setVisibility(View.VISIBLE);

                                    txt_delieveryBoy.setText(localizer.getJsonValue("deliveryboy_name") + " : " + parcel.getDeliveryBoyName());
                                    company_name.setText(parcel.getDeliveryCompany());
                                    AppUtils.loadUserImage(requireActivity(), company_logo, parcel.getDeliveryCompanylogo());
                                    txt_mobile.setText(localizer.getJsonValue("mobile_number") + " : " + parcel.getDeliveryBoyNumber());
                                    txt_date.setText(localizer.getJsonValue("date") + " : " + parcel.getParcelCollectedDate());
                                    txt_no_of_parcel.setText(localizer.getJsonValue("no_of_parcel") + " : " + parcel.getNoOfParcel());
                                    notes.setText(parcel.getUnitName() + " ( " + parcel.getAppovalBy() + " ) " + localizer.getJsonValue("note1") + "\n \n" + localizer.getJsonValue("note2"));

                                    collect_bt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            parcel_Dialog.dismiss();
                                            Intent intent = new Intent(requireActivity(), EditParcelActivity.class);
                                            Bundle bundle = new Bundle();
                                            // The parcel goes to EditParcelActivity with
                                            // isFromDashboard false, unlike the visitor edit
                                            // paths, which pass true.
                                            bundle.putSerializable("parceldata", parcel);
                                            intent.putExtras(bundle);
                                            intent.putExtra("isFromDashboard", false);
                                            startActivityForResult(intent, AppConstants.REQUEST_EDIT_VISITOR);
                                        }
                                    });


                                }


                            }

                        }


                    }
                });

                allow_bt.setOnClickListener(v -> openDeliveryBoyEdit(parcel_Dialog, visitor, v));
            } else {
                // The dialog is not cancelable, so the guard must answer yes or no.
                dialog = new ConfirmDialog(requireActivity(), 2);
                dialog.setTitleText(localizer.getJsonValue("confirm_to_allow"));
                dialog.setCancelText(localizer.getJsonValue("no"));
                dialog.setConfirmText(localizer.getJsonValue("yes"));
                dialog.setCancelable(false);
                dialog.setConfirmClickListener(d -> openVisitorEdit(visitorCategory, visitor, d));
                dialog.setCancelClickListener(Dialog::dismiss);
                dialog.show();
            }
        }
    }

    /**
     * Opens the delivery-boy edit screen for a parcel-at-gate visitor with the same extras as
     * openVisitorEdit uses, and dismisses the parcel dialog first.
     */
    private void openDeliveryBoyEdit(Dialog parcel_Dialog, StaffVisitorList visitor, View v) {
        parcel_Dialog.dismiss();
        Intent intent = new Intent(requireActivity(), EditDeliveryBoyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data2", visitor);
        intent.putExtras(bundle);
        intent.putExtra("isFromDashboard", true);
        intent.putExtra("visitor_sub_type_id", visitor.getVisitor_sub_type_id());
        startActivityForResult(intent, AppConstants.REQUEST_EDIT_VISITOR);
    }

    /**
     * Any category other than cab or delivery, including an unknown one, opens the guest edit
     * screen. Every path passes the visitor as "data2" and waits for REQUEST_EDIT_VISITOR, whose
     * result refreshes all tabs.
     */
    private void openVisitorEdit(String visitorCategory, StaffVisitorList visitor, ConfirmDialog d) {
        dialog.dismiss();
        Intent intent;
        Bundle bundle;
        if (visitorCategory.equalsIgnoreCase(AppConstants.VISITOR_TYPE_CAB)) {
            intent = new Intent(requireActivity(), EditCabVisitorActivity.class);
            bundle = new Bundle();
        } else if (visitorCategory.equalsIgnoreCase(AppConstants.VISITOR_TYPE_DELIVERY)) {
            intent = new Intent(requireActivity(), EditDeliveryBoyActivity.class);
            bundle = new Bundle();
        } else {
            intent = new Intent(requireActivity(), EditGuestVisitorActivity.class);
            bundle = new Bundle();
        }
        bundle.putSerializable("data2", visitor);
        intent.putExtras(bundle);
        intent.putExtra("isFromDashboard", true);
        intent.putExtra("visitor_sub_type_id", visitor.getVisitor_sub_type_id());
        startActivityForResult(intent, AppConstants.REQUEST_EDIT_VISITOR);
    }

    // Called by the list's item touch callback with the position of the touched row
    private void onItemClicked(int position) {
        // Reads the row from the adapter's own list, so the position matches the rows on screen
        // even while a filter is applied; the visitor's type picks the edit screen.
        showVisitorActions(adapter.visitors.get(position), position, true, adapter.visitors.get(position).getVisitorType());
    }

    public final void fetchVisitorList() {
        // Results arrive on a background scheduler, so each callback switches to the UI thread
        // before touching views.
        apiService.fetchExVisitors("getExVisitorListNew", localizer.getSecondaryCode(), ""+localizer.getPageNumber(), localizer.getCompanyId(), localizer.getLanguageId(), localizer.getAccessBlock())
                .subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.background()).subscribe(new Subscriber<StaffVisitorResponce>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Dropped only once the fragment has left its activity, not before it is shown.
                if (isAdded()) {
                    requireActivity().runOnUiThread(() -> {
                        utils.hideLoading();
                        refreshLayout.setRefreshing(false);
                        Log.e("##2", "" + e.getMessage());

                        AppUtils.showCustomToast(requireActivity(), "" + localizer.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);

                    });
                }

            }

            @Override
            public void onNext(StaffVisitorResponce responce) {
                if (isAdded()) {
                    requireActivity().runOnUiThread(() -> handleResponse(responce));
                }
            }

            // Clears visitorList and filteredList before reading the status, so a failed response
            // also leaves both empty.
            private void handleResponse(StaffVisitorResponce responce) {
                utils.hideLoading();
                boolean matcheVisi = false;
                visitorList.clear();
                filteredList.clear();

                if (responce.getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                    tv_no_data.setVisibility(View.GONE);
                    recy_in.setVisibility(View.VISIBLE);
                    lin_ps_load.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);

                    // matcheVisi turns true only when the response list has at least one entry, so
                    // an empty successful list shows no data.
                    allVisitors = responce.getList();
                    for (int i = 0; i < allVisitors.size(); i++) {
                        matcheVisi = true;
                        visitorList.add(allVisitors.get(i));

                        filteredList.add(allVisitors.get(i));

                    }

                    // A new adapter is built and attached each time; the listener must be attached
                    // again below, or allow-entry taps would not reach showVisitorActions.
                    adapter = new InAdapter(visitorList, requireActivity());
                    if (adapter != null && visitorList.size() > 0 && matcheVisi) {
                        adapter.updateVisitors(visitorList);
                    } else {
                        recy_in.setVisibility(View.GONE);
                        tv_no_data.setVisibility(View.VISIBLE);
                    }
                    if (adapter != null) {
                        recy_in.setAdapter(adapter);
                    }
                    setAdapterListener(adapter);
                    refreshLayout.setRefreshing(false);
                } else {
                    // On a failed status the old adapter, if any, is emptied; the refresh spinner
                    // is left for startRefresh's delayed stop to clear.
                    allVisitors.clear();

                    if (adapter != null) {
                        adapter.updateVisitors(allVisitors);
                    }
                    recy_in.setVisibility(View.GONE);
                    tv_no_data.setVisibility(View.VISIBLE);
                    lin_ps_load.setVisibility(View.GONE);
                }

            }
        });
    }


    public final void setupViews() {
        // localizer is created first because the texts, the API base URL and the API key all come
        // from it.
        localizer = new AppPreferences(requireActivity());
        edtSearch.setHint(localizer.getJsonValue("search"));
        btn_add_visitor.setText(localizer.getJsonValue("add_new_visitors"));
        tv_no_data1.setText(localizer.getJsonValue("no_data"));
        utils = new AppUtils(requireActivity());
        // Every request in this fragment goes through this client; calling fetchVisitorList before
        // setupViews would fail on a null apiService.
        apiService = ApiClient.create(GatekeeperApi.class, localizer.getFullBaseUrl(), localizer.getKey());
        AppState.currentFragment = this;

        Bundle extras = requireActivity().getIntent().getExtras();
        if (extras != null) {
            clickAction = extras.getString("clickAction");
            if (clickAction != null && clickAction.contains("~")) {
                // "open~12" gives "12" as the second element.
                String[] actionArray = clickAction.split("~");
                Log.e("##", actionArray[1]);

                // The parsed value is not used
                Integer.parseInt(actionArray[1]);
            }
        }

        spsEditText.setHint(localizer.getJsonValue("search"));
        spsEditText.setIconVisibility(this.requireActivity(), false, true);
        spsEditText.setOnChangeTextListener(new SpsEditText.TextChangeListener() {
            @Override
            public void onChanged() {
                String searchText = spsEditText.getEnteredText();

                // Both search boxes filter inside the adapter and only when it has rows, so typing
                // before the first successful load has no effect.
                if (adapter != null && adapter.getItemCount() > 0) {
                    adapter.filter(searchText, tv_no_data, recy_in);
                }
            }
        });
        recy_in.setHasFixedSize(true);
        recy_in.setLayoutManager(new LinearLayoutManager(requireActivity()));

        ItemClickListener itemClickListener = new ItemClickListener(requireActivity(), this::onItemClicked);

        // Row taps arrive through this touch helper, not through a click listener on the adapter.
        new ItemTouchHelper(itemClickListener).attachToRecyclerView(recy_in);

        qr_search.setOnQueryTextListener(this);
        // Fresh lists replace any left from an earlier view of this fragment before the first
        // fetch.
        allVisitors = new ArrayList<>();
        visitorList = new ArrayList<>();
        filteredList = new ArrayList<>();

        newUserVisitors.clear();
        visitorList.clear();
        filteredList.clear();
        tv_no_data.setVisibility(View.GONE);
        recy_in.setVisibility(View.GONE);
        // Only the loader is visible until the first response decides between the list and the
        // no-data view.
        lin_ps_load.setVisibility(View.VISIBLE);
        btn_add_visitor.setVisibility(View.GONE);

        refreshLayout.setOnRefreshListener(this::startRefresh);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null && adapter.getItemCount() > 0) {
                    adapter.filter(s, tv_no_data, recy_in);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The first fetch starts only once every listener and view is set up.
        fetchVisitorList();
    }


    /**
     * Clears the SearchView text without submitting, re-fetches, and forces the spinner off after
     * 2500 ms even if the response has not arrived.
     */
    private void startRefresh() {
        refreshLayout.setRefreshing(true);

        qr_search.setQuery("", false);
        fetchVisitorList();
        Log.e("@@", "refresh");
        new Handler().postDelayed(this::stopRefreshing, 2500);
    }

    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Free-form recognition in the device's default language; the result returns under request
     * code 121, and a device with no recognizer gets a warning toast instead.
     */
    public final void startVoiceSearch() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, localizer.getJsonValue("speech_prompt"));
        try {
            startActivityForResult(intent, 121);
        } catch (ActivityNotFoundException a) {
            AppUtils.showCustomToast(requireActivity(), localizer.getJsonValue("speech_not_supported"), AppConstants.TOAST_WARNING);
        }
    }
}
