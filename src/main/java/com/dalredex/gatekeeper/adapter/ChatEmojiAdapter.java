/*
 * Shows one emoji character per RecyclerView row from a list of EmojiResponse.EmojiCategory
 * entries and reports taps to an optional EmojiClickListener. Rows are inflated from list_emoji,
 * the holder's ivSticker view is bound through ButterKnife, and each bind attaches a click handler
 * that forwards the row position and its category. The list reference is kept as passed, so the
 * item count follows its current size.
 */
package com.dalredex.gatekeeper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.EmojiResponse;

import java.util.List;

public class ChatEmojiAdapter extends RecyclerView.Adapter<ChatEmojiAdapter.ViewHolder> {

    public final List<EmojiResponse.EmojiCategory> emojiCategories;


    public ChatEmojiAdapter(Context context, List<EmojiResponse.EmojiCategory> emojiCategories) {
        this.emojiCategories = emojiCategories;
    }

    // Click listener
    public EmojiClickListener listener;

    @Override
    public ChatEmojiAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View eventView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_emoji, parent, false);
        return new ChatEmojiAdapter.ViewHolder(eventView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.ivSticker.setText(emojiCategories.get(position).getCharacter());
        // The click passes the position captured at bind time; notifyEmojiClicked looks the
        // category up again at that index when the tap happens.
        holder.itemView.setOnClickListener(view -> notifyEmojiClicked(position, view));
    }

    private void notifyEmojiClicked(int position, View view) {
        // Taps are ignored until setListener supplies a listener; on this path the isDelete flag
        // is sent as true.
        if (listener != null)
            listener.onEmojiSelected(position, emojiCategories.get(position),
                    true);
    }

    @Override
    public int getItemCount() {
        return emojiCategories.size();
    }


    /**
     * Bind views
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        //Bind Butter knife
        @BindView(R.id.ivSticker)
        public EmojiTextView ivSticker;


        public ViewHolder(View itemView) {
            super(itemView);

            //Bind Butter knife
            ButterKnife.bind(this, itemView);

        }
    }


    /**
     * Set Click listener
     */
    public void setListener(EmojiClickListener listener) {
        this.listener = listener;
    }


    /**
     * Click listener
     */
    public interface EmojiClickListener {
        void onEmojiSelected(int position,
                             EmojiResponse.EmojiCategory emojiCategory,
                             Boolean isDelete);
    }

}
