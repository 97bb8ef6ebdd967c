// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which needs the
// YouTube app and is served by no Maven repository: the activity that hosts a YouTubePlayerView.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
