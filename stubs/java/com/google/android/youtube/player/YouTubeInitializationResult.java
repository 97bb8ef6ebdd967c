// Stand-in for the YouTube Android Player API (com.google.android.youtube.player): why a player
// could not be initialized.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING
}
