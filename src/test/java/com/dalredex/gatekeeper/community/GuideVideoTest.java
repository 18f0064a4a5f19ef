/*
 * Opens the guide videos from the dashboard tile and checks the default language code. It then
 * checks that tapping a title starts the player with the video's upload URL. Finally it switches
 * the language spinner to a language with one video and then to one with none.
 */
package com.dalredex.gatekeeper.community;

import com.dalredex.gatekeeper.Flow;

import android.content.Intent;

import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.guidevideo.GuideVideoActivity;
import com.dalredex.gatekeeper.guidevideo.VideoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guide videos for the guard's language, one played full screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideVideoTest {
    @Test
    public void listTheGuideVideosAndPlayOne() {
        GuideVideoActivity videos = Flow.tile(Flow.onDuty(), "Guide video", GuideVideoActivity.class);
        assertTrue("language entries: " + videos.spinnerLanguage.getCount() + "\n" + Desk.shown(videos), Screen.waitFor(() -> Desk.shown(videos).contains("Parcels"), 5000));
        // Once the list has loaded, the language code is "E".
        assertEquals("E", videos.languageCode);
        Screen.tap(videos.rvVideoList, "Adding A Visitor"); // titles are shown in title case
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertNotNull(play);
        // Only the URL's suffix is compared, so the host part may differ.
        assertTrue(play.getStringExtra("video"), play.getStringExtra("video").endsWith("/uploads/guide-1.mp4"));
        VideoViewActivity player = Screen.open(VideoViewActivity.class, play);
        assertNotNull(player.andExoPlayerView);
        Desk.click(player.imgBack);
        // Back finishes only the player; the list behind it stays open.
        assertTrue(player.isFinishing());
        assertFalse(videos.isFinishing());

        // Choosing spinner entry 2 reloads the list for that language.
        videos.spinnerLanguage.setSelection(2); // Gujarati: its one video only
        assertTrue(Desk.shown(videos), Screen.waitFor(() -> Desk.shown(videos).contains("Mulakati Nondhani"), 5000));
        assertEquals(1, videos.adapter.getItemCount());
        videos.spinnerLanguage.setSelection(3); // Hindi: none yet
        // Waits for both the new code and the empty state, so the check cannot pass on the
        // previous language's list.
        assertTrue(Desk.shown(videos), Screen.waitFor(() -> "H".equals(videos.languageCode) && videos.rel_nodata.isShown(), 5000));
        assertTrue(Desk.shown(videos).contains("No data"));
        assertFalse(videos.rvVideoList.isShown());
    }
}
