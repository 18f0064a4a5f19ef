/*
 * Connects a ChildSecurityActivity to the views in its layout and sends clicks on three of them to
 * activity methods. The constructor resolves each id and casts it into a field. For clickable
 * views it also keeps the view here with a debouncing listener attached. unbind releases all of
 * that once, and a second call throws.
 */
package com.dalredex.gatekeeper.childSecurity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ChildSecurityActivity_ViewBinding implements Unbinder {
  /**
   * A null value here means unbind has already run.
   */
  public ChildSecurityActivity target;

  public View tvSelectedDateView;

  public View tvClearFilterView;

  /**
   * iv_mice is bound only for its click; the activity has no field for it, so this is the only
   * reference kept to detach it.
   */
  public View ivMiceView;

  /**
   * The lookups throw when an id is absent or has an unexpected class. The listeners below call
   * methods on the captured target.
   */
  public ChildSecurityActivity_ViewBinding(final ChildSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rvChild, "field 'rvChild'", RecyclerView.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.llFilter, "field 'llFilter'", LinearLayout.class);
    target.addChild = Utils.findRequiredViewAsType(source, R.id.addChild, "field 'addChild'", FloatingActionButton.class);
    // tvSelectedDate is both a field and a click target, so it goes through findRequiredView and
    // castView rather than findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tvSelectedDate, "field 'tvSelectedDate' and method 'tvSelectedDate'");
    target.tvSelectedDate = Utils.castView(view, R.id.tvSelectedDate, "field 'tvSelectedDate'", TextView.class);
    tvSelectedDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvSelectedDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClearFilter, "field 'tvClearFilter' and method 'tvClearFilter'");
    target.tvClearFilter = Utils.castView(view, R.id.tvClearFilter, "field 'tvClearFilter'", TextView.class);
    tvClearFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvClearFilter();
      }
    });
    target.tvNoChildAdded = Utils.findRequiredViewAsType(source, R.id.tvNoChildAdded, "field 'tvNoChildAdded'", TextView.class);
    target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.relativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    // This reads id spEditText, the same id the add-kid dialog uses for its child name field.
    target.spsEditText = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'spsEditText'", SpsEditText.class);
    target.lin_view_filter_date = Utils.findRequiredViewAsType(source, R.id.lin_view_filter_date, "field 'lin_view_filter_date'", LinearLayout.class);
    target.fastscroller = Utils.findRequiredViewAsType(source, R.id.fastscroller, "field 'fastscroller'", RecyclerViewFastScroller.class);
    // The description names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_mice, "method 'iv_mice'");
    ivMiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_mice();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is held in a local so its fields can be nulled after the binding is marked
    // cleared.
    ChildSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_ps_load = null;
    target.rvChild = null;
    target.linLayNoData = null;
    target.llFilter = null;
    target.addChild = null;
    target.tvSelectedDate = null;
    target.tvClearFilter = null;
    target.tvNoChildAdded = null;
    target.relativeSearchCart = null;
    target.etSearch = null;
    target.imgClose = null;
    target.imgFilter = null;
    target.spsEditText = null;
    target.lin_view_filter_date = null;
    target.fastscroller = null;

    // Detaching the listeners drops their captured references to the activity.
    tvSelectedDateView.setOnClickListener(null);
    tvSelectedDateView = null;
    tvClearFilterView.setOnClickListener(null);
    tvClearFilterView = null;
    ivMiceView.setOnClickListener(null);
    ivMiceView = null;
  }
}
