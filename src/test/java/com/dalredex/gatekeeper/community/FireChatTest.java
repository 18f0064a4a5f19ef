/*
 * Exercises the Firestore chat from the recent-chats screen: two conversations are started through
 * the new-message button and the member list, messages are sent a second apart, and the recent
 * list is read again after each pause and resume. In between, the test writes to Firestore as the
 * resident would: it updates the recent entry, marks both messages read and then reopens the
 * conversation from the recent list. startChat, send and said rely on main-looper idling to drain
 * clicks and callbacks.
 */
package com.dalredex.gatekeeper.community;

import com.dalredex.gatekeeper.Flow;

import android.content.Intent;
import android.os.Looper;

import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.fireChat.ChatListNewActivity;
import com.dalredex.gatekeeper.fireChat.ChatRecentMainActivity;
import com.dalredex.gatekeeper.fireChat.FireChatViewActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import chatmodel.MemberUnread;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Firestore chat: recent chats, the member list, a conversation kept in order. */
@RunWith(RobolectricTestRunner.class)
public class FireChatTest {
    @Test
    public void chatWithTwoResidentsReopenOneFromTheRecentList() {
        Flow.onDuty();
        // the recent chats, by the intent FirebaseDataReceiver.sendNotificationFireChat builds for them
        ActivityController<ChatRecentMainActivity> c = Robolectric.buildActivity(ChatRecentMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatRecentMainActivity.class)).setup();
        Screen.settle();
        ChatRecentMainActivity recent = c.get();
        FireChatViewActivity chat = startChat(recent, "Meena Iyer (A - 201)");
        send(chat, "Your cab is here T6");
        send(chat, "Gate 2 please T6");
        assertEquals(Arrays.asList("Your cab is here T6", "Gate 2 please T6"), said(chat));
        // Pause and resume bring the screen back to the front; the settle lets its reload finish
        // before the text is read.
        c.pause().resume();
        Screen.settle();
        String recents = Desk.shown(recent);
        assertTrue(recents, recents.contains("Meena Iyer") && !recents.contains("No recent chat"));
        // A recent row shows only the latest message, so the first message must be absent.
        assertTrue(recents, recents.contains("Gate 2 please T6") && !recents.contains("Your cab is here T6")); // the last message

        Map<String, Object> reply = new HashMap<>(); // Meena replies from her own app
        reply.put("recentMsg", "Thanks T6");
        // The sender id is the partner's, so the recent entry reads as if the resident wrote last.
        reply.put("recentMsgSenderId", chat.partnerUser.getUserId());
        reply.put("recentMsgSenderName", "Meena Iyer");
        // Society/<secondary code>/Recent/<recentChatId> is the entry the chat screen also uses;
        // updating it changes the recent row without going through the app.
        FirebaseFirestore.getInstance().collection("Society").document(chat.session.getSecondaryCode())
                .collection("Recent").document(chat.recentChatId).update(reply);
        for (int i = 0; i < 2; i++) { // and has read both messages
            FirebaseFirestore.getInstance().collection("Society").document(chat.session.getSecondaryCode()).collection("Chat")
                    .document(chat.recentChatId).collection(chat.recentChatId).document(chat.chatAdapter.getItem(i).getId()).update("msgStatus", "1");
        }
        Screen.tap(recent.recy_recent_chat_data, "Meena Iyer");
        FireChatViewActivity again = Desk.open(recent, FireChatViewActivity.class);
        send(again, "Lift is free T6");
        assertEquals(Arrays.asList("Your cab is here T6", "Gate 2 please T6", "Lift is free T6"), said(again));
        String waiting = null;
        // If no unread entry belongs to the partner, waiting stays null and the next assertion
        // fails.
        for (MemberUnread u : again.recentChat.getMemberUnreads()) if (u.getUserChatId().equals(again.partnerUser.getUserId())) waiting = u.getCount();
        // She has read the first two messages, so only the third one counts: 1.
        assertEquals("1", waiting); // only the message she has not read waits for her

        // This resident's user id equals the guard's employee id; isFinishing being false shows
        // that the chat still opens.
        FireChatViewActivity priya = startChat(recent, "Priya Sharma (A - 101)"); // user id 2, as the guard's employee id
        assertFalse(priya.isFinishing());
        send(priya, "Parcel at the gate T6");
        assertEquals(Arrays.asList("Parcel at the gate T6"), said(priya));
        c.pause().resume();
        Screen.settle();
        recents = Desk.shown(recent);
        // The first resident's row now shows the guard's newest message, prefixed with the
        // sender's name.
        assertTrue(recents, recents.contains("Suresh Patil : Lift is free T6") && !recents.contains("Gate 2 please T6"));
        assertTrue(recents, recents.contains("Priya Sharma") && recents.contains("Parcel at the gate T6"));
    }

    /** The new-message button, the member list, a resident. */
    static FireChatViewActivity startChat(ChatRecentMainActivity recent, String member) {
        // One second of looper time passes first, because the button accepts only one tap a
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button takes one tap a second
        Desk.click(recent.fab_new_message);
        ChatListNewActivity members = Desk.open(recent, ChatListNewActivity.class);
        // Lays out again on every poll, because rows exist only once the members have arrived and
        // been bound.
        assertTrue(Screen.waitFor(() -> { Screen.layout(members.rvChat); return Screen.find(members.rvChat, member) != null; }, 5000));
        Screen.tap(members.rvChat, member);
        return Desk.open(members, FireChatViewActivity.class);
    }

    /** Messages carry second-precise times: each is sent in a second of its own. */
    static void send(FireChatViewActivity chat, String text) {
        // Waits up to 1.5 s for the wall clock to enter the next whole second. For example, a call
        // at 10.4 s sends at 11.0 s or later, so two messages never share a timestamp and their
        // order holds.
        long second = System.currentTimeMillis() / 1000;
        Screen.waitFor(() -> System.currentTimeMillis() / 1000 > second, 1500);
        chat.et_msg_chat.setText(text);
        Desk.click(chat.iv_btn_send);
        Screen.settle();
    }

    /**
     * Message texts in adapter order.
     */
    static List<String> said(FireChatViewActivity chat) {
        List<String> said = new ArrayList<>();
        for (int i = 0; i < chat.chatAdapter.getItemCount(); i++) said.add(chat.chatAdapter.getItem(i).getMessage());
        return said;
    }
}
