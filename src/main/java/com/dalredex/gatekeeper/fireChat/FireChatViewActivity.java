/*
 * Runs a one-to-one chat screen on Firestore, with all paths under the Society document named by
 * the session's secondary code. It finds or creates a shared "Recent" document for the two users,
 * streams that pair's messages into a live recycler adapter, and writes new messages, seen marks,
 * unread counts, typing entries, block state and deletions back. onCreate reads the partner from
 * the intent, watches the partner's Members document and queries Recent. Once recentChatId is
 * known, setupChatList and watchRecent attach listeners. Sending a message writes it, posts an FCM
 * push through Volley, then refreshes the Recent fields and unread counts, while a sticker panel
 * swaps places with the soft keyboard.
 */
package com.dalredex.gatekeeper.fireChat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.fireChat.adapter.ChatDataAdapter;
import com.dalredex.gatekeeper.fragment.ImageViewFragment;
import com.dalredex.gatekeeper.networkResponce.EmojiResponse;
import com.dalredex.gatekeeper.utility.NoGifEditText;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;
import app.common.AppUtils;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import app.base.BaseActivity;

import chatmodel.ChatMessage;
import chatmodel.ChatUser;
import chatmodel.MemberUnread;
import chatmodel.RecentChat;
import chatmodel.TypingData;

import emoji.EmojiHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.permission.PermissionCallback;

import push.FcmMessage;
import push.RequestManager;

import rx.Observable;
import rx.Subscriber;

import app.schedulers.RxSchedulers;

import sticker.StickerPagerAdapter;

import app.gesture.ItemClickListener;

import app.util.TimeFormatter;

/**
 * Implements ActionMode.Callback so this activity itself drives the contextual delete bar that
 * onMessageLongClicked starts through startSupportActionMode.
 */
public class FireChatViewActivity extends BaseActivity implements ActionMode.Callback{
    /**
     * Comes from the "UserData" intent extra in onCreate, and onPartnerFetched later overwrites
     * its token, name, block name, profile and public mobile from the partner's Members document.
     */
    public ChatUser partnerUser;
    /**
     * Loaded from the session object stored under "userData"; its user id is the one the unread
     * and typing entries are keyed by.
     */
    public ChatUser currentUser;
    public TimeFormatter dateFormatter = new TimeFormatter();
    /**
     * Reset to zero and recounted by each updateUnreadCount call, then written as the partner's
     * unread count.
     */
    public int unreadCount = 0;
    /**
     * Root view height minus mainLayout height, recomputed on every layout pass; above 200 dp it
     * is taken as an open keyboard.
     */
    public int keyboardHeightDiff = 0;

    /**
     * Visible frame heights measured with the keyboard closed and with it open; their difference
     * is the height given to the emoji panel in showEmojiPanel.
     */
    public int shownFrameHeight = 0;
    public int keyboardFrameHeight = 0;

    /**
     * Both registrations are removed in onDestroy; watchRecent also removes the old recentListener
     * before it attaches a new one.
     */
    public ListenerRegistration memberListener;
    public ListenerRegistration recentListener;
    /**
     * Stays null until a Recent document is found, passed in through the RecentChat extra, or
     * created by createRecentChat; it is used both as the Recent document id and as the message
     * subcollection name.
     */
    public String recentChatId = null;

    @BindView(R.id.tvContactName)
    public TextView tvContactName;
    @BindView(R.id.cir_user_pic)
    public CircularImageView cir_user_pic;
    @BindView(R.id.back)
    public ImageView imgArrow;
    @BindView(R.id.tv_block_text)
    public TextView tv_block_text;
    @BindView(R.id.user_status)
    public TextView user_status;

    @BindView(R.id.et_msg_chat)
    public NoGifEditText et_msg_chat;

    @BindView(R.id.iv_keyboard_icon)
    public ImageView iv_keyboard_icon;

    @BindView(R.id.iv_btn_send)
    public ImageView iv_btn_send;

    @BindView(R.id.user_name)
    public TextView user_name;
    @BindView(R.id.tv_stat_chat)
    public TextView tv_stat_chat;

    @BindView(R.id.linLayMessage)
    public LinearLayout linLayMessage;

    @BindView(R.id.progress_bar_chat)
    public ProgressBar progress_bar_chat;

    @BindView(R.id.mainLayout)
    public RelativeLayout mainLayout;

    @BindView(R.id.recy_chat_quotation)
    public RecyclerView recy_chat_quotation;

    /**
     * Selection state for the delete action mode; it is replaced with a fresh list when a
     * long-press starts selection, after a delete, and when the mode is destroyed.
     */
    public boolean selectionMode = false;
    public ArrayList<ChatMessage> selectedMessages = new ArrayList<>();
    public ChatDataAdapter chatAdapter;

    /**
     * Local copy of the Recent document; updateUnreadFor and onPartnerFetched write this whole
     * object back with set, so its fields replace what is stored.
     */
    public RecentChat recentChat = null;
    public AppPreferences session;
    @BindView(R.id.btn_audio_call)
    public ImageView btn_audio_call;

    @BindView(R.id.rel_chat)
    public RelativeLayout rel_chat;

    @BindView(R.id.relLayNewMessage)
    public RelativeLayout relLayNewMessage;
    @BindView(R.id.tv_block_data)
    public TextView tv_block_data;
    @BindView(R.id.tv_block_date)
    public TextView tv_block_date;

    @BindView(R.id.tv_type)
    public TextView tv_type;

    @BindView(R.id.swipeRefreshChat)
    public SwipeRefreshLayout swipeRefreshChat;

    public FirebaseFirestore firestore;
    public String contactId;

    public String chatType;
    public String contactPicUrl;
    public String contactName;
    public String contactProfile;
    /**
     * Read by updateHeader: a blank value or "1" hides the call button, unless chatType is "1".
     */
    public String audioCallStatus;
    public GatekeeperApi apiService;

    public String contactMobile;

    @BindView(R.id.tabLayoutSticker)
    public TabLayout tabLayoutSticker;

    @BindView(R.id.rel_emojikey)
    public RelativeLayout rel_emojikey;

    @BindView(R.id.viewPagerSticker)
    public ViewPager viewPagerSticker;

    @BindView(R.id.rlReplyLayout)
    public RelativeLayout rlReplyLayout;
    @BindView(R.id.tvReplyMessage)
    public TextView tvReplyMessage;
    @BindView(R.id.ivReplyImage)
    public ImageView ivReplyImage;
    @BindView(R.id.ivReplyClose)
    public ImageView ivReplyClose;

    @BindView(R.id.linContact)
    public LinearLayout linContact;
    @BindView(R.id.linDocument)
    public LinearLayout linDocument;
    @BindView(R.id.linLocation)
    public LinearLayout linLocation;
    @BindView(R.id.linAudio)
    public LinearLayout linAudio;

    @BindView(R.id.tvDocName)
    public TextView tvDocName;
    @BindView(R.id.tvLocName)
    public TextView tvLocName;
    @BindView(R.id.tvAudio)
    public TextView tvAudio;
    @BindView(R.id.tvNewMessage)
    public TextView tvNewMessage;

    public ActionMode actionMode;

    private static void onIndexSelected(int absoluteAdapterPosition) {

    }

    /**
     * Inflates the selection menu; returning true lets the action mode start.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater menuInflater = mode.getMenuInflater();
        menuInflater.inflate(R.menu.chat_select_menu, menu);
        return true;
    }

    /**
     * Returns false because the menu never changes after it is created.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    /**
     * Delete issues one deleteMessage per selected message, then ends the mode and clears both the
     * local selection and the adapter's highlights. Any other item returns false, leaving it
     * unhandled.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                for (int i=0;i<selectedMessages.size();i++){
                    deleteMessage(selectedMessages.get(i));
                }
                // finish() calls back into onDestroyActionMode, which nulls actionMode and resets
                // the same selection fields again.
                actionMode.finish();
                selectionMode = false;
                selectedMessages = new ArrayList<>();
                chatAdapter.setSelectedItems(new ArrayList<>());
                return true;
            default:
                return false;
        }
    }

    /**
     * Runs however the mode ends: after a delete, when the user closes the bar, or when
     * selectMessageFrom empties the selection. Nulling actionMode lets the next long-press start a
     * new mode.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        selectionMode = false;
        selectedMessages = new ArrayList<>();
        chatAdapter.setSelectedItems(new ArrayList<>());
    }

    /**
     * Volley result callbacks for the push request; both only log, so a failed push does not
     * affect the chat.
     */
    private static void onPushResponse(JSONObject response) {
        Log.e("******", "onResponse: " + response.toString());
    }

    private static void onPushError(VolleyError error) {
        Log.e("*******", "onErrorResponse: Didn't work");
    }

    /**
     * Builds an FCM data message for the partner's device token. It embeds the Recent chat and the
     * sender's user object as JSON strings so the receiving side can rebuild the chat. The title
     * is the sender's name followed by the localized "sent_you_message" text, and the body is
     * "type :- text".
     */
    public final void sendPushNotification(String token, ChatMessage message) {
        JSONObject userJson = null;
        JSONObject recentJson = null;
        // Gson output is parsed back into JSONObject so that toString gives a JSON string for the
        // data fields.
        try {
            recentJson = new JSONObject(new Gson().toJson(recentChat));
            userJson = new JSONObject(new Gson().toJson(currentUser));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FcmMessage fcmMessage = new FcmMessage();
        fcmMessage.setTo(token);
        FcmMessage.Data data = new FcmMessage.Data();
        data.setTitle(session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME) + session.getJsonValue("sent_you_message"));
        data.setBody(message.getMessageType() + " :- " + message.getMessage());
        // An image URL is attached only for image messages; for any other type the image field is
        // left unset.
        if (message.getMessageType().equalsIgnoreCase(AppConstants.MSG_TYPE_IMAGE)) {
            data.setImage(message.getImageUrl());
        }
        data.setRecentChat(recentJson.toString());
        data.setUserData(userJson.toString());
        data.setMessageType(message.getMessageType());
        data.setSocietyId(message.getSocietyId());
        data.setClickAction(AppConstants.CHAT_NOTIFICATION_ACTION);
        data.setTag(AppConstants.CHAT_NOTIFICATION_ACTION);
        fcmMessage.setData(data);
        Log.e("sended data", "sendUpstream: " + new Gson().toJson(fcmMessage));
        try {
            // The FcmMessage goes through Gson into a JSONObject because Volley's
            // JsonObjectRequest takes its body as a JSONObject.
            postToFcm(new JSONObject(new Gson().toJson(fcmMessage)));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("###", "sendUpstream: " + e.getLocalizedMessage());
        }
    }

    /**
     * Sends the prepared JSON to the FCM send URL from AppConstants, with the constant key in the
     * "key=" form of the Authorization header. Because the request body is non-null, Volley's
     * JsonObjectRequest sends it as a POST.
     */
    public final void postToFcm(JSONObject upstreamJson) {
        String keyconstant= AppConstants.FCM_SERVER_KEY;
        String url = AppConstants.FCM_SEND_URL;

        String authKey = "key=" + keyconstant;

        // Create the JsonObjectRequest with the FCM authorization headers
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, upstreamJson,
                FireChatViewActivity::onPushResponse,
                FireChatViewActivity::onPushError) {
            // Volley calls getHeaders when it builds the request, so both headers are attached to
            // this request.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization",authKey);
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };
        // The request is queued through RequestManager with the application context rather than
        // the activity.
        RequestManager.getInstance(getApplicationContext()).addToQueue(jsonObjectRequest);
    }
    private static void onMessageSaveFailed(Exception error) {
        Log.e("@@", "Error adding document" + error.getLocalizedMessage());
    }

    /**
     * Takes the message so that the log line can name the affected message id.
     */
    private void onMessageDeleted(ChatMessage message, Void unused) {
        Log.e("###", "onSuccess: "+message.getId());
    }

    private void onMessageUpdated(ChatMessage message, Void unused) {
        Log.e("###", "onSuccess: "+message.getId());
    }

    private static void onRecentSaveFailed(Exception error) {
        Log.e("@@", "Error adding document" + error.getLocalizedMessage());
    }

    private static void onRecentSaved(Void aVoid) {
        Log.e("##", "Recent Created/Updated");
    }

    /**
     * Runs after Firestore confirms the message write. If a list already exists it scrolls to the
     * newest item. Otherwise, for the first message of a newly created chat, recentChatId is now
     * set, so it builds the list and the Recent listener. It then updates the Recent summary with
     * this device's token as sender.
     */
    private void onMessageSaved(String messageType, String message, Void aVoid) {
        Log.e("##", "User Created/Updated");
        if (chatAdapter != null) {
            recy_chat_quotation.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        } else if (recentChatId != null) {
            setupChatList();
            watchRecent();
        }
        String recentMessage = message;
        // Contact messages are summarized in Recent as the word "Contact" instead of their raw
        // payload.
        if (messageType.equalsIgnoreCase(AppConstants.MESSAGE_TYPE_CONTACT)) {
            recentMessage = "Contact";
        }
        updateRecentMessage(recentMessage, session.getDeviceToken());
    }

    /**
     * Creates the Recent document for a new pair. Its id joins this device's token and the
     * partner's user id, e.g. token "abc" and partner "u7" give "abcu7". userChatIds is ordered
     * [self, partner], which onRecentQueryComplete checks by index. The document is written with
     * set, which creates or overwrites it, and the message is sent without waiting for that write.
     */
    public final void createRecentChat(String chat,String messageType) {
        recentChatId=session.getDeviceToken()+partnerUser.getUserId();
        //create new recentChat
        recentChat = new RecentChat();
        recentChat.setRecentId(recentChatId);
        recentChat.setLastMessage(chat);
        recentChat.setLastMessageTime(AppUtils.getCurrentDateTime());
        recentChat.setRecentMsgSenderId(session.getDeviceToken());
        recentChat.setCreatorId(session.getDeviceToken());
        recentChat.setLastSenderName(session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME));
        recentChat.setSingle(true);
        List<String> chatIds=new ArrayList<>();
        chatIds.add(session.getDeviceToken());
        chatIds.add(partnerUser.getUserId());
        recentChat.setUserChatIds(chatIds);
        recentChat.setContactProfile(contactProfile);
        recentChat.setChatType(chatType);
        // Only the current user gets a typing entry (false); both users start with an unread count
        // of "0".
        List<TypingData> typingData=new ArrayList<>();
        List<MemberUnread> unreadCounts=new ArrayList<>();
        typingData.add(new TypingData(currentUser.getUserId(),false));
        unreadCounts.add(new MemberUnread(partnerUser.getUserId(),"0" ));
        unreadCounts.add(new MemberUnread(currentUser.getUserId(),"0" ));
        recentChat.setMemberUnreads(unreadCounts);
        recentChat.setTypingData(typingData);
        // users is ordered [partner, current]; onPartnerFetched keeps whichever user is at index 0
        // in place when it rebuilds the list.
        List<ChatUser> users=new ArrayList<>();
        users.add(partnerUser);
        users.add(currentUser);
        recentChat.setUsers(users);
        firestore.collection("Society")
                .document(session.getSecondaryCode())
                .collection("Recent")
                .document(recentChatId)
                .set(recentChat)
                .addOnSuccessListener(FireChatViewActivity::onRecentSaved)
                .addOnFailureListener(FireChatViewActivity::onRecentSaveFailed);

        // sendMessage runs at once; recentChatId was already assigned above, so the message path
        // is valid even before the Recent write completes.
        sendMessage(chat,messageType);
    }

    /**
     * Writes one text-content message under the pair's chat and triggers a push. The reply preview
     * is hidden first because a sent message ends any reply in progress.
     */
    public final void sendMessage(String message, String messageType) {
        rlReplyLayout.setVisibility(View.GONE);

        // document().getId() generates a random id on the client without writing anything, so the
        // same id is stored inside the message and used as its document key.
        String chatId=firestore.collection("Society")
                .document(session.getSecondaryCode())
                .collection("Chat")
                .document().getId();
        //create new chat
        ChatMessage newChat = new ChatMessage();
        newChat.setId(chatId);
        newChat.setSocietyId(session.getSecondaryCode());
        newChat.setSenderId(session.getDeviceToken());
        newChat.setReceiverId(partnerUser.getUserId());
        newChat.setMessageType(messageType);
        newChat.setThumbnail("");
        newChat.setMessage(message);
        newChat.setContentType(AppConstants.MSG_TYPE_TEXT);
        newChat.setImageUrl("");
        newChat.setTimestamp(AppUtils.getCurrentDateTime());
        newChat.setRead(false);

        // The path is Society/{code}/Chat/{recentChatId}/{recentChatId}/{chatId}: the
        // subcollection has the same name as its parent document. setupChatList, onMessageViewed
        // and deleteMessage use this same path.
        firestore.collection("Society")
                .document(session.getSecondaryCode())
                .collection("Chat")
                .document(recentChatId)
                .collection(recentChatId)
                .document(chatId)
                .set(newChat)
                .addOnSuccessListener(aVoid -> onMessageSaved(messageType, message, aVoid))
                .addOnFailureListener(FireChatViewActivity::onMessageSaveFailed);
        // The push is sent as soon as the write has been issued, not after onMessageSaved confirms
        // it; the token is whatever partnerUser currently holds.
        sendPushNotification(partnerUser.getUserToken(),newChat);
    }

    /**
     * Success and failure handlers for the Recent summary update in updateRecentMessage; like the
     * typing, block and Recent handlers below, they only log.
     */
    private static void onRecentMetaSaved(Void unused) {
        AppUtils.logError("ClearFromRecentService","updated");
    }

    private static void onRecentMetaFailed(Exception error) {
        AppUtils.logError("ClearFromRecentService","Error adding document" + error.getLocalizedMessage());

    }

    private static void onTypingSet(Void task) {
        Log.e("##", "Type Created/Updated");
    }

    private static void onBlockSet(Void task) {
        Log.e("##", "Type Created/Updated");
    }

    private static void onTypingCleared(Void task) {
        Log.e("##", "Type Created/Updated");
    }

    private static void onTypingSetFailed(Exception error) {
        Log.e("@@", "Error adding document" + error.getLocalizedMessage());
    }

    private static void onBlockSetFailed(Exception error) {
        Log.e("@@", "Error adding document" + error.getLocalizedMessage());
    }

    private static void onTypingClearFailed(Exception error) {
        Log.e("@@", "Error adding document" + error.getLocalizedMessage());
    }

    private static void onRecentUpdated(Void unused) {
        Log.e("##", "Type Created/Updated");
    }

    private static void onRecentSetOk(Void task) {
        Log.e("##", "Type Created/Updated");
    }

    private static void onRecentUpdateFailed(Exception error) {
        Log.e("@@", "Error adding document" + error.getLocalizedMessage());
    }

    private static void onRecentSetFailed(Exception error) {
        Log.e("@@", "Error adding document" + error.getLocalizedMessage());
    }

    /**
     * Refreshes partnerUser from the partner's Members document and writes the whole recentChat
     * back. Each field goes through +"" string concatenation, so a missing field becomes the text
     * "null" rather than a Java null. A failed read leaves everything unchanged.
     */
    private void onPartnerFetched(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            partnerUser.setUserToken(document.getData().get("userToken")+"");
            partnerUser.setName(document.getData().get("userName")+"");
            partnerUser.setBlockName(document.getData().get("userBlockName")+"");
            partnerUser.setProfile(document.getData().get("userProfile")+"");
            partnerUser.setPublicMobile(document.getData().get("publicMobile")+"");
            List<ChatUser> updatedUsers=new ArrayList<>();
            // Keeps the current user's existing position in users, e.g. [me, partner] stays [me,
            // partner] but with refreshed partner data.
            if (recentChat.getUsers().get(0).getUserId().equalsIgnoreCase(currentUser.getUserId())){
                updatedUsers.add(currentUser);
                updatedUsers.add(partnerUser);
            }else{
                updatedUsers.add(partnerUser);
                updatedUsers.add(currentUser);
            }
            recentChat.setUsers(updatedUsers);
            firestore.collection("Society")
                    .document(session.getSecondaryCode())
                    .collection("Recent")
                    .document(recentChatId)
                    .set(recentChat)
                    .addOnSuccessListener(FireChatViewActivity::onRecentSetOk)
                    .addOnFailureListener(FireChatViewActivity::onRecentSetFailed);
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
     * When no app resolves the intent, a localized "calling not supported" toast is shown instead.
     */
    @OnClick(R.id.btn_audio_call)
    public void AudioCall()
    {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:"+contactMobile));
        if (callIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(callIntent);
        } else {
            AppUtils.showCustomToast(this,""+session.getJsonValue("calling_not_supported"),AppConstants.TOAST_INFO);
        }
    }

    /*----------------------------------Emoji Panel Handling---------------------*/
    private void updateKeyboardState() {
        if (mainLayout == null) return;

        View rootView = mainLayout.getRootView();
        int rootHeight = rootView.getHeight();
        int screenHeight = mainLayout.getHeight();
        keyboardHeightDiff = rootHeight - screenHeight;

        // The 200 dp threshold, converted to pixels, keeps small differences such as system bars
        // from counting as a keyboard.
        if (keyboardHeightDiff > AppUtils.dpToPx(this, 200)) {
            // Keyboard is open
            Rect r = new Rect();
            mainLayout.getWindowVisibleDisplayFrame(r);
            keyboardFrameHeight = r.bottom - r.top;
            iv_keyboard_icon.setVisibility(View.VISIBLE);
            // Opening the keyboard hides the emoji panel so the two never take space at the same
            // time.
            rel_emojikey.setVisibility(View.GONE);
        } else {
            // Keyboard is closed
            Rect r = new Rect();
            mainLayout.getWindowVisibleDisplayFrame(r);
            shownFrameHeight = r.bottom - r.top;

            // Only change icon if emoji panel is closed
            if (rel_emojikey.getVisibility() != View.VISIBLE) {
                iv_keyboard_icon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses the emoji groups cached in the session under "emojiHelperList". When they are missing
     * or empty, loadEmojiList fetches and saves them, then calls back here if the result is
     * non-empty. With data present, it fills the sticker pager and tabs, registers the keyboard
     * layout listener and wires the keyboard and emoji toggle.
     */
    public final void setupStickerPanel() {
        List<EmojiHelper> emojiHelperList = null;

        try {
            // A failed cache read is printed and leaves the list null, which sends control to the
            // API fetch below.
            emojiHelperList = session.getIdList("emojiHelperList");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If saved list not found, fetch from API
        if (emojiHelperList == null || emojiHelperList.size() <= 0) {
            loadEmojiList(); // fetch from API, group and save
            return; // wait until API loads data
        }
        // Setup ViewPager
        StickerPagerAdapter adapter = new StickerPagerAdapter(getSupportFragmentManager(), emojiHelperList,false);
        viewPagerSticker.setAdapter(adapter);
        tabLayoutSticker.setupWithViewPager(viewPagerSticker);
        et_msg_chat.clearFocus();
        // Detect keyboard open/close
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(this::updateKeyboardState);
        // Toggle emoji/keyboard on button click
        iv_keyboard_icon.setOnClickListener(v -> {
            // The icon's tag string records the mode: "0" means the keyboard is active and "1"
            // means the emoji panel is active.
            if (iv_keyboard_icon.getTag().equals("0")) {
                // Switch to emoji panel
                AppUtils.hideKeyboard(this);
                iv_keyboard_icon.setTag("1");
                iv_keyboard_icon.setImageResource(R.drawable.keyboard);
                // The panel is shown 180 ms after the keyboard is asked to hide, giving the layout
                // time to settle on the keyboard-closed frame first.
                new Handler().postDelayed(this::showEmojiPanel, 180);
            } else {
                // Switch to keyboard
                rel_emojikey.setVisibility(View.GONE);
                iv_keyboard_icon.setImageResource(R.drawable.emoji);
                iv_keyboard_icon.setTag("0");
                AppUtils.showKeyboard(this, et_msg_chat);
                // The icon is restored and the list scrolled 200 ms after the keyboard is
                // requested, once it has begun to open.
                new Handler().postDelayed(this::restoreEmojiIcon, 200);
            }
        });
    }

    /**
     * The panel takes the space the keyboard used, measured as the closed frame height minus the
     * open frame height, e.g. 1900 - 1100 = 800 px.
     */
    private void showEmojiPanel() {
        // Before an open keyboard has been measured, the panel gets the 200 dp that
        // updateKeyboardState counts as a keyboard.
        int emojiHeight = keyboardFrameHeight > 0 ? shownFrameHeight - keyboardFrameHeight : AppUtils.dpToPx(this, 200);

        // The height is set on the existing layout params and takes effect in the layout pass that
        // the visibility change triggers.
        rel_emojikey.getLayoutParams().height = emojiHeight;
        rel_emojikey.setVisibility(View.VISIBLE);
        iv_keyboard_icon.setVisibility(View.VISIBLE);

        // The scroll is skipped until a chat list exists, because before setupChatList there is no
        // adapter.
        if (recy_chat_quotation != null && chatAdapter != null) {
            recy_chat_quotation.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    private void restoreEmojiIcon() {
        iv_keyboard_icon.setImageResource(R.drawable.emoji);
        iv_keyboard_icon.setVisibility(View.VISIBLE);

        if (recy_chat_quotation != null && chatAdapter != null) {
            recy_chat_quotation.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    /**
     * Listens to the partner's Members document for online and last-seen changes; the registration
     * is kept so onDestroy can remove it.
     */
    public final void watchMember(String userId) {
        Log.e("###", "watchUser: "+userId);
        memberListener = firestore.collection("Society").document(session.getSecondaryCode()).collection("Members")
                .document(userId)
                .addSnapshotListener(this::onMemberSnapshot);
    }

    /**
     * Tapping the new-message banner hides it and jumps to the newest message, if a list exists.
     */
    @OnClick(R.id.relLayNewMessage)
    public void relLayNewMessage(){
        relLayNewMessage.setVisibility(View.GONE);
        if(recy_chat_quotation!=null &&  chatAdapter != null) {
            recy_chat_quotation.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        }

    }

    /**
     * An online partner gets the localized "online" text. Otherwise lastSeen is parsed with the
     * pattern yyyy-MM-dd HH:mm:ss and shown after the "last_seen" text through dateFormatter. A
     * parse failure is printed and leaves the status text unchanged.
     */
    private void onMemberSnapshot(DocumentSnapshot snapData, FirebaseFirestoreException error) {
        if (error != null) {
            Log.e("##", "Listen failed.", error);
            return;
        }

        if (snapData != null && snapData.exists()) {
            Log.e("##", "Current data: " + snapData.getData());
            if (snapData.getBoolean("online")){
                user_status.setText(""+session.getJsonValue("online"));
            }else{
                String datein = String.valueOf(snapData.get("lastSeen"));
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date d = f.parse(datein);
                    user_status.setText(session.getJsonValue("last_seen")+""+dateFormatter.format(d));
                    System.out.println(d);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            Log.e("##", "Current data: null");
        }
    }

    /**
     * Runs on every change to the pair's Recent document and derives two things from it: the
     * partner-typing label and whether the input row is blocked.
     */
    private void onRecentSnapshot(DocumentSnapshot snapData, FirebaseFirestoreException error) {
        if (error != null) {
            Log.e("##", "Listen failed.", error);
            return;
        }
        if (snapData != null && snapData.exists()) {
            Log.e("##", "Current data: " + snapData.getData());
            RecentChat updateRecent=snapData.toObject(RecentChat.class);
            if (updateRecent!=null && updateRecent.getTypingData()!=null){
                // Each entry is checked in order. A partner entry with typing true shows "name is
                // typing" and stops the loop, while every other entry reached hides the label, so
                // the outcome depends on where a matching entry sits in the list.
                for (TypingData memberData:updateRecent.getTypingData()) {
                    if (memberData.getUserChatId().equalsIgnoreCase(partnerUser.getUserId())){
                        if (memberData.isTyping()){
                            tv_type.setVisibility(View.VISIBLE);
                            tv_type.setText(partnerUser.getName()+""+session.getJsonValue("is_typing"));
                            break;
                        }
                    }
                    tv_type.setVisibility(View.GONE);
                }
            }else {
                tv_type.setVisibility(View.GONE);
            }

            // recentBlockById holds the id of whoever blocked. The partner's id means the partner
            // blocked this user, and this device's token means this user blocked the partner.
            // Either case hides the input row, shows the block text and returns; any other value
            // or an absent field falls through and restores input.
            if (snapData.contains("recentBlockById")) {
                if (snapData.getString("recentBlockById") != null &&
                        Objects.requireNonNull(snapData.getString("recentBlockById")).equalsIgnoreCase(partnerUser.getUserId())) {
                    linLayMessage.setVisibility(View.GONE);
                    tv_block_text.setText(""+partnerUser.getName()+""+session.getJsonValue("blocked_you"));
                    tv_block_text.setVisibility(View.VISIBLE);
                    return;
                } else if (snapData.getString("recentBlockById") != null &&
                        Objects.requireNonNull(snapData.getString("recentBlockById")).equalsIgnoreCase(session.getDeviceToken())) {
                    linLayMessage.setVisibility(View.GONE);
                    tv_block_text.setText(""+session.getJsonValue("you_blocked")+""+partnerUser.getName());
                    tv_block_text.setVisibility(View.VISIBLE);
                    return;
                }
            }
            linLayMessage.setVisibility(View.VISIBLE);
            tv_block_text.setText("");
            tv_block_text.setVisibility(View.GONE);

        } else {
            Log.e("##", "Current data: null");
        }
    }

    /**
     * showChatLoading, showChatList and showChatEmpty are the three display states. Each keeps the
     * input row visible; the empty state hides the whole list container and shows the start-chat
     * text.
     */
    public void showChatLoading() {
        rel_chat.setVisibility(View.VISIBLE);
        linLayMessage.setVisibility(View.VISIBLE);
        swipeRefreshChat.setVisibility(View.GONE);
        recy_chat_quotation.setVisibility(View.GONE);
        progress_bar_chat.setVisibility(View.VISIBLE);
        tv_stat_chat.setVisibility(View.GONE);
    }
    public void showChatList() {
        rel_chat.setVisibility(View.VISIBLE);
        swipeRefreshChat.setVisibility(View.VISIBLE);
        recy_chat_quotation.setVisibility(View.VISIBLE);
        linLayMessage.setVisibility(View.VISIBLE);
        progress_bar_chat.setVisibility(View.GONE);
        tv_stat_chat.setVisibility(View.GONE);
    }

    public void showChatEmpty() {
        rel_chat.setVisibility(View.GONE);
        tv_stat_chat.setVisibility(View.VISIBLE);
        linLayMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a live adapter over the pair's messages, ordered by timeStamp and capped at 500. The
     * limit is applied after ascending order, so a chat with more than 500 messages lists its
     * earliest 500.
     */
    public final void setupChatList() {
        showChatLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // stackFromEnd makes the list fill from the bottom, next to the input row, like a
        // conversation.
        layoutManager.setStackFromEnd(true);
        recy_chat_quotation.setLayoutManager(layoutManager);
        Query query = FirebaseFirestore.getInstance().collection("Society").document(session.getSecondaryCode())
                .collection("Chat")
                .document(recentChatId)
                .collection(recentChatId)
                .orderBy("timeStamp")
                .limit(500L);
        FirestoreRecyclerOptions<ChatMessage> options =
                new FirestoreRecyclerOptions.Builder<ChatMessage>().setQuery(query, ChatMessage.class)
                        .build();

        // Both updateHeader and onRecentQueryComplete can call this, so an earlier adapter is
        // stopped before it is replaced; otherwise two listeners would keep feeding separate
        // adapters.
        if (chatAdapter != null) {
            chatAdapter.stopListening();
        }
        chatAdapter = new ChatDataAdapter(this, options);
        recy_chat_quotation.setAdapter(chatAdapter);
        chatAdapter.startListening();
        // Snapshots arrive later through the listener, so a new adapter normally shows the empty
        // state here until onDataRefreshed switches to the list.
        if (chatAdapter.getItemCount() > 0) {
            showChatList();
        } else {
            showChatEmpty();
        }
        chatAdapter.setListener(new ChatDataAdapter.ChatListener() {
            @Override
            public void onLoadFailed() {
            }

            // Marks one message as seen by updating only its msgStatus field; no failure handler
            // is attached.
            @Override
            public void onMessageViewed(ChatMessage message) {
                Map<String, Object> changes = new HashMap<>();
                changes.put("msgStatus", AppConstants.MSG_STATUS_SEEN);
                firestore.collection("Society").document(session.getSecondaryCode()).collection("Chat").document(recentChatId)
                        .collection(recentChatId)
                        .document(message.getId())
                        .update(changes).addOnSuccessListener(unused -> onMessageUpdated(message,unused));
            }

            // Runs after each data change: it picks the list or empty state and scrolls to the
            // newest item.
            @Override
            public void onDataRefreshed() {
                if (chatAdapter.getItemCount() > 0) {
                    showChatList();
                    recy_chat_quotation.smoothScrollToPosition(chatAdapter.getItemCount()-1);
                } else {
                    showChatEmpty();
                }
            }

            // Plain taps only matter during selection, where they toggle the tapped message.
            @Override
            public void onMessageClicked(ChatMessage item) {
                if (selectionMode){
                    selectMessageFrom(item);
                }
            }

            // The first long-press starts selection with a fresh list and opens the action mode
            // with this activity as callback. Every long-press, including the first, then toggles
            // the pressed message.
            @Override
            public void onMessageLongClicked(ChatMessage item) {
                if (!selectionMode){
                    selectedMessages=new ArrayList<>();
                    selectionMode = true;
                    if (actionMode == null) {
                        actionMode = startSupportActionMode(FireChatViewActivity.this);
                    }
                }
                selectMessageFrom(item);

            }

            // Image messages open a dialog fragment with the message's image URL.
            @Override
            public void onImageClicked(ChatMessage item) {
                ImageViewFragment newFragment = new ImageViewFragment(item.getImageUrl());
                newFragment.show(getSupportFragmentManager(), "dialogPop");
            }
        });
    }

    /**
     * Toggles a message in the selection, but only messages whose sender id equals this device's
     * token; others trigger the own-messages-only toast. The bar title shows the count, and the
     * mode ends when it reaches zero. For example, select two, unselect one and the title is "1";
     * unselect the last and the mode finishes.
     */
    public final void selectMessageFrom(ChatMessage item) {
        // No action mode means no selection is in progress, so the call is ignored.
        if (item == null || actionMode == null) {
            return;
        }
        if (item.getSenderId().equalsIgnoreCase(session.getDeviceToken())){
            // contains and remove match by ChatMessage.equals, so a second tap on the same message
            // removes it.
            if (selectedMessages.contains(item)){
                selectedMessages.remove(item);
            }else {
                selectedMessages.add(item);
            }

        }else{
            AppUtils.showCustomToast(this,""+session.getJsonValue("you_can_only_delete_your_own_messages"),Toast.LENGTH_SHORT);
        }
        // Finishing at zero routes through onDestroyActionMode, which resets selectionMode and the
        // list.
        if (selectedMessages.size() > 0) {
            actionMode.setTitle(String.valueOf(selectedMessages.size()));
        } else {
            actionMode.setTitle("");
            actionMode.finish();
        }
        chatAdapter.setSelectedItems(selectedMessages);

    }

    /**
     * Fetches emoji categories with the "getEmoji" action, the session page number and the
     * language id, on the io scheduler with results on the main thread. Errors are only logged, so
     * without a cached list the sticker panel stays unset.
     */
    public void loadEmojiList() {
        GatekeeperApi emojiApi = ApiClient.create(GatekeeperApi.class,AppConstants.API_URL,AppConstants.API_KEY);
        if (emojiApi != null) {
            emojiApi.fetchEmojis("getEmoji",""+session.getPageNumber(),
                            session.getLanguageId())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new Subscriber<EmojiResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                AppUtils.logError("###", "onError: " + e.getLocalizedMessage());
                            });
                        }

                        @Override
                        public void onNext(EmojiResponse emojiResponse) {
                            runOnUiThread(() -> handleResponse(emojiResponse));
                        }

                        private void handleResponse(EmojiResponse emojiResponse) {
                            new Gson().toJson(emojiResponse);
                            // groupBy emits one group per distinct group value in order of first
                            // appearance; for example, categories with groups A, B, A give two
                            // helpers, A then B.
                            List<EmojiHelper> emojiHelperList = new ArrayList<>();
                            // Group emojis by category group
                            Observable.from(emojiResponse.getEmojiCategory())
                                    .groupBy(EmojiResponse.EmojiCategory::getGroup)
                                    .subscribe(emojiGroup -> {
                                        List<EmojiResponse.EmojiCategory> categoryList = new ArrayList<>();
                                        emojiGroup.forEach(categoryList::add);
                                        emojiHelperList.add(new EmojiHelper(emojiGroup.getKey(), categoryList));
                                    });

                            // Save and load into adapter
                            session.saveIdList("emojiHelperList", emojiHelperList);
                            // The list is saved even when empty. Only a non-empty result re-enters
                            // setupStickerPanel; otherwise the next call to it would fetch again.
                            if (!emojiHelperList.isEmpty()) {
                                setupStickerPanel();
                            }
                        }
                    });
        }
    }

    /**
     * Closing the reply preview only hides it.
     */
    @OnClick({R.id.ivReplyClose})
    public void ivReplyClose() {
        rlReplyLayout.setVisibility(View.GONE);
    }

    @OnClick({R.id.back})
    public void back() {
        finish();
    }

    /**
     * Fetches every single-chat Recent document whose userChatIds contains this device's token.
     * onRecentQueryComplete then picks the one shared with the current partner.
     */
    public final void queryRecentChat() {
        firestore.collection("Society")
                .document(session.getSecondaryCode()).collection("Recent")
                .whereArrayContains("userChatIds", session.getDeviceToken())
                .whereEqualTo("single",true)
                .get()
                .addOnCompleteListener(this::onRecentQueryComplete)
                .addOnFailureListener(FireChatViewActivity::onRecentQueryFailed);
    }

    /**
     * A document matches when userChatIds[0] and [1] are this device and the partner, in either
     * order. A match sets recentChat and recentChatId from its recentId field, builds the list,
     * watches Recent and resets this user's unread count. With no match, recentChatId keeps its
     * value from the extras or stays null, so the first send creates a Recent document.
     */
    private void onRecentQueryComplete(Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            Log.e("####", "onComplete: "+task.toString());
            for (DocumentSnapshot document : task.getResult()) {
                RecentChat docChat = document.toObject(RecentChat.class);
                Log.e("####", "onComplete: "+document);
                // The list is cast unchecked and read at indexes 0 and 1, so each document is
                // expected to hold both ids.
                List<String> userIds= (List<String>) document.get("userChatIds");
                if (userIds.get(0).equalsIgnoreCase(session.getDeviceToken())) {
                    if (userIds.get(1).equalsIgnoreCase(partnerUser.getUserId())) {
                        recentChat = docChat;
                        recentChatId = document.getString("recentId");
                        if (recentChatId != null) {
                            //if recent exists
                            //query messages
                            setupChatList();
                            watchRecent();
                            // The "0" reset is applied to the local copy only. With forSecondUser
                            // true, it reaches Firestore through onPartnerFetched's full set.
                            updateUnreadFor(currentUser.getUserId(),"0",true);
                        }
                    }
                } else {
                    if (userIds.get(1).equalsIgnoreCase(session.getDeviceToken())) {
                        if (userIds.get(0).equalsIgnoreCase(partnerUser.getUserId())) {
                            recentChat = docChat;
                            recentChatId = document.getString("recentId");
                            if (recentChatId != null){
                                //if recent exists
                                //query messages
                                setupChatList();
                                watchRecent();
                                updateUnreadFor(currentUser.getUserId(),"0",true);
                            }
                        }
                    }
                }
                Log.e("###", document.getId() + " => " + document.getData());
            }
        } else {
            Log.e("###", "Error getting documents: ", task.getException());
        }
    }

    private static void onRecentQueryFailed(Exception error) {
        Log.e("###", "Error getting documents: " + error.getLocalizedMessage());
    }

    /**
     * Counts messages sent by the current user that have text content and a status other than
     * seen, which are the partner's unread messages. Each counted message also becomes
     * recentChat's last message, so the latest counted one wins. For example, three sent texts
     * with one seen give 2.
     */
    private void countIncomingUnread(ChatMessage item) {
        if (item.getSenderId().equalsIgnoreCase(currentUser.getUserId())&&item.getContentType().equalsIgnoreCase(AppConstants.MSG_TYPE_TEXT)&&!AppConstants.MSG_STATUS_SEEN.equals(item.getStatus())){
            unreadCount++;
            if (recentChat != null) {
                recentChat.setLastMessage(item.getMessage());
            }
        }
    }

    /**
     * Recounts over all messages the adapter currently holds, then stores the total as the
     * partner's unread count in Recent.
     */
    public void updateUnreadCount() {
       unreadCount = 0;

       // Iterable.forEach exists only from API 24; older devices run the same conditions with an
       // explicit iterator.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
           chatAdapter.getSnapshots().forEach(chatMessage -> countIncomingUnread(chatMessage));
       } else {
           // For API levels below 24, fallback to traditional loop
           Iterator<ChatMessage> iterator = chatAdapter.getSnapshots().iterator();
           while (iterator.hasNext()) {
               ChatMessage item = iterator.next();
               if (item.getSenderId().equalsIgnoreCase(currentUser.getUserId()) &&
                       item.getContentType().equalsIgnoreCase(AppConstants.MSG_TYPE_TEXT) &&
                       !AppConstants.MSG_STATUS_SEEN.equals(item.getStatus())) {
                   unreadCount++;
                   if (recentChat != null) {
                       recentChat.setLastMessage(item.getMessage());
                   }
               }
           }
       }

       updateUnreadFor(partnerUser.getUserId(), String.valueOf(unreadCount), false);
   }

    /**
     * Sets the count on every MemberUnread entry whose id matches, ignoring case, in the local
     * recentChat. With forSecondUser true, it re-reads the partner's Members document and
     * onPartnerFetched writes the Recent document. Otherwise the local copy is written at once
     * with set. Nothing happens while recentChat or its unread list is null.
     */
    public void updateUnreadFor(String userChatId, String count, boolean forSecondUser) {
        if (recentChat!=null && recentChat.getMemberUnreads()!=null){
            for (int y=0;y< recentChat.getMemberUnreads().size();y++){
                MemberUnread memberUnread= recentChat.getMemberUnreads().get(y);
                if (userChatId.equalsIgnoreCase(memberUnread.getUserChatId())){
                    recentChat.getMemberUnreads().get(y).setUnreadCount(count);
                }
            }
            DocumentReference societyRef = firestore.collection("Society")
                    .document(session.getSecondaryCode());
            if (forSecondUser){
                societyRef.collection("Members").document(partnerUser.getUserId())
                        .get()
                        .addOnCompleteListener(this::onPartnerFetched)
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                            }
                        });
            }else {
                societyRef.collection("Recent")
                        .document(recentChatId)
                        .set(recentChat)
                        .addOnSuccessListener(FireChatViewActivity::onRecentUpdated)
                        .addOnFailureListener(FireChatViewActivity::onRecentUpdateFailed);
            }


        }

    }

    /**
     * update changes only the listed fields and, in Firestore, fails if the Recent document does
     * not exist yet. The same time, sender and name are copied into the local recentChat before
     * updateUnreadCount, which writes the local copy back with set.
     */
    public final void updateRecentMessage(String message, String senderId) {
        Map<String, Object> changes = new HashMap<>();
        changes.put("recentMsgDate", AppUtils.getCurrentDateTime());
        changes.put("recentMsg", message);
        changes.put("recentMsgSenderId", senderId);
        changes.put("recentMsgSenderName", session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME));
        // A new message clears any recorded deleted-by id on the Recent summary.
        changes.put("recentMsgDeletedById", "");
        firestore.collection("Society")
                .document(session.getSecondaryCode())
                .collection("Recent")
                .document(recentChatId)
                .update(changes)
                .addOnSuccessListener(FireChatViewActivity::onRecentMetaSaved)
                .addOnFailureListener(FireChatViewActivity::onRecentMetaFailed);
        if (recentChat != null) {
            recentChat.setLastMessageTime((String) changes.get("recentMsgDate"));
            recentChat.setRecentMsgSenderId(senderId);
            recentChat.setLastSenderName((String) changes.get("recentMsgSenderName"));
        }
        updateUnreadCount();
    }

    /**
     * arrayUnion adds the map only when no equal element is already in typeData, so repeated
     * keystrokes leave one entry for this user. The write is skipped until recentChatId is known.
     */
    public final void sendTypingStatus(boolean showUpdate, String text,boolean isBlocked) {
        Map<String, Object> typingData=new HashMap<>();
        // Atomically add this user's typing entry to the "typeData" array field.
        typingData.put("typing",true);
        typingData.put("userChatId",currentUser.getUserId());
        if (recentChatId != null){
            firestore.collection("Society")
                    .document(session.getSecondaryCode())
                    .collection("Recent").document(recentChatId)
                    .update("typeData", FieldValue.arrayUnion(typingData))
                    .addOnSuccessListener(FireChatViewActivity::onTypingSet)
                    .addOnFailureListener(FireChatViewActivity::onTypingSetFailed);
        }
    }

    /**
     * With isBlocked true, it stores msgId as recentBlockById, the id that onRecentSnapshot
     * compares against both users. Otherwise it removes this user's typing map with arrayRemove,
     * which only drops elements equal to it. The map has the same shape that sendTypingStatus
     * adds, so the entry added there is the one removed here.
     */
    public final void updateBlockOrTyping(String msgId, boolean isBlocked) {
        if (recentChatId != null){
            Task<Void> task;
            Map<String, Object> changes = new HashMap<>();
            OnFailureListener failureListener;
            if (isBlocked){
                changes.put("recentBlockById", msgId);
                task = firestore.collection("Society")
                        .document(session.getSecondaryCode()).collection("Recent").document(recentChatId)
                        .update(changes).addOnSuccessListener(FireChatViewActivity::onBlockSet);
                failureListener=FireChatViewActivity::onBlockSetFailed;
            }else{
                changes.put("typing",true);
                changes.put("userChatId",currentUser.getUserId());
                task = firestore.collection("Society")
                        .document(session.getSecondaryCode())
                        .collection("Recent").document(recentChatId)
                        .update("typeData", FieldValue.arrayRemove(changes))
                        .addOnSuccessListener(FireChatViewActivity::onTypingCleared);
                failureListener=FireChatViewActivity::onTypingClearFailed;
            }

            // One failure listener, chosen with the branch, is attached to whichever task was
            // started.
            task.addOnFailureListener(failureListener);
        }
    }

    /**
     * Removes any previous registration before attaching, so repeated calls after list setup never
     * stack Recent listeners.
     */
    public final void watchRecent() {
        if (recentChatId != null ) {
            if (recentListener != null) {
                recentListener.remove();
            }
            recentListener = firestore.collection("Society")
                    .document(session.getSecondaryCode())
                    .collection("Recent")
                    .document(recentChatId)
                    .addSnapshotListener(this::onRecentSnapshot);
        }
    }

    @OnClick({R.id.iv_btn_send})
    public void chatSend() {
        // Trimmed text is sent; whitespace-only input is ignored. A known recentChatId sends
        // directly, otherwise createRecentChat makes the Recent document first.
        String chat = Objects.requireNonNull(et_msg_chat.getText()).toString().trim();
        if (chat.length() > 0) {
            if (recentChatId != null && recentChatId.length() > 0) {
                sendMessage(chat, AppConstants.MSG_TYPE_TEXT);
            } else {
                createRecentChat(chat, AppConstants.MSG_TYPE_TEXT);
            }
            // Clearing the field fires the TextWatcher with empty text, which removes this user's
            // typing entry.
            et_msg_chat.getText().clear();
        }

    }

    @OnClick(R.id.iv_delete_char)
    public void iv_delete_char() {
        // Sends a key-down DEL event to the input so it deletes one character before the cursor,
        // like backspace.
        et_msg_chat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    /**
     * When deletedBy already names another user, the partner has removed it for themselves, so the
     * message document is deleted outright. Otherwise only msgDelete is set to this device's
     * token, hiding it for this user. For example, a first delete by this user only marks it, and
     * a later delete by the partner removes the document.
     */
    public final void deleteMessage(ChatMessage item) {
        Task<Void> task;
        OnSuccessListener<Void> successListener;

        if (item.getDeletedBy() != null &&
                item.getDeletedBy().length() > 0 &&
                !item.getDeletedBy().equalsIgnoreCase(session.getDeviceToken())) {

            task = firestore.collection("Society").document(session.getSecondaryCode())
                    .collection("Chat").document(recentChatId).collection(recentChatId)
                    .document(item.getId())
                    .delete();
            successListener = unused -> onMessageDeleted(item, unused);
        } else {
            Map<String, Object> changes = new HashMap<>();
            changes.put("msgDelete", session.getDeviceToken());
            task = firestore.collection("Society").document(session.getSecondaryCode())
                    .collection("Chat").document(recentChatId).collection(recentChatId)
                    .document(item.getId())
                    .update(changes);
            successListener = unused -> onMessageUpdated(item, unused);
        }

        task.addOnSuccessListener(successListener);
    }

    /**
     * Binds the views, applies localized texts and reads the partner from the extras. It starts
     * the partner and Recent lookups, asks for storage permission, and wires the typing watcher;
     * without extras the screen closes at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_chat_view);
        // The keyboard starts hidden so the panel measurements begin from the closed frame.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ButterKnife.bind(this);
        session=new AppPreferences(this);
        tvNewMessage.setText(""+session.getJsonValue("new_messagek"));
        tv_stat_chat.setText(  ""+session.getJsonValue("start_chat"));
        tvAudio.setText(""+session.getJsonValue("audio"));
        tvDocName.setText(""+session.getJsonValue("document"));
        tvLocName.setText(""+session.getJsonValue("location"));
        et_msg_chat.setHint(""+session.getJsonValue("type_message"));
        // Set here and in onResume and cleared in onPause, so it points at this screen only while
        // it is in the foreground.
        AppState.currentActivity = this;
        firestore = FirebaseFirestore.getInstance();
        // The touch helper reports row positions from ItemClickListener to onIndexSelected.
        ItemClickListener simpleCallback = new ItemClickListener(FireChatViewActivity.this, absoluteAdapterPosition -> FireChatViewActivity.onIndexSelected(absoluteAdapterPosition));
        new ItemTouchHelper(simpleCallback).attachToRecyclerView(recy_chat_quotation);
        apiService=
                ApiClient.create(GatekeeperApi.class,session.getFullBaseUrl(),session.getKey());
        Bundle extras = getIntent().getExtras();
        new AppUtils(FireChatViewActivity.this);
        // Creates a "Recorder" directory at the external storage root when it is missing; the
        // mkdir result is not checked.
        File f = new File(Environment.getExternalStorageDirectory(),"Recorder");
        if (!f.exists()){
            f.mkdir();
        }
        recy_chat_quotation.setAnimation(null);
        // The empty state shows until a chat list is built.
        showChatEmpty();
        if (extras != null) {
            et_msg_chat.requestFocus();
            partnerUser= (ChatUser) extras.getSerializable("UserData");
            currentUser=session.getObject("userData",ChatUser.class);
            contactName = partnerUser.getName();
            contactProfile = partnerUser.getProfile();
            contactId = partnerUser.getUserId();
            contactPicUrl = partnerUser.getProfilePic();
            chatType = AppConstants.CHAT_TYPE_SINGLE;
            partnerUser.getBlockName();
            contactMobile = partnerUser.getMobile();
            audioCallStatus = partnerUser.getAudioStatus();
            watchMember(partnerUser.getUserId());
            // A passed RecentChat supplies recentChatId only if its id is non-empty;
            // queryRecentChat still runs and can replace both.
            recentChat= (RecentChat) extras.getSerializable("RecentChat");
            if (recentChat!=null) {
                if (recentChat.getRecentId()!=null && recentChat.getRecentId().length()>0){
                    recentChatId=recentChat.getRecentId();
                }
            }
            queryRecentChat();
            String[]storagePermissions=new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Header and sticker setup wait for the storage grant; a denial closes the screen.
            PermissionHelper.requestPermissions(FireChatViewActivity.this, storagePermissions, null, null, new PermissionCallback() {
                @Override
                public void onGranted() {
                    iv_btn_send.setEnabled(true);
                    // Self-chat guard: a partner id equal to this device's token, or a partner
                    // mobile equal to the session "mobile", closes the screen with a warning
                    // unless the profile is a group.
                    if ((contactId.equalsIgnoreCase(session.getDeviceToken())
                            || contactMobile.equalsIgnoreCase(session.getStringValueOrBlank("mobile")))
                    && !contactProfile.equalsIgnoreCase(AppConstants.CHAT_TYPE_GROUP)){
                        AppUtils.showCustomToast(FireChatViewActivity.this,""+session.getJsonValue("self_chat_disabled"),AppConstants.TOAST_WARNING);
                        finish();
                    }else{
                        updateHeader();
                    }
                    setupStickerPanel();
                    // Pull-to-refresh only shows the spinner for 2500 ms; the list itself stays
                    // current through its live listener.
                    swipeRefreshChat.setOnRefreshListener(this::startRefresh);
                }

                private void startRefresh() {
                    swipeRefreshChat.setRefreshing(true);
                    new Handler().postDelayed(this::hideRefresh, 2500);
                }

                private void hideRefresh() {
                    swipeRefreshChat.setRefreshing(false);
                }
                @Override
                public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                    super.onDenied(context,deniedPermissions);
                    finish();
                }
            });
            et_msg_chat.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {}
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                // Every change to non-empty text writes the typing entry, and clearing the text
                // removes it.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0) {
                        sendTypingStatus(true,"",false);
                    } else {
                        updateBlockOrTyping("",false);
                    }
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Sets the call button, name and picture, and builds the list when recentChatId is already
     * longer than one character. The call button shows when audioCallStatus is non-blank and not
     * "1", and a chatType of "1" forces it visible.
     */
    public void updateHeader() {
        AppUtils.logError("@@", contactPicUrl);
        if (audioCallStatus != null && audioCallStatus.trim().length() > 0) {
            if (!audioCallStatus.equalsIgnoreCase("1"))
                btn_audio_call.setVisibility(View.VISIBLE);
            else
                btn_audio_call.setVisibility(View.GONE);
        } else {
            btn_audio_call.setVisibility(View.GONE);
        }
        if (chatType.equalsIgnoreCase("1")) {
            btn_audio_call.setVisibility(View.VISIBLE);
        }
        if (recentChatId != null && recentChatId.length()>1) {
            setupChatList();
        }
        user_name.setText(AppUtils.capitalizeWords(contactName));
        user_name.setSelected(true);
        AppUtils.loadCircularImageWithLog(this, cir_user_pic, contactPicUrl);

        AppUtils.hideKeyboardFromView(this, mainLayout);
        et_msg_chat.requestFocus();
    }

    /**
     * Clears this user's typing entry when the screen leaves the foreground, so the partner does
     * not keep seeing a typing label.
     */
    @Override
    public void onPause() {
        updateBlockOrTyping("",false);
        AppState.currentActivity = null;
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open emoji panel first and only leaves the screen on the next press.
        if (rel_emojikey != null && rel_emojikey.getVisibility() == View.VISIBLE) {
            rel_emojikey.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Removes both snapshot listeners and stops the adapter so no callbacks reach the destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        if (memberListener!=null){
            memberListener.remove();
        }
        if (recentListener!=null){
            recentListener.remove();
        }
       if (chatAdapter!=null){
           chatAdapter.stopListening();
       }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        AppState.currentActivity = this;
        // Restarts the adapter's listener when a list has been built.
        if (chatAdapter != null) {
            chatAdapter.startListening();
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
