/*
 * Construction sets all seven view fields of the target in one pass; unbind nulls them all and
 * forgets the target, so the activity holds no views once unbound. The binding is one-shot: a
 * second unbind throws.
 */
package com.dalredex.gatekeeper.sos;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds SOSActivity's @BindView fields from sos_activity. A missing id or a view of another type
 * throws, naming the field.
 */
public class SOSActivity_ViewBinding implements Unbinder {
  public SOSActivity target;

  /**
   * source is the view tree searched for every id; if a lookup throws, the fields already set stay
   * filled.
   */
  public SOSActivity_ViewBinding(SOSActivity target, View source) {
    this.target = target;

    target.img_Sos = Utils.findRequiredViewAsType(source, R.id.img_Sos, "field 'img_Sos'", CircleImageView.class);
    target.lin_bg = Utils.findRequiredViewAsType(source, R.id.lin_bg, "field 'lin_bg'", LinearLayout.class);
    target.txt_sosName = Utils.findRequiredViewAsType(source, R.id.txt_sosName, "field 'txt_sosName'", DalredexTextView.class);
    target.sosFragmentRecyclerSos = Utils.findRequiredViewAsType(source, R.id.sosFragmentRecyclerSos, "field 'sosFragmentRecyclerSos'", RecyclerView.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.sosFragmentPsSos = Utils.findRequiredViewAsType(source, R.id.sosFragmentPs_sos, "field 'sosFragmentPsSos'", ProgressBar.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    SOSActivity target = this.target;
    // The target is cleared right after this check, so a second call finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_Sos = null;
    target.lin_bg = null;
    target.txt_sosName = null;
    target.sosFragmentRecyclerSos = null;
    target.linLayNoData = null;
    target.sosFragmentPsSos = null;
    target.tvNoData = null;
  }
}
