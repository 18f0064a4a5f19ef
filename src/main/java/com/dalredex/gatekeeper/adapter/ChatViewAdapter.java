/*
 * Renders a chat conversation held in a ChatResponce as RecyclerView rows of four kinds: text or
 * image, from either side. getItemViewType reads each message's myMsg and msgType flags to pick a
 * type number, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * tells holders apart with instanceof to fill text, images, timestamps and delivery ticks. Image
 * taps and delete requests go out through one MessageActionListener, with a localized confirmation
 * dialog before a delete.
 */
package com.dalredex.gatekeeper.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.ChatResponce;
import com.dalredex.gatekeeper.utility.SeeMoreTextView;

import app.common.AppPreferences;
import app.common.AppUtils;

public class ChatViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Source of all rows; its chat list is re-read on every count, type and bind call.
     */
    public ChatResponce chatResponse;
    /**
     * Supplies the localized dialog texts through getJsonValue; built from the context in the
     * constructor.
     */
    public AppPreferences localizer;
    public MessageActionListener listener;

    // Listener interface for message actions
    public interface MessageActionListener {
        /**
         * Receives the adapter position captured when the row was bound, plus that message's chat
         * id.
         */
        void onMessageDeleteRequested(int position, String msgId);

        void onImageClicked(String imageUrl);  // Callback for image click
    }

    public ChatViewAdapter(Context context, ChatResponce chatResponse) {
        this.context = context;
        this.chatResponse = chatResponse;
        localizer = new AppPreferences(context);
    }

    /**
     * Static accessor that lets DeleteConfirmListener read the listener current at click time.
     */
    public static MessageActionListener getListener(ChatViewAdapter adapter) {
        return adapter.listener;
    }

    public static Context getContext(ChatViewAdapter adapter) {
        return adapter.context;
    }

    public void setListener(MessageActionListener listener) {
        this.listener = listener;
    }

    /**
     * Long-press handler for image rows. Returning true consumes the long press.
     */
    private boolean showDeleteConfirmation(int i, ChatResponce.Chat chat, View view) {
        // The yes button forwards the captured position and chat through deleteMessage; the no
        // button and a cancel only dismiss the dialog.
        new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(true)
                .setMessage("" + localizer.getJsonValue("are_you_sure_to_delete"))
                .setPositiveButton("" + localizer.getJsonValue("yes"), (dialog, which) -> deleteMessage(i, chat, dialog, which))
                .setNegativeButton("" + localizer.getJsonValue("no"), ChatViewAdapter::onCancelClick)
                .show();
        return true;
    }

    /**
     * Runs from the dialog's yes button and passes the captured position and the message's chat id
     * to the listener.
     */
    private void deleteMessage(int i, ChatResponce.Chat chat, DialogInterface dialog, int which) {
        listener.onMessageDeleteRequested(i, chat.getChatId());
    }

    /**
     * Does nothing; AlertDialog dismisses itself after a button click, so no further step is
     * needed.
     */
    public static void onCancelClick(DialogInterface dialog, int which) {

    }

    // ViewHolder for Admin chat messages
    public static class AdminHolderChat extends RecyclerView.ViewHolder {
        //Bind Butter knife
        @BindView(R.id.tv_msg_chat)
        public TextView tv_msg_chat;

        @BindView(R.id.tv_time_chat)
        public TextView tv_time_chat;

        @BindView(R.id.imgSingleTick)
        public ImageView imgSingleTick;

        @BindView(R.id.imgDoubleTick)
        public ImageView imgDoubleTick;

        /**
         * ButterKnife.bind finds the class named ChatViewAdapter$AdminHolderChat_ViewBinding and
         * runs its constructor, which fills these four fields. Used for type 0 rows and any
         * unrecognised type.
         */
        public AdminHolderChat(View itemView) {
            super(itemView);
            //Bind Butter knife
            ButterKnife.bind(this, itemView);
        }
    }

    // ViewHolder for Admin image chat messages
    public static class AdminHolderImgChat extends RecyclerView.ViewHolder {
        //Bind Butter knife
        @BindView(R.id.iv_img_chat)
        public ImageView iv_img_chat;

        @BindView(R.id.tv_msg_chat)
        public SeeMoreTextView tv_msg_chat;

        @BindView(R.id.tv_time_chat)
        public TextView tv_time_chat;

        @BindView(R.id.imgSingleTick)
        public ImageView imgSingleTick;

        @BindView(R.id.imgDoubleTick)
        public ImageView imgDoubleTick;

        @BindView(R.id.ps_bar)
        public ProgressBar ps_bar;

        /**
         * Binding happens in the constructor, so all six fields are set before any
         * onBindViewHolder call. Used for type 3 rows.
         */
        public AdminHolderImgChat(View itemView) {
            super(itemView);
            //Bind Butter knife
            ButterKnife.bind(this, itemView);
        }
    }

    // ViewHolder for user chat messages
    public static class MyHolderChat extends RecyclerView.ViewHolder {

        //Bind Butter knife
        @BindView(R.id.tv_msg_chat)
        public TextView tv_msg_chat;

        @BindView(R.id.tv_time_chat)
        public TextView tv_time_chat;

        public MyHolderChat(View itemView) {
            super(itemView);
            //Bind Butter knife
            ButterKnife.bind(this, itemView);
        }
    }

    // ViewHolder for user image chat messages
    public static class MyHolderImgChat extends RecyclerView.ViewHolder {
        //Bind Butter knife
        @BindView(R.id.iv_img_chat)
        public ImageView iv_img_chat;

        @BindView(R.id.tv_msg_chat)
        public SeeMoreTextView tv_msg_chat;

        @BindView(R.id.tv_time_chat)
        public TextView tv_time_chat;

        /**
         * Used for type 4 rows inflated from otther_side_img_chat_view; binding fills the three
         * fields through ChatViewAdapter$MyHolderImgChat_ViewBinding.
         */
        public MyHolderImgChat(View itemView) {
            super(itemView);
            //Bind Butter knife
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return chatResponse.getChat().size();
    }

    // View types: 1 other side text, 4 other side image, 3 own image, 0 own text
    @Override
    public int getItemViewType(int position) {
        // Starts at 0, so a myMsg value that is neither "0" nor "1" ends up as a text row of type
        // 0.
        int type = 0;
        // myMsg "0" gives image type 4 when msgType is "1", and text type 1 for anything else,
        // including a null or blank msgType.
        if (chatResponse.getChat().get(position).getMyMsg().equalsIgnoreCase("0")) {
            // The trim check only rejects blank values; the compare itself uses the untrimmed
            // text, so a msgType of " 1" is treated as text.
            if (chatResponse.getChat().get(position).getMsgType() != null &&
                    chatResponse.getChat().get(position).getMsgType().trim().length() > 0 &&
                    chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase("1")) {
                type = 4;
            } else type = 1;
        }

        // For example myMsg "1" with msgType "1" yields 3, which onCreateViewHolder turns into an
        // AdminHolderImgChat, while msgType "0" yields 0 and an AdminHolderChat.
        if (chatResponse.getChat().get(position).getMyMsg().equalsIgnoreCase("1")) {
            if (chatResponse.getChat().get(position).getMsgType() != null &&
                    chatResponse.getChat().get(position).getMsgType().trim().length() > 0 &&
                    chatResponse.getChat().get(position).getMsgType().equalsIgnoreCase("1")) {
                type = 3;
            } else type = 0;
        }


        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The chat is read once per bind and captured, together with position, by the click and
        // long-press handlers set below.
        ChatResponce.Chat chat = chatResponse.getChat().get(position);

        // The holder class, not the view type, picks the branch; anything not matched earlier is
        // cast to AdminHolderChat.
        if (holder instanceof MyHolderChat) {
            MyHolderChat myHolderChat = (MyHolderChat) holder;
            myHolderChat.tv_msg_chat.setText(chat.getMsgData());
            myHolderChat.tv_time_chat.setText(chat.getMsgDate());
        } else if (holder instanceof MyHolderImgChat) {
            MyHolderImgChat myImgHolder = (MyHolderImgChat) holder;
            // Images in this branch load from msgImg through AppUtils.loadPaddedLogo; there is no
            // upload or tick handling here.
            AppUtils.loadPaddedLogo(context, myImgHolder.iv_img_chat, chat.getMsgImg());
            // A null or whitespace-only caption hides the caption view; visibility is set in both
            // branches because holders are recycled between rows.
            if (chat.getMsgData() != null && chat.getMsgData().trim().length() > 0) {
                myImgHolder.tv_msg_chat.setContent(chat.getMsgData());
                myImgHolder.tv_msg_chat.setVisibility(View.VISIBLE);
            } else {
                myImgHolder.tv_msg_chat.setVisibility(View.GONE);
            }
            myImgHolder.iv_img_chat.setOnClickListener(view -> handleMyImageClick(chat, view));
            myImgHolder.tv_time_chat.setText(chat.getMsgDate());
        } else if (holder instanceof AdminHolderImgChat) {
            AdminHolderImgChat adminImgHolder = (AdminHolderImgChat) holder;
            Log.e("@@@##", "onBindViewHolder: " + chat.getMsgData());
            if (chat.getMsgData() != null && chat.getMsgData().trim().length() > 0) {
                adminImgHolder.tv_msg_chat.setVisibility(View.VISIBLE);
                adminImgHolder.tv_msg_chat.setContent(chat.getMsgData());
            } else {
                adminImgHolder.tv_msg_chat.setVisibility(View.GONE);
            }
            // While uploading, msgImg is parsed as a Uri and shown directly with setImageURI next
            // to a visible progress bar.
            if (chat.isUploading()) {
                adminImgHolder.ps_bar.setVisibility(View.VISIBLE);
                adminImgHolder.iv_img_chat.setImageURI(Uri.parse(chat.getMsgImg()));
            } else {
                adminImgHolder.ps_bar.setVisibility(View.GONE);
                AppUtils.loadPaddedLogo(context, adminImgHolder.iv_img_chat, chat.getMsgImg());
                // msgStatus "0" shows the single tick; any other value shows the double tick.
                if (chat.getMsgStatus().equalsIgnoreCase("0")) {
                    adminImgHolder.imgSingleTick.setVisibility(View.VISIBLE);
                    adminImgHolder.imgDoubleTick.setVisibility(View.GONE);
                } else {
                    adminImgHolder.imgSingleTick.setVisibility(View.GONE);
                    adminImgHolder.imgDoubleTick.setVisibility(View.VISIBLE);
                }
            }

            adminImgHolder.iv_img_chat.setOnClickListener(view -> handleImageTap(chat, view));
            // showDeleteConfirmation returns true, so the long press is consumed and does not also
            // act as a click.
            adminImgHolder.iv_img_chat.setOnLongClickListener(view -> showDeleteConfirmation(position, chat, view));
            adminImgHolder.tv_time_chat.setText(chat.getMsgDate());
        } else {
            AdminHolderChat adminHolderChat = (AdminHolderChat) holder;
            Log.e("## else ", chat.getMsgDate());
            adminHolderChat.tv_msg_chat.setText(chat.getMsgData());
            adminHolderChat.tv_time_chat.setText(chat.getMsgDate());
            if (chat.getMsgStatus().equalsIgnoreCase("0")) {
                adminHolderChat.imgSingleTick.setVisibility(View.VISIBLE);
                adminHolderChat.imgDoubleTick.setVisibility(View.GONE);
            } else {
                adminHolderChat.imgSingleTick.setVisibility(View.GONE);
                adminHolderChat.imgDoubleTick.setVisibility(View.VISIBLE);
            }
            // Long press on the whole row opens the delete dialog; a new listener is built on each
            // bind so it carries the current position and chat.
            holder.itemView.setOnLongClickListener(new DeleteLongClickListener(this, position, chat));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 1 uses otther_side_chat_view with MyHolderChat, 3 uses my_silde_img_chat_view with
        // AdminHolderImgChat, and 4 uses otther_side_img_chat_view with MyHolderImgChat.
        if (viewType == 1) {
            View eventView = LayoutInflater.from(parent.getContext()).inflate(R.layout.otther_side_chat_view, parent, false);
            viewHolder = new MyHolderChat(eventView);
        } else if (viewType == 3) {
            View eventView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_silde_img_chat_view, parent, false);
            viewHolder = new AdminHolderImgChat(eventView);
        } else if (viewType == 4) {
            View eventView = LayoutInflater.from(parent.getContext()).inflate(R.layout.otther_side_img_chat_view, parent, false);
            viewHolder = new MyHolderImgChat(eventView);
        } else {
            // Type 0 and every other value get my_silde_chat_view with AdminHolderChat.
            View eventView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_silde_chat_view, parent, false);
            viewHolder = new AdminHolderChat(eventView);
        }
        return viewHolder;
    }

    /**
     * Replacing the whole response and calling notifyDataSetChanged rebinds every row, which also
     * refreshes the positions captured in click and delete handlers.
     */
    public void setChatResponse(ChatResponce chatResponse) {
        this.chatResponse = chatResponse;
        notifyDataSetChanged();
    }

    // Handle image click on received images
    private void handleMyImageClick(ChatResponce.Chat chat, View view) {
        if (listener != null) {
            listener.onImageClicked(chat.getMsgImg()); // Pass image URL to listener
        }
    }

    // Handle image click on sent images
    private void handleImageTap(ChatResponce.Chat chat, View view) {
        if (listener != null) {
            listener.onImageClicked(chat.getMsgImg()); // Pass image URL to listener
        }
    }
}
