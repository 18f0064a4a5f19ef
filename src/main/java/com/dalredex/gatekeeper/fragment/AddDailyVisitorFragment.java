/*
 * Shows a full-screen dialog form that registers a daily visitor: name, mobile, visit times, week
 * days, the unit visited, a company, a profile photo and optional ID photos, which it posts to the
 * gatekeeper API. onCreateView binds the views and creates the validator, the preferences-backed
 * translator and the API service, and onViewCreated and every handler rely on these. Camera
 * captures and the member picker return through onActivityResult by request code, storing photo
 * URIs, taken-flags and selected IDs in fields that submission reads later. Submit runs annotation
 * validation first, then onValidationSucceeded checks further rules in order, encodes the photos
 * and sends one request whose success dismisses the dialog and notifies the listener.
 */
package com.dalredex.gatekeeper.fragment;

import app.schedulers.RxSchedulers;

import rx.Subscriber;
import rx.Subscription;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.ClickImageActivity;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.adapter.SelectComapnyAdapter;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.contryCodePicker.CountryCodePicker;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.DailyVisitorResponce;
import com.dalredex.gatekeeper.networkResponce.Visitor_Type_Response;
import com.dalredex.gatekeeper.selectMember.SelectMemberActivity;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.SingleClickListener;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import app.permission.PermissionCallback;

public class AddDailyVisitorFragment extends DialogFragment implements Validator.ValidationListener {


    @NotEmpty()
    @BindView(R.id.et_reason)
    public EditText etReason;

    @NotEmpty()
    @BindView(R.id.et_visitor_date)
    public EditText et_visitor_date;

    @NotEmpty()
    @BindView(R.id.et_start_time)
    public EditText et_start_time;

    @NotEmpty()
    @BindView(R.id.et_end_time)
    public EditText et_end_time;

    @NotEmpty()
    @BindView(R.id.et_block)
    public EditText et_block;

    /**
     * The mobile text must be 8 to 15 characters long, both ends included. A 7-digit entry fails
     * with this message, and a 16-digit entry fails too.
     */
    @Length(min = 8, max = 15, message = "Enter valid mobile number")
    @BindView(R.id.et_mobile)
    public EditText etMobile;

    @BindView(R.id.et_vehicle_no)
    public EditText et_vehicle_no;


    /**
     * The seven day chips get localized labels in onCreateView. setupWeekdayListeners then makes
     * each toggle add or remove its label in selectedDays.
     */
    @BindView(R.id.saturday)
    public Chip saturday;
    @BindView(R.id.sunday)
    public Chip sunday;

    @BindView(R.id.monday)
    public Chip monday;
    @BindView(R.id.tuesday)
    public Chip tuesday;
    @BindView(R.id.wednesday)
    public Chip wednesday;
    @BindView(R.id.thursday)
    public Chip thursday;
    @BindView(R.id.firday)
    public Chip firday;


    /**
     * The full name is not annotated, so onValidationSucceeded checks for a blank value by hand
     * and reports it through setTextError.
     */
    @BindView(R.id.spEditText)
    public SpsEditText etFullName;

    /**
     * Starts on the country code stored in preferences, set in onViewCreated. Its selected code,
     * with a plus sign, goes into the request.
     */
    @BindView(R.id.addDailyCcp)
    public CountryCodePicker addDailyCcp;

    @BindView(R.id.btn_submit)
    public Button btnSubmit;


   @BindView(R.id.input_mobile)
    public TextInputLayout inputMobile;

    @BindView(R.id.tvVehicleNumber)
    public TextInputLayout tvVehicleNumber;

    @BindView(R.id.tvVisitorDetails)
    public TextView tvVisitorDetails;

    @BindView(R.id.select_type)
    public ImageButton selectType;


    @BindView(R.id.visitor_type_select)
    public LinearLayout visitor_type_select;


    @BindView(R.id.card_visit_from)
    public CardView card_visit_from;

    @BindView(R.id.comapny_added_done)
    public LinearLayout comapny_added_done;

    /**
     * Preview of the captured profile photo. On submit its bitmap is JPEG-encoded into
     * profileImageBase64.
     */
    @BindView(R.id.user_profile_image)
    public CircularImageView user_profile_image;

    @BindView(R.id.iv_camera)
    public RelativeLayout ivCamera;

    @BindView(R.id.reOpenType)
    public EditText reOpenType;

    /**
     * Built in onCreateView from the activity. It supplies the localized strings through
     * getJsonValue and the stored settings and IDs sent with the request.
     */
    public AppPreferences translator;
    /**
     * Created in onCreateView with this fragment as its listener. It must exist before btn_submit
     * is clicked.
     */
    public Validator validator;
    /**
     * API client built from the stored base URL and key. addNewVisitor is the only call made on it
     * here.
     */
    public GatekeeperApi apiService;
    public AppUtils appUtils;



    /**
     * The block, floor and unit IDs come from the member picker result (request 212). visitorDate
     * holds the default visit date in dd-MM-yyyy, one month ahead.
     */
    public String selectedBlockId,selectedFloorId,selectedUnitId,visitorDate;

    // selected week days, sent as a comma separated list
    public final ArrayList<String> selectedDays = new ArrayList<>();

    /**
     * Starts empty and is replaced in onCreateView when the main type has subtypes. The company
     * dialog shows these entries and changes their clicked flag.
     */
    public List<Visitor_Type_Response.VisitorSubType> visitorSubTypes = new ArrayList<>();


    /**
     * After a capture, frontImageBase64 and backImageBase64 hold the photo's URI string, not
     * Base64. onValidationSucceeded sends the encoded JPEG of the preview image instead, or
     * "" when no photo was taken.
     */
    public String profileImageBase64 = "";
    public String frontImageBase64 = "";
    public String backImageBase64 = "";

    /**
     * Given through the one-argument constructor. When the system re-creates the fragment with the
     * no-arg constructor it stays null, and the subtype list stays empty.
     */
    public Visitor_Type_Response.VisitorMainType visitorMainType;


    /*********************************************************************************/
    /*****************************Visitor Edit****************************************/

    public final Boolean editMode= false;

    public DailyVisitorResponce.Visitor existingVisitor=null;





    /**
     * The member's user ID from the picker result, sent as the visited user. It stays "" until a
     * picker result carries a non-empty userId.
     */
    public String selectedUserId = "";


    /**
     * Fragments need a public no-argument constructor so the system can re-create them after a
     * configuration change or process restart.
     */
    public AddDailyVisitorFragment() {}

    /**
     * Supplies the visitor main type whose subtypes fill the company selection dialog.
     */
    public AddDailyVisitorFragment(Visitor_Type_Response.VisitorMainType visitorMainType) {
        this.visitorMainType = visitorMainType;
    }



   /**
    * Clicking the unit field opens the member picker in daily-visitor mode with no preselected
    * user. The result comes back to onActivityResult under request code 212.
    */
   @OnClick(R.id.et_block)
    public void et_block() {
        Intent intent = new Intent(getActivity(), SelectMemberActivity.class);
        intent.putExtra("flg", AppConstants.FLAG_DAILY_VISITOR);
        intent.putExtra("userId", "");
        // Request code 212 is the one onActivityResult matches to fill et_block and the selected
        // IDs.
        startActivityForResult(intent, 212);
    }


    /**
     * Turns the image shown in a view into a Base64 string of JPEG bytes at quality 70. A null
     * drawable falls back to the view's drawing cache. Any drawable that is not a BitmapDrawable
     * makes the cast throw ClassCastException.
     */
    public static String encodeImageView(ImageView imageview) {
        BitmapDrawable drawable = (BitmapDrawable) imageview.getDrawable();

        Bitmap bitmap = null;
        // With no drawable set, the bitmap comes from the view's rendered drawing cache instead of
        // an image source.
        if (drawable == null) {
            imageview.buildDrawingCache();
            bitmap = imageview.getDrawingCache();
            imageview.buildDrawingCache(false);
        } else {
            bitmap = drawable.getBitmap();
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // Quality 70 trades image size against detail for the upload. The output stream grows to
        // hold the whole JPEG in memory.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
        byte[] ba = byteArrayOutputStream.toByteArray();
        // Flag 0 is Base64.DEFAULT, so the text has padding and a line break about every 76
        // characters.
        String drawableString = Base64.encodeToString(ba, 0);
        return drawableString;
    }

    /**
     * Does the same as encodeImageView for the circular profile view: it uses the bitmap drawable
     * or the drawing cache, compresses to JPEG at 70 and encodes to Base64 with default flags.
     */
    public static String encodeCircularImageView(CircularImageView imageview) {
        BitmapDrawable drawable = (BitmapDrawable) imageview.getDrawable();

        Bitmap bitmap = null;
        if (drawable == null) {
            imageview.buildDrawingCache();
            bitmap = imageview.getDrawingCache();
            imageview.buildDrawingCache(false);
        } else {
            bitmap = drawable.getBitmap();
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
        byte[] ba = byteArrayOutputStream.toByteArray();
        String drawableString = Base64.encodeToString(ba, 0);
        return drawableString;
    }

    // Adds or removes the toggled day from the selected days
    private void onDayToggled(CompoundButton button, boolean checked) {
        // The chip's trimmed label is the value stored, so the request carries the localized day
        // text. Days keep toggle order, not week order: checking Mon, then Fri, then unchecking
        // Mon leaves [Fri].
        if (checked) {
            selectedDays.add(button.getText().toString().trim());
        } else {
            // ArrayList.remove(Object) drops the first equal label. A label that is not present
            // leaves the list unchanged.
            selectedDays.remove(button.getText().toString().trim());
        }
        Log.e("**** Selected Day - ", selectedDays.toString());
    }



    // Start time picker with 'Select Time' title
    private void showStartTimePicker(View v) {
        // The picker opens at the current hour and minute. The final false flag asks for 12-hour
        // display.
        final Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        // Converts the picked 24-hour time into a zero-padded 12-hour string with AM/PM. For
        // example, 0:05 gives "12:05 AM", 12:30 gives "12:30 PM", 15:07 gives "03:07 PM" and 9:00
        // gives "09:00 AM".
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                        String AM_PM;
                        int hourIn12;

                        // Midnight and noon both show as 12. Hour 0 maps to AM and hour 12 to PM,
                        // because the plain subtraction below only applies to hours 13 to 23.
                        if (selectedHour == 0) {
                            hourIn12 = 12;
                            AM_PM = "AM";
                        } else if (selectedHour == 12) {
                            hourIn12 = 12;
                            AM_PM = "PM";
                        } else if (selectedHour > 12) {
                            hourIn12 = selectedHour - 12;
                            AM_PM = "PM";
                        } else {
                            hourIn12 = selectedHour;
                            AM_PM = "AM";
                        }

                        // AppUtils.isTimeBefore compares this text with et_end_time on submit, so
                        // both fields must keep the same "hh:mm AM" format.
                        et_start_time.setText(String.format("%02d:%02d %s", hourIn12, selectedMinute, AM_PM));
                    }
                }, hour, minute, false);

        timePickerDialog.setTitle(translator.getJsonValue("select_time"));
        timePickerDialog.show();
    }

    // End time picker with 'Select Time' title
    private void showEndTimePicker(View v) {
        // Same conversion as the start picker, but it writes et_end_time. Both fields open at the
        // current time.
        final Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                        String AM_PM;
                        int hourIn12;

                        // 0 becomes 12 AM, 12 stays 12 PM, 13 to 23 lose 12 and become PM, and 1
                        // to 11 are AM.
                        if (selectedHour == 0) {
                            hourIn12 = 12;
                            AM_PM = "AM";
                        } else if (selectedHour == 12) {
                            hourIn12 = 12;
                            AM_PM = "PM";
                        } else if (selectedHour > 12) {
                            hourIn12 = selectedHour - 12;
                            AM_PM = "PM";
                        } else {
                            hourIn12 = selectedHour;
                            AM_PM = "AM";
                        }

                        // Written in the same padded format as the start time, so the order check
                        // on submit compares like with like.
                        et_end_time.setText(String.format("%02d:%02d %s", hourIn12, selectedMinute, AM_PM));
                    }
                }, hour, minute, false);

        timePickerDialog.setTitle(translator.getJsonValue("select_time"));
        timePickerDialog.show();
    }


    /*********************************************************************************/




    public String selectedCompanyId;
    /**
     * Set by the company dialog when an entry is selected and reset to "" when it is deselected.
     * The Done button will not close the dialog while this is "".
     */
    public String selectedCompanyName = "";


    /**
     * Sent with the request. An empty code blocks submission with the "please_add_visit_from"
     * message.
     */
    public String selectedCompanyCode = "";


    /**
     * Taken-flags are 0 or 1. They become 1 in onActivityResult after a capture. The profile flag
     * must be 1 to submit, and the front and back flags decide whether those previews are encoded
     * or sent as "".
     */
    public int profilePhotoTaken = 0;
    public int frontPhotoTaken = 0;
    public int backPhotoTaken = 0;


    /**
     * Opens a modal list of visitor subtypes in a three-column grid for choosing the company.
     * Choosing an entry writes selectedCompanyName, Id and Code at once, so Cancel keeps whatever
     * was last selected.
     */
    @OnClick(R.id.select_type)
    public void SelectType() {
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_company_dialog);
        // Not cancelable, so the dialog closes only through Done, with a selection, or through
        // Cancel.
        dialog.setCancelable(false);

        final RecyclerView selectCompanyList = dialog.findViewById(R.id.company_list);
        final TextView txt_titile = dialog.findViewById(R.id.txt_titile);
        final TextView tv_no_data = dialog.findViewById(R.id.tv_no_data);
        final Button done_btn = dialog.findViewById(R.id.done_btn);
        final Button cancel_bt = dialog.findViewById(R.id.cancel_bt);

        txt_titile.setText(translator.getJsonValue("select_company_for_visitor"));
        done_btn.setText(translator.getJsonValue("ok"));
        tv_no_data.setText(translator.getJsonValue("no_data"));
        cancel_bt.setText(translator.getJsonValue("cancel"));

        selectCompanyList.setHasFixedSize(true);
        // Each row of the grid holds three subtype entries.
        selectCompanyList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        SelectComapnyAdapter adapter = new SelectComapnyAdapter(getActivity(), visitorSubTypes);
        // Selection is cleared before the adapter is attached, each time the dialog opens.
        adapter.clearSelection();
        selectCompanyList.setAdapter(adapter);

        // A selection stores the entry's name, ID and code and marks only that position as
        // clicked. A deselection blanks all three fields. Either way the adapter is refreshed so
        // the grid redraws the marks.
        adapter.setSelectListener(new SelectComapnyAdapter.OnCompanySelectListener() {
            @Override
            public void onSelected(int position, String name, boolean isSelectedValue, String companyId, String companyCode) {
                if (isSelectedValue) {
                    selectedCompanyName = name;
                    selectedCompanyId = companyId;
                    selectedCompanyCode = companyCode;

                    // Clearing first and then flagging the chosen position keeps at most one
                    // subtype clicked at a time.
                    adapter.clearSelection();
                    visitorSubTypes.get(position).setClicked(true);
                } else {
                    selectedCompanyName = "";
                    selectedCompanyId = "";
                    selectedCompanyCode = "";
                    adapter.clearSelection();
                }
                // Redraws the grid after the clicked flags in visitorSubTypes have changed.
                adapter.refresh();
            }
        });

        // Done swaps the "select type" row for the chosen-company row and reveals the visit-from
        // card. It also sets up etReason from the chosen name.
        done_btn.setOnClickListener(v -> {
            // equalsIgnoreCase("") is true only for an empty name, so a deselected entry keeps the
            // dialog open with an error toast.
            if (selectedCompanyName.equalsIgnoreCase("")) {
                AppUtils.showCustomToast(getActivity(), translator.getJsonValue("please_select_company"), AppConstants.TOAST_ERROR);
            } else {
                dialog.dismiss();
                comapny_added_done.setVisibility(View.VISIBLE);
                visitor_type_select.setVisibility(View.GONE);

                if (selectedCompanyName != null && selectedCompanyName.trim().length() > 0) {
                    card_visit_from.setVisibility(View.VISIBLE);
                    // The entry named "Other" lets the user type the company. The reason field is
                    // emptied and enabled, and it gets the company-name hint.
                    if (selectedCompanyName.equalsIgnoreCase("Other")) {
                        etReason.getText().clear();
                        etReason.clearFocus();
                        etReason.setHint(translator.getJsonValue("comapany_name"));
                        etReason.setEnabled(true);
                    } else {
                        // Any other company fills the reason field with its name and locks it. The
                        // @NotEmpty check on etReason then passes with that name.
                        etReason.setText("" + selectedCompanyName);
                        etReason.setEnabled(false);
                    }
                }
            }
        });

        // Cancel only closes the dialog. Fields set by earlier selections in it are not reset.
        cancel_bt.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }




    /**
     * Callback for the host, invoked after the server confirms the visitor was added, once the
     * dialog has been dismissed.
     */
    public interface OnVisitorAddedListener {
        void onVisitorAdded();
    }

    /**
     * May stay null. The success path checks for null before calling it.
     */
    public OnVisitorAddedListener listener;

    public void setListener(OnVisitorAddedListener listener) {
        this.listener = listener;
    }



    /**
     * Asks for camera and storage permissions, then opens the capture screen for the profile photo
     * under request code 111. The photo URI comes back to onActivityResult.
     */
    @OnClick(R.id.iv_camera)
    public void iv_camera() {
        PermissionHelper.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                null, null, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(getActivity(), ClickImageActivity.class);
                        startActivityForResult(intent, 111);
                    }
                });
    }

    /**
     * Runs after onCreateView, so the translator and the bound views are ready here. It presets
     * the country picker and wires the front and back photo capture.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getStringValueOrBlank is called three times for the same key. The picker is only set
        // when the stored code is non-blank.
        if (translator.getStringValueOrBlank(AppConstants.KEY_COUNTRY_CODE) != null
                && translator.getStringValueOrBlank(AppConstants.KEY_COUNTRY_CODE).trim().length() > 0) {
            // Drops the characters -, +, ., ^, : and comma before parsing, so "+91" becomes 91.
            // Any other non-digit left in the value makes parseInt throw NumberFormatException.
            addDailyCcp.setCountryForPhoneCode(Integer.parseInt(translator.getStringValueOrBlank(AppConstants.KEY_COUNTRY_CODE).replaceAll("[-+.^:,]", "")));
        }

        // Add front photo
        relFrontImage.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Front ID photo: after the permissions are granted, it starts the capture screen
                // under request code 654, which onActivityResult stores in frontImageBase64.
                PermissionHelper.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        null, null, new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(getActivity(), ClickImageActivity.class);
                                startActivityForResult(intent, 654);
                            }
                        });
            }
        });

        // Add back photo
        relBackImage.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Back ID photo: the same flow as the front, using request code 644, which fills
                // backImageBase64.
                PermissionHelper.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        null, null, new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(getActivity(), ClickImageActivity.class);
                                startActivityForResult(intent, 644);
                            }
                        });
            }
        });
    }

    /**
     * Dispatches on request code: 111 is the profile photo, 212 the member picker, 654 the front
     * photo and 644 the back photo. Each branch acts only on RESULT_OK and returns, so at most one
     * branch runs per result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null intent leaves profilePhotoTaken unchanged, so submission still asks for a profile
        // picture.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The capture screen returns the photo location as a string extra named
                // "onPhotoTaken", which is parsed into a URI.
                Uri uri = Uri.parse(data.getStringExtra("onPhotoTaken"));
                user_profile_image.setImageURI(uri);
                // This flag gates submission and tells onValidationSucceeded to encode
                // user_profile_image.
                profilePhotoTaken = 1;
            }
            return;
        }

        // The member picker returns a display list and block, floor, unit and user IDs. A
        // non-empty userId is the sign that a member was chosen.
        if (requestCode == 212 && resultCode == Activity.RESULT_OK) {
            // When userId is missing or empty, only the field text is cleared, and the stored IDs
            // keep their earlier values.
            if (data.getStringExtra("userId") != null && data.getStringExtra("userId").length() > 0) {
                String unitsList = data.getStringExtra("userList");
                et_block.setText(unitsList);
                selectedBlockId = data.getStringExtra("blockId");
                selectedFloorId = data.getStringExtra("floorId");
                selectedUnitId  = data.getStringExtra("unitId");
                selectedUserId = data.getStringExtra("userId");
                Log.e("## blockId", selectedBlockId);
                Log.e("## floorId", selectedFloorId);
                Log.e("## unitId",  selectedUnitId);
                Log.e("## userId",  selectedUserId);
            } else {
                // Clearing the field makes the @NotEmpty rule on et_block fail on the next submit.
                et_block.getText().clear();
            }
            return;
        }

        /*------------------------------------------------------------------------------*/
        /*---------------------    Front Photo Capture and set   ------------------------*/
        /*------------------------------------------------------------------------------*/
        if (requestCode == 654 && resultCode == Activity.RESULT_OK) {
            // The URI string is stored as-is, and loading and encoding happen later in
            // showPhotoPreviews and onValidationSucceeded.
            if (data == null) return;
            // Holds the URI string until submit, when the request sends the encoded ivFrontImg
            // bitmap instead.
            frontImageBase64 = Uri.parse(data.getStringExtra("onPhotoTaken")).toString();
            frontPhotoTaken = 1;
            // Reloads both previews from their stored URIs, so the back image is also shown again
            // if it was taken earlier.
            showPhotoPreviews();
            return;
        }

        /*------------------------------------------------------------------------------*/
        /*---------------------    Back Photo Capture and set   ------------------------*/
        /*------------------------------------------------------------------------------*/
        if (requestCode == 644 && resultCode == Activity.RESULT_OK) {
            // Same handling as the front photo, but it fills backImageBase64 and backPhotoTaken.
            if (data == null) return;
            backImageBase64 = Uri.parse(data.getStringExtra("onPhotoTaken")).toString();
            backPhotoTaken = 1;
            showPhotoPreviews();
            return;
        }
    }

/**
 * These views are bound in onCreateView and only get localized text there, apart from btnCancel,
 * which is also clicked.
 */
@BindView(R.id.tvvisit_from_star)public TextView tvvisit_from_star;
@BindView(R.id.btn_cancel)public Button btnCancel;
@BindView(R.id.tvVisitingApartmentNumber)public TextInputLayout tvVisitingApartmentNumber;
@BindView(R.id.tvIdentity_document)public TextView tvIdentity_document;
/**
 * The weekdays ChipGroup's children are walked by setupWeekdayListeners, so every child must be a
 * Chip.
 */
@BindView(R.id.linearSelectDay)public LinearLayout linearSelectDay;
@BindView(R.id.weekdays)public ChipGroup weekdays;
@BindView(R.id.tvselect_week_days_star)public TextView tvselect_week_days_star;
@BindView(R.id.tvselectintime)public TextInputLayout tvselectintime;
@BindView(R.id.tvValidTillTitle)public TextInputLayout tvValidTillTitle;
@BindView(R.id.tvselectouttime)public TextInputLayout tvselectouttime;

    /*------------------------------------------------------------------------------*/
    /*---------------------    Add Front Photo    ------------------------*/
    /*------------------------------------------------------------------------------*/

    @BindView(R.id.rel_front_image)public RelativeLayout relFrontImage;
    /**
     * ivFrontImg starts hidden behind linFrontHolder until a front photo is captured. On submit
     * its drawable is what gets encoded.
     */
    @BindView(R.id.iv_front_img)public ImageView ivFrontImg;
    @BindView(R.id.tvadd_front_photo)public TextView tvadd_front_photo;

    /*------------------------------------------------------------------------------*/
    /*---------------------    Add Back Photo    ------------------------*/
    /*------------------------------------------------------------------------------*/

    @BindView(R.id.iv_back_img)public ImageView ivBackImg;
    /**
     * Tapping this layout starts the back photo capture set up in onViewCreated.
     */
    @BindView(R.id.rel_back_image)public RelativeLayout relBackImage;
    @BindView(R.id.tvadd_back_photo)public TextView tvadd_back_photo;



    /**
     * Tapping the chosen-company field opens the same selection dialog again.
     */
    @OnClick(R.id.reOpenType)
    public void reOpenType() {
        SelectType();
    }


    /**
     * For each stored URI that is non-empty, it loads that URI into its ImageView, hides the
     * placeholder holder and shows the image. An empty URI leaves the placeholder in place.
     */
    public void showPhotoPreviews() {
        // A null or empty URI skips the back preview, so capturing only the front never touches
        // the back views.
        if (backImageBase64 != null && backImageBase64.length() > 0) {
            AppUtils.loadPaddedLogo(getActivity(), ivBackImg, backImageBase64);
            linBackHolder.setVisibility(View.GONE);
            ivBackImg.setVisibility(View.VISIBLE);
        }
        // Same step for the front preview.
        if (frontImageBase64 != null && frontImageBase64.length() > 0) {
            AppUtils.loadPaddedLogo(getActivity(), ivFrontImg, frontImageBase64);
            linFrontHolder.setVisibility(View.GONE);
            ivFrontImg.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Closes the dialog without sending anything.
     */
    @OnClick(R.id.btn_cancel)
    public void btn_cancel() {
        dismiss();
    }

    /**
     * Submit only starts annotation validation. The request itself is sent from
     * onValidationSucceeded.
     */
    @OnClick(R.id.btn_submit)
    public void btn_submit() {
        // Calls back onValidationFailed or onValidationSucceeded through the listener set in
        // onCreateView.
        validator.validate();
    }

    /**
     * Requests no title bar on the dialog window.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dl = super.onCreateDialog(savedInstanceState);
        // requestFeature must come before the dialog's content is set, which DialogFragment does
        // later, so it belongs here and not in onStart.
        Objects.requireNonNull(dl.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return dl;
    }


    @BindView(R.id.ib_sms_button)
    public ImageButton ibSmsButton;


    /**
     * Inflates and binds the form, then builds the validator, translator, API client and helper
     * that later methods use. It localizes every label, sets the default visit date and the date
     * and time pickers, loads the subtypes and wires the day chips.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_daily_visitor, container, false);
        // Binding must come first, because every field access and listener below uses the bound
        // views.
        ButterKnife.bind(this, rootView);
        // The validator is built on this fragment, so it checks the annotated fields declared
        // here.
        validator = new Validator(this);
        validator.setValidationListener(this);
        // onViewCreated, the dialog code and the request read the translator, so it must exist
        // before any of them run.
        translator = new AppPreferences(requireActivity());
        // The base URL and key come from stored preferences, so the client is built per fragment
        // with the current settings.
        apiService = ApiClient.create(GatekeeperApi.class, translator.getFullBaseUrl(), translator.getKey());
        appUtils = new AppUtils(getActivity());

        // The vehicle number is upper-cased as it is typed and capped at 15 characters.
        et_vehicle_no.setFilters(new InputFilter[]{
                new InputFilter.AllCaps(),
                new InputFilter.LengthFilter(15)
        });

        tvVisitorDetails.setText(translator.getJsonValue("visitor_details"));
        etFullName.setHint(translator.getJsonValue("full_name"));
        tvselect_week_days_star.setText(translator.getJsonValue("select_week_days_star"));
        inputMobile.setHint(translator.getJsonValue("mobile_number_star"));
        tvselectintime.setHint(translator.getJsonValue("select_in_time_star"));
        tvValidTillTitle.setHint(translator.getJsonValue("valid_till_date"));
        tvselectouttime.setHint(translator.getJsonValue("select_out_time_star"));

        // The day chips' texts are set before setupWeekdayListeners runs, and these labels are
        // what selectedDays stores and sends.
        monday.setText(translator.getJsonValue("mon"));
        tuesday.setText(translator.getJsonValue("tue"));
        wednesday.setText(translator.getJsonValue("wed"));
        thursday.setText(translator.getJsonValue("thu"));
        firday.setText(translator.getJsonValue("fri"));
        saturday.setText(translator.getJsonValue("sat"));
        sunday.setText(translator.getJsonValue("sun"));


        tvVisitingApartmentNumber.setHint(translator.getJsonValue("visiting_appart_number_star"));
        tvVehicleNumber.setHint(translator.getJsonValue("vehicle_number"));



        tvadd_front_photo.setText(translator.getJsonValue("add_front_photo"));
        tvadd_back_photo.setText(translator.getJsonValue("add_back_photo"));
        tvIdentity_document.setText(translator.getJsonValue("identity_doc"));
        tvvisit_from_star.setText(translator.getJsonValue("visit_from_star"));

        btnCancel.setText(translator.getJsonValue("cancel"));
        btnSubmit.setText(translator.getJsonValue("add"));

        /*---------------------------------------------*/
        /*---------Default date one month ahead--------*/
        /*---------------------------------------------*/
        Calendar cal = Calendar.getInstance();
        // The default visit date is one month from today. Calendar clamps the day, so day 31
        // before a 30-day month becomes day 30.
        cal.add(Calendar.MONTH,1);
        Date date1Month = cal.getTime();


        etFullName.setHint(translator.getJsonValue("full_name"));
        etFullName.setIconVisibility(getActivity(), false, true);

        SimpleDateFormat dateFormat;
        dateFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
        Date date = new Date();
        dateFormat.format(date);

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        // The field shows this dd-MM-yyyy string until the user picks another date.
        visitorDate= sdf.format(date1Month);

        SimpleDateFormat sdfDB = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The same date in yyyy-MM-dd is handed to the date dialog as its starting value.
        String toSetDate = sdfDB.format(date1Month);


        /*--------------------------------------------------------------------*/
        /*--------Edit Entry to be made if editMode is true-------------------*/
        /*--------------------------------------------------------------------*/
        if(editMode && existingVisitor!=null) {
            AppUtils.loadCircularUserImage(getActivity(), user_profile_image, existingVisitor.getVisitorProfile());
            etFullName.setText2(existingVisitor.getVisitorName());
            etMobile.setText(existingVisitor.getVisitorMobile());
            etReason.setText("" + existingVisitor.getVisitor_from());
            et_block.setText("" + existingVisitor.getUnit_name());
            selectedUserId=""+existingVisitor.getUser_id();
        }
        /*--------------------------------------------------------------------*/


        et_visitor_date.setText(visitorDate);
        et_visitor_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date picker starts at the one-month-ahead date. Its result is converted with
                // AppUtils.toDisplayDate before it is shown.
                DateSelectDialogFragment dialogFragment = new DateSelectDialogFragment(toSetDate,false,true, new DateSelectDialogFragment.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        et_visitor_date.setText(AppUtils.toDisplayDate(date));
                        et_visitor_date.setTag("1");
                    }
                });
                dialogFragment.show(getChildFragmentManager(), "Select Date");
            }
        });


        // Method references route clicks to the pickers, and each one writes only its own field.
        et_end_time.setOnClickListener(this::showEndTimePicker);

        et_start_time.setOnClickListener(this::showStartTimePicker);



        /*-----------------------------------------------------*/
        /*----------- Set up visitor Sub Type Process ---------*/
        /*-----------------------------------------------------*/
        if(visitorMainType!=null && visitorMainType.getVisitorSubType()!=null && visitorMainType.getVisitorSubType().size()>0)
        visitorSubTypes= visitorMainType.getVisitorSubType();

        // Set up weekday selection listeners
        setupWeekdayListeners();

        return rootView;
    }

    // Set up weekday toggle listeners
    public void setupWeekdayListeners() {
        // Wires every child of the weekdays group to onDayToggled. Each child is cast to Chip, so
        // any other view type in the group makes the cast throw ClassCastException.
        for (int i = 0; i < weekdays.getChildCount(); i++) {
            // Must run after binding and after the chip labels are set, because the listener
            // stores whatever label the chip has when it is toggled.
            Chip chip = (Chip) weekdays.getChildAt(i);
            chip.setOnCheckedChangeListener((buttonView, isChecked) -> {
                onDayToggled(buttonView, isChecked);
            });
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Holds the pending addNewVisitor call, so onDestroyView can cancel it.
     */
    private Subscription addVisitorSubscription;

    /**
     * Cancels a request still in flight and hides the loader before the view is torn down, so the
     * response callbacks do not run on a destroyed view.
     */
    @Override
    public void onDestroyView() {
        if (addVisitorSubscription != null && !addVisitorSubscription.isUnsubscribed()) {
            addVisitorSubscription.unsubscribe();
            appUtils.hideLoading();
        }
        super.onDestroyView();
    }

    /**
     * Stretches the dialog window to full screen with a transparent background. getDialog can be
     * null when the fragment is not shown as a dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // setLayout is applied in onStart, once the window is attached; the layout's own root
            // size is not enough to fill the screen.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }




    /**
     * Shows each failed rule inline when the view is an EditText and as an error toast otherwise,
     * so several toasts can appear for one submit.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Every failing view is reported, not only the first.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());
            // Display error messages
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                AppUtils.showCustomToast(getActivity(), message, AppConstants.TOAST_ERROR);
            }
        }
    }

    /**
     * Runs after annotation rules pass and applies the remaining rules in order: start time before
     * end time, profile photo taken, at least one day, company chosen, non-blank name and
     * non-blank reason. Only then is the request sent. Each failure shows one message and stops.
     */
    @Override
    public void onValidationSucceeded() {
        // start time must be before end time
        if (!AppUtils.isTimeBefore(et_start_time.getText().toString(), et_end_time.getText().toString())) {
            AppUtils.showCustomToast(
                    getActivity(),
                    translator.getJsonValue("start_time_need_smaller_then_end_time"),
                    AppConstants.TOAST_ERROR
            );
        }
        else if(profilePhotoTaken == 0){
            // profilePhotoTaken is set only by a successful capture with request code 111.
            AppUtils.showCustomToast(
                    getActivity(),
                    translator.getJsonValue("please_add_daily_visitor_profile_picture"),
                    AppConstants.TOAST_ERROR
            );
        }
         else {
            // Encode images if captured
            String frontEncoded = frontPhotoTaken == 1 ? encodeImageView(ivFrontImg) : "";
            // Photos not taken go as "". Taken photos are encoded from their previews, not from
            // the stored URI strings.
            String backEncoded = backPhotoTaken == 1 ? encodeImageView(ivBackImg) : "";
            // Overwrites profileImageBase64 with the JPEG of the current circular preview on each
            // submit.
            if(profilePhotoTaken == 1) profileImageBase64 = encodeCircularImageView(user_profile_image);

            // ---- ensure time after encoding
            if (!AppUtils.isTimeBefore(et_start_time.getText().toString(), et_end_time.getText().toString())) {
                AppUtils.showCustomToast(
                        getActivity(),
                        translator.getJsonValue("start_time_need_smaller_then_end_time"),
                        AppConstants.TOAST_ERROR
                );
                return;
            }

            // The days check comes after photo encoding, so encoding runs even when no day is
            // selected.
            if(selectedDays.size()>0) {
                // A chosen company is shown by a non-empty code, and the selection dialog sets it.
                if (!selectedCompanyCode.equalsIgnoreCase("")){
                    // required fields
                    if(etFullName.getText().trim().equalsIgnoreCase("")) {
                        // Returns before showLoading, so no loader is left showing on this
                        // failure.
                        etFullName.setTextError(translator.getJsonValue("required"));
                        return;
                    }
                    // Needed for the "Other" company, where the reason field is enabled and may
                    // have been left blank.
                    if(etReason.getText().toString().trim().equalsIgnoreCase("")) {
                        etReason.setError(translator.getJsonValue("required"));
                        return;
                    }

                    // The loader is hidden in handleResponse, onError or onDestroyView.
                    appUtils.showLoading();

                    // ---- strip the brackets from the list's string form
                    String strRep = selectedDays.toString().trim();
                    // The assignment inside the log call is what strips the brackets, so deleting
                    // this log line would send "[Mon, Fri]" instead of "Mon, Fri". The list is
                    // never empty here, so the substring always has the two brackets to remove.
                    Log.e("##", strRep = strRep.substring(1, strRep.length() - 1));



                // Sends the visitor with its unit and user, the profile, front and back JPEG
                // Base64 strings, the comma-joined days, the company code and the stored company,
                // page, employee and language values. The work runs on the io scheduler and
                // results arrive on the background scheduler.
                addVisitorSubscription = apiService.addNewVisitor(
                        "addNewVisitor",
                        translator.getSecondaryCode(),
                        etReason.getText().toString(),
                        selectedUserId,
                        profileImageBase64,
                        etFullName.getText(),
                        etMobile.getText().toString(),
                        addDailyCcp.getSelectedCountryCodeWithPlus(),
                        "0",
                        et_visitor_date.getText().toString(),
                        et_start_time.getText().toString(),
                        et_end_time.getText().toString(),

                        strRep,
                        selectedCompanyCode,

                        frontEncoded,
                        backEncoded,
                        et_vehicle_no.getText().toString(),

                        translator.getCompanyId(),
                        "" + translator.getPageNumber(),
                        translator.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),
                        translator.getLanguageId()
                ).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.background())
                        .subscribe(new Subscriber<CommenResponce>() {
                            // Runs on the UI thread. A status string "200" shows the server
                            // message as success, closes the dialog and notifies the listener. Any
                            // other status shows the message as an error and keeps the form open.
                            private void handleResponse(CommenResponce responce) {
                                appUtils.hideLoading();
                                if (responce.getStatus().equalsIgnoreCase("200")) {
                                    AppUtils.showCustomToast(getActivity(), responce.getMessage(), AppConstants.TOAST_SUCCESS);
                                    dismiss();
                                    // The listener is told after dismiss, so the host reacts once
                                    // the dialog is closing.
                                    if (listener != null) listener.onVisitorAdded();
                                } else {
                                    AppUtils.showCustomToast(getActivity(), responce.getMessage(), AppConstants.TOAST_ERROR);
                                }
                            }

                            @Override
                            public void onCompleted() {}

                            // Any failure, whatever its cause, hides the loader and shows the
                            // connectivity message on the UI thread.
                            @Override
                            public void onError(Throwable e) {
                                requireActivity().runOnUiThread(() -> {
                                    appUtils.hideLoading();
                                    AppUtils.showCustomToast(getActivity(), translator.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                                });
                            }

                            @Override
                            public void onNext(CommenResponce responce) {
                                // Results come on a background scheduler, so the UI work is posted
                                // to the main thread.
                                requireActivity().runOnUiThread(() -> handleResponse(responce));
                            }
                        });
            }
                else {
                    // Reached when days are chosen but no company code is set.
                    AppUtils.showCustomToast(
                            getActivity(),
                            translator.getJsonValue("please_add_visit_from"),
                            AppConstants.TOAST_ERROR
                    );
                }
            }else {
                // Reached when no week day chip is checked.
                AppUtils.showCustomToast(
                        getActivity(),
                        translator.getJsonValue("please_select_any_weekday"),
                        AppConstants.TOAST_ERROR
                );
            }
        }
    }

    /**
     * These placeholders are hidden by showPhotoPreviews once the matching photo URI is stored.
     */
    @BindView(R.id.lin_front_holder)
    public LinearLayout linFrontHolder;
    @BindView(R.id.lin_back_holder)
    public LinearLayout linBackHolder;
}
