/*
 * Looks up each widget of an InAdapter row holder in the given row view, stores it in the holder's
 * public fields, and clears them again on unbind. The constructor must receive the inflated row
 * layout. Every lookup is required, so a layout missing one of the ids makes the constructor throw
 * rather than leave a field null. A second unbind is rejected because the first one drops the
 * target reference.
 */
package com.dalredex.gatekeeper.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.mikhaellopez.circularimageview.CircularImageView;

public class InAdapter$MyInHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null after unbind, and that is how a repeated unbind is
   * detected.
   */
  public InAdapter.MyInHolder target;

  public InAdapter$MyInHolder_ViewBinding(InAdapter.MyInHolder target, View source) {
    this.target = target;

    target.visitor_pic = Utils.findRequiredViewAsType(source, R.id.civ_visitor_pic, "field 'visitor_pic'", CircularImageView.class);
    target.in = Utils.findRequiredViewAsType(source, R.id.civ_in, "field 'in'", Button.class);
    target.visitor_name = Utils.findRequiredViewAsType(source, R.id.tv_visitor_name, "field 'visitor_name'", TextView.class);
    target.tv_visiting_block = Utils.findRequiredViewAsType(source, R.id.tv_visiting_block, "field 'tv_visiting_block'", DalredexTextView.class);
    target.visitor_mobile_number = Utils.findRequiredViewAsType(source, R.id.tv_visitor_mobilenumber, "field 'visitor_mobile_number'", TextView.class);
    target.exp_vis_Time = Utils.findRequiredViewAsType(source, R.id.exp_vis_Time, "field 'exp_vis_Time'", TextView.class);
    target.lytvisitdatetime = Utils.findRequiredViewAsType(source, R.id.lytvisitdatetime, "field 'lytvisitdatetime'", LinearLayout.class);
    target.company_details = Utils.findRequiredViewAsType(source, R.id.company_details, "field 'company_details'", LinearLayout.class);
    target.company_logo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'company_logo'", ImageView.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.lytvisitworking = Utils.findRequiredViewAsType(source, R.id.lytvisitworking, "field 'lytvisitworking'", LinearLayout.class);
    target.exp_working = Utils.findRequiredViewAsType(source, R.id.exp_working, "field 'exp_working'", DalredexTextView.class);
    // viewType is looked up without a type cast because the holder declares it as a plain View.
    target.viewType = Utils.findRequiredView(source, R.id.viewType, "field 'viewType'");
    target.lytvisitstatus = Utils.findRequiredViewAsType(source, R.id.lytvisitstatus, "field 'lytvisitstatus'", LinearLayout.class);
    target.exp_status = Utils.findRequiredViewAsType(source, R.id.exp_status, "field 'exp_status'", DalredexTextView.class);
  }

  @Override
  public void unbind() {
    InAdapter.MyInHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any later unbind call fail the check
    // above.
    this.target = null;

    // After this the holder no longer keeps any of the row's widgets reachable.
    target.visitor_pic = null;
    target.in = null;
    target.visitor_name = null;
    target.tv_visiting_block = null;
    target.visitor_mobile_number = null;
    target.exp_vis_Time = null;
    target.lytvisitdatetime = null;
    target.company_details = null;
    target.company_logo = null;
    target.company_name = null;
    target.lytvisitworking = null;
    target.exp_working = null;
    target.viewType = null;
    target.lytvisitstatus = null;
    target.exp_status = null;
  }
}
