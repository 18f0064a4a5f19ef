/*
 * Shows a one-to-one chat with the user named in the launching intent's extras. It loads the
 * conversation through the Rx API and shows it in a RecyclerView whose single adapter is reused on
 * every reload. Send, delete and read-marking requests run off the main thread, and their results
 * are posted back with runOnUiThread before any view is touched. While alive, the activity stores
 * itself in AppState.currentActivity and AppState.fireChatActivity, and it offers two *OnUiThread
 * methods that can be called from any thread. The sticker panel is built from a list cached in
 * preferences, fetched on first use, and sized from keyboard heights measured by a global-layout
 * listener.
 */
package com.dalredex.gatekeeper.chatMember;

import app.schedulers.RxSchedulers;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.provider.FontRequest;
import androidx.emoji.text.EmojiCompat;
import androidx.emoji.text.FontRequestEmojiCompatConfig;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.adapter.ChatViewAdapter;
import com.dalredex.gatekeeper.fragment.FullScreenImageFragment;
import com.dalredex.gatekeeper.networkResponce.ChatResponce;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.EmojiResponse;
import com.dalredex.gatekeeper.utility.NoGifEditText;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

import app.base.BaseActivity;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;
import app.common.AppUtils;

import emoji.EmojiHelper;

import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.logging.ResponseLogger;

import app.network.ApiClient;
import app.network.GatekeeperApi;

import sticker.StickerPagerAdapter;

public class ChatViewActivity extends BaseActivity {
    @BindView(R.id.recy_chat_quotation)
    public RecyclerView recy_chat_quotation;
    @BindView(R.id.tv_stat_chat)
    public TextView tv_stat_chat;
    @BindView(R.id.back)
    public ImageView imgArrow;
    @BindView(R.id.scrollToTopBottom)
    public TextView scrollToTopBottom;
    @BindView(R.id.et_msg_chat)
    public NoGifEditText et_msg_chat;
    @BindView(R.id.rel_chat)
    public RelativeLayout rel_chat;
    @BindView(R.id.mainLayout)
    public LinearLayout mainLayout;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.relLayScroll)
    public RelativeLayout relLayScroll;
    @BindView(R.id.btn_audio_call)
    public ImageView btn_audio_call;
    @BindView(R.id.linLayMessage)
    public LinearLayout linLayMessage;
    @BindView(R.id.swipeRefreshChat)
    public SwipeRefreshLayout swipeRefreshChat;
    @BindView(R.id.cir_user_pic)
    public CircularImageView cir_user_pic;
    @BindView(R.id.user_name)
    public TextView user_name;
    @BindView(R.id.iv_btn_send)
    public ImageView iv_btn_send;
    @BindView(R.id.lin_type_msg)
    public LinearLayout lin_type_msg;

    //emoji variable
    @BindView(R.id.iv_keyboard_icon)
    public ImageView iv_keyboard_icon;
    @BindView(R.id.rel_emojikey)
    public RelativeLayout rel_emojikey;
    @BindView(R.id.tabLayoutSticker)
    public TabLayout tabLayoutSticker;
    @BindView(R.id.viewPagerSticker)
    public ViewPager viewPagerSticker;

    public ChatViewAdapter chatAdapter;
    public AppPreferences session;
    /**
     * Holds the latest response with status "200". It stays null until the first one arrives, and
     * the error path of loadPreviousChat uses that to decide whether to show a toast.
     */
    public ChatResponce chatResponse;
    /**
     * Filled from the intent extras in onCreate; publicMobile falls back to "0" when the extra is
     * absent.
     */
    public String userName, userId, userProfile, userMobile, publicMobile;
    public GatekeeperApi apiService;

    /**
     * Set on every layout pass to the root view height minus the mainLayout height.
     */
    public int keyboardDiff = 0;
    /**
     * Height of the visible window frame, measured while the keyboard counts as closed.
     */
    public int normalHeight = 0;
    /**
     * Height of the visible window frame, measured while the keyboard counts as open. It is 0
     * until the keyboard has opened once, and showEmojiKeyboard checks for that.
     */
    public int keyboardVisibleHeight = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so the emoji font request starts before any view of the
        // layout exists.
        initEmojiFont();

        setContentView(R.layout.activity_chat_view);
        // Must follow setContentView, because it looks up views in the layout just set; every
        // bound field used below depends on it.
        ButterKnife.bind(this);
        AppState.currentActivity = this;
        AppState.fireChatActivity = this;
        session = new AppPreferences(this);
        // Client built from the base URL and key stored in session. Every request here uses it
        // except loadEmojis, which builds its own.
        apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());
        recy_chat_quotation.setHasFixedSize(true);
        recy_chat_quotation.setLayoutManager(new LinearLayoutManager(this));
        Bundle bundleExtras = getIntent().getExtras();

        AppUtils.hideKeyboardFromView(ChatViewActivity.this, et_msg_chat);
        // Prefixing "" turns a null lookup result into the text "null" rather than passing null to
        // setHint.
        et_msg_chat.setHint("" + session.getJsonValue("type_message"));


        // Without extras the activity finishes. finish() does not end onCreate, so the listener
        // and sticker setup below still run.
        if (bundleExtras != null) {
            userName = bundleExtras.getString("userName");
            userId = bundleExtras.getString("userId");
            userProfile = bundleExtras.getString("userProfile");
            String from = bundleExtras.getString("from");
            String block_name = bundleExtras.getString("block_name");
            userMobile = bundleExtras.getString("userMobile");
            publicMobile = bundleExtras.getString("public_mobile", "0");

            // With "0", including a missing extra, the call button is shown and opens the dialer.
            // Any other value hides the button and binds a listener that only shows a "number
            // private" toast.
            if (publicMobile.equalsIgnoreCase("0")) {
                btn_audio_call.setVisibility(View.VISIBLE);
                btn_audio_call.setOnClickListener(this::callUser);
            } else {
                btn_audio_call.setVisibility(View.GONE);

                btn_audio_call.setOnClickListener(this::showNumberPrivate);
            }

            AppUtils.loadCircularImageWithLog(this, cir_user_pic, userProfile);

            user_name.setText(userName);
            progressBar.setVisibility(View.VISIBLE);
            recy_chat_quotation.setVisibility(View.GONE);
            tv_stat_chat.setVisibility(View.GONE);
            // The load type is "1" for the first load. It is "0" for pull-to-refresh and for
            // reloads after a send or delete, and "2" for loadNewerChats, which also marks
            // messages read on the server.
            loadPreviousChat("1");
        } else {
            finish();
        }

        imgArrow.setOnClickListener(this::goBack);
        swipeRefreshChat.setOnRefreshListener(this::refreshChat);
        setupStickers();

    }

    private void callUser(View v) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userMobile));
        // A device with no app for ACTION_DIAL gets an error toast instead of an
        // ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            AppUtils.showCustomToast(this, "" + session.getJsonValue("calling_not_supported"), AppConstants.TOAST_ERROR);
        }
    }

    private void showNumberPrivate(View v) {
        AppUtils.showCustomToast(this, "" + session.getJsonValue("number_private"), AppConstants.TOAST_INFO);
    }

    private void goBack(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The identity check leaves AppState alone if a newer instance has already replaced this
        // one.
        if (AppState.currentActivity == this) {
            AppState.currentActivity = null;
        }
        if (AppState.fireChatActivity == this) {
            AppState.fireChatActivity = null;
        }
        super.onDestroy();
    }

    private void stopRefreshing() {
        swipeRefreshChat.setRefreshing(false);
    }

    /**
     * The spinner is stopped by a fixed 2.5 s timer, not by the load finishing; loadPreviousChat
     * never calls stopRefreshing.
     */
    private void refreshChat() {
        swipeRefreshChat.setRefreshing(true);
        loadPreviousChat("0");
        new android.os.Handler().postDelayed(this::stopRefreshing, 2500);
    }

    /**
     * Can be called from a background thread, because the load is posted to the UI thread.
     */
    public void loadNewerChatsOnUiThread() {
        runOnUiThread(this::loadNewerChats);
    }

    private void loadNewerChats() {
        loadPreviousChat("2");
    }

    public void markAllReadOnUiThread() {
        runOnUiThread(this::markAllMessagesRead);
    }

    /**
     * Sets every loaded message's status to "1" in place and redraws all rows. Before the first
     * successful load, or when no adapter exists yet, it does nothing.
     */
    private void markAllMessagesRead() {
        if (chatResponse != null && chatAdapter != null) {
            for (ChatResponce.Chat message : chatResponse.getChat()) {
                message.setMsgStatus("1");  // Mark all as read
            }
            chatAdapter.notifyDataSetChanged();
        }
    }

    public final void readMyMessages() {
        // Reports the messages from userId as read. The result is only logged and the UI is not
        // changed. loadPreviousChat calls this only after a type "2" load succeeds.
        apiService.markMessagesRead("readMyMessage",
                        this.userId,
                        "0",
                        "" + session.getPageNumber(),
                        session.getSecondaryCode(),
                        session.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background())
                .subscribe(new Subscriber<CommenResponce>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.logError("FirebaseDataReceiver", "onNext: " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(CommenResponce commenResponce) {
                        AppUtils.logError("FirebaseDataReceiver", "onNext: " + commenResponce.getMessage());
                    }
                });
    }

    /**
     * Fetches the whole conversation with `userId` for the given load type and replaces the shown
     * list. On a fetch error the progress spinner is hidden and, before any list has loaded, the
     * error is shown in a toast.
     */
    public void loadPreviousChat(String loadType) {
        // A new request is made on every call; there is no paging beyond the session page number.
        apiService.fetchPrivateChat(
                        "getPrvChat",
                        this.session.getCompanyId(),
                        this.session.getSecondaryCode(),
                        this.userId,
                        loadType,
                        "" + this.session.getPageNumber(),
                        "0",
                        this.session.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background())
                .subscribe(new Subscriber<ChatResponce>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            progressBar.setVisibility(View.GONE);
                            // Failures after the first successful load are silent, and the list
                            // already shown stays as it is.
                            if (chatResponse == null) {
                                AppUtils.showCustomToast(ChatViewActivity.this, "" + e.getLocalizedMessage(), AppConstants.TOAST_ERROR);
                            }
                        });
                    }

                    @Override
                    public void onNext(ChatResponce chatResponce) {
                        runOnUiThread(() -> {
                            // Any status other than "200" switches to the empty-state text. The
                            // previous chatResponse is kept, so a later error still shows no
                            // toast.
                            if (chatResponce.getStatus().equalsIgnoreCase("200")) {
                                chatResponse = chatResponce;
                                progressBar.setVisibility(View.GONE);
                                recy_chat_quotation.setVisibility(View.VISIBLE);
                                tv_stat_chat.setVisibility(View.GONE);
                                if (chatAdapter != null) {
                                    // Just update the data in existing adapter
                                    chatAdapter.setChatResponse(chatResponse);
                                } else {
                                    // Create adapter only first time
                                    chatAdapter = new ChatViewAdapter(ChatViewActivity.this, chatResponse);
                                    recy_chat_quotation.setAdapter(chatAdapter);
                                }

                                // Scrolls to the newest message, for example to position 11 when
                                // 12 messages are loaded.
                                recy_chat_quotation.smoothScrollToPosition(chatResponse.getChat().size() - 1);
                                // The listener is replaced after each successful load. Its
                                // handlers read the chatResponse field at the time they run, so
                                // they see the latest list.
                                chatAdapter.setListener(new ChatViewAdapter.MessageActionListener() {
                                    @Override
                                    public void onImageClicked(String url) {
                                        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
                                        // Opens the tapped image full screen as a dialog fragment
                                        // tagged "img".
                                        FullScreenImageFragment imageFragment = new FullScreenImageFragment("Image", url);
                                        imageFragment.show(fragmentManager, "img");
                                    }

                                    @Override
                                    public void onMessageDeleteRequested(final int position, String messageId) {
                                        // The message is removed from the local list only after
                                        // the server confirms it with status "200".
                                        // The message at `position` is captured when the delete
                                        // is requested; if a reload has replaced the list since,
                                        // the list is reloaded instead.
                                        final ChatResponce.Chat target = chatResponse.getChat().get(position);
                                        // A failed delete request is ignored and the message stays
                                        // in the list.
                                        apiService.deleteChat("getdelChat", messageId, "" + session.getPageNumber(), session.getCompanyId(), session.getLanguageId())
                                                .subscribeOn(RxSchedulers.io())
                                                .observeOn(RxSchedulers.background())
                                                .subscribe(new Subscriber<CommenResponce>() {
                                                    @Override
                                                    public void onCompleted() {
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                    }

                                                    @Override
                                                    public void onNext(CommenResponce commenResponce) {
                                                        runOnUiThread(() -> {
                                                            Log.e("@@", "run: " + chatResponse);
                                                            // A response with any other status leaves the list
                                                            // unchanged.
                                                            if (commenResponce.getStatus().equalsIgnoreCase("200")) {
                                                                if (chatResponse.getChat().remove(target)) {
                                                                    chatAdapter.setChatResponse(chatResponse);
                                                                } else {
                                                                    loadPreviousChat("0");
                                                                }
                                                            }
                                                        });
                                                    }
                                                });

                                    }
                                });

                                // Only a type "2" load marks messages read on the server, and only
                                // after a "200" response.
                                if (loadType.equalsIgnoreCase("2")) {
                                    readMyMessages();
                                }

                            } else {
                                progressBar.setVisibility(View.GONE);
                                recy_chat_quotation.setVisibility(View.GONE);
                                tv_stat_chat.setVisibility(View.VISIBLE);
                                // The empty-state text comes from the localized "start_chat" entry
                                // in session.
                                tv_stat_chat.setText("" + session.getJsonValue("start_chat"));
                            }
                        });

                    }
                });
    }

    public void loadEmojis() {
        // Uses the fixed AppConstants URL and key, not the session values used by apiService.
        GatekeeperApi api = ApiClient.create(GatekeeperApi.class, AppConstants.BASE_URL, AppConstants.API_KEY);
        if (api != null) {
            api.fetchEmojis(
                            "getEmoji",
                            "" + session.getPageNumber(),
                            session.getLanguageId())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.background())
                    .subscribe(new Subscriber<EmojiResponse>() {
                        @Override
                        public void onNext(EmojiResponse response) {
                            runOnUiThread(() -> {
                                new ResponseLogger().log(response);
                                List<EmojiHelper> helpers = new ArrayList<>();

                                // Observable.from over a list emits synchronously, so all grouping
                                // has finished before the list is saved below. Groups appear in
                                // first-seen order: categories in groups A, B, A give two helpers,
                                // first A and then B.
                                Observable.from(response.getEmojiCategory())
                                        .groupBy(EmojiResponse.EmojiCategory::getGroup)
                                        .subscribe(group -> {
                                            List<EmojiResponse.EmojiCategory> stickers = new ArrayList<>();
                                            group.forEach(stickers::add);
                                            helpers.add(new EmojiHelper(group.getKey(), stickers)); // group.getKey() gives the group's key
                                        });

                                // The cached list is what setupStickers reads through getIdList.
                                session.saveObject("emojiHelperList", helpers);
                                // Rebuilds the sticker panel from the list just saved.
                                setupStickers();
                            });
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are only logged, and the panel stays unset until
                            // setupStickers runs again.
                            runOnUiThread(() -> Log.e("###", "onError: " + e.getLocalizedMessage()));
                        }
                    });
        }
    }

    @OnClick(R.id.btn_video)
    public void btn_video() {
        // Passes userMobile to AppUtils.dialPhoneNumber; this handler does not read publicMobile.
        AppUtils.dialPhoneNumber(this, userMobile);
    }

    public final void initEmojiFont() {
        // Requests the Noto Color Emoji Compat font from the Google Play services font provider.
        // The certificate array lets the system verify that provider.
        FontRequest fontRequest = new FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                "Noto Color Emoji Compat",
                R.array.com_google_android_gms_fonts_certs
        );
        EmojiCompat.init(new FontRequestEmojiCompatConfig(this, fontRequest));
    }

    @OnClick(R.id.iv_btn_send)
    public void chatSend() {
        // Throws if the field's Editable is null. Text that is only whitespace is ignored, but the
        // untrimmed text is what gets sent.
        String chatText = Objects.requireNonNull(et_msg_chat.getText()).toString();
        if (chatText.trim().length() > 0) {
            // The field is cleared before the request is made. It is refilled if the send fails
            // and the field is still empty.
            et_msg_chat.setText("");

            apiService.addChat("addChat",
                            session.getSecondaryCode(),
                            session.getCompanyId(),
                            userId, chatText,
                            "0",
                            session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME) + " ("+session.getJsonValue("chat_security_guard")+")",
                            "" + session.getPageNumber(),
                            session.getStringValueOrBlank(AppConstants.PROFILE_PIC),
                            session.getLanguageId())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.background())
                    .subscribe(new Subscriber<CommenResponce>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // This runs off the main thread; restoreUnsentMessage moves itself
                            // onto the UI thread.
                            restoreUnsentMessage(chatText);
                        }

                        @Override
                        public void onNext(CommenResponce commenResponce) {
                            runOnUiThread(()->{
                                if (commenResponce.getStatus().equalsIgnoreCase("200")) {
                                    // A confirmed send reloads the chat with type "0" so the new
                                    // message appears from the server's copy.
                                    loadPreviousChat("0");
                                } else {
                                    restoreUnsentMessage(chatText);
                                }

                            });



                        }
                    });

        }

    }


    /**
     * The text is restored only into an empty field, so anything typed since the send is not
     * overwritten. The cursor is then moved to the end.
     */
    private void restoreUnsentMessage(String text) {
        runOnUiThread(() -> {
            if (et_msg_chat.getText().toString().isEmpty()) {
                et_msg_chat.setText(text);
                et_msg_chat.setSelection(et_msg_chat.getText().length());
            }
        });
    }

    /**
     * Runs on every global layout of mainLayout. A height gap above 200 dp, converted to pixels by
     * AppUtils.dpToPx, counts as an open keyboard. For example, if 200 dp is 400 px, a 900 px gap
     * means open and a 150 px gap means closed.
     */
    private void checkKeyboardVisibility() {
        if (mainLayout != null) {
            int heightDiff = mainLayout.getRootView().getHeight() - mainLayout.getHeight();
            keyboardDiff = heightDiff;

            if (heightDiff > AppUtils.dpToPx(this, 200)) {
                Rect r = new Rect();
                mainLayout.getWindowVisibleDisplayFrame(r);
                keyboardVisibleHeight = r.bottom - r.top;

                iv_keyboard_icon.setVisibility(View.VISIBLE);
                // An opening soft keyboard hides the sticker panel so the two are not shown at
                // once.
                rel_emojikey.setVisibility(View.GONE);

            } else {
                Rect r = new Rect();
                mainLayout.getWindowVisibleDisplayFrame(r);
                normalHeight = r.bottom - r.top;
            }
        }
    }

    /**
     * The icon's tag holds the panel state: "0" means the panel is closed and the emoji icon is
     * shown, "1" means it is open and the keyboard icon is shown. The tag must already hold a
     * value, because getTag().equals is called on it.
     */
    private void toggleEmojiKeyboard(View v) {

        if (iv_keyboard_icon.getTag().equals("0")) {

            AppUtils.hideKeyboard(this);
            iv_keyboard_icon.setTag("1");
            iv_keyboard_icon.setImageResource(R.drawable.keyboard);

            // The 180 ms delay gives the soft keyboard time to close before the panel takes its
            // space.
            new android.os.Handler().postDelayed(this::showEmojiKeyboard, 180);

        } else {
            et_msg_chat.requestFocus();
            rel_emojikey.setVisibility(View.GONE);
            iv_keyboard_icon.setImageResource(R.drawable.emoji);
            iv_keyboard_icon.setTag("0");
            AppUtils.showKeyboard(this, et_msg_chat);
            // After 200 ms, once the keyboard has had time to open, the list is scrolled back to
            // the newest message.
            new android.os.Handler().postDelayed(this::onEmojiPanelHidden, 200);
        }
    }

    private void showEmojiKeyboard() {
        ViewGroup.LayoutParams layoutParams = rel_emojikey.getLayoutParams();
        // Panel height is the space the keyboard took, e.g. 1800 px normal minus 1000 px with
        // keyboard = 800 px. If no open keyboard has been measured yet, the panel gets the 200 dp
        // that checkKeyboardVisibility counts as a keyboard.
        layoutParams.height = keyboardVisibleHeight > 0 ? normalHeight - keyboardVisibleHeight : AppUtils.dpToPx(this, 200);
        rel_emojikey.setVisibility(View.VISIBLE);
        if (recy_chat_quotation != null && chatAdapter != null) {
            // Keeps the newest message in view above the panel that just opened.
            recy_chat_quotation.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    public final void setupStickers() {

        List<EmojiHelper> emojiHelperList = null;
        // A failure while reading the cached list is treated like an empty cache, which leads to a
        // fetch.
        try {
            emojiHelperList = session.getIdList("emojiHelperList");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (emojiHelperList != null && emojiHelperList.size() > 0) {
            viewPagerSticker.setAdapter(new StickerPagerAdapter(getSupportFragmentManager(), emojiHelperList, false));
            tabLayoutSticker.setupWithViewPager(viewPagerSticker);
            et_msg_chat.clearFocus();
            // Each call that finds a cached list adds another layout listener; every listener runs
            // checkKeyboardVisibility.
            mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(this::checkKeyboardVisibility);

            iv_keyboard_icon.setOnClickListener(this::toggleEmojiKeyboard);
        } else {
            // Load emojis if list is empty
            loadEmojis();
        }
    }

    private void onEmojiPanelHidden() {
        iv_keyboard_icon.setImageResource(R.drawable.emoji);
        if (recy_chat_quotation != null && chatAdapter != null) {
            recy_chat_quotation.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    @OnClick(R.id.iv_delete_char)
    public void iv_delete_char() {
        // Sends a single DEL key-down to the field, which removes the character before the cursor
        // the way the soft keyboard's backspace does.
        et_msg_chat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    // Method to append emoji text
    public void appendEmojiText(String emoji) {
        // The emoji is always appended at the end, whatever the cursor position, and the cursor is
        // then moved to the end.
        et_msg_chat.setText(et_msg_chat.getText().toString() + emoji);
        et_msg_chat.setSelection(et_msg_chat.getText().length());
    }
}
