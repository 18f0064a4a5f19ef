/*
 * Empty RecyclerView holder whose protected constructor passes a null item view.
 */
package com.dalredex.gatekeeper.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class MemberAdapter$MyMemberHolder extends RecyclerView.ViewHolder {

    protected MemberAdapter$MyMemberHolder() {
        super(null);
    }


}
