/*
 * Drives the guard's chat with residents from the dashboard's Chat navigation item to the member
 * list, where unread badges are read row by row. It then goes into a conversation that sends two
 * messages, deletes one by long press and confirm, and reloads. The badge and messages helpers
 * read state from the list's rows and from the chat's response model, so the assertions follow
 * what the server returned. A last check opens the emoji panel and measures it against the chat's
 * normal height.
 */
package com.dalredex.gatekeeper.community;

import com.dalredex.gatekeeper.Flow;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.chatMember.ChatListActivity;
import com.dalredex.gatekeeper.chatMember.ChatViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.AppState;
import com.dalredex.gatekeeper.networkResponce.ChatResponce;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat with residents over the server: find a member, send two messages, delete one. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Test
    public void findAResidentSendTwoMessagesAndDeleteOne() {
        DashboardActivity d = Flow.onDuty();
        ArrayList<View> found = new ArrayList<>();
        // Navigation items are matched by content description, not by visible text; the first
        // match is the one tapped.
        d.dashBoardFragment.spaceNavigationView.findViewsWithText(found, "Chat", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        ChatListActivity list = Desk.open(d, ChatListActivity.class);
        assertTrue(Screen.waitFor(() -> Screen.find(list.rvChat, "Anil Sharma (A-101)") != null, 5000));
        // Anil's message to this guard waits (his one to the other guard is not counted here)
        assertEquals("1", badge(list, "Anil Sharma (A-101)"));
        assertNull(badge(list, "Kabir Singh (B-101)"));
        Screen.tap(list.rvChat, "Anil Sharma (A-101)");
        Desk.open(list, ChatViewActivity.class); // opening the conversation reads it
        // The list is refreshed by hand after the conversation opens, so the badge check below
        // sees the server's state after the read.
        list.refreshMembers();
        Screen.settle();
        assertNull(badge(list, "Anil Sharma (A-101)"));
        // Reads the chat row with id 52 straight from the server's chats table: its msg_status
        // stays "0", because opening one conversation marks only the messages to this guard as
        // read.
        assertEquals("0", StandInServer.start().rows("chats").stream().filter(c -> "52".equals(c.get("chat_id")))
                .findFirst().get().get("msg_status")); // his message to the other guard still waits
        // A query that matches no member must show the empty state; a partial lowercase name then
        // narrows the list to one resident.
        list.spsEditText.setText2("zzq");
        Screen.settle();
        assertTrue(Desk.shown(list).contains("No data"));
        list.spsEditText.setText2("kabir");
        Screen.layout(list.rvChat);
        assertNull(Screen.find(list.rvChat, "Anil Sharma (A-101)"));
        Screen.tap(list.rvChat, "Kabir Singh (B-101)");
        ChatViewActivity chat = Desk.open(list, ChatViewActivity.class);
        // The opened chat stores itself in the shared AppState field; assertSame checks that it is
        // this exact instance.
        assertSame(chat, AppState.fireChatActivity);
        // Kabir keeps his number private: neither the call icon nor "Call" is offered
        assertEquals(View.GONE, chat.btn_audio_call.getVisibility());
        assertEquals(View.GONE, chat.findViewById(com.dalredex.gatekeeper.R.id.btn_video).getVisibility());
        chat.et_msg_chat.setText("Parcel for you at gate T6");
        Desk.click(chat.iv_btn_send);
        Screen.settle();
        chat.et_msg_chat.setText("Please collect by 6 pm T6");
        Desk.click(chat.iv_btn_send);
        Screen.settle();
        assertEquals(Arrays.asList("Parcel for you at gate T6", "Please collect by 6 pm T6"), messages(chat));
        assertTrue(Desk.shown(chat).contains("Parcel for you at gate T6"));
        // Position 0 holds the older message; a long press opens a confirm dialog whose positive
        // button deletes it.
        chat.recy_chat_quotation.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
        assertEquals(Arrays.asList("Please collect by 6 pm T6"), messages(chat));
        assertFalse(Desk.shown(chat).contains("Parcel for you at gate T6"));
        // Reloading with the argument "0" rebuilds the list from a fresh response, so the deleted
        // message must not come back.
        chat.loadPreviousChat("0");
        Screen.settle();
        assertEquals(Arrays.asList("Please collect by 6 pm T6"), messages(chat));
        // the emoji panel, opened before the keyboard was ever shown, leaves the chat in sight
        Desk.click(chat.iv_keyboard_icon);
        // 200 ms of main-looper time lets the panel's delayed show run before the layout pass
        // measures it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Screen.layout(chat.getWindow().getDecorView());
        assertEquals(View.VISIBLE, chat.rel_emojikey.getVisibility());
        int panel = chat.rel_emojikey.getHeight();
        // The panel must have some height and take less than half of normalHeight; with a
        // normalHeight of 1000, a panel of 400 passes, while 0 or 600 fail.
        assertTrue(panel + " of " + chat.normalHeight, panel > 0 && panel < chat.normalHeight / 2);
    }

    /** The unread count shown on the member's row, or null when none is shown. */
    static String badge(ChatListActivity list, String member) {
        Screen.layout(list.rvChat);
        View row = Screen.find(list.rvChat, member);
        while (row.getParent() != list.rvChat) {
            row = (View) row.getParent();
        }
        TextView count = row.findViewById(com.dalredex.gatekeeper.R.id.tvCount);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : null;
    }

    /**
     * Takes the texts from the chat's response model in its order, whether or not their rows are
     * laid out.
     */
    static List<String> messages(ChatViewActivity chat) {
        List<String> out = new ArrayList<>();
        for (ChatResponce.Chat c : chat.chatResponse.getChat()) out.add(c.getMsgData());
        return out;
    }
}
