/*
 * Row holder type whose only constructor passes a null item view to RecyclerView.ViewHolder.
 */
package com.dalredex.gatekeeper.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class SelectUserChatAdapter$UserSelectViewHolder extends RecyclerView.ViewHolder {
    protected SelectUserChatAdapter$UserSelectViewHolder() {
        super(null);
    }
}
