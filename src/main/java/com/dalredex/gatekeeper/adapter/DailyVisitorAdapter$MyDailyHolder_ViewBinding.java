/*
 * Finds each view of one visitor row by its resource id inside the given root view and stores it
 * in the matching public field of the holder, then clears those fields again on unbind. The
 * constructor and unbind work as a pair around the single holder reference kept here. Unbind can
 * succeed only once per binding object.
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
import com.mikhaellopez.circularimageview.CircularImageView;

public class DailyVisitorAdapter$MyDailyHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    public DailyVisitorAdapter.MyDailyHolder holder;

    public DailyVisitorAdapter$MyDailyHolder_ViewBinding(DailyVisitorAdapter.MyDailyHolder holder, View source) {
        this.holder = holder;

        // findRequiredViewAsType fails if source has no view with this id or the view is not of
        // the given class, and the quoted text names the field in that error; every field below
        // follows the same rule.
        holder.visitor_pic = Utils.findRequiredViewAsType(source, R.id.civ_visitor_pic, "field 'visitor_pic'", CircularImageView.class);
        holder.in = Utils.findRequiredViewAsType(source, R.id.civ_in, "field 'in'", Button.class);
        holder.visitor_name = Utils.findRequiredViewAsType(source, R.id.tv_visitor_name, "field 'visitor_name'", TextView.class);
        holder.visitor_mobile_number = Utils.findRequiredViewAsType(source, R.id.tv_visitor_mobilenumber, "field 'visitor_mobile_number'", TextView.class);
        holder.tv_visitor_type = Utils.findRequiredViewAsType(source, R.id.tv_visitor_type, "field 'tv_visitor_type'", TextView.class);
        holder.lin_mobile = Utils.findRequiredViewAsType(source, R.id.lin_mobile, "field 'lin_mobile'", LinearLayout.class);
        holder.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        holder.iv_details = Utils.findRequiredViewAsType(source, R.id.iv_details, "field 'iv_details'", ImageView.class);
        holder.lyt_units = Utils.findRequiredViewAsType(source, R.id.lyt_units, "field 'lyt_units'", LinearLayout.class);
        holder.tv_no_of_house = Utils.findRequiredViewAsType(source, R.id.tv_no_of_house, "field 'tv_no_of_house'", TextView.class);
        holder.tv_u_type = Utils.findRequiredViewAsType(source, R.id.tv_u_type, "field 'tv_u_type'", TextView.class);
        holder.tv_visit_time = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tv_visit_time'", TextView.class);
        holder.tv_visitor_date = Utils.findRequiredViewAsType(source, R.id.tv_visitor_date, "field 'tv_visitor_date'", TextView.class);
        holder.TimeType = Utils.findRequiredViewAsType(source, R.id.TimeType, "field 'TimeType'", ImageView.class);
        holder.lyt_duration = Utils.findRequiredViewAsType(source, R.id.lyt_duration, "field 'lyt_duration'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying to a local first lets the reference be cleared before the fields are reset.
        DailyVisitorAdapter.MyDailyHolder holder = this.holder;
        // A second call finds the reference already null and throws instead of silently doing
        // nothing.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // Nulling each field drops the holder's references to the row views; this list must stay
        // in step with the fields set in the constructor.
        holder.visitor_pic = null;
        holder.in = null;
        holder.visitor_name = null;
        holder.visitor_mobile_number = null;
        holder.tv_visitor_type = null;
        holder.lin_mobile = null;
        holder.iv_delete = null;
        holder.iv_details = null;
        holder.lyt_units = null;
        holder.tv_no_of_house = null;
        holder.tv_u_type = null;
        holder.tv_visit_time = null;
        holder.tv_visitor_date = null;
        holder.TimeType = null;
        holder.lyt_duration = null;
    }
}
