/*
 * Connects each of the thirteen view fields of a visitor row holder to the view with the matching
 * id in the row layout, and later detaches them. The constructor fills every field from sourceView
 * in one pass. unbind nulls those same fields and drops the holder reference, so it can run only
 * once for each binding.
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

public class PendingVisitorAdapter$MyVisitorHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder being filled. unbind sets this to null, which marks the binding as cleared.
     */
    public PendingVisitorAdapter.MyVisitorHolder target;

    public PendingVisitorAdapter$MyVisitorHolder_ViewBinding(PendingVisitorAdapter.MyVisitorHolder target, View sourceView) {
        this.target = target;
        // Each lookup throws, naming the field, if the id is missing from the row or the view is
        // not of the given class. A layout change therefore fails here at construction, not later
        // as a null view.
        target.visitor_pic = Utils.findRequiredViewAsType(sourceView, R.id.civ_visitor_pic, "field 'visitor_pic'", CircularImageView.class);
        target.in = Utils.findRequiredViewAsType(sourceView, R.id.civ_in, "field 'in'", Button.class);
        target.visitor_name = Utils.findRequiredViewAsType(sourceView, R.id.tv_visitor_name, "field 'visitor_name'", TextView.class);
        target.visiting_block = Utils.findRequiredViewAsType(sourceView, R.id.tv_visiting_block, "field 'visiting_block'", TextView.class);
        target.visitor_mobile_number = Utils.findRequiredViewAsType(sourceView, R.id.tv_visitor_mobilenumber, "field 'visitor_mobile_number'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(sourceView, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.ic_delete = Utils.findRequiredViewAsType(sourceView, R.id.iv_del, "field 'ic_delete'", ImageView.class);
        target.iv_reminder = Utils.findRequiredViewAsType(sourceView, R.id.iv_reminder, "field 'iv_reminder'", ImageView.class);
        target.company_details = Utils.findRequiredViewAsType(sourceView, R.id.company_details, "field 'company_details'", LinearLayout.class);
        target.company_logo = Utils.findRequiredViewAsType(sourceView, R.id.company_logo, "field 'company_logo'", ImageView.class);
        target.company_name = Utils.findRequiredViewAsType(sourceView, R.id.company_name, "field 'company_name'", TextView.class);
        target.visitor_timer = Utils.findRequiredViewAsType(sourceView, R.id.visitor_timer, "field 'visitor_timer'", DalredexTextView.class);
        target.tv_visitor_date = Utils.findRequiredViewAsType(sourceView, R.id.tv_visitor_date, "field 'tv_visitor_date'", DalredexTextView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the field be cleared first while the views stay reachable for
        // nulling below.
        PendingVisitorAdapter.MyVisitorHolder target = this.target;
        // A second call finds target already null and fails instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is nulled in the same order it was bound, so the holder no longer references
        // any view of the row.
        target.visitor_pic = null;
        target.in = null;
        target.visitor_name = null;
        target.visiting_block = null;
        target.visitor_mobile_number = null;
        target.tv_status = null;
        target.ic_delete = null;
        target.iv_reminder = null;
        target.company_details = null;
        target.company_logo = null;
        target.company_name = null;
        target.visitor_timer = null;
        target.tv_visitor_date = null;
    }
}
