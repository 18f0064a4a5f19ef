/*
 * Binds the thumbnail and title views of one video list row to the holder's fields and clears them
 * on unbind; a second unbind throws because target is already null.
 */
package com.dalredex.gatekeeper.guidevideo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

public class GuideVideoAdapter$MyLostHolder_ViewBinding implements Unbinder {
  public GuideVideoAdapter.MyLostHolder target;

  public GuideVideoAdapter$MyLostHolder_ViewBinding(GuideVideoAdapter.MyLostHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in the row layout with the expected types, or the lookup throws naming
    // the field.
    target.ivVideoThumb = Utils.findRequiredViewAsType(source, R.id.ivVideoThumb, "field 'ivVideoThumb'", PorterShapeImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideVideoAdapter.MyLostHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoThumb = null;
    target.tvTitle = null;
  }
}
