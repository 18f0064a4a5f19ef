/*
 * Shows the messages of a Firestore query as a chat list with four row kinds: text or image, each
 * either from this device (senderId equal, ignoring case, to the stored device token) or from
 * another sender. FirestoreRecyclerAdapter supplies the ChatMessage for each position.
 * getItemViewType turns it into a view type from 0 to 3, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder fills that holder. The caller-supplied selectedItems
 * list decides which rows are shaded, and a message whose deletedBy equals the device token is
 * drawn as a placeholder. Taps, long presses, viewed reports, refreshes and load errors leave
 * through the optional ChatListener set with setListener.
 */
package com.dalredex.gatekeeper.fireChat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.SeeMoreTextView;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.firestore.FirebaseFirestoreException;

import chatmodel.ChatMessage;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.util.TimeFormatter;

/**
 * Typed with a plain RecyclerView.ViewHolder, so onBindViewHolder must test the holder's class to
 * know which of the four nested holders it received.
 */
public class ChatDataAdapter extends FirestoreRecyclerAdapter<ChatMessage, RecyclerView.ViewHolder> {
    /**
     * Used for colour lookups, the error toast and image loading, and kept for the adapter's
     * lifetime.
     */
    public Context context;
    /**
     * Turns each message's getTimestamp value into the text of its time label.
     */
    public TimeFormatter timeFormatter = new TimeFormatter();
    /**
     * Supplies getDeviceToken. It is compared, ignoring case, with senderId to choose the side of
     * a row and with deletedBy to spot messages deleted by this device token.
     */
    public AppPreferences userSession;

    /**
     * Null until setListener is called. Every callback is guarded by a null check, so events are
     * simply dropped while it is unset.
     */
    public ChatListener listener;
    /**
     * Messages to shade with overlay_dark_30. They are found with contains and dropped with
     * remove, so matching relies on ChatMessage equality. setSelectedItems stores the caller's
     * list object itself, so removals done while binding deleted messages change that list too.
     */
    public List<ChatMessage> selectedItems = new ArrayList<>();

    /**
     * The options hand the Firestore query and the ChatMessage conversion to
     * FirestoreRecyclerAdapter, which then supplies the item for each position. AppPreferences is
     * built from the same context to read the device token.
     */
    public ChatDataAdapter(Context context, @NonNull  FirestoreRecyclerOptions<ChatMessage>  options) {
        super(options);
        this.context = context;
        userSession = new AppPreferences(context);
    }

    /**
     * Forwards a tap on the picture of an own image message to onImageClicked; with no listener
     * the tap does nothing.
     */
    private void onImageClick(ChatMessage chatMessageObj, View view) {
        if (listener != null) {
            listener.onImageClicked(chatMessageObj);
        }
    }

    /**
     * Same forwarding for images from other senders. Both paths end in the same callback, so the
     * listener cannot tell them apart by method.
     */
    private void onOtherImageClick(ChatMessage chatMessageObj, View view) {
        if (listener != null) {
            listener.onImageClicked(chatMessageObj);
        }
    }

    /**
     * Fills a recycled holder for one message. Because holders are reused for different messages,
     * each branch sets every visibility, background and listener it relies on, instead of trusting
     * what the layout or the previous message left behind. For example, a row that last showed a
     * deleted message has its time label hidden, so the normal branch makes it visible again.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull ChatMessage chatMessageObj) {
        if (holder instanceof MyTextHolderChat) { // my msg chat list
            MyTextHolderChat myTextHolderChat = (MyTextHolderChat) holder;

            // A null deletedBy counts as not deleted. Otherwise a case-insensitive match with the
            // device token shows the placeholder text and hides the time and ticks.
            if (chatMessageObj.getDeletedBy() != null && chatMessageObj.getDeletedBy().equalsIgnoreCase(userSession.getDeviceToken())) {
                myTextHolderChat.tv_msg_chat.setContent("You deleted this message");
                myTextHolderChat.tv_time_chat.setVisibility(View.GONE);
                myTextHolderChat.imgSingleTick.setVisibility(View.GONE);
                myTextHolderChat.imgDoubleTick.setVisibility(View.GONE);
                myTextHolderChat.rootView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                // A deleted message cannot stay selected, so it is taken out of the selection when
                // its row is bound.
                selectedItems.remove(chatMessageObj);
                // Clears any long-click listener left on a recycled row, so a long press on the
                // placeholder no longer reaches onMessageLongClicked.
                myTextHolderChat.rootView.setOnLongClickListener(null);
                // Replaces the earlier click listener with one that does nothing, so tapping a
                // deleted message triggers no onMessageClicked.
                myTextHolderChat.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            } else {
                myTextHolderChat.tv_time_chat.setVisibility(View.VISIBLE);
                // Shading follows selectedItems: a listed message gets overlay_dark_30 and any
                // other gets a transparent background. This also clears the shade a recycled row
                // may still carry.
                if (selectedItems.contains(chatMessageObj)) {
                    myTextHolderChat.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.overlay_dark_30));
                } else {
                    myTextHolderChat.rootView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                }
                myTextHolderChat.tv_msg_chat.setContent(chatMessageObj.getMessage());
                // The reply card is hidden on every normal bind, so this adapter never shows a
                // reply preview.
                myTextHolderChat.cardReplyView.setVisibility(View.GONE);

                myTextHolderChat.cardReplyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                myTextHolderChat.tv_time_chat.setText(timeFormatter.formatTime(chatMessageObj.getTimestamp()));
                // Tick icons come from the status, compared ignoring case. MSG_STATUS_SENT shows
                // only the single tick, MSG_STATUS_SEEN only the double tick, and any other status
                // hides both.
                if (chatMessageObj.getStatus().equalsIgnoreCase(AppConstants.MSG_STATUS_SENT)) {
                    myTextHolderChat.imgSingleTick.setVisibility(View.VISIBLE);
                    myTextHolderChat.imgDoubleTick.setVisibility(View.GONE);
                } else if (chatMessageObj.getStatus().equalsIgnoreCase(AppConstants.MSG_STATUS_SEEN)) {
                    myTextHolderChat.imgSingleTick.setVisibility(View.GONE);
                    myTextHolderChat.imgDoubleTick.setVisibility(View.VISIBLE);
                } else {
                    myTextHolderChat.imgSingleTick.setVisibility(View.GONE);
                    myTextHolderChat.imgDoubleTick.setVisibility(View.GONE);
                }

                myTextHolderChat.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (listener != null) {
                            listener.onMessageClicked(chatMessageObj);
                        }
                    }
                });
                myTextHolderChat.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {

                        if (listener != null) {
                            listener.onMessageLongClicked(chatMessageObj);
                        }

                        // Returning false reports the long press as unhandled, so the framework
                        // may still treat the release as a click and call onMessageClicked after
                        // onMessageLongClicked.
                        return false;
                    }
                });
            }
        } else if (holder instanceof OtherTextHolderChat) { // other msg chat list
            // Incoming text rows never report clicks or long clicks to the listener; their only
            // callback is onMessageViewed below.
            OtherTextHolderChat otherTextHolderChat = (OtherTextHolderChat) holder;

            if (chatMessageObj.getDeletedBy() != null && chatMessageObj.getDeletedBy().equalsIgnoreCase(userSession.getDeviceToken())) {
                otherTextHolderChat.tv_msg_chat.setContent("You deleted this message");
                otherTextHolderChat.tv_time_chat.setVisibility(View.GONE);
                otherTextHolderChat.imgSingleTick.setVisibility(View.GONE);
                otherTextHolderChat.imgDoubleTick.setVisibility(View.GONE);
                otherTextHolderChat.rootView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                selectedItems.remove(chatMessageObj);
                otherTextHolderChat.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            } else {
                otherTextHolderChat.tv_time_chat.setVisibility(View.VISIBLE);
                if (selectedItems.contains(chatMessageObj)) {
                    otherTextHolderChat.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.overlay_dark_30));
                } else {
                    otherTextHolderChat.rootView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                }
                otherTextHolderChat.tv_msg_chat.setContent(chatMessageObj.getMessage());
                otherTextHolderChat.cardReplyView.setVisibility(View.GONE);

                otherTextHolderChat.cardReplyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                otherTextHolderChat.tv_time_chat.setText(timeFormatter.formatTime(chatMessageObj.getTimestamp()));
                // Incoming rows never show ticks; both are hidden on every normal bind.
                otherTextHolderChat.imgSingleTick.setVisibility(View.GONE);
                otherTextHolderChat.imgDoubleTick.setVisibility(View.GONE);
                // An incoming message whose status is MSG_STATUS_SENT is reported as viewed each
                // time its row is bound while a listener is present. Once the status is anything
                // else, for example MSG_STATUS_SEEN, binding stops reporting it.
                if (chatMessageObj.getStatus().equalsIgnoreCase(AppConstants.MSG_STATUS_SENT) && listener != null) {
                    listener.onMessageViewed(chatMessageObj);
                }
            }
        } else if (holder instanceof MyImageHolderChat) { // my images chat list
            MyImageHolderChat myImagesHolderChat = (MyImageHolderChat) holder;

            // The placeholder for an own image message also hides the picture and progress bar. It
            // forces the caption view visible, since a normal bind with an empty caption may have
            // hidden it.
            if (chatMessageObj.getDeletedBy() != null && chatMessageObj.getDeletedBy().equalsIgnoreCase(userSession.getDeviceToken())) {
                myImagesHolderChat.tv_msg_chat.setContent("You deleted this message");
                myImagesHolderChat.tv_msg_chat.setVisibility(View.VISIBLE);
                myImagesHolderChat.tv_time_chat.setVisibility(View.GONE);
                myImagesHolderChat.imgSingleTick.setVisibility(View.GONE);
                myImagesHolderChat.imgDoubleTick.setVisibility(View.GONE);
                myImagesHolderChat.ps_bar.setVisibility(View.GONE);
                myImagesHolderChat.iv_img_chat.setVisibility(View.GONE);
                myImagesHolderChat.rootView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                selectedItems.remove(chatMessageObj);
                myImagesHolderChat.rootView.setOnLongClickListener(null);
                myImagesHolderChat.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            } else {
                myImagesHolderChat.tv_time_chat.setVisibility(View.VISIBLE);
                if (selectedItems.contains(chatMessageObj)) {
                    myImagesHolderChat.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.overlay_dark_30));
                } else {
                    myImagesHolderChat.rootView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                }
                // A caption counts only if it has text after trimming. null, "" and "  " all hide
                // the caption view, while " hi " is shown as " hi ", untrimmed.
                if (chatMessageObj.getMessage() != null && chatMessageObj.getMessage().trim().length() > 0) {
                    myImagesHolderChat.tv_msg_chat.setContent(chatMessageObj.getMessage());
                    myImagesHolderChat.tv_msg_chat.setVisibility(View.VISIBLE);
                } else {
                    myImagesHolderChat.tv_msg_chat.setVisibility(View.GONE);
                }
                if (chatMessageObj.getStatus().equalsIgnoreCase(AppConstants.MSG_STATUS_SENT)) {
                    myImagesHolderChat.imgSingleTick.setVisibility(View.VISIBLE);
                    myImagesHolderChat.imgDoubleTick.setVisibility(View.GONE);
                } else if (chatMessageObj.getStatus().equalsIgnoreCase(AppConstants.MSG_STATUS_SEEN)) {
                    myImagesHolderChat.imgSingleTick.setVisibility(View.GONE);
                    myImagesHolderChat.imgDoubleTick.setVisibility(View.VISIBLE);
                } else {
                    myImagesHolderChat.imgSingleTick.setVisibility(View.GONE);
                    myImagesHolderChat.imgDoubleTick.setVisibility(View.GONE);
                }
                myImagesHolderChat.tv_time_chat.setText(timeFormatter.formatTime(chatMessageObj.getTimestamp()));
                // The progress bar is hidden and the picture shown before the image URL is handed
                // to AppUtils.loadPaddedLogo. This undoes the deleted branch's hiding on a
                // recycled row.
                myImagesHolderChat.ps_bar.setVisibility(View.GONE);
                myImagesHolderChat.iv_img_chat.setVisibility(View.VISIBLE);
                AppUtils.loadPaddedLogo(context, myImagesHolderChat.iv_img_chat, chatMessageObj.getImageUrl());

                // Taps on the picture go to onImageClicked, while taps elsewhere on the row go to
                // onMessageClicked below.
                myImagesHolderChat.iv_img_chat.setOnClickListener(view -> onImageClick(chatMessageObj, view));

                myImagesHolderChat.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (listener != null) {
                            listener.onMessageClicked(chatMessageObj);
                        }
                    }
                });

                myImagesHolderChat.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {

                        if (listener != null) {
                            listener.onMessageLongClicked(chatMessageObj);
                        }

                        return false;
                    }
                });
            }
        } else if (holder instanceof OtherImageHolderChat) { // other images chat list
            // Incoming image rows, like incoming text rows, forward no row clicks or long clicks;
            // only picture taps and the viewed report reach the listener.
            OtherImageHolderChat otherImagesHolderChat = (OtherImageHolderChat) holder;

            if (chatMessageObj.getDeletedBy() != null && chatMessageObj.getDeletedBy().equalsIgnoreCase(userSession.getDeviceToken())) {
                otherImagesHolderChat.tv_msg_chat.setContent("You deleted this message");
                otherImagesHolderChat.tv_time_chat.setVisibility(View.GONE);
                otherImagesHolderChat.imgSingleTick.setVisibility(View.GONE);
                otherImagesHolderChat.imgDoubleTick.setVisibility(View.GONE);
                otherImagesHolderChat.iv_img_chat.setVisibility(View.GONE);
                otherImagesHolderChat.rootView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                selectedItems.remove(chatMessageObj);
                otherImagesHolderChat.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            } else {
                otherImagesHolderChat.tv_time_chat.setVisibility(View.VISIBLE);
                // The picture is made visible before loading, since the deleted branch may have
                // hidden it on a recycled row.
                otherImagesHolderChat.iv_img_chat.setVisibility(View.VISIBLE);
                AppUtils.loadPaddedLogo(context, otherImagesHolderChat.iv_img_chat, chatMessageObj.getImageUrl());
                if (chatMessageObj.getMessage() != null && chatMessageObj.getMessage().trim().length() > 0) {
                    otherImagesHolderChat.tv_msg_chat.setContent(chatMessageObj.getMessage());
                    otherImagesHolderChat.tv_msg_chat.setVisibility(View.VISIBLE);
                } else {
                    otherImagesHolderChat.tv_msg_chat.setVisibility(View.GONE);
                }
                otherImagesHolderChat.imgDoubleTick.setVisibility(View.GONE);
                otherImagesHolderChat.imgDoubleTick.setVisibility(View.GONE);
                otherImagesHolderChat.tv_time_chat.setText(timeFormatter.formatTime(chatMessageObj.getTimestamp()));

                otherImagesHolderChat.iv_img_chat.setOnClickListener(view -> onOtherImageClick(chatMessageObj, view));

                // Same viewed report as for incoming text: sent only while the status is
                // MSG_STATUS_SENT and a listener is set.
                if (chatMessageObj.getStatus().equalsIgnoreCase(AppConstants.MSG_STATUS_SENT) && listener != null) {
                    listener.onMessageViewed(chatMessageObj);
                }
            }
        }
    }

    /**
     * Stores the given list itself, not a copy, and rebinds every row so the shading matches the
     * new selection at once.
     */
    public void setSelectedItems(List<ChatMessage> selectedItems) {
        this.selectedItems = selectedItems;
        notifyDataSetChanged();
    }

    /**
     * Replacing the listener affects callbacks fired after this call, including click listeners
     * already attached to rows, since they read the field when they run.
     */
    public void setListener(ChatListener listener) {
        this.listener = listener;
    }

    // Here we make a check on viewType to inflate the layout appropriately
    @Override
    public int getItemViewType(int position) {
        // The view type comes from two case-insensitive tests. Own messages (senderId equal to the
        // device token) map text to 0 and image to 2; others map text to 1 and image to 3. Any
        // other messageType falls back to the text type of that side. For example, an image from
        // someone else gives 3, and an unknown type from this device gives 0.
        if (getItem(position).getSenderId().equalsIgnoreCase(userSession.getDeviceToken())) {// my msg user
            if (getItem(position).getMessageType().equalsIgnoreCase(AppConstants.MSG_TYPE_TEXT)) { // text
                return 0;
            } else if (getItem(position).getMessageType().equalsIgnoreCase(AppConstants.MSG_TYPE_IMAGE)) { // image
                return 2;
            }
            return 0;
        } else {
            if (getItem(position).getMessageType().equalsIgnoreCase(AppConstants.MSG_TYPE_TEXT)) { // text
                return 1;
            } else if (getItem(position).getMessageType().equalsIgnoreCase(AppConstants.MSG_TYPE_IMAGE)) { // image
                return 3;
            }
            return 1;
        }
    }

    /**
     * Inflates the layout for the view type chosen in getItemViewType: 0 own text, 1 incoming
     * text, 2 own image, 3 incoming image, each wrapped in its holder class.
     */
    @NonNull
    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Passing parent with attachToRoot false lets the layout's parameters come from parent
            // while RecyclerView attaches the view itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_silde_chat_view, parent, false);
            return new MyTextHolderChat(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.otther_side_chat_view, parent, false);
            return new OtherTextHolderChat(v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_silde_img_chat_view, parent, false);
            return new MyImageHolderChat(v);
        } else if (viewType == 3) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.otther_side_img_chat_view, parent, false);
            return new OtherImageHolderChat(v);
        }
        return null;
    }

    /**
     * Row holder for own image messages. Its constructor binds all nine fields through
     * ButterKnife, so they are non-null once the holder exists.
     */
    public static class MyImageHolderChat extends RecyclerView.ViewHolder {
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
        @BindView(R.id.rootView)
        public RelativeLayout rootView;
        @BindView(R.id.ps_bar)
        public ProgressBar ps_bar;
        @BindView(R.id.cardReplyView)
        public CardView cardReplyView;
        @BindView(R.id.ivReplyImage)
        public ImageView ivReplyImage;

        public MyImageHolderChat(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,
                    itemView);
        }
    }

    /**
     * Row holder for incoming images. It has no progress bar, so the incoming-image bind code only
     * toggles the picture, caption, time and ticks.
     */
    public static class OtherImageHolderChat extends RecyclerView.ViewHolder {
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
        @BindView(R.id.rootView)
        public RelativeLayout rootView;

        public OtherImageHolderChat(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,
                    itemView);
        }
    }

    /**
     * Row holder for own text messages; ButterKnife.bind in the constructor fills its fields.
     */
    public static class MyTextHolderChat extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        public SeeMoreTextView tv_msg_chat;
        @BindView(R.id.tv_time_chat)
        public TextView tv_time_chat;
        @BindView(R.id.tvRplyImgName)
        public TextView tvRplyImgName;
        @BindView(R.id.tvReplyMessage)
        public TextView tvReplyMessage;
        @BindView(R.id.cardReplyView)
        public CardView cardReplyView;
        @BindView(R.id.imgSingleTick)
        public ImageView imgSingleTick;
        @BindView(R.id.imgDoubleTick)
        public ImageView imgDoubleTick;
        @BindView(R.id.ivReplyImage)
        public ImageView ivReplyImage;
        @BindView(R.id.rlIvReplyMsg)
        public RelativeLayout rlIvReplyMsg;
        @BindView(R.id.rootView)
        public RelativeLayout rootView;
        @BindView(R.id.linAudio)
        public LinearLayout linAudio;

        public MyTextHolderChat(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,
                    itemView);
        }
    }

    /**
     * Row holder for incoming text messages, with the same eleven views as MyTextHolderChat.
     */
    public static class OtherTextHolderChat extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_chat)
        public SeeMoreTextView tv_msg_chat;
        @BindView(R.id.tv_time_chat)
        public TextView tv_time_chat;
        @BindView(R.id.tvRplyImgName)
        public TextView tvRplyImgName;
        @BindView(R.id.imgSingleTick)
        public ImageView imgSingleTick;
        @BindView(R.id.imgDoubleTick)
        public ImageView imgDoubleTick;
        @BindView(R.id.tvReplyMessage)
        public TextView tvReplyMessage;
        @BindView(R.id.cardReplyView)
        public CardView cardReplyView;
        @BindView(R.id.ivReplyImage)
        public ImageView ivReplyImage;
        @BindView(R.id.rlIvReplyMsg)
        public RelativeLayout rlIvReplyMsg;
        @BindView(R.id.rootView)
        public RelativeLayout rootView;
        @BindView(R.id.linAudio)
        public LinearLayout linAudio;

        public OtherTextHolderChat(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,
                    itemView);
        }
    }

    /**
     * FirestoreRecyclerAdapter calls this after a snapshot's changes have been applied. super runs
     * first, then the listener learns the list has been refreshed.
     */
    @Override
    public void onDataChanged() {
        super.onDataChanged();
        if (listener != null) {
            listener.onDataRefreshed();
        }
    }

    /**
     * The base handling runs first; then the error is shown briefly and reported through
     * onLoadFailed.
     */
    @Override
    public void onError(@NonNull  FirebaseFirestoreException e) {
        super.onError(e);
        // Concatenating with "" turns a null localized message into the text "null" instead of
        // passing null to makeText.
        Toast.makeText(context, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        if (listener != null) {
            listener.onLoadFailed();
        }
    }

    /**
     * Events the adapter sends out: list refresh and load failure from Firestore, image taps, row
     * taps and long presses, and incoming messages bound while still at sent status.
     */
    public  interface ChatListener {
        void onDataRefreshed();

        void onLoadFailed();

        void onImageClicked(ChatMessage chatMessageObj);

        void onMessageClicked(ChatMessage chatMessageObj);

        void onMessageLongClicked(ChatMessage chatMessageObj);

        void onMessageViewed(ChatMessage chatMessageObj);
    }
}
