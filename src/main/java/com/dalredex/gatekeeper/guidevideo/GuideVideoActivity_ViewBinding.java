/*
 * Binds and releases the five view fields of GuideVideoActivity. The constructor looks each view
 * up by id in the given root view and assigns it, and unbind sets the fields back to null so the
 * activity no longer holds its views.
 */
package com.dalredex.gatekeeper.guidevideo;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class GuideVideoActivity_ViewBinding implements Unbinder {
  public GuideVideoActivity target;

  public GuideVideoActivity_ViewBinding(GuideVideoActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view has a different type.
    target.spinnerLanguage = Utils.findRequiredViewAsType(source, R.id.spinnerLanguage, "field 'spinnerLanguage'", Spinner.class);
    target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.rvVideoList, "field 'rvVideoList'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.rel_nodata = Utils.findRequiredViewAsType(source, R.id.rel_nodata, "field 'rel_nodata'", RelativeLayout.class);
    target.tvNodataAvailable = Utils.findRequiredViewAsType(source, R.id.tvNodataAvailable, "field 'tvNodataAvailable'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideVideoActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerLanguage = null;
    target.rvVideoList = null;
    target.progress = null;
    target.rel_nodata = null;
    target.tvNodataAvailable = null;
  }
}
