/*
 * Connects each view field of a VisitorHistoryAdapter.GetHistoryHolder to the matching view inside
 * one inflated history row, and later releases those links. The holder's ButterKnife.bind call
 * reaches the constructor, which looks up all eighteen ids in the row view and stores them on the
 * holder. unbind then drops the holder and nulls every field the constructor set. The two run in
 * that order, and unbind works only once per binding.
 */
package com.dalredex.gatekeeper.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.mikhaellopez.circularimageview.CircularImageView;

public class VisitorHistoryAdapter$GetHistoryHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. The constructor sets it and unbind clears it to null, which is how a
     * second unbind is detected.
     */
    public VisitorHistoryAdapter.GetHistoryHolder target;

    @UiThread
    public VisitorHistoryAdapter$GetHistoryHolder_ViewBinding(VisitorHistoryAdapter.GetHistoryHolder target,
            View source) {
        this.target = target;

        // Each lookup searches the row for the id and casts the view to the field's type. The
        // quoted text names the field in the error ButterKnife raises when the id is absent, so a
        // layout missing any of these ids fails when the holder is created rather than at bind
        // time.
        target.visitor_pic = Utils.findRequiredViewAsType(source, R.id.civ_visitor_pic, "field 'visitor_pic'", CircularImageView.class);
        target.visitor_name = Utils.findRequiredViewAsType(source, R.id.tv_visitor_name, "field 'visitor_name'", TextView.class);
        target.visiting_block = Utils.findRequiredViewAsType(source, R.id.tv_visiting_block, "field 'visiting_block'", DalredexTextView.class);
        target.visitor_mobile_number = Utils.findRequiredViewAsType(source, R.id.tv_visitor_mobilenumber, "field 'visitor_mobile_number'", TextView.class);
        target.tv_visitor_date = Utils.findRequiredViewAsType(source, R.id.tv_visitor_date, "field 'tv_visitor_date'", TextView.class);
        target.tv_visit_time = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tv_visit_time'", TextView.class);
        target.tv_visitor_date_exit = Utils.findRequiredViewAsType(source, R.id.tv_visitor_date_exit, "field 'tv_visitor_date_exit'", TextView.class);
        target.company_details = Utils.findRequiredViewAsType(source, R.id.company_details, "field 'company_details'", LinearLayout.class);
        target.iv_from_img = Utils.findRequiredViewAsType(source, R.id.iv_from_img, "field 'iv_from_img'", ImageView.class);
        target.tv_visit_text = Utils.findRequiredViewAsType(source, R.id.tv_visit_text, "field 'tv_visit_text'", TextView.class);
        target.Type_image = Utils.findRequiredViewAsType(source, R.id.Type_image, "field 'Type_image'", ImageView.class);
        target.iv_mask = Utils.findRequiredViewAsType(source, R.id.iv_mask, "field 'iv_mask'", ImageView.class);
        target.tv_temp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tv_temp'", TextView.class);
        target.tvReInvite = Utils.findRequiredViewAsType(source, R.id.tvReInvite, "field 'tvReInvite'", TextView.class);
        target.llTemp = Utils.findRequiredViewAsType(source, R.id.llTemp, "field 'llTemp'", LinearLayout.class);
        target.lin_working_unit = Utils.findRequiredViewAsType(source, R.id.lin_working_unit, "field 'lin_working_unit'", LinearLayout.class);
        target.tv_visiting_units = Utils.findRequiredViewAsType(source, R.id.tv_visiting_units, "field 'tv_visiting_units'", DalredexTextView.class);
        // viewType is looked up as a plain View with no cast, since the adapter only sets its
        // visibility and background.
        target.viewType = Utils.findRequiredView(source, R.id.viewType, "field 'viewType'");
    }

    @Override
    public void unbind() {
        // Reads and clears the stored holder before touching its fields, so a repeated call finds
        // null and throws instead of nulling the fields a second time.
        VisitorHistoryAdapter.GetHistoryHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the holder stop referring to the row's views. This list mirrors
        // the constructor's and must stay in step with it when a field is added or removed.
        target.visitor_pic = null;
        target.visitor_name = null;
        target.visiting_block = null;
        target.visitor_mobile_number = null;
        target.tv_visitor_date = null;
        target.tv_visit_time = null;
        target.tv_visitor_date_exit = null;
        target.company_details = null;
        target.iv_from_img = null;
        target.tv_visit_text = null;
        target.Type_image = null;
        target.iv_mask = null;
        target.tv_temp = null;
        target.tvReInvite = null;
        target.llTemp = null;
        target.lin_working_unit = null;
        target.tv_visiting_units = null;
        target.viewType = null;
    }
}
