/*
 * Connects each view field of an OutAdapter.MyOutHolder to the matching child of an inflated row,
 * and later clears those fields. The constructor looks up every id in the source view and casts
 * the result to the field's type. unbind nulls the same fields and drops the holder reference. A
 * binding can be cleared once: a second unbind call throws.
 */
package com.dalredex.gatekeeper.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.mikhaellopez.circularimageview.CircularImageView;

public class OutAdapter$MyOutHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  public OutAdapter.MyOutHolder target;

  @UiThread
  public OutAdapter$MyOutHolder_ViewBinding(OutAdapter.MyOutHolder target, View source) {
    this.target = target;

    // Each required lookup names its field in the description string, so a missing id or an
    // incompatible view class fails with a message naming that field. The row layout must
    // therefore contain every one of these ids with a matching view type.
    target.visitor_pic = Utils.findRequiredViewAsType(source, R.id.civ_visitor_pic, "field 'visitor_pic'", CircularImageView.class);
    target.out = Utils.findRequiredViewAsType(source, R.id.civ_out, "field 'out'", Button.class);
    target.visitor_name = Utils.findRequiredViewAsType(source, R.id.tv_visitor_name, "field 'visitor_name'", TextView.class);
    target.visiting_block = Utils.findRequiredViewAsType(source, R.id.tv_visiting_block, "field 'visiting_block'", DalredexTextView.class);
    target.visitor_mobile_number = Utils.findRequiredViewAsType(source, R.id.tv_visitor_mobilenumber, "field 'visitor_mobile_number'", TextView.class);
    target.tv_visitor_date = Utils.findRequiredViewAsType(source, R.id.tv_visitor_date, "field 'tv_visitor_date'", TextView.class);
    target.tv_visit_time = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tv_visit_time'", DalredexTextView.class);
    target.tv_note_late = Utils.findRequiredViewAsType(source, R.id.tv_note_late, "field 'tv_note_late'", DalredexTextView.class);
    target.tv_visit_text = Utils.findRequiredViewAsType(source, R.id.tv_visit_text, "field 'tv_visit_text'", TextView.class);
    target.iv_from_img = Utils.findRequiredViewAsType(source, R.id.iv_from_img, "field 'iv_from_img'", ImageView.class);
    target.iv_vehicle_img = Utils.findRequiredViewAsType(source, R.id.iv_vehicle_img, "field 'iv_vehicle_img'", ImageView.class);
    target.lyt_vehicle_number = Utils.findRequiredViewAsType(source, R.id.lyt_vehicle_number, "field 'lyt_vehicle_number'", LinearLayout.class);
    target.tv_visitor_vehicle_number = Utils.findRequiredViewAsType(source, R.id.tv_visitor_vehicle_number, "field 'tv_visitor_vehicle_number'", TextView.class);
    target.company_details = Utils.findRequiredViewAsType(source, R.id.company_details, "field 'company_details'", LinearLayout.class);
    target.Type_image = Utils.findRequiredViewAsType(source, R.id.Type_image, "field 'Type_image'", ImageView.class);
    // viewType is declared as a plain View in the holder, so it is looked up without a type cast.
    target.viewType = Utils.findRequiredView(source, R.id.viewType, "field 'viewType'");
    target.lytvisitworking = Utils.findRequiredViewAsType(source, R.id.lytvisitworking, "field 'lytvisitworking'", LinearLayout.class);
    target.exp_working = Utils.findRequiredViewAsType(source, R.id.exp_working, "field 'exp_working'", DalredexTextView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local first, so the check and the clearing below still have it
    // after this.target is nulled.
    OutAdapter.MyOutHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled here, so the holder stops referencing the row's
    // views.
    target.visitor_pic = null;
    target.out = null;
    target.visitor_name = null;
    target.visiting_block = null;
    target.visitor_mobile_number = null;
    target.tv_visitor_date = null;
    target.tv_visit_time = null;
    target.tv_note_late = null;
    target.tv_visit_text = null;
    target.iv_from_img = null;
    target.iv_vehicle_img = null;
    target.lyt_vehicle_number = null;
    target.tv_visitor_vehicle_number = null;
    target.company_details = null;
    target.Type_image = null;
    target.viewType = null;
    target.lytvisitworking = null;
    target.exp_working = null;
  }
}
