/*
 * Connects an AddDailyVisitorFragment to the views of its inflated layout. The constructor looks
 * up each view by resource id in the given source view, casts it to the declared widget type and
 * stores it in the matching field of the fragment. For six views it also installs a click listener
 * that calls a fragment method, and it keeps those six views in this object's own fields. unbind
 * reverses all of this: it nulls every fragment field the constructor filled and removes the six
 * listeners, and it may run only once per binding.
 */
package com.dalredex.gatekeeper.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.contryCodePicker.CountryCodePicker;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

public class AddDailyVisitorFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields receive the views. It is set in the constructor and cleared by unbind,
   * which treats null here as the sign that unbinding already happened.
   */
  public AddDailyVisitorFragment target;

  /**
   * Each of the six view fields holds a view that was given a click listener. They exist only so
   * unbind can call setOnClickListener(null) on those views after the fragment's own fields for
   * the same views have been nulled.
   */
  public View viewEtBlock;

  public View viewIvCamera;

  public View viewReOpenType;

  public View viewSelectType;

  public View viewBtnCancel;

  public View viewBtnSubmit;

  /**
   * The source must be the root that contains every id looked up here. The findRequired and
   * castView helpers throw when an id is missing or the view has another type, so a layout that
   * lacks any of these ids fails at bind time rather than later.
   */
  public AddDailyVisitorFragment_ViewBinding(final AddDailyVisitorFragment target,
                                             View source) {
    this.target = target;

    // The quoted description only appears in the error message for a missing or mistyped view; the
    // id and the class decide the lookup. etFullName is paired with the id spEditText, so a change
    // to either side must keep this pairing.
    target.etFullName = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'etFullName'", SpsEditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    View view;
    // Clickable views take two steps: findRequiredView fetches the plain View so it can be stored
    // and given a listener, then castView narrows the same object to the field's type.
    view = Utils.findRequiredView(source, R.id.et_block, "field 'et_block' and method 'et_block'");
    target.et_block = Utils.castView(view, R.id.et_block, "field 'et_block'", EditText.class);
    viewEtBlock = view;
    // DebouncingOnClickListener ignores further clicks on any view using it until the main thread
    // has run its pending re-enable step, so a fast double tap reaches et_block once. The
    // anonymous listener captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.et_block();
      }
    });
    target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", CircularImageView.class);
    target.comapny_added_done = Utils.findRequiredViewAsType(source, R.id.comapny_added_done, "field 'comapny_added_done'", LinearLayout.class);
    target.visitor_type_select = Utils.findRequiredViewAsType(source, R.id.visitor_type_select, "field 'visitor_type_select'", LinearLayout.class);
    target.et_visitor_date = Utils.findRequiredViewAsType(source, R.id.et_visitor_date, "field 'et_visitor_date'", EditText.class);
    target.et_start_time = Utils.findRequiredViewAsType(source, R.id.et_start_time, "field 'et_start_time'", EditText.class);
    target.et_end_time = Utils.findRequiredViewAsType(source, R.id.et_end_time, "field 'et_end_time'", EditText.class);
    target.et_vehicle_no = Utils.findRequiredViewAsType(source, R.id.et_vehicle_no, "field 'et_vehicle_no'", EditText.class);
    // weekdays is the chip group, and the seven day chips below are also bound one by one, so the
    // fragment can reach each day both through the group and directly.
    target.weekdays = Utils.findRequiredViewAsType(source, R.id.weekdays, "field 'weekdays'", ChipGroup.class);
    target.card_visit_from = Utils.findRequiredViewAsType(source, R.id.card_visit_from, "field 'card_visit_from'", CardView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.monday = Utils.findRequiredViewAsType(source, R.id.monday, "field 'monday'", Chip.class);
    target.tuesday = Utils.findRequiredViewAsType(source, R.id.tuesday, "field 'tuesday'", Chip.class);
    target.wednesday = Utils.findRequiredViewAsType(source, R.id.wednesday, "field 'wednesday'", Chip.class);
    target.thursday = Utils.findRequiredViewAsType(source, R.id.thursday, "field 'thursday'", Chip.class);
    target.firday = Utils.findRequiredViewAsType(source, R.id.firday, "field 'firday'", Chip.class);
    target.saturday = Utils.findRequiredViewAsType(source, R.id.saturday, "field 'saturday'", Chip.class);
    target.sunday = Utils.findRequiredViewAsType(source, R.id.sunday, "field 'sunday'", Chip.class);
    target.addDailyCcp = Utils.findRequiredViewAsType(source, R.id.addDailyCcp, "field 'addDailyCcp'", CountryCodePicker.class);
    // The camera target is bound as a RelativeLayout, so the whole layout is the tap area; its
    // click calls the fragment's iv_camera method.
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'iv_camera'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", RelativeLayout.class);
    viewIvCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_camera();
      }
    });
    target.inputMobile = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'inputMobile'", TextInputLayout.class);
    target.ibSmsButton = Utils.findRequiredViewAsType(source, R.id.ib_sms_button, "field 'ibSmsButton'", ImageButton.class);
    target.linFrontHolder = Utils.findRequiredViewAsType(source, R.id.lin_front_holder, "field 'linFrontHolder'", LinearLayout.class);
    target.ivFrontImg = Utils.findRequiredViewAsType(source, R.id.iv_front_img, "field 'ivFrontImg'", ImageView.class);
    target.relFrontImage = Utils.findRequiredViewAsType(source, R.id.rel_front_image, "field 'relFrontImage'", RelativeLayout.class);
    target.linBackHolder = Utils.findRequiredViewAsType(source, R.id.lin_back_holder, "field 'linBackHolder'", LinearLayout.class);
    target.ivBackImg = Utils.findRequiredViewAsType(source, R.id.iv_back_img, "field 'ivBackImg'", ImageView.class);
    target.relBackImage = Utils.findRequiredViewAsType(source, R.id.rel_back_image, "field 'relBackImage'", RelativeLayout.class);
    // reOpenType is an EditText that serves as a tap target: its listener calls the fragment
    // method of the same name.
    view = Utils.findRequiredView(source, R.id.reOpenType, "field 'reOpenType' and method 'reOpenType'");
    target.reOpenType = Utils.castView(view, R.id.reOpenType, "field 'reOpenType'", EditText.class);
    viewReOpenType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reOpenType();
      }
    });
    // The field is selectType but the method called on click is SelectType, with a capital S.
    view = Utils.findRequiredView(source, R.id.select_type, "field 'selectType' and method 'SelectType'");
    target.selectType = Utils.castView(view, R.id.select_type, "field 'selectType'", ImageButton.class);
    viewSelectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SelectType();
      }
    });
    target.linearSelectDay = Utils.findRequiredViewAsType(source, R.id.linearSelectDay, "field 'linearSelectDay'", LinearLayout.class);
    // btn_cancel and btn_submit follow the same stored-view pattern, so each has a matching
    // listener removal at the end of unbind.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'btn_cancel'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'btn_submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_submit();
      }
    });
    // The remaining lookups are labels and input layouts with no listeners, so they need no stored
    // view and no listener removal.
    target.tvVisitorDetails = Utils.findRequiredViewAsType(source, R.id.tvVisitorDetails, "field 'tvVisitorDetails'", TextView.class);
    target.tvadd_back_photo = Utils.findRequiredViewAsType(source, R.id.tvadd_back_photo, "field 'tvadd_back_photo'", TextView.class);
    target.tvadd_front_photo = Utils.findRequiredViewAsType(source, R.id.tvadd_front_photo, "field 'tvadd_front_photo'", TextView.class);
    target.tvIdentity_document = Utils.findRequiredViewAsType(source, R.id.tvIdentity_document, "field 'tvIdentity_document'", TextView.class);
    target.tvvisit_from_star = Utils.findRequiredViewAsType(source, R.id.tvvisit_from_star, "field 'tvvisit_from_star'", TextView.class);
    target.tvVisitingApartmentNumber = Utils.findRequiredViewAsType(source, R.id.tvVisitingApartmentNumber, "field 'tvVisitingApartmentNumber'", TextInputLayout.class);
    target.tvValidTillTitle = Utils.findRequiredViewAsType(source, R.id.tvValidTillTitle, "field 'tvValidTillTitle'", TextInputLayout.class);
    target.tvVehicleNumber = Utils.findRequiredViewAsType(source, R.id.tvVehicleNumber, "field 'tvVehicleNumber'", TextInputLayout.class);
    target.tvselectintime = Utils.findRequiredViewAsType(source, R.id.tvselectintime, "field 'tvselectintime'", TextInputLayout.class);
    target.tvselectouttime = Utils.findRequiredViewAsType(source, R.id.tvselectouttime, "field 'tvselectouttime'", TextInputLayout.class);
    target.tvselect_week_days_star = Utils.findRequiredViewAsType(source, R.id.tvselect_week_days_star, "field 'tvselect_week_days_star'", TextView.class);
  }

  /**
   * Releases every reference the constructor created between the fragment and its views.
   */
  @Override
  public void unbind() {
    AddDailyVisitorFragment target = this.target;
    // target is read and then nulled before any other work, so a repeated call finds null and
    // throws IllegalStateException instead of clearing the same views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor filled is set to null, in constructor order. A lookup added to
    // the constructor needs a matching line here, or the fragment keeps a view after unbinding.
    target.etFullName = null;
    target.etMobile = null;
    target.et_block = null;
    target.user_profile_image = null;
    target.comapny_added_done = null;
    target.visitor_type_select = null;
    target.et_visitor_date = null;
    target.et_start_time = null;
    target.et_end_time = null;
    target.et_vehicle_no = null;
    target.weekdays = null;
    target.card_visit_from = null;
    target.etReason = null;
    target.monday = null;
    target.tuesday = null;
    target.wednesday = null;
    target.thursday = null;
    target.firday = null;
    target.saturday = null;
    target.sunday = null;
    target.addDailyCcp = null;
    target.ivCamera = null;
    target.inputMobile = null;
    target.ibSmsButton = null;
    target.linFrontHolder = null;
    target.ivFrontImg = null;
    target.relFrontImage = null;
    target.linBackHolder = null;
    target.ivBackImg = null;
    target.relBackImage = null;
    target.reOpenType = null;
    target.selectType = null;
    target.linearSelectDay = null;
    target.btnCancel = null;
    target.btnSubmit = null;
    target.tvVisitorDetails = null;
    target.tvadd_back_photo = null;
    target.tvadd_front_photo = null;
    target.tvIdentity_document = null;
    target.tvvisit_from_star = null;
    target.tvVisitingApartmentNumber = null;
    target.tvValidTillTitle = null;
    target.tvVehicleNumber = null;
    target.tvselectintime = null;
    target.tvselectouttime = null;
    target.tvselect_week_days_star = null;

    // Listeners are removed through the stored views because the fragment fields were nulled just
    // above. Each anonymous listener holds target, so leaving a listener in place would keep the
    // fragment reachable from that view.
    viewEtBlock.setOnClickListener(null);
    viewEtBlock = null;
    viewIvCamera.setOnClickListener(null);
    viewIvCamera = null;
    viewReOpenType.setOnClickListener(null);
    viewReOpenType = null;
    viewSelectType.setOnClickListener(null);
    viewSelectType = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
