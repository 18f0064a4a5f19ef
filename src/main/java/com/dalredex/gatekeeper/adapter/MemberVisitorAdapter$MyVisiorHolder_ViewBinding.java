/*
 * Connects the visitor row holder's eight view fields to the views of one row layout and detaches
 * them again. The constructor looks up each view by id in the given source view, casts it to the
 * field's type and stores it on the target holder. unbind later clears those same fields. Every
 * listed id must exist in the row, and unbind can succeed only once per binding.
 */
package com.dalredex.gatekeeper.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class MemberVisitorAdapter$MyVisiorHolder_ViewBinding implements Unbinder {
  public MemberVisitorAdapter.MyVisiorHolder target;

  public MemberVisitorAdapter$MyVisiorHolder_ViewBinding(MemberVisitorAdapter.MyVisiorHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, and the quoted field
    // name is used in that error message.
    target.tv_visitor_count = Utils.findRequiredViewAsType(source, R.id.tv_visitor_count, "field 'tv_visitor_count'", TextView.class);
    target.tv_visitor_time = Utils.findRequiredViewAsType(source, R.id.tv_visitor_time, "field 'tv_visitor_time'", TextView.class);
    target.tv_visitor_date = Utils.findRequiredViewAsType(source, R.id.tv_visitor_date, "field 'tv_visitor_date'", TextView.class);
    target.tv_visitor_name = Utils.findRequiredViewAsType(source, R.id.tv_visitor_name, "field 'tv_visitor_name'", TextView.class);
    target.iv_visitor_profile = Utils.findRequiredViewAsType(source, R.id.iv_visitor_profile, "field 'iv_visitor_profile'", ImageView.class);
    target.tv_visitor_exit_time = Utils.findRequiredViewAsType(source, R.id.tv_visitor_exit_time, "field 'tv_visitor_exit_time'", TextView.class);
    target.tv_visitor_exit_date = Utils.findRequiredViewAsType(source, R.id.tv_visitor_exit_date, "field 'tv_visitor_exit_date'", TextView.class);
    target.tv_visitor_status = Utils.findRequiredViewAsType(source, R.id.tv_visitor_status, "field 'tv_visitor_status'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberVisitorAdapter.MyVisiorHolder target = this.target;
    // Clearing this.target before the fields makes a second unbind call fail here instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_visitor_count = null;
    target.tv_visitor_time = null;
    target.tv_visitor_date = null;
    target.tv_visitor_name = null;
    target.iv_visitor_profile = null;
    target.tv_visitor_exit_time = null;
    target.tv_visitor_exit_date = null;
    target.tv_visitor_status = null;
  }
}
