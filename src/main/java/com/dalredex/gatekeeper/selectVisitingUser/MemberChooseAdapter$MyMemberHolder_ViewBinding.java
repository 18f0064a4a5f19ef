/*
 * Holds the view lookups for a floor row holder: the constructor fills the holder's floor label
 * and nested unit list from the row view by id, and unbind clears both fields again. Only the
 * first unbind succeeds, because it nulls the stored target and a second call finds it null and
 * throws.
 */
package com.dalredex.gatekeeper.selectVisitingUser;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class MemberChooseAdapter$MyMemberHolder_ViewBinding implements Unbinder {
  public MemberChooseAdapter.MyMemberHolder target;

  public MemberChooseAdapter$MyMemberHolder_ViewBinding(MemberChooseAdapter.MyMemberHolder target,
      View source) {
    this.target = target;

    target.floor = Utils.findRequiredViewAsType(source, R.id.textview_floor, "field 'floor'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_blocknumaber, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberChooseAdapter.MyMemberHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floor = null;
    target.recyclerView = null;
  }
}
