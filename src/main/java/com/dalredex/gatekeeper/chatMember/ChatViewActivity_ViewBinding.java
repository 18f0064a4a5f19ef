/*
 * Connects ChatViewActivity's annotated fields and click methods to the views of its inflated
 * layout, as ButterKnife's Unbinder for that activity. The constructor looks up each view by id
 * under source, casts it to the field's type and stores it on the target; a missing or wrongly
 * typed view fails with a message naming the field. Three views get debounced click listeners that
 * call chatSend, iv_delete_char and btn_video. unbind reverses all of this by clearing every bound
 * field and the three listeners, and it may run only once.
 */
package com.dalredex.gatekeeper.chatMember;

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

public class ChatViewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public ChatViewActivity target;

    /**
     * The three clickable views are kept only so unbind can remove their listeners.
     */
    public View sendButtonView;

    public View deleteCharView;

    public View videoButtonView;

    /**
     * source is the root view searched for every id. The target's view fields are usable once this
     * constructor returns.
     */
    public ChatViewActivity_ViewBinding(final ChatViewActivity target, View source) {
        this.target = target;

        View view;
        // Each view is found first and then cast. The quoted description names the field in the
        // error raised when the view is missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.recy_chat_quotation, "field 'recy_chat_quotation'");
        target.recy_chat_quotation = Utils.castView(view, R.id.recy_chat_quotation, "field 'recy_chat_quotation'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_stat_chat, "field 'tv_stat_chat'");
        target.tv_stat_chat = Utils.castView(view, R.id.tv_stat_chat, "field 'tv_stat_chat'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'imgArrow'");
        target.imgArrow = Utils.castView(view, R.id.back, "field 'imgArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.scrollToTopBottom, "field 'scrollToTopBottom'");
        target.scrollToTopBottom = Utils.castView(view, R.id.scrollToTopBottom, "field 'scrollToTopBottom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_msg_chat, "field 'et_msg_chat'");
        target.et_msg_chat = Utils.castView(view, R.id.et_msg_chat, "field 'et_msg_chat'", NoGifEditText.class);
        view = Utils.findRequiredView(source, R.id.rel_chat, "field 'rel_chat'");
        target.rel_chat = Utils.castView(view, R.id.rel_chat, "field 'rel_chat'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
        target.mainLayout = Utils.castView(view, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = Utils.castView(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.relLayScroll, "field 'relLayScroll'");
        target.relLayScroll = Utils.castView(view, R.id.relLayScroll, "field 'relLayScroll'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_audio_call, "field 'btn_audio_call'");
        target.btn_audio_call = Utils.castView(view, R.id.btn_audio_call, "field 'btn_audio_call'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.linLayMessage, "field 'linLayMessage'");
        target.linLayMessage = Utils.castView(view, R.id.linLayMessage, "field 'linLayMessage'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.swipeRefreshChat, "field 'swipeRefreshChat'");
        target.swipeRefreshChat = Utils.castView(view, R.id.swipeRefreshChat, "field 'swipeRefreshChat'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.cir_user_pic, "field 'cir_user_pic'");
        target.cir_user_pic = Utils.castView(view, R.id.cir_user_pic, "field 'cir_user_pic'", CircularImageView.class);
        view = Utils.findRequiredView(source, R.id.user_name, "field 'user_name'");
        target.user_name = Utils.castView(view, R.id.user_name, "field 'user_name'", TextView.class);
        // The send button is both a bound field and a click target, so the same view is also
        // stored in sendButtonView.
        view = Utils.findRequiredView(source, R.id.iv_btn_send, "field 'iv_btn_send' and method 'chatSend'");
        target.iv_btn_send = Utils.castView(view, R.id.iv_btn_send, "field 'iv_btn_send'", ImageView.class);
        sendButtonView = view;
        // The debouncing listener filters rapid repeated clicks, so a quick double tap on send
        // calls chatSend once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chatSend();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_type_msg, "field 'lin_type_msg'");
        target.lin_type_msg = Utils.castView(view, R.id.lin_type_msg, "field 'lin_type_msg'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_keyboard_icon, "field 'iv_keyboard_icon'");
        target.iv_keyboard_icon = Utils.castView(view, R.id.iv_keyboard_icon, "field 'iv_keyboard_icon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rel_emojikey, "field 'rel_emojikey'");
        target.rel_emojikey = Utils.castView(view, R.id.rel_emojikey, "field 'rel_emojikey'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tabLayoutSticker, "field 'tabLayoutSticker'");
        target.tabLayoutSticker = Utils.castView(view, R.id.tabLayoutSticker, "field 'tabLayoutSticker'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.viewPagerSticker, "field 'viewPagerSticker'");
        target.viewPagerSticker = Utils.castView(view, R.id.viewPagerSticker, "field 'viewPagerSticker'", ViewPager.class);
        // The delete-character view has no field on the activity, only a click method; it is kept
        // here just for unbind.
        view = Utils.findRequiredView(source, R.id.iv_delete_char, "method 'iv_delete_char'");
        deleteCharView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iv_delete_char();
            }
        });
        // Like the delete view, the video button is bound only to its click method.
        view = Utils.findRequiredView(source, R.id.btn_video, "method 'btn_video'");
        videoButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_video();
            }
        });
    }

    @Override
    public void unbind() {
        ChatViewActivity target = this.target;
        // A second unbind throws instead of clearing an activity that is no longer tied to this
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference first; the activity's fields are cleared below.
        this.target = null;

        // Once these fields are null, any activity code that touches a bound view after unbind
        // fails.
        target.recy_chat_quotation = null;
        target.tv_stat_chat = null;
        target.imgArrow = null;
        target.scrollToTopBottom = null;
        target.et_msg_chat = null;
        target.rel_chat = null;
        target.mainLayout = null;
        target.progressBar = null;
        target.relLayScroll = null;
        target.btn_audio_call = null;
        target.linLayMessage = null;
        target.swipeRefreshChat = null;
        target.cir_user_pic = null;
        target.user_name = null;
        target.iv_btn_send = null;
        target.lin_type_msg = null;
        target.iv_keyboard_icon = null;
        target.rel_emojikey = null;
        target.tabLayoutSticker = null;
        target.viewPagerSticker = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // keeping a reference to it.
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
        deleteCharView.setOnClickListener(null);
        deleteCharView = null;
        videoButtonView.setOnClickListener(null);
        videoButtonView = null;
    }
}
