/*
 * Looks up each view of one parcel row in the row's view tree and stores it in the matching
 * ParcelViewHolder field, then sets those fields back to null on unbind. ButterKnife.bind, called
 * in the ParcelViewHolder constructor, finds this class by its name and runs its constructor.
 * Every id looked up here must therefore exist in the inflated row layout. unbind works once per
 * binding; a second call throws.
 */
package com.dalredex.gatekeeper.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexTextView;

public class ParcelAdapter$ParcelViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds a value only between construction and unbind. unbind uses null here to mark the binding
   * as cleared and to detect a repeated call.
   */
  public ParcelAdapter.ParcelViewHolder target;

  public ParcelAdapter$ParcelViewHolder_ViewBinding(ParcelAdapter.ParcelViewHolder target,
      View source) {
    this.target = target;

    // The class argument must match the view in the layout. user_name, the title views and
    // txt_re_by must be DalredexTextView.
    target.block_name = Utils.findRequiredViewAsType(source, R.id.block_name, "field 'block_name'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", DalredexTextView.class);
    // findRequiredViewAsType fails with an exception that names the field when the id is absent
    // from source. A row layout that lacks any one of these ids therefore stops the view holder
    // from being built.
    target.company_logo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'company_logo'", ImageView.class);
    target.img_parcel = Utils.findRequiredViewAsType(source, R.id.img_parcel, "field 'img_parcel'", ImageView.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_no_of_parcel = Utils.findRequiredViewAsType(source, R.id.txt_no_of_parcel, "field 'txt_no_of_parcel'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.txt_delivery_boy_name = Utils.findRequiredViewAsType(source, R.id.txt_delivery_boy_name, "field 'txt_delivery_boy_name'", TextView.class);
    target.txt_parcel_id = Utils.findRequiredViewAsType(source, R.id.txt_parcel_id, "field 'txt_parcel_id'", TextView.class);
    target.txt_remarks = Utils.findRequiredViewAsType(source, R.id.txt_remarks, "field 'txt_remarks'", TextView.class);
    target.img_call = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'img_call'", ImageView.class);
    // The lin_ rows are bound as containers, so the adapter can hide or show a label and its value
    // together with one visibility change.
    target.lin_db_name = Utils.findRequiredViewAsType(source, R.id.lin_db_name, "field 'lin_db_name'", LinearLayout.class);
    target.lin_remark = Utils.findRequiredViewAsType(source, R.id.lin_remark, "field 'lin_remark'", LinearLayout.class);
    target.lin_parcel_id = Utils.findRequiredViewAsType(source, R.id.lin_parcel_id, "field 'lin_parcel_id'", LinearLayout.class);
    target.tvDeliveryBoyName = Utils.findRequiredViewAsType(source, R.id.tvDeliveryBoyName, "field 'tvDeliveryBoyName'", DalredexTextView.class);
    target.tvDateTitle = Utils.findRequiredViewAsType(source, R.id.tvDateTitle, "field 'tvDateTitle'", DalredexTextView.class);
    target.tvNoOfParcelTitle = Utils.findRequiredViewAsType(source, R.id.tvNoOfParcelTitle, "field 'tvNoOfParcelTitle'", DalredexTextView.class);
    target.tvParcelIdTitle = Utils.findRequiredViewAsType(source, R.id.tvParcelIdTitle, "field 'tvParcelIdTitle'", DalredexTextView.class);
    target.tvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tvRemarkTitle, "field 'tvRemarkTitle'", DalredexTextView.class);
    // lin_delivered_by and lin_recived_by each wrap a gatekeeper name and its call icon, and the
    // adapter toggles each whole row at once.
    target.lin_delivered_by = Utils.findRequiredViewAsType(source, R.id.lin_delivered_by, "field 'lin_delivered_by'", LinearLayout.class);
    target.tvRemarkDBy = Utils.findRequiredViewAsType(source, R.id.tvRemarkDBy, "field 'tvRemarkDBy'", TextView.class);
    target.txt_d_by = Utils.findRequiredViewAsType(source, R.id.txt_d_by, "field 'txt_d_by'", TextView.class);
    target.img_call_d_g = Utils.findRequiredViewAsType(source, R.id.img_call_d_g, "field 'img_call_d_g'", ImageView.class);
    target.lin_recived_by = Utils.findRequiredViewAsType(source, R.id.lin_recived_by, "field 'lin_recived_by'", LinearLayout.class);
    target.tvRemarkRecivedBy = Utils.findRequiredViewAsType(source, R.id.tvRemarkRecivedBy, "field 'tvRemarkRecivedBy'", DalredexTextView.class);
    target.txt_re_by = Utils.findRequiredViewAsType(source, R.id.txt_re_by, "field 'txt_re_by'", DalredexTextView.class);
    target.img_call_re_g = Utils.findRequiredViewAsType(source, R.id.img_call_re_g, "field 'img_call_re_g'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is copied into a local first, so the null check and the clearing below both work
    // on the same holder after this.target is set to null.
    ParcelAdapter.ParcelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before the views, so any later unbind fails the check above instead
    // of running a second time.
    this.target = null;

    // Setting every field to null drops the holder's references to the row views. This list must
    // stay in step with the constructor, or a view would stay referenced after unbind.
    target.block_name = null;
    target.user_name = null;
    target.company_logo = null;
    target.img_parcel = null;
    target.company_name = null;
    target.txt_date = null;
    target.txt_no_of_parcel = null;
    target.txt_status = null;
    target.txt_delivery_boy_name = null;
    target.txt_parcel_id = null;
    target.txt_remarks = null;
    target.img_call = null;
    target.lin_db_name = null;
    target.lin_remark = null;
    target.lin_parcel_id = null;
    target.tvDeliveryBoyName = null;
    target.tvDateTitle = null;
    target.tvNoOfParcelTitle = null;
    target.tvParcelIdTitle = null;
    target.tvRemarkTitle = null;
    target.lin_delivered_by = null;
    target.tvRemarkDBy = null;
    target.txt_d_by = null;
    target.img_call_d_g = null;
    target.lin_recived_by = null;
    target.tvRemarkRecivedBy = null;
    target.txt_re_by = null;
    target.img_call_re_g = null;
  }
}
