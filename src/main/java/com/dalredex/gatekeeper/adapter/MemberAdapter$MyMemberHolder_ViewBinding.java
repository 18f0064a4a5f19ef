package com.dalredex.gatekeeper.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class MemberAdapter$MyMemberHolder_ViewBinding implements Unbinder {

  public MemberAdapter$MyMemberHolder_ViewBinding(MemberAdapter$MyMemberHolder target,
      View source) {
    // Throws if the layout lacks textview_floor; a found view is not kept.
    TextView floor = Utils.findRequiredViewAsType(source, R.id.textview_floor, "field 'floor'", TextView.class);
    // The holder has no field to receive the view, so binding never completes
    throw null;
  }

  /**
   * No target is ever stored, so unbind always throws.
   */
  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
