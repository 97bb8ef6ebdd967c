/*
 * Starts the app through its launcher into the React host and checks both directions of its
 * bridge. JavaScript's sendLinkToNative posts the string to the shared EventBus unchanged, and a
 * bus message beginning "awesome_getlink" is emitted to JavaScript with the prefix split off as
 * the event name.
 */
package com.dorsanex.tvguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorsanex.tvguide.react.Events;
import com.dorsanex.tvguide.react.GlobalBus;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesTheReactHostWithItsVersion() {
        MainActivityVer2 host = AppRun.launch();
        TextView version = host.findViewById(R.id.tvVersion);
        // The version label shows the app name with its version.
        assertEquals("TV Guide. v9.9.3r", version.getText().toString());
    }

    public static class Listener {
        final List<String> messages = new ArrayList<>();

        @Subscribe
        public void onMessage(Events.ActivityActivityMessage message) {
            messages.add(message.getMessage());
        }
    }

    @Test
    public void linksFromJavaScriptReachTheBusAndGetlinkRequestsReachJavaScript() {
        AppRun.launch();
        Listener listener = new Listener();
        GlobalBus.getBus().register(listener);
        try {
            AppRun.communicate().sendLinkToNative("{\"link\":\"x\"}");
            assertEquals(Arrays.asList("{\"link\":\"x\"}"), listener.messages);

            // The prefix becomes the event name and the rest, here the JSON, is emitted as its
            // argument.
            GlobalBus.getBus().post(new Events.ActivityActivityMessage("awesome_getlink{\"id\":7}"));
            List<List<Object>> calls = AppRun.reactContext().getCallsToJavaScript();
            assertTrue(calls.contains(Arrays.<Object>asList("emit", "awesome_getlink", "{\"id\":7}")));
        } finally {
            // GlobalBus is shared, so the listener is removed even if an assert fails, keeping it
            // from later tests.
            GlobalBus.getBus().unregister(listener);
        }
    }
}
