/*
 * Connects ConfirmDataFragment's annotated fields to the views of an inflated layout. It routes
 * clicks on the staff image and the two document buttons to Profile, DocFront and DocBack. The
 * constructor looks up each view by id and casts it to the field's type. unbind reverses this: it
 * nulls every field and detaches the three click listeners. unbind can run only once; a second
 * call throws because target has already been cleared.
 */
package com.dalredex.gatekeeper.buildingResources;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.mikhaellopez.circularimageview.CircularImageView;

public class ConfirmDataFragment_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind; a null target is how a repeated unbind is detected.
   */
  public ConfirmDataFragment target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * fragment's own fields are nulled.
   */
  public View view;
  public View view2;
  public View view3;


  public ConfirmDataFragment_ViewBinding(final ConfirmDataFragment target, View source) {
    this.target = target;
    View view;


    // A required lookup throws, naming the field and method, if the id is not in the layout or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.img_staff, "field 'img_staff' and method 'Profile'");
    target.img_staff = Utils.castView(view, R.id.img_staff, "field 'img_staff'", CircularImageView.class);
    this.view = view;
    // The debouncing listener suppresses rapid repeat clicks before calling into the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Profile();
      }
    });
    // Views without click handlers are looked up and cast in one step, and no extra reference is
    // kept.
    target.txt_emp_full_name = Utils.findRequiredViewAsType(source, R.id.txt_emp_full_name, "field 'txt_emp_full_name'", DalredexTextView.class);
    target.emp_mobile = Utils.findRequiredViewAsType(source, R.id.emp_mobile, "field 'emp_mobile'", DalredexTextView.class);
    target.tv_emp_add = Utils.findRequiredViewAsType(source, R.id.tv_emp_add, "field 'tv_emp_add'", DalredexTextView.class);
    target.txt_emp_type = Utils.findRequiredViewAsType(source, R.id.txt_emp_type, "field 'txt_emp_type'", DalredexTextView.class);
    target.txt_working_unit = Utils.findRequiredViewAsType(source, R.id.txt_working_unit, "field 'txt_working_unit'", DalredexTextView.class);
    target.lyt_unit = Utils.findRequiredViewAsType(source, R.id.lyt_unit, "field 'lyt_unit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_click_doc_front, "field 'btn_click_doc_front' and method 'DocFront'");
    target.btn_click_doc_front = Utils.castView(view, R.id.btn_click_doc_front, "field 'btn_click_doc_front'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DocFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_click_doc_back, "field 'btn_click_doc_back' and method 'DocBack'");
    target.btn_click_doc_back = Utils.castView(view, R.id.btn_click_doc_back, "field 'btn_click_doc_back'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DocBack();
      }
    });
    target.tvFullname = Utils.findRequiredViewAsType(source, R.id.tvFullname, "field 'tvFullname'", DalredexTextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", DalredexTextView.class);
    target.tvEmployeeaddress = Utils.findRequiredViewAsType(source, R.id.tvEmployeeaddress, "field 'tvEmployeeaddress'", DalredexTextView.class);
    target.tvEmployeeType = Utils.findRequiredViewAsType(source, R.id.tvEmployeeType, "field 'tvEmployeeType'", DalredexTextView.class);
    target.tvVisitingApartmentNumber = Utils.findRequiredViewAsType(source, R.id.tvVisitingApartmentNumber, "field 'tvVisitingApartmentNumber'", DalredexTextView.class);
    target.tvIdentity_document = Utils.findRequiredViewAsType(source, R.id.tvIdentity_document, "field 'tvIdentity_document'", DalredexTextView.class);
  }

  /**
   * Clears the fragment's fields first, then the listeners, using this object's saved references
   * because the target fields are already null by then.
   */
  @Override
  public void unbind() {
    ConfirmDataFragment target = this.target;
    // Guards against a second unbind, which would otherwise null the same fields again and fail on
    // the already-cleared view references.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;


    target.img_staff = null;
    target.txt_emp_full_name = null;
    target.emp_mobile = null;
    target.tv_emp_add = null;
    target.txt_emp_type = null;
    target.txt_working_unit = null;
    target.lyt_unit = null;
    target.btn_click_doc_front = null;
    target.btn_click_doc_back = null;
    target.tvFullname = null;
    target.tvMobile = null;
    target.tvEmployeeaddress = null;
    target.tvEmployeeType = null;
    target.tvVisitingApartmentNumber = null;
    target.tvIdentity_document = null;

    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
