/*
 * Fills sixteen view fields of InOutResidentActivity from a root view by resource id, and nulls
 * them all again on unbind. Lookups go through Utils.findRequiredViewAsType, which fails with the
 * quoted field name when an id is missing or its view has another type, so the layout must contain
 * every id listed here. The binding holds the activity until unbind runs, and unbind may be called
 * only once.
 */
package com.dalredex.gatekeeper.residentInOutManagment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

public class InOutResidentActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is cleared by unbind so the binding stops referencing it.
   */
  public InOutResidentActivity target;

  /**
   * Must receive a view that already holds the inflated layout, because every id below is
   * required.
   */
  public InOutResidentActivity_ViewBinding(InOutResidentActivity target, View source) {
    this.target = target;

    // Ids and field names do not always match: tb_in fills tbIn, spEditText fills spsEditText and
    // iv_qr fills ivQr.
    target.ps_bar = Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'ps_bar'", ProgressBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", FastScrollRecyclerView.class);
    target.tbIn = Utils.findRequiredViewAsType(source, R.id.tb_in, "field 'tbIn'", Toolbar.class);
    target.sv_in = Utils.findRequiredViewAsType(source, R.id.sv_in, "field 'sv_in'", LinearLayout.class);
    target.swipeIn = Utils.findRequiredViewAsType(source, R.id.swipeIn, "field 'swipeIn'", SwipeRefreshLayout.class);
    target.spsEditText = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'spsEditText'", SpsEditText.class);
    // The no-data container and its text view are bound separately from the recycler, so the
    // activity can switch between them.
    target.lyt_nodata = Utils.findRequiredViewAsType(source, R.id.lyt_nodata, "field 'lyt_nodata'", LinearLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    // Three container and label pairs (all, inside, outside) are bound here, followed by the card
    // that holds them.
    target.lyt_all = Utils.findRequiredViewAsType(source, R.id.lyt_all, "field 'lyt_all'", LinearLayout.class);
    target.txt_all = Utils.findRequiredViewAsType(source, R.id.txt_all, "field 'txt_all'", DalredexTextView.class);
    target.lyt_inside = Utils.findRequiredViewAsType(source, R.id.lyt_inside, "field 'lyt_inside'", LinearLayout.class);
    target.txt_inside = Utils.findRequiredViewAsType(source, R.id.txt_inside, "field 'txt_inside'", DalredexTextView.class);
    target.lyt_outside = Utils.findRequiredViewAsType(source, R.id.lyt_outside, "field 'lyt_outside'", LinearLayout.class);
    target.txt_outside = Utils.findRequiredViewAsType(source, R.id.txt_outside, "field 'txt_outside'", DalredexTextView.class);
    target.cardFilter = Utils.findRequiredViewAsType(source, R.id.cardFilter, "field 'cardFilter'", CardView.class);
  }

  @Override
  public void unbind() {
    InOutResidentActivity target = this.target;
    // Calling unbind a second time throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled.
    this.target = null;

    // Every field set in the constructor is cleared here, so no view stays reachable from the
    // activity through these fields.
    target.ps_bar = null;
    target.recycler = null;
    target.tbIn = null;
    target.sv_in = null;
    target.swipeIn = null;
    target.spsEditText = null;
    target.lyt_nodata = null;
    target.tv_no_data = null;
    target.ivQr = null;
    target.lyt_all = null;
    target.txt_all = null;
    target.lyt_inside = null;
    target.txt_inside = null;
    target.lyt_outside = null;
    target.txt_outside = null;
    target.cardFilter = null;
  }
}
