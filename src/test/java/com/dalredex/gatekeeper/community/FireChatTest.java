package com.dalredex.gatekeeper.community;

import com.dalredex.gatekeeper.Flow;

import android.content.Intent;

import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.fireChat.ChatListNewActivity;
import com.dalredex.gatekeeper.fireChat.ChatRecentMainActivity;
import com.dalredex.gatekeeper.fireChat.FireChatViewActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Firestore chat: recent chats, the member list, a conversation kept in order. */
@RunWith(RobolectricTestRunner.class)
public class FireChatTest {
    @Test
    public void startAChatSendTwoMessagesAndSeeItInTheRecentList() {
        Flow.onDuty();
        ActivityController<ChatRecentMainActivity> c = Robolectric.buildActivity(ChatRecentMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatRecentMainActivity.class)).setup();
        Screen.settle();
        ChatRecentMainActivity recent = c.get();
        Desk.click(recent.fab_new_message);
        ChatListNewActivity members = Desk.open(recent, ChatListNewActivity.class);
        assertTrue(Screen.waitFor(() -> Screen.find(members.rvChat, "Anil Sharma (A - 101)") != null, 5000));
        Screen.tap(members.rvChat, "Meena Iyer (A - 201)");
        FireChatViewActivity chat = Desk.open(members, FireChatViewActivity.class);
        chat.et_msg_chat.setText("Your cab is here T6");
        Desk.click(chat.iv_btn_send);
        Screen.settle();
        long second = System.currentTimeMillis() / 1000; // messages carry second-precise times: send the next one a second later
        Screen.waitFor(() -> System.currentTimeMillis() / 1000 > second, 1500);
        chat.et_msg_chat.setText("Gate 2 please T6");
        Desk.click(chat.iv_btn_send);
        Screen.settle();
        List<String> said = new ArrayList<>();
        for (int i = 0; i < chat.chatAdapter.getItemCount(); i++) said.add(chat.chatAdapter.getItem(i).getMessage());
        assertEquals(Arrays.asList("Your cab is here T6", "Gate 2 please T6"), said);
        c.pause().resume();
        Screen.settle();
        String recents = Desk.shown(recent);
        assertTrue(recents, recents.contains("Meena Iyer") && !recents.contains("No recent chat"));
        assertTrue(recents, recents.contains("Gate 2 please T6") && !recents.contains("Your cab is here T6")); // the last message
    }
}
