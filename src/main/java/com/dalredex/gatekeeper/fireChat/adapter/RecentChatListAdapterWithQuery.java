/*
 * Shows recent chats in a RecyclerView, where each row is either a private chat with one other
 * member or a group chat. For a private chat, the row picks whichever of the first two users is
 * not the current user, comparing user ids against the device token from AppPreferences, and shows
 * that user's name, block and picture. Rows in selectedChats get a dark overlay background, and
 * the current user's unread count appears as a badge. Taps go through a SingleClickListener to the
 * OnChatClickListener set by setListener, which receives the chat, a user and the private flag.
 */
package com.dalredex.gatekeeper.fireChat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.mikhaellopez.circularimageview.CircularImageView;

import chatmodel.ChatUser;
import chatmodel.MemberUnread;
import chatmodel.RecentChat;

import java.util.ArrayList;
import java.util.List;

import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.SingleClickListener;

public class RecentChatListAdapterWithQuery extends RecyclerView.Adapter<RecentChatListAdapterWithQuery.RecentChatHolder> {

    public List<RecentChat> chatList;
    public Context context;
    public OnChatClickListener listener;
    /**
     * onBindViewHolder checks membership here with contains, so selection depends on RecentChat
     * equality; a change to this list shows only after the row is rebound.
     */
    public List<RecentChat> selectedChats = new ArrayList<>();
    public AppPreferences session;

    public RecentChatListAdapterWithQuery(Context context, List<RecentChat> chatList) {
        this.chatList = chatList;
        this.context = context;
        // The session supplies the device token that stands for the current user's id, both when
        // picking the other chat member and when finding the unread entry.
        session = new AppPreferences(context);
    }


    @Override
    public RecentChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_list_recent_layout, parent, false);
        return new RecentChatHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecentChatHolder holder, int position) {
        final RecentChat recentChat = chatList.get(position);
        if (recentChat.isPrivateChat()) {
            // Private chats put the sender before the last message, so sender X and message "hi"
            // give "X : hi".
            holder.tv_last_msg.setText(recentChat.getLastSenderName() + " : " + recentChat.getLastMessage());
            if (selectedChats.contains(recentChat)) {
                holder.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.overlay_dark_50));
            } else {
                holder.rootView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            }

            // Show the other member of the chat, not the current user
            if (((ChatUser) recentChat.getUsers().get(0)).getUserId().equalsIgnoreCase(session.getDeviceToken())) {
                holder.itemView.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        if (listener != null) {
                            // The click passes the same user the row displays.
                            listener.onChatClick(recentChat, (ChatUser) recentChat.getUsers().get(1), recentChat.isPrivateChat());
                        }
                    }
                });
                holder.tv_username.setText(((ChatUser) recentChat.getUsers().get(1)).getName());
                holder.tv_block_number.setText(((ChatUser) recentChat.getUsers().get(1)).getBlockName());
                AppUtils.loadCircularImageWithLog(context, holder.cir_user_pic, ((ChatUser) recentChat.getUsers().get(1)).getProfilePic());
            } else {
                holder.itemView.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        if (listener != null) {
                            listener.onChatClick(recentChat, (ChatUser) recentChat.getUsers().get(0), recentChat.isPrivateChat());
                        }
                    }
                });
                holder.tv_username.setText(((ChatUser) recentChat.getUsers().get(0)).getName());
                holder.tv_block_number.setText(((ChatUser) recentChat.getUsers().get(0)).getBlockName());
                AppUtils.loadCircularImageWithLog(context, holder.cir_user_pic, ((ChatUser) recentChat.getUsers().get(0)).getProfilePic());
            }

        } else {

            // The highlight is set on every bind, in both branches, so a recycled row never keeps
            // another chat's background.
            if (selectedChats.contains(recentChat)) {
                holder.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.overlay_dark_50));
            } else {
                holder.rootView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            }

            holder.tv_username.setText(recentChat.getGroupName());
            AppUtils.loadCircularImageWithLog(context, holder.cir_user_pic, recentChat.getGroupImage());
            // Groups have no block, so that slot shows the fixed label "Group", and the last
            // message has no sender prefix.
            holder.tv_block_number.setText("Group");
            holder.tv_last_msg.setText(recentChat.getLastMessage());
            holder.itemView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (listener != null) {
                        listener.onChatClick(recentChat, (ChatUser) recentChat.getUsers().get(1), recentChat.isPrivateChat());
                    }
                }
            });
        }

        if (recentChat.getMemberUnreads() != null && recentChat.getMemberUnreads().size() > 0) {
            // The badge is hidden first and shown only for an entry matching the current user with
            // a nonzero count, so a recycled row never keeps an old count.
            holder.tv_count.setVisibility(View.GONE);

            // Show the current user's unread count, if any
            for (MemberUnread unread : recentChat.getMemberUnreads()) {
                if (unread.getUserChatId().equalsIgnoreCase(session.getDeviceToken())) {
                    // The count is a string: null and "0" keep the badge hidden, "3" shows 3, and
                    // the loop stops at the first entry it shows.
                    if (unread.getCount() != null && !unread.getCount().equalsIgnoreCase("0")) {
                        holder.tv_count.setVisibility(View.VISIBLE);
                        holder.tv_count.setText(unread.getCount());
                        break;
                    }
                }
            }
        } else {
            // A chat with no unread entries at all also hides the badge.
            holder.tv_count.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count reads chatList directly, so the caller must notify the adapter after changing
        // that list.
        return chatList.size();
    }

    /**
     * ButterKnife.bind fills these fields in the constructor through RecentChatHolder_ViewBinding.
     */
    public static class RecentChatHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_block_number)
        public EmojiTextView tv_block_number;
        @BindView(R.id.tv_last_msg)
        public EmojiTextView tv_last_msg;

        @BindView(R.id.tv_username)
        public TextView tv_username;
        @BindView(R.id.cir_user_pic)
        public CircularImageView cir_user_pic;
        @BindView(R.id.tv_count)
        public TextView tv_count;
        @BindView(R.id.lyt_image)
        public LinearLayout lyt_image;
        @BindView(R.id.lyt_parent)
        public View rootView;

        public RecentChatHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public interface OnChatClickListener {
        /**
         * isPrivateChat tells the receiver whether the chat is private or a group.
         */
        void onChatClick(RecentChat recentChat, ChatUser chatUser, boolean isPrivateChat);
    }

    public void setListener(OnChatClickListener listener) {
        this.listener = listener;
    }
}
