/*
 * Shows the current user's recent chats from Firestore and opens a conversation when a row is
 * tapped. onCreate sets up the UI, stores the user's profile in preferences and registers a
 * snapshot listener. Each callback goes through handleSnapshot, which merges the document changes
 * into one list held by the listener lambda. It then calls displayRecentChats, which binds a fresh
 * adapter and switches between spinner, list and empty text. The registration is kept in a field
 * so onDestroy can detach it.
 */
package com.dalredex.gatekeeper.fireChat;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.provider.FontRequest;
import androidx.emoji.text.EmojiCompat;
import androidx.emoji.text.FontRequestEmojiCompatConfig;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tasks.OnlineStatusTask;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.fireChat.adapter.RecentChatListAdapterWithQuery;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;

import chatmodel.ChatUser;
import chatmodel.RecentChat;

import java.util.ArrayList;
import java.util.List;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.SingleClickListener;
import app.base.BaseActivity;

public class ChatRecentMainActivity extends BaseActivity {

    @BindView(R.id.ps_bar_load)
    public ProgressBar ps_bar_load;

    @BindView(R.id.tv_no_recent)
    public DalredexTextView tv_no_recent;

    @BindView(R.id.recy_recent_chat_data)
    public RecyclerView recy_recent_chat_data;

    @BindView(R.id.fab_new_messsage)
    public FloatingActionButton fab_new_message;

    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @BindView(R.id.tvChat)
    public TextView tvChat;

    @BindView(R.id.tool_bar_chat)
    public Toolbar toolbar;

    /**
     * Preferences wrapper created in onCreate before any view work; it supplies the ids used by
     * the query and the labels read with getJsonValue.
     */
    public AppPreferences session;
    /**
     * Assigned in onCreate before initRecentChats, which needs it to build the query.
     */
    public FirebaseFirestore db;
    /**
     * Handle of the snapshot listener, removed in onDestroy so Firestore stops calling back into a
     * destroyed activity.
     */
    public ListenerRegistration listenerRegistration;
    /**
     * Replaced by a new instance on every snapshot in displayRecentChats; updateEmptyState reads
     * its item count, so it must be set before that call.
     */
    public RecentChatListAdapterWithQuery adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EmojiCompat is set up before the layout is inflated, so emoji-aware views created by
        // setContentView find it initialised.
        initEmojiFont();
        session = new AppPreferences(this);
        setContentView(R.layout.activity_chat_recent_main);
        // Fills the @BindView fields; they are null until this runs, so no view may be touched
        // above this line.
        ButterKnife.bind(this);

        setupToolbar(toolbar);

        // Appending an empty string turns whatever getJsonValue returns into text, so a null label
        // shows as "null" rather than throwing.
        tvChat.setText(session.getJsonValue("chat") + "");

        // Loading state: list and empty text hidden, spinner shown, until the first snapshot
        // reaches updateEmptyState, which hides the spinner in both of its branches.
        recy_recent_chat_data.setVisibility(View.GONE);
        recy_recent_chat_data.setAnimation(null);
        ps_bar_load.setVisibility(View.VISIBLE);
        tv_no_recent.setVisibility(View.GONE);

        db = FirebaseFirestore.getInstance();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recy_recent_chat_data.setLayoutManager(linearLayoutManager);


        // The profile is saved under "userData" before the listener is registered and before the
        // same key is read back just below.
        saveUserSession();
        initRecentChats();
        try {
            ChatUser chatUser = session.getObject("userData", ChatUser.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        fab_new_message.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent startChat = new Intent(ChatRecentMainActivity.this, ChatListNewActivity.class);
                startActivity(startChat);
            }
        });
        // Passes the same secondary code that names the Society document in the recent-chat query.
        new OnlineStatusTask(true, session.getChatUserId(), session.getSecondaryCode()).execute();

        // closeActivity ignores the clicked view and only finishes the activity.
        iv_back.setOnClickListener(this::closeActivity);
    }

    private void closeActivity(View view) {
        finish();
    }

    /**
     * Builds a ChatUser for the signed-in user from preference values, with block name and both
     * mobile fields left blank, and saves it under "userData" on every onCreate.
     */
    public final void saveUserSession() {
        ChatUser chatUser = new ChatUser();
        chatUser.setChatId(session.getChatUserId());
        chatUser.setName(session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME));
        chatUser.setBlockName("");
        chatUser.setProfilePic(session.getStringValueOrBlank(AppConstants.PROFILE_PIC));
        chatUser.setPublicMobile("");
        chatUser.setUserType(AppConstants.CHAT_ROLE);
        chatUser.setMobile("");
        chatUser.setUserToken(session.getStringValueOrBlank("token"));
        chatUser.setUserId(session.getStringValueOrBlank(AppConstants.DEVICE_TOKEN));
        session.saveObject("userData", chatUser);
    }

    /**
     * Only registers the listener; it must run after db and session are assigned in onCreate.
     */
    public final void initRecentChats() {
        listenToRecentChats();
    }

    /**
     * Picks the list or the empty message from the adapter's count and hides the spinner either
     * way. For example, a first snapshot with zero matching documents shows the "no_recent_chat"
     * label.
     */
    public final void updateEmptyState() {
        if (adapter.getItemCount() > 0) {
            recy_recent_chat_data.setVisibility(View.VISIBLE);
            ps_bar_load.setVisibility(View.GONE);
            tv_no_recent.setVisibility(View.GONE);
        } else {
            recy_recent_chat_data.setVisibility(View.GONE);
            ps_bar_load.setVisibility(View.GONE);
            tv_no_recent.setVisibility(View.VISIBLE);
            tv_no_recent.setText(session.getJsonValue("no_recent_chat") + "");
        }
    }

    /**
     * The list is created once per call and captured by the listener. Later snapshots only report
     * changes, so the list builds up across callbacks. The query matches
     * Society/{societyId}/Recent documents whose userChatIds array holds this device's token, the id
     * FireChatViewActivity writes for the gatekeeper.
     */
    public final void listenToRecentChats() {
        List<RecentChat> list = new ArrayList<>();
        // Firestore delivers every matching document as an ADDED change in the first snapshot. The
        // registration is stored so onDestroy can remove it.
        listenerRegistration = db.collection("Society").document(session.getSecondaryCode()).collection("Recent")
                .whereArrayContains("userChatIds", session.getDeviceToken())
                .addSnapshotListener((snapshot, e) -> handleSnapshot(list, snapshot, e));
    }

    /**
     * Applies one snapshot's changes to the shared list and then redraws. The list is the only
     * state carried from one callback to the next.
     */
    private void handleSnapshot(List<RecentChat> list, QuerySnapshot snapshot, FirebaseFirestoreException e) {
        // On a listener error the current list is shown, or the empty state if nothing has arrived
        // yet, so the spinner does not stay visible.
        if (e != null) {
            Log.e("##", "listen:error", e);
            displayRecentChats(list);
            return;
        }

        if (snapshot != null) {
            // Changes are applied in the order Firestore reports them, so a MODIFIED that follows
            // an ADDED for the same recentId updates the entry just added.
            for (DocumentChange dc : snapshot.getDocumentChanges()) {
                RecentChat recentChat;
                switch (dc.getType()) {
                    case ADDED:
                        recentChat = dc.getDocument().toObject(RecentChat.class);
                        Log.e("##", "New city: " + dc.getDocument().getData());

                        // Skip duplicates and entries whose user chat id is the current user's
                        if (list.size() > 0 ? !list.contains(recentChat) && !(recentChat.getUserChatId() != null && recentChat.getUserChatId().equalsIgnoreCase(session.getChatUserId())) : !(recentChat.getUserChatId() != null && recentChat.getUserChatId().equalsIgnoreCase(session.getChatUserId()))) {
                            list.add(recentChat);
                        }

                        break;
                    case MODIFIED:
                        recentChat = dc.getDocument().toObject(RecentChat.class);
                        Log.e("##", "Modified city: " + dc.getDocument().getData());
                        // Set when any entry has the same recentId, ignoring case; if none does,
                        // the change is handled like an addition further down.
                        boolean found = false;
                        if (list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getRecentId().equalsIgnoreCase(recentChat.getRecentId())) {
                                    found = true;
                                    // An entry is removed only when the new userChatId is longer
                                    // than two characters and equals the user's chat id, ignoring
                                    // case. For example, a matching id "ab" is updated in place
                                    // instead, while the ADDED and not-found paths exclude a match
                                    // of any length.
                                    if (recentChat.getUserChatId() != null && recentChat.getUserChatId().length() > 2 && recentChat.getUserChatId().equalsIgnoreCase(session.getChatUserId())) {
                                        list.remove(i);
                                    } else {
                                        // The stored object is updated field by field rather than
                                        // replaced, so it keeps its position in the list.
                                        list.get(i).setLastMessage(recentChat.getLastMessage());
                                        list.get(i).setLastMessageTime(recentChat.getLastMessageTime());
                                        list.get(i).setUnreadCount(recentChat.getUnreadCount());
                                        list.get(i).setLastSenderName(recentChat.getLastSenderName());
                                        list.get(i).setLastMessageType(recentChat.getLastMessageType());
                                        list.get(i).setRecentId(recentChat.getRecentId());

                                        list.get(i).setProfileUrl(recentChat.getProfileUrl());
                                        list.get(i).setSubtitle(recentChat.getSubtitle());
                                        list.get(i).setCompanyName(recentChat.getCompanyName());
                                        list.get(i).setMobile(recentChat.getMobile());
                                        list.get(i).setPublicMobile(recentChat.getPublicMobile());
                                        list.get(i).setUserName(recentChat.getUserName());
                                        list.get(i).setBlockUnitName(recentChat.getBlockUnitName());
                                        list.get(i).setUserChatId(recentChat.getUserChatId());
                                    }
                                }
                            }
                        }
                        // A modified document with no matching entry, such as one skipped earlier,
                        // is appended at the end unless its userChatId is the current user's.
                        if (!found && !(recentChat.getUserChatId() != null && recentChat.getUserChatId().equalsIgnoreCase(session.getChatUserId()))) {
                            list.add(recentChat);
                        }

                        break;
                    case REMOVED:
                        RecentChat recentChat1 = dc.getDocument().toObject(RecentChat.class);
                        Log.e("##", "Removed city: " + dc.getDocument().getData());

                        // Every entry whose recentId matches the removed document's, ignoring
                        // case, is taken out of the list.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getRecentId().equalsIgnoreCase(recentChat1.getRecentId())) {
                                list.remove(i);
                            }
                        }
                        break;
                }
            }
        }
        // Runs after every callback, including the error path and snapshots with no changes, so
        // the screen always reflects the list.
        displayRecentChats(list);
    }

    /**
     * Wraps the given list in a new adapter on each call, then updates visibility and sets the
     * row-click listener on that new adapter.
     */
    public final void displayRecentChats(List<RecentChat> list) {
        adapter = new RecentChatListAdapterWithQuery(this, list);
        recy_recent_chat_data.setAdapter(adapter);
        updateEmptyState();

        // A tap passes the chat's user type and sentTo, plus the ChatUser's chat id, picture,
        // name, block name and mobile numbers, as string extras for FireChatViewActivity.
        adapter.setListener((chat, chatUser, isFlat) -> {

            Intent startChat = new Intent(ChatRecentMainActivity.this, FireChatViewActivity.class);
            startChat.putExtra("userType", chat.getUserType());
            startChat.putExtra("userChatId", chatUser.getChatId());
            startChat.putExtra("userProfileUrl", chatUser.getProfilePic());
            startChat.putExtra("userName", chatUser.getName());
            startChat.putExtra("sentTo", chat.getSentTo());
            startChat.putExtra("userBlockUnitName", chatUser.getBlockName());
            startChat.putExtra("userMobile", chatUser.getMobile());
            startChat.putExtra("userPublicMobile", chatUser.getPublicMobile());
            // Both objects also travel whole as Serializable extras under "UserData" and
            // "RecentChat"; putExtras merges them with the extras set above.
            Bundle args = new Bundle();
            args.putSerializable("UserData", chatUser);
            args.putSerializable("RecentChat", chat);
            startChat.putExtras(args);
            startActivity(startChat);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if onCreate stopped before listenToRecentChats ran.
        if (listenerRegistration != null)
            listenerRegistration.remove();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item finishes the activity but still falls through to the superclass
        // handler, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests the "Noto Color Emoji Compat" font from the Google Play services font provider,
     * verified against the certificates in the fonts cert array resource. It then installs the
     * result as the process-wide EmojiCompat configuration, once per onCreate.
     */
    public final void initEmojiFont() {
        FontRequest fontRequest = new FontRequest("com.google.android.gms.fonts", "com.google" +
                ".android.gms", "Noto Color Emoji Compat", R.array.com_google_android_gms_fonts_certs);
        EmojiCompat.Config FontRequestEmojiCompatConfig = new FontRequestEmojiCompatConfig(ChatRecentMainActivity
                .this, fontRequest);
        EmojiCompat.init(FontRequestEmojiCompatConfig);
    }
}
