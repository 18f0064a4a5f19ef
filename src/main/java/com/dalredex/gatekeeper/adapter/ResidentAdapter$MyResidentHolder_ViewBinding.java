/*
 * Looks up each view a resident row needs inside the inflated row and stores it on the holder's
 * public fields, then clears those fields again in unbind. The constructor fills nine fields from
 * the source view, and unbind nulls the same nine, so both lists must change together when a view
 * is added to or removed from the row. Only one unbind works per binding: a second call finds
 * target already null and throws IllegalStateException.
 */
package com.dalredex.gatekeeper.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class ResidentAdapter$MyResidentHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  public ResidentAdapter.MyResidentHolder target;

  @UiThread
  public ResidentAdapter$MyResidentHolder_ViewBinding(ResidentAdapter.MyResidentHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the row or the view is of another class;
    // the quoted text names the field in that error.
    target.visitor_pic = Utils.findRequiredViewAsType(source, R.id.civ_visitor_pic, "field 'visitor_pic'", ImageView.class);
    target.in = Utils.findRequiredViewAsType(source, R.id.civ_in, "field 'in'", Button.class);
    target.visitor_name = Utils.findRequiredViewAsType(source, R.id.tv_visitor_name, "field 'visitor_name'", TextView.class);
    target.visitor_mobile_number = Utils.findRequiredViewAsType(source, R.id.tv_visitor_mobilenumber, "field 'visitor_mobile_number'", TextView.class);
    target.tv_visitor_type = Utils.findRequiredViewAsType(source, R.id.tv_visitor_type, "field 'tv_visitor_type'", TextView.class);
    target.tv_visit_time = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tv_visit_time'", TextView.class);
    target.tv_visitor_date = Utils.findRequiredViewAsType(source, R.id.tv_visitor_date, "field 'tv_visitor_date'", TextView.class);
    target.TimeType = Utils.findRequiredViewAsType(source, R.id.TimeType, "field 'TimeType'", ImageView.class);
    target.lyt_duration = Utils.findRequiredViewAsType(source, R.id.lyt_duration, "field 'lyt_duration'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local before the field is cleared so the holder's views can still be nulled below.
    ResidentAdapter.MyResidentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.visitor_pic = null;
    target.in = null;
    target.visitor_name = null;
    target.visitor_mobile_number = null;
    target.tv_visitor_type = null;
    target.tv_visit_time = null;
    target.tv_visitor_date = null;
    target.TimeType = null;
    target.lyt_duration = null;
  }
}
