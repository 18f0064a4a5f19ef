/*
 * Shows the visitors whose type contains "staff", fetched from the gatekeeper API, and lets the
 * user find one by typing, QR scan or voice and then confirm an entry. onViewCreated calls
 * initViews, which builds the preferences and API objects, wires the views and starts
 * loadStaffList. Its handleResponse fills the shared lists allVisitors, staffList and filteredList
 * and creates the adapter. Searches rebuild filteredList from staffList (voice uses allVisitors)
 * and push it into the adapter with updateVisitors. Confirming the allow dialog posts an entry
 * through allowEntry, which reloads the list afterwards. Request codes tie the flow together: 100
 * for the camera permission, 107 for a QR scan, 121 for voice, and 101/111 for images.
 */
package com.dalredex.gatekeeper.InoutNew.in;

import androidx.core.content.ContextCompat;

import app.schedulers.RxSchedulers;

import rx.Subscriber;

import static android.Manifest.permission.CAMERA;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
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

import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.adapter.InAdapter;
import com.dalredex.gatekeeper.history.ViewWorkingUnitActivity;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.NewUserVisitorList;
import com.dalredex.gatekeeper.networkResponce.StaffVisitorList;
import com.dalredex.gatekeeper.networkResponce.StaffVisitorResponce;
import com.dalredex.gatekeeper.spsEditText.QrCodeActivity;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;
import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;
import app.common.AppUtils;
import app.common.SingleClickListener;
import app.gesture.ItemClickListener;
import app.listener.AllowListener;
import app.network.ApiClient;
import app.network.GatekeeperApi;

/**
 * Registered as the query listener of qr_search in initViews. Both callbacks return false, so the
 * SearchView still carries out its own default handling after filtering.
 */
public class InStaffFragment extends Fragment implements SearchView.OnQueryTextListener {
    /**
     * Extra key under which QrCodeActivity hands back the scanned text, read in onActivityResult
     * for request 107.
     */
    public static String resultQrCodeKey = "ResultQrCode";
    /**
     * Returns true when Double.parseDouble accepts the text. For example, "12345" and "-3.5" give
     * true and "abc" gives false. onActivityResult uses it to accept a scanned code.
     */
    public static boolean isNumeric(String strNum) {
        try {
            double d = Double.parseDouble(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
    /**
     * Target for images returned under request codes 101 and 111; onActivityResult sets its image
     * and then passes it to encodeImageToBase64.
     */
    public ImageView photoView;

    /**
     * Created in initViews. It supplies the localized strings through getJsonValue and the session
     * values (company id, secondary code, page number, language) that every API call sends.
     */
    public AppPreferences localizer;
    /**
     * Built in initViews from the stored base URL and key; it must exist before loadStaffList
     * runs.
     */
    public GatekeeperApi apiService;
    /**
     * Replaced by a new InAdapter after each successful load that yields at least one staff entry.
     * It is null until then, so the text filters check for null before using it.
     */
    public InAdapter adapter;
    /**
     * Holds the whole list from the last successful response, non-staff entries included. Voice
     * search scans this list, not staffList.
     */
    public List<StaffVisitorList> allVisitors = new ArrayList<>();
    public List<NewUserVisitorList> newUserVisitors = new ArrayList<>();
    /**
     * Holds only the entries whose type contains "staff". The text and QR searches filter from
     * this list, and it is restored whenever the search is cleared.
     */
    public List<StaffVisitorList> staffList = new ArrayList<>();
    /**
     * Scratch list that each search clears and refills before handing it to the adapter.
     */
    public List<StaffVisitorList> filteredList = new ArrayList<>();
    public AppUtils loadingHelper;
    /**
     * Read from the hosting activity's intent extras in initViews.
     */
    public String clickAction = "";
    /**
     * Told through onAllowed after the server reports success for an allow-entry request.
     */
    public AllowListener allowListener;

    @BindView(R.id.recy_in)
    public RecyclerView recy_in;
    @BindView(R.id.fastscroller)
    public RecyclerViewFastScroller fastscroller;
    @BindView(R.id.tv_no_data)
    public TextView tv_no_data1;
    /**
     * Container of the "no data" message. It is always toggled opposite to recy_in, so exactly one
     * of them shows after a search or a load.
     */
    @BindView(R.id.lyt_nodata)
    public LinearLayout tv_no_data;
    /**
     * Progress layout shown by initViews; it stays visible until handleResponse hides it.
     */
    @BindView(R.id.lin_ps_load)
    public LinearLayout lin_ps_load;
    @BindView(R.id.btn_add_visitor)
    public Button btn_add_visitor;
    @BindView(R.id.spEditText)
    public SpsEditText spsEditText;
    @BindView(R.id.qr_search)
    public SearchView qr_search;
    @BindView(R.id.edtSearch)
    public EditText edtSearch;
    @BindView(R.id.iv_qr)
    public ImageView iv_qr;

    /**
     * The voice result comes back in onActivityResult under request code 121.
     */
    @OnClick(R.id.iv_mice)
    public void iv_mice() {
        startVoiceSearch();
    }

    @OnClick(R.id.ivBack)
    public void ivBack() {
        // AppState.currentActivity is a static reference that may be null, so the back action is
        // skipped in that case.
        if (AppState.currentActivity != null) {
            AppState.currentActivity.onBackPressed();
        }
    }

    /**
     * Asks for free-form speech in the device locale with a localized prompt. If no activity can
     * handle the intent, a warning toast appears instead of a crash.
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

    /**
     * Exact-match search, also reached from a QR scan because onActivityResult submits the code
     * through setQuery. A query containing "expected" is split on "_" and its second piece is
     * compared with each staff QR code. For example, "expected_1234" matches QR code "1234", and
     * that entry is flagged with setQrCodeIsExpected(true). Any other query must equal the whole
     * QR code or the mobile number, and matching entries are flagged false.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        Log.e("@@ submit", query);
        if (query.trim().length() > 0) {
            boolean dataExist = false;
            if (staffList != null && staffList.size() > 0) {
                // filteredList is cleared only when staffList has entries; with an empty
                // staffList, dataExist stays false and the no-data view shows.
                filteredList.clear();
                String[] qrSplit = query.split("_");
                for (int i = 0; i < staffList.size(); i++) {

                    if (query.contains("expected")) {
                        // The qrSplit length check keeps a query such as "expected" with no "_"
                        // from indexing past the array. Stored codes are trimmed, but the query
                        // piece is not.
                        if (qrSplit.length > 1 && staffList.get(i).getQrCode().trim().toLowerCase().equalsIgnoreCase(qrSplit[1].toLowerCase())) {
                            filteredList.add(staffList.get(i));
                            staffList.get(i).setQrCodeIsExpected(query.contains("expected"));
                            Log.e("*** Data - ", staffList.get(i).getName());
                            dataExist = true;
                        }
                    } else {
                        if (staffList.get(i).getQrCode().trim().toLowerCase().equalsIgnoreCase(query.toLowerCase())
                                || staffList.get(i).getMobile().trim().toLowerCase().equalsIgnoreCase(query.toLowerCase())) {
                            staffList.get(i).setQrCodeIsExpected(query.contains("expected"));
                            filteredList.add(staffList.get(i));
                            Log.e("*** Data - ", staffList.get(i).getName());
                            dataExist = true;
                        }
                    }
                }

            }
            // On no match, the adapter keeps its previous rows but is hidden behind the no-data
            // view.
            if (!dataExist) {
                tv_no_data.setVisibility(View.VISIBLE);
                recy_in.setVisibility(View.GONE);
            } else {
                tv_no_data.setVisibility(View.GONE);
                recy_in.setVisibility(View.VISIBLE);
                Log.e("## listNewTemp ", "" + filteredList.size());
                if (filteredList != null && filteredList.size() > 0) {
                    adapter.updateVisitors(filteredList);
                }
            }
        } else {
            // A blank submit restores the full staff list.
            tv_no_data.setVisibility(View.GONE);
            recy_in.setVisibility(View.VISIBLE);
            if (staffList != null && staffList.size() > 0) {
                adapter.updateVisitors(staffList);
            }
        }
        return false;
    }

    /**
     * Looser search run on every keystroke. It matches a substring of the name or desBlock, or the
     * exact QR code or mobile number. For example, "ram" matches the name "Ramesh", but a partial
     * mobile number such as "98" matches only through name or desBlock.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        Log.e("@@ text change", newText);
        boolean dataExist = false;
        if (newText.trim().length() > 0) {
            if (staffList != null && staffList.size() > 0) {
                filteredList.clear();
                for (int i = 0; i < staffList.size(); i++) {
                    if (staffList.get(i).getName().trim().toLowerCase().contains(newText.toLowerCase())
                            || staffList.get(i).getDesBlock().trim().toLowerCase().contains(newText.toLowerCase())
                            || staffList.get(i).getQrCode().trim().toLowerCase().equalsIgnoreCase(newText.toLowerCase())
                            || staffList.get(i).getMobile().trim().toLowerCase().equalsIgnoreCase(newText.toLowerCase())) {
                        filteredList.add(staffList.get(i));
                        dataExist = true;
                        Log.e("*** Data - ", staffList.get(i).getName());
                    }
                }

            }
            if (!dataExist) {
                tv_no_data.setVisibility(View.VISIBLE);
                recy_in.setVisibility(View.GONE);
            } else {
                tv_no_data.setVisibility(View.GONE);
                recy_in.setVisibility(View.VISIBLE);
                if (filteredList != null && filteredList.size() > 0) {
                    adapter.updateVisitors(filteredList);
                }
            }
        } else {
            // Empty text restores staffList, or shows the no-data view when nothing has loaded. A
            // blank submit, by contrast, leaves the list visible.
            tv_no_data.setVisibility(View.GONE);
            recy_in.setVisibility(View.VISIBLE);
            if (staffList != null && staffList.size() > 0) {
                adapter.updateVisitors(staffList);
            } else {
                tv_no_data.setVisibility(View.VISIBLE);
                recy_in.setVisibility(View.GONE);
            }
        }

        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before any @BindView field is touched; initViews, called from
        // onViewCreated, depends on it.
        View view = inflater.inflate(R.layout.fragment_in_staff, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs first because it creates localizer and starts the first load, and the QR
        // click handler below uses both indirectly.
        initViews();

        iv_qr.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Without the camera permission, the handler either shows the rationale dialog or
                // requests the permission with code 100. With it, the handler opens QrCodeActivity
                // for result 107.
                if (ContextCompat.checkSelfPermission(requireActivity(),
                        CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(requireActivity(),
                            CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                                CAMERA)) {
                            showCameraPermissionDialog();
                        } else {
                            ActivityCompat.requestPermissions(
                                    requireActivity(),
                                    new String[]{CAMERA},
                                    100);
                        }
                    }
                } else {
                    Intent anim = new Intent(requireActivity(), QrCodeActivity.class);
                    startActivityForResult(anim, 107);
                }
            }
        });
    }

    /**
     * The "don't allow" choice closes the whole host activity, not only the dialog.
     */
    private void exitOnDeny(DialogInterface dialog, int i) {
        dialog.dismiss();
        requireActivity().finish();
    }


        /**
         * The rationale dialog's "allow" choice requests the permission again with the same code
         * 100.
         */
        private void requestCameraPermission(DialogInterface dialog, int i) {
            dialog.dismiss();
            ActivityCompat.requestPermissions(requireActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    100);
        }

    /**
     * Localized alert whose negative button leads to exitOnDeny and whose positive button leads to
     * requestCameraPermission.
     */
    public final void showCameraPermissionDialog() {
        AlertDialog d = new AlertDialog.Builder(requireActivity()).create();
        d.setTitle(localizer.getJsonValue("alert"));
        d.setMessage(localizer.getJsonValue("app_needs_to_access_the_camera"));
        d.setButton(DialogInterface.BUTTON_NEGATIVE, localizer.getJsonValue("dont_allow"), (di, i) -> exitOnDeny(di, i)
        );
        d.setButton(DialogInterface.BUTTON_POSITIVE, localizer.getJsonValue("allow"), (di, i) -> requestCameraPermission(di, i));
        d.show();
    }

    /**
     * grantResults is walked by index in step with permissions. A denial for which the system
     * still wants a rationale reopens the dialog. After "don't ask again" the rationale check is
     * false, so nothing more is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            int index = 0;
            for (String permission : permissions) {
                if (grantResults[index] == PackageManager.PERMISSION_DENIED && ActivityCompat.shouldShowRequestPermissionRationale
                        (requireActivity(), permission))
                    showCameraPermissionDialog();
                index++;
            }
        }
    }


    /**
     * Dispatches on the request code: 107 is a QR scan, 121 is voice search, and 101/111 are
     * images.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (requestCode == 107 && resultCode == Activity.RESULT_OK) {
            if (result != null) {
                // A scan is accepted when the extra exists, is non-null, and is either numeric or
                // contains "expected". For example, "98765" and "expected_98765" pass, while "abc"
                // gets the rescan toast.
                if (!result.hasExtra(resultQrCodeKey) || result.getStringExtra(resultQrCodeKey) == null
                        || (!isNumeric(result.getStringExtra
                        (resultQrCodeKey)) && !result.getStringExtra(resultQrCodeKey).contains("expected"))) {
                    AppUtils.showCustomToast(requireActivity(), localizer.getJsonValue("scan_again_with_valid_qr_code"), AppConstants.TOAST_ERROR);
                } else {
                    // Submitting true sends the code through onQueryTextSubmit for exact matching;
                    // clearFocus then drops focus from the search box.
                    qr_search.setQuery(result.getStringExtra(resultQrCodeKey).trim(), true);
                    qr_search.clearFocus();
                }
            }
        } else if (requestCode == 121) {
            boolean dataExist = false;
            List<StaffVisitorList> responseVisitorList = new ArrayList<>();
            List<StaffVisitorList> filteredListTemp = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && result != null) {
                ArrayList<String> textMatchList = result
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                // Only the top recognition result is used.
                String textToSearch = null;
                if (textMatchList != null) {
                    textToSearch = textMatchList.get(0);
                }
                String[] textToSearchList = new String[0];

                if (textToSearch != null) {
                    // The phrase is split on single spaces, and each word is matched as a
                    // lowercase substring of names in allVisitors. For example, "ravi kumar" adds
                    // the visitor "Ravi Kumar" once per word, so the same person can appear twice.
                    textToSearchList = textToSearch.split(" ");
                }
                for (String s : textToSearchList) {
                    for (int j = 0; j < allVisitors.size(); j++) {
                        if ((allVisitors.get(j).getName().toLowerCase().contains((s.toLowerCase().trim())))) {
                            responseVisitorList.add(allVisitors.get(j));
                        }
                    }
                }
                if (responseVisitorList.size() > 0) {
                    try {
                        // Removes duplicates by id, ignoring case, and keeps the first-seen order;
                        // this collapses the repeats produced by multi-word phrases.
                        for (int z = 0; z < responseVisitorList.size(); z++) {
                            boolean itemExist = false;
                            if (filteredListTemp.size() > 0) {
                                for (int k = 0; k < filteredListTemp.size(); k++) {
                                    if (responseVisitorList.get(z).getId().equalsIgnoreCase
                                            (filteredListTemp.get(k).getId())) {
                                        itemExist = true;
                                    }
                                }
                            }
                            if (!itemExist) {
                                filteredListTemp.add(responseVisitorList.get(z));
                            }
                        }
                        if (filteredListTemp.size() > 0) {
                            // Results apply only when staffList has entries. filteredList then
                            // points at the new temp list rather than being refilled.
                            if (staffList != null && staffList.size() > 0) {
                                dataExist = true;
                                filteredList.clear();
                                filteredList = filteredListTemp;
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while matching or deduplicating falls back to the no-data
                        // view.
                        dataExist = false;
                        e.printStackTrace();
                    }
                    if (!dataExist) {
                        tv_no_data.setVisibility(View.VISIBLE);
                        recy_in.setVisibility(View.GONE);
                    } else {
                        tv_no_data.setVisibility(View.GONE);
                        recy_in.setVisibility(View.VISIBLE);
                        if (filteredList != null && filteredList.size() > 0) {
                            adapter.updateVisitors(filteredList);
                        }
                    }
                } else {
                    tv_no_data.setVisibility(View.VISIBLE);
                    recy_in.setVisibility(View.GONE);
                }
            } else {
                // A cancelled or empty recognition restores the full staff list, or shows no data
                // if none has loaded.
                tv_no_data.setVisibility(View.GONE);
                recy_in.setVisibility(View.VISIBLE);
                if (staffList != null && staffList.size() > 0) {
                    adapter.updateVisitors(staffList);
                } else {
                    tv_no_data.setVisibility(View.VISIBLE);
                    recy_in.setVisibility(View.GONE);
                }
            }
        } else {
            // Request 101 prefers a bitmap in the "data" extra and otherwise uses the result URI;
            // 111 always uses the URI. Other codes return early, so encoding runs only after
            // photoView has been given an image.
            if (requestCode == 101) {
                if (result != null && result.getExtras() != null) {
                    Bitmap bitmap = (Bitmap) result.getExtras().get("data");
                    photoView.setImageBitmap(bitmap);
                } else {
                    if (result == null) return;
                    Uri contentURI = result.getData();
                    photoView.setImageURI(contentURI);
                }
            } else if (requestCode == 111 && result != null) {
                Uri contentURI = result.getData();
                photoView.setImageURI(contentURI);
            } else {
                return;
            }
            encodeImageToBase64(photoView);
        }
    }

    /**
     * Its signature fits a View.OnClickListener lambda; the view argument is not used.
     */
    public static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }


    /**
     * Closes the dialog and shows the loading indicator. It then posts "allowEntryStaff" with the
     * staff id, session values, a fixed "0", the employee name, the typed temperature text
     * (possibly empty), the page number, the mask answer from rbYes and the language. The results
     * arrive on a background scheduler, so all UI work is posted to the UI thread.
     */
    private void allowEntry(Dialog dialog, StaffVisitorList staff, EditText edtTemperature, RadioButton rbYes, View v) {
        dialog.dismiss();
        loadingHelper.showLoading();
        apiService.allowStaffEntry("allowEntryStaff", staff.getId(),
                localizer.getSecondaryCode(), "0", localizer.getCompanyId(), localizer.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),
                edtTemperature.getText().toString(), localizer.getPageNumber() + "", rbYes.isChecked(),localizer.getLanguageId())
                .subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.background())
                .subscribe(new Subscriber<CommenResponce>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are reported only while the fragment is visible.
                        if (isVisible())
                            requireActivity().runOnUiThread(() -> {
                                loadingHelper.hideLoading();
                                AppUtils.showCustomToast(requireActivity(), "" + localizer.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                            });
                    }

                    @Override
                    public void onNext(CommenResponce response) {
                        if (isVisible())
                            requireActivity().runOnUiThread(() -> {
                                // The list is reloaded whatever the status, so the rows reflect
                                // the server's state after the attempt.
                                if (response.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                                    AppUtils.showCustomToast(requireActivity(), response.getMessage(), AppConstants.TOAST_SUCCESS);
                                    if (allowListener != null) {
                                        allowListener.onAllowed();
                                    }
                                } else {
                                    AppUtils.showCustomToast(requireActivity(), response.getMessage(), AppConstants.TOAST_ERROR);
                                }
                                // Reload the staff list
                                loadStaffList();
                            });
                    }
                });
    }

    /**
     * Called from the ItemClickListener touch helper. It reads adapter.visitors, the rows
     * currently shown, so a position in a filtered list maps to the right entry.
     */
    private void onItemClicked(int position) {
        showAllowDialog(adapter.visitors.get(position), position, true, adapter.visitors.get(position).getVisitorType());
    }

    /**
     * Delegates to the adapter's own filter with the text from spsEditText; nothing happens while
     * the adapter is null or empty.
     */
    private void filterByText() {
        String query = spsEditText.getEnteredText();
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.filter(query, tv_no_data, recy_in);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Lets other components trigger a reload; the fetch is started from the UI thread.
     */
    public void refreshListOnUiThread() {
        requireActivity().runOnUiThread(this::loadStaffList);
    }

    public void setAllowListener(AllowListener allowListener) {
        this.allowListener = allowListener;
    }

    /**
     * Setup adapter listeners - should be called after adapter is created
     */
    public void setupAdapterListeners(InAdapter adapterFromMain) {
        // The allow action opens showAllowDialog. The working-units action opens
        // ViewWorkingUnitActivity with the visitor id and isEmp set to true. handleResponse calls
        // this for each new adapter, because a fresh adapter has no listener.
        if (adapterFromMain != null) {
            adapterFromMain.setListener(new InAdapter.VisitorActionListener() {
                @Override
                public void onAllowEntry(StaffVisitorList visitor, int position, boolean onQrScan, String visitorType) {
                    showAllowDialog(visitor, position, onQrScan, visitorType);
                }

                @Override
                public void onWorkingUnitsClick(StaffVisitorList visitor, int position) {
                    Intent intent = new Intent(requireActivity(), ViewWorkingUnitActivity.class);
                    intent.putExtra("visitorId", visitor.getId());
                    intent.putExtra("isEmp", true);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onResume() {
        // AppState.currentFragment is static shared state. It is set on resume (and in initViews)
        // and cleared on destroy.
        AppState.currentFragment = this;
        super.onResume();
    }

    @Override
    public void onDestroy() {
        AppState.currentFragment = null;
        super.onDestroy();
    }

    /**
     * Uses the bitmap behind a BitmapDrawable. With no drawable, it falls back to the view's
     * drawing cache. The bitmap is compressed as JPEG at quality 70 and encoded with
     * Base64.DEFAULT, which wraps lines.
     */
    public static String encodeImageToBase64(ImageView imageView) {
        Bitmap bitmap;
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        if (drawable == null) {
            imageView.buildDrawingCache();
            bitmap = imageView.getDrawingCache();
            imageView.buildDrawingCache(false);
        } else {
            bitmap = drawable.getBitmap();
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    public final void showAllowDialog(StaffVisitorList staff, int position, boolean onQrScan, String visitorType) {
        // Only a type equal to "staff" (ignoring case) opens the dialog. A listed entry whose type
        // merely contains "staff", such as "staff-temp", gets no dialog.
        if (staff.getType().equalsIgnoreCase("staff")) {
            Dialog dialog = new Dialog(requireActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so only the Cancel and OK buttons close it.
            dialog.setCancelable(false);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_allow_in);

            TextView tvTitleText = dialog.findViewById(R.id.tvTitleText);
            TextView tvContentText = dialog.findViewById(R.id.tvContentText);
            TextView ch_mask = dialog.findViewById(R.id.ch_mask);
            TextView tvLastIn = dialog.findViewById(R.id.tvLastIn);
            TextView tvLastInDate = dialog.findViewById(R.id.tvLastInDate);
            TextInputLayout tvtemperature = dialog.findViewById(R.id.tvtemperature);
            EditText edtTemperature = dialog.findViewById(R.id.edt_tempt);
            RadioButton rbYes = dialog.findViewById(R.id.rb_yes);
            RadioButton rbNo = dialog.findViewById(R.id.rb_no);
            LinearLayout llIn = dialog.findViewById(R.id.llLastIn);

            // The last-in row is hidden when the staff entry has no last-in value.
            if (staff.getLastIn() == null || staff.getLastIn().equalsIgnoreCase(""))
                llIn.setVisibility(View.GONE);
            else {
                llIn.setVisibility(View.VISIBLE);
                tvLastIn.setText(localizer.getJsonValue("last_in"));
                tvLastInDate.setText(staff.getLastIn());
            }
            tvTitleText.setText(localizer.getJsonValue("visitor_alert"));
            tvContentText.setText(localizer.getJsonValue("confirm_to_allow"));
            ch_mask.setText(localizer.getJsonValue("wear_mask"));
            tvtemperature.setHint(localizer.getJsonValue("temperature"));

            Button btnCancel = dialog.findViewById(R.id.btnCancel);
            btnCancel.setText(localizer.getJsonValue("cancel"));
            rbYes.setText(localizer.getJsonValue("yes"));
            rbNo.setText(localizer.getJsonValue("no"));
            btnCancel.setOnClickListener(v -> dismissDialog(dialog, v));

            Button btnConfirm = dialog.findViewById(R.id.btnConfirm);
            btnConfirm.setText(localizer.getJsonValue("ok"));
            // The dialog's own views are passed along, so allowEntry reads the temperature and
            // mask choice at the moment of the click.
            btnConfirm.setOnClickListener(v -> allowEntry(dialog, staff, edtTemperature, rbYes, v));

            dialog.show();
        }
    }

    /**
     * Fetches "getStaffList" with the session values and access block. The request subscribes on
     * io and is observed on a background scheduler, so the response handling is posted to the UI
     * thread.
     */
    public final void loadStaffList() {
        apiService.fetchStaffList("getStaffList", localizer.getSecondaryCode(),
                        localizer.getPageNumber() + "", localizer.getCompanyId(),localizer.getLanguageId(),localizer.getAccessBlock())
                .subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.background())
                .subscribe(new Subscriber<StaffVisitorResponce>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        // Dropped only once the fragment has left its activity, not before it is shown.
                        if(isAdded()) requireActivity().runOnUiThread(() -> {
                            loadingHelper.hideLoading();
                            Log.e("##2", String.valueOf(e.getLocalizedMessage()));
                            AppUtils.showCustomToast(requireActivity(), "" + localizer.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                        });
                    }

                    @Override
                    public void onNext(StaffVisitorResponce response) {
                        if(isAdded()) requireActivity().runOnUiThread(() -> handleResponse(response));
                    }

                    private void handleResponse(StaffVisitorResponce response) {
                        // Runs on the UI thread, so it can hide the loader and touch the views.
                        loadingHelper.hideLoading();

                        // Clear previous data
                        staffList.clear();
                        filteredList.clear();

                        // The status is compared case-sensitively here, unlike allowEntry, which
                        // uses equalsIgnoreCase.
                        if (response.getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                            // allVisitors takes the response list. Each entry whose trimmed,
                            // lowercased type contains "staff" goes into both staffList and
                            // filteredList; for example, type " Staff " is kept.
                            allVisitors = response.getList();

                            for (int i = 0; i < allVisitors.size(); i++) {
                                if (allVisitors.get(i).getType().trim().toLowerCase().contains("staff")) {
                                    staffList.add(allVisitors.get(i));
                                    filteredList.add(allVisitors.get(i));
                                }
                            }

                            if (staffList.size() > 0) {
                                tv_no_data.setVisibility(View.GONE);
                                recy_in.setVisibility(View.VISIBLE);
                                lin_ps_load.setVisibility(View.GONE);
                                // A new adapter replaces any earlier one, so setupAdapterListeners
                                // must follow. The early return skips the no-data view below.
                                adapter = new InAdapter(staffList, requireActivity());
                                recy_in.setAdapter(adapter);
                                setupAdapterListeners(adapter);
                                return;
                            }
                        }else{
                            // On failure, the previous visitor list is emptied and that empty list
                            // is pushed into the existing adapter. Control falls through to the
                            // no-data view, as it does for a success with zero staff entries.
                            allVisitors.clear();
                            if (adapter != null) {
                                adapter.updateVisitors(allVisitors);
                            }
                        }

                        // Show no data state
                        tv_no_data.setVisibility(View.VISIBLE);
                        recy_in.setVisibility(View.GONE);
                        lin_ps_load.setVisibility(View.GONE);
                    }
                });
    }

    public final void initViews() {
        // Must come first, because nearly every later step reads strings or session values from
        // it.
        localizer = new AppPreferences(requireActivity());

        tv_no_data1.setText(localizer.getJsonValue("no_data"));
        edtSearch.setHint(localizer.getJsonValue("search"));

        apiService = ApiClient.create(GatekeeperApi.class, localizer.getFullBaseUrl(), localizer.getKey());
        AppState.currentFragment = InStaffFragment.this;

        // When clickAction contains "~", its second piece is parsed as an int. For example,
        // "open~12" yields 12, and a non-numeric piece throws NumberFormatException.
        Bundle extras = requireActivity().getIntent().getExtras();
        if (extras != null) {
            clickAction = extras.getString("clickAction");

            if (clickAction != null && clickAction.contains("~")) {
                String[] clickActionSplit = clickAction.split("~");
                Log.e("##", clickActionSplit[1]);
                int id = Integer.parseInt(clickActionSplit[1]);
            }
        }

        loadingHelper = new AppUtils(requireActivity());
        recy_in.setHasFixedSize(true);
        // After each layout, the fast scroller shows only when there are more items than visible
        // rows. For example, with visible positions 0 to 7 (8 rows) and 20 items, it shows; with 5
        // items, it hides.
        recy_in.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                int firstVisibleItemPosition = findFirstVisibleItemPosition();
                int lastVisibleItemPosition = findLastVisibleItemPosition();
                int visibleItemCount = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                fastscroller.setVisibility(adapter.getItemCount() > visibleItemCount ? View.VISIBLE : View.GONE);
            }
        });
        fastscroller.setRecyclerView(recy_in);
        fastscroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);

        // Row taps are detected through ItemTouchHelper and routed to onItemClicked with the
        // adapter position.
        ItemClickListener itemClickListener = new ItemClickListener(requireActivity(), position -> onItemClicked(position));
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemClickListener);
        itemTouchHelper.attachToRecyclerView(recy_in);

        qr_search.setOnQueryTextListener(this);
        // Fresh lists on every call, so a recreated view starts empty and shows the loader until
        // handleResponse runs.
        allVisitors = new ArrayList<>();

        staffList = new ArrayList<>();
        filteredList = new ArrayList<>();
        newUserVisitors.clear();
        staffList.clear();
        filteredList.clear();
        tv_no_data.setVisibility(View.GONE);
        recy_in.setVisibility(View.GONE);
        lin_ps_load.setVisibility(View.VISIBLE);
        btn_add_visitor.setVisibility(View.GONE);
        spsEditText.setHint(localizer.getJsonValue("search"));
        spsEditText.setIconVisibility(requireActivity(), false, true);
        // spsEditText and edtSearch both filter inside the adapter, while qr_search filters
        // staffList in this fragment.
        spsEditText.setOnChangeTextListener(this::filterByText);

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
        // Started last, because handleResponse touches the views, loadingHelper and listeners set
        // up above.
        loadStaffList();
    }
}
