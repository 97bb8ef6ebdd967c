/*
 * Follows a live-TV playlist from adding it to playing one entry: the drawer's live-TV screen
 * opens the add screen, which saves a playlist name and URL, the saved name opens StreamActivity
 * with the playlist's entries, the filter narrows them, and a tapped entry starts PlayerActivity.
 * The played entry also appears first in the live-TV screen's recent list. The playlist and video
 * are served from the base URL that StandInServer.start() returns.
 */
package com.dorsanex.tvguide;

import static com.dorsanex.tvguide.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.VideoView;

import com.dorsanex.tvguide.model.stream.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;


import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StreamTest {



    @Test
    public void playlistFromUrlIsListedOpenedFilteredAndPlayed() throws Exception {
        String base = StandInServer.start();
        final Activity list = AppRun.fromDrawer(R.id.vLiveTv);
        list.findViewById(R.id.imgAdd).performClick();
        final Activity add = AppRun.next(list);
        ((EditText) add.findViewById(R.id.edtNameChanel)).setText("News");
        ((EditText) add.findViewById(R.id.edtUrlChanel)).setText(base + "/files/playlist/news.m3u");
        add.findViewById(R.id.vAdd).performClick();
        // The add screen closes itself once the playlist has been saved.
        waitFor(() -> add.isFinishing());

        final ListView channels = list.findViewById(R.id.lvChannel);
        assertEquals(1, channels.getAdapter().getCount());
        // The channel list's items are the playlist names as strings.
        assertEquals("News", channels.getAdapter().getItem(0));
        Shadows.shadowOf(channels).performItemClick(0);
        StreamActivity stream = (StreamActivity) AppRun.next(list);
        final RecyclerView rc = stream.findViewById(R.id.rc_stream_data);
        // The playlist file holds four entries; they are loaded asynchronously.
        waitFor(() -> rc.getAdapter().getItemCount() == 4);

        stream.findViewById(R.id.imgSearch).performClick();
        ((EditText) stream.findViewById(R.id.edtFilter)).setText("HARBOR");
        // "HARBOR" in capitals still matches two entries, so the filter ignores case.
        waitFor(() -> rc.getAdapter().getItemCount() == 2);
        // The RecyclerView has no child views until it is measured and laid out, and the click
        // below needs one.
        rc.measure(0, 0);
        rc.layout(0, 0, 1000, 1000);
        rc.getChildAt(0).performClick();
        PlayerActivity player = (PlayerActivity) AppRun.next(stream);
        // The player's VideoView is handed the entry's own URL.
        assertEquals(base + "/files/video/harbor-news.mp4",
                Shadows.shadowOf((VideoView) player.findViewById(R.id.videoStream)).getVideoURIString());
        assertTrue(AppRun.texts(player).contains("Harbor News 24"));
        ListView recent = list.findViewById(R.id.lvRecent);
        // The played entry goes to the top of the recent list.
        assertEquals("Harbor News 24", recent.getAdapter().getItem(0));
        // Back closes the filter and shows the playlist's name again.
        stream.onBackPressed();
        assertEquals(View.GONE, stream.findViewById(R.id.edtFilter).getVisibility());
        assertEquals(View.VISIBLE, stream.findViewById(R.id.tvTitle).getVisibility());
    }
}
