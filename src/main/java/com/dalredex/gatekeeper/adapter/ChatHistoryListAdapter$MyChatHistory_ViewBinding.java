/*
 * Looks up the required CircularImageView with id cir_user_pic inside the source row view for a
 * ChatHistoryListAdapter$MyChatHistory holder; it keeps no target, and its unbind reports every
 * call as already cleared.
 */
package com.dalredex.gatekeeper.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class ChatHistoryListAdapter$MyChatHistory_ViewBinding implements Unbinder {

    public ChatHistoryListAdapter$MyChatHistory_ViewBinding(ChatHistoryListAdapter$MyChatHistory target, View source) {
        CircularImageView imageView = Utils.findRequiredViewAsType(source, R.id.cir_user_pic, "field 'imageView'", CircularImageView.class);
        // The holder has no field to receive the bound view
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
