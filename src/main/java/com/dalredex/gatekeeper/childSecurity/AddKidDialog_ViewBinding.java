/*
 * Connects an AddKidDialog to the views in a source hierarchy and sends clicks on four of them to
 * dialog methods. The constructor looks up each required view by id and casts it to its field's
 * type. For each clickable view it keeps a reference here and attaches a listener, so unbind can
 * detach it later. unbind may run only once: it nulls the dialog's view fields and detaches and
 * drops the kept views, and a second call throws.
 */
package com.dalredex.gatekeeper.childSecurity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

public class AddKidDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  public AddKidDialog target;

  /**
   * Kept only so unbind can remove the click listener; the dialog's childProfile field holds the
   * same view, typed as CircularImageView.
   */
  public View childProfileView;

  public View btnCancelView;

  public View btnTimeCancelView;

  public View btnSelectTimeView;

  /**
   * Each findRequired or cast call throws when source lacks the id or the view has another class,
   * and the description string names the field and method in that message, so source must hold
   * every id used below.
   */
  public AddKidDialog_ViewBinding(AddKidDialog target, View source) {
    this.target = target;

    View view;
    // The local view is reused: each clickable view is looked up once, cast into its field, stored
    // here, then given its listener.
    view = Utils.findRequiredView(source, R.id.childProfile, "field 'childProfile' and method 'childProfile'");
    target.childProfile = Utils.castView(view, R.id.childProfile, "field 'childProfile'", CircularImageView.class);
    childProfileView = view;
    // The debouncing listener ignores a repeat click that comes before the main thread re-enables
    // clicks, so a quick double tap reaches childProfile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.childProfile();
      }
    });
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'timePicker'", TimePicker.class);
    target.inputChooseApartment = Utils.findRequiredViewAsType(source, R.id.inputChooseApartment, "field 'inputChooseApartment'", TextInputLayout.class);
    target.inputExitTime = Utils.findRequiredViewAsType(source, R.id.inputExitTime, "field 'inputExitTime'", TextInputLayout.class);
    target.tvValidTillTitle = Utils.findRequiredViewAsType(source, R.id.tvValidTillTitle, "field 'tvValidTillTitle'", TextView.class);
    // The child name field is read from id spEditText, the same id ChildSecurityActivity binds to
    // spsEditText.
    target.etChildName = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'etChildName'", SpsEditText.class);
    target.etExitTime = Utils.findRequiredViewAsType(source, R.id.etExitTime, "field 'etExitTime'", EditText.class);
    target.etApartment = Utils.findRequiredViewAsType(source, R.id.etApartment, "field 'etApartment'", EditText.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.llData, "field 'llData'", LinearLayout.class);
    target.llBtnsTime = Utils.findRequiredViewAsType(source, R.id.llBtnsTime, "field 'llBtnsTime'", LinearLayout.class);
    target.llBtnData = Utils.findRequiredViewAsType(source, R.id.llBtnData, "field 'llBtnData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'btnCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCancel();
      }
    });
    // btnAdd is bound as a field only; no click listener is attached to it here.
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", Button.class);
    view = Utils.findRequiredView(source, R.id.btnTimeCancel, "field 'btnTimeCancel' and method 'btnTimeCancel'");
    target.btnTimeCancel = Utils.castView(view, R.id.btnTimeCancel, "field 'btnTimeCancel'", Button.class);
    btnTimeCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTimeCancel();
      }
    });
    // The field and method names differ: a click on btnSelectTime calls btnTime.
    view = Utils.findRequiredView(source, R.id.btnSelectTime, "field 'btnSelectTime' and method 'btnTime'");
    target.btnSelectTime = Utils.castView(view, R.id.btnSelectTime, "field 'btnSelectTime'", Button.class);
    btnSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTime();
      }
    });
    // The last three lookups have no click handling and are released in unbind like the other
    // plain fields.
    target.spinnerValidTill = Utils.findRequiredViewAsType(source, R.id.spinnerValidTill, "field 'spinnerValidTill'", Spinner.class);
    target.tv_place = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tv_place'", DalredexTextView.class);
    target.recy_place = Utils.findRequiredViewAsType(source, R.id.recy_place, "field 'recy_place'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so its fields can still be
    // nulled afterwards.
    AddKidDialog target = this.target;
    // This makes a repeated unbind fail loudly instead of touching the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childProfile = null;
    target.timePicker = null;
    target.inputChooseApartment = null;
    target.inputExitTime = null;
    target.tvValidTillTitle = null;
    target.etChildName = null;
    target.etExitTime = null;
    target.etApartment = null;
    target.llData = null;
    target.llBtnsTime = null;
    target.llBtnData = null;
    target.btnCancel = null;
    target.btnAdd = null;
    target.btnTimeCancel = null;
    target.btnSelectTime = null;
    target.spinnerValidTill = null;
    target.tv_place = null;
    target.recy_place = null;

    // Each anonymous listener captures target, so detaching them stops the views from keeping the
    // dialog reachable after unbind.
    childProfileView.setOnClickListener(null);
    childProfileView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnTimeCancelView.setOnClickListener(null);
    btnTimeCancelView = null;
    btnSelectTimeView.setOnClickListener(null);
    btnSelectTimeView = null;
  }
}
