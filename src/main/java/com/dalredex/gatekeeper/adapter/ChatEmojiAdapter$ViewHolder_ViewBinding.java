/*
 * Fills the emoji holder's ivSticker field with the EmojiTextView found by id in the row view, and
 * clears that field again on unbind.
 */
package com.dalredex.gatekeeper.adapter;

import android.view.View;

import androidx.emoji.widget.EmojiTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class ChatEmojiAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ChatEmojiAdapter.ViewHolder holder;

    public ChatEmojiAdapter$ViewHolder_ViewBinding(ChatEmojiAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        holder.ivSticker = Utils.findRequiredViewAsType(source, R.id.ivSticker, "field 'ivSticker'", EmojiTextView.class);
    }

    @Override
    public void unbind() {
        ChatEmojiAdapter.ViewHolder target = this.holder;
        // A null holder means unbind already ran; nulling it before the field makes any second
        // call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        target.ivSticker = null;
    }
}
