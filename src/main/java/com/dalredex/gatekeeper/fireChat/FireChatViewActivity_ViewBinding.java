/*
 * Connects FireChatViewActivity's view fields to its layout and routes clicks on six views to
 * activity methods. The constructor looks up each view by resource id and stores it in the
 * activity's field. For a clickable view it also keeps the untyped View in a field of this object
 * and attaches a DebouncingOnClickListener that calls the matching activity method. unbind clears
 * the activity fields, then uses the kept views to detach those listeners. A second unbind throws
 * because target is already null.
 */
package com.dalredex.gatekeeper.fireChat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.NoGifEditText;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

public class FireChatViewActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind
     * is detected.
     */
    public FireChatViewActivity target;

    /**
     * Clickable views held here, apart from the activity's fields, so unbind can still reach them
     * to remove their listeners after it has nulled those fields.
     */
    public View imgArrowView;
    public View btnAudioCallView;
    public View relLayNewMessageView;
    public View ivBtnSendView;
    public View ivReplyCloseView;
    public View ivDeleteCharView;

    public FireChatViewActivity_ViewBinding(FireChatViewActivity target, View source) {
        this.target = target;

        // Views with no click handling are fetched and cast in one step; the description string
        // only feeds the error raised when the id is absent or the view has the wrong type.
        target.recy_chat_quotation = Utils.findRequiredViewAsType(source, R.id.recy_chat_quotation, "field 'recy_chat_quotation'", RecyclerView.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
        target.tv_stat_chat = Utils.findRequiredViewAsType(source, R.id.tv_stat_chat, "field 'tv_stat_chat'", TextView.class);
        target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tvAudio, "field 'tvAudio'", TextView.class);
        // A view with both a field and a click method is first fetched untyped, then cast for the
        // field, and the untyped reference kept for unbind. The description names both uses, so an
        // error points at either one.
        View view = Utils.findRequiredView(source, R.id.back, "field 'imgArrow' and method 'back'");
        target.imgArrow = Utils.castView(view, R.id.back, "field 'imgArrow'", ImageView.class);
        imgArrowView = view;
        // DebouncingOnClickListener drops rapid repeat taps until it re-enables itself, so a quick
        // double tap reaches doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the constructor parameter target, not the field, so it
                // keeps the activity reachable even after unbind nulls this.target. That is why
                // unbind also removes the listener.
                target.back();
            }
        });
        // The audio-call icon follows the same pattern and runs AudioCall on a click.
        view = Utils.findRequiredView(source, R.id.btn_audio_call, "field 'btn_audio_call' and method 'AudioCall'");
        target.btn_audio_call = Utils.castView(view, R.id.btn_audio_call, "field 'btn_audio_call'", ImageView.class);
        btnAudioCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.AudioCall();
            }
        });
        target.ivReplyImage = Utils.findRequiredViewAsType(source, R.id.ivReplyImage, "field 'ivReplyImage'", ImageView.class);
        target.et_msg_chat = Utils.findRequiredViewAsType(source, R.id.et_msg_chat, "field 'et_msg_chat'", NoGifEditText.class);
        target.rel_chat = Utils.findRequiredViewAsType(source, R.id.rel_chat, "field 'rel_chat'", RelativeLayout.class);
        target.progress_bar_chat = Utils.findRequiredViewAsType(source, R.id.progress_bar_chat, "field 'progress_bar_chat'", ProgressBar.class);
        // The new-message bar is clickable as a whole; a click runs relLayNewMessage on the
        // activity.
        view = Utils.findRequiredView(source, R.id.relLayNewMessage, "field 'relLayNewMessage' and method 'relLayNewMessage'");
        target.relLayNewMessage = Utils.castView(view, R.id.relLayNewMessage, "field 'relLayNewMessage'", RelativeLayout.class);
        relLayNewMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.relLayNewMessage();
            }
        });
        target.linLayMessage = Utils.findRequiredViewAsType(source, R.id.linLayMessage, "field 'linLayMessage'", LinearLayout.class);
        target.tv_block_text = Utils.findRequiredViewAsType(source, R.id.tv_block_text, "field 'tv_block_text'", TextView.class);
        target.linAudio = Utils.findRequiredViewAsType(source, R.id.linAudio, "field 'linAudio'", LinearLayout.class);
        target.linContact = Utils.findRequiredViewAsType(source, R.id.linContact, "field 'linContact'", LinearLayout.class);
        target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tvContactName, "field 'tvContactName'", TextView.class);
        target.linDocument = Utils.findRequiredViewAsType(source, R.id.linDocument, "field 'linDocument'", LinearLayout.class);
        target.linLocation = Utils.findRequiredViewAsType(source, R.id.linLocation, "field 'linLocation'", LinearLayout.class);
        target.cir_user_pic = Utils.findRequiredViewAsType(source, R.id.cir_user_pic, "field 'cir_user_pic'", CircularImageView.class);
        target.swipeRefreshChat = Utils.findRequiredViewAsType(source, R.id.swipeRefreshChat, "field 'swipeRefreshChat'", SwipeRefreshLayout.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.tv_block_data = Utils.findRequiredViewAsType(source, R.id.tv_block_data, "field 'tv_block_data'", TextView.class);
        target.tv_block_date = Utils.findRequiredViewAsType(source, R.id.tv_block_date, "field 'tv_block_date'", TextView.class);
        target.tvLocName = Utils.findRequiredViewAsType(source, R.id.tvLocName, "field 'tvLocName'", TextView.class);
        target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tvDocName, "field 'tvDocName'", TextView.class);
        target.tvReplyMessage = Utils.findRequiredViewAsType(source, R.id.tvReplyMessage, "field 'tvReplyMessage'", TextView.class);
        target.rlReplyLayout = Utils.findRequiredViewAsType(source, R.id.rlReplyLayout, "field 'rlReplyLayout'", RelativeLayout.class);
        // The send icon runs chatSend; because of the debouncing, a double tap faster than the
        // re-enable sends only once.
        view = Utils.findRequiredView(source, R.id.iv_btn_send, "field 'iv_btn_send' and method 'chatSend'");
        target.iv_btn_send = Utils.castView(view, R.id.iv_btn_send, "field 'iv_btn_send'", ImageView.class);
        ivBtnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chatSend();
            }
        });
        // Closing the reply preview runs ivReplyClose on the activity.
        view = Utils.findRequiredView(source, R.id.ivReplyClose, "field 'ivReplyClose' and method 'ivReplyClose'");
        target.ivReplyClose = Utils.castView(view, R.id.ivReplyClose, "field 'ivReplyClose'", ImageView.class);
        ivReplyCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivReplyClose();
            }
        });
        target.iv_keyboard_icon = Utils.findRequiredViewAsType(source, R.id.iv_keyboard_icon, "field 'iv_keyboard_icon'", ImageView.class);
        target.rel_emojikey = Utils.findRequiredViewAsType(source, R.id.rel_emojikey, "field 'rel_emojikey'", RelativeLayout.class);
        target.tabLayoutSticker = Utils.findRequiredViewAsType(source, R.id.tabLayoutSticker, "field 'tabLayoutSticker'", TabLayout.class);
        target.viewPagerSticker = Utils.findRequiredViewAsType(source, R.id.viewPagerSticker, "field 'viewPagerSticker'", ViewPager.class);
        target.user_status = Utils.findRequiredViewAsType(source, R.id.user_status, "field 'user_status'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tvNewMessage = Utils.findRequiredViewAsType(source, R.id.tvNewMessage, "field 'tvNewMessage'", TextView.class);
        // This view has a click method but no field, so it is only fetched untyped and kept for
        // listener removal.
        view = Utils.findRequiredView(source, R.id.iv_delete_char, "method 'iv_delete_char'");
        ivDeleteCharView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_delete_char();
            }
        });
    }

    @Override
    public void unbind() {
        FireChatViewActivity target = this.target;
        // A null target means unbind already ran; throwing here stops the fields from being
        // cleared a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are cleared first; any activity code that runs afterwards sees null for
        // each of them.
        target.recy_chat_quotation = null;
        target.mainLayout = null;
        target.tv_stat_chat = null;
        target.tvAudio = null;
        target.imgArrow = null;
        target.btn_audio_call = null;
        target.ivReplyImage = null;
        target.et_msg_chat = null;
        target.rel_chat = null;
        target.progress_bar_chat = null;
        target.relLayNewMessage = null;
        target.linLayMessage = null;
        target.tv_block_text = null;
        target.linAudio = null;
        target.linContact = null;
        target.tvContactName = null;
        target.linDocument = null;
        target.linLocation = null;
        target.cir_user_pic = null;
        target.swipeRefreshChat = null;
        target.user_name = null;
        target.tv_block_data = null;
        target.tv_block_date = null;
        target.tvLocName = null;
        target.tvDocName = null;
        target.tvReplyMessage = null;
        target.rlReplyLayout = null;
        target.iv_btn_send = null;
        target.ivReplyClose = null;
        target.iv_keyboard_icon = null;
        target.rel_emojikey = null;
        target.tabLayoutSticker = null;
        target.viewPagerSticker = null;
        target.user_status = null;
        target.tv_type = null;
        target.tvNewMessage = null;

        // Listeners are detached through the held views, because the activity's own references
        // were cleared above. This drops the anonymous listeners that reference the activity, and
        // the held views are then nulled as well.
        imgArrowView.setOnClickListener(null);
        imgArrowView = null;
        btnAudioCallView.setOnClickListener(null);
        btnAudioCallView = null;
        relLayNewMessageView.setOnClickListener(null);
        relLayNewMessageView = null;
        ivBtnSendView.setOnClickListener(null);
        ivBtnSendView = null;
        ivReplyCloseView.setOnClickListener(null);
        ivReplyCloseView = null;
        ivDeleteCharView.setOnClickListener(null);
        ivDeleteCharView = null;
    }
}
