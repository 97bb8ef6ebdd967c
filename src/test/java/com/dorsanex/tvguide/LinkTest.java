/*
 * Robolectric tests for LinkActivity, the screen that gathers playable links. open() starts it
 * with a film's extras and points the app at the StandInServer, and the activity then asks the
 * JavaScript side for links with an "emit awesome_getlink" call. The tests answer that request
 * with sendLinkToNative, passing JSON built by answer(). rows() reads each list row's host label,
 * and choose() taps a row and then a named option in the dialog that opens. Together they cover
 * copying, playing after the mobile-data prompt, ordering by host, the Real-Debrid-only filter,
 * the report sent when no link arrives, and casting with a converted subtitle.
 */
package com.dorsanex.tvguide;

import static com.dorsanex.tvguide.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.model.Video;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.network.TeaMoviesApiRequest;
import com.dorsanex.tvguide.playerv2.PlayerActivityVer2;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.casty.Casty;
import pl.droidsonroids.casty.CastyPlayer;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LinkTest {

    @Test
    public void linksFromTheScraperAreListedCopiedAndPlayed() throws Exception {
        LinkActivity links = open();
        String video = StandInServer.start() + "/files/video/copper.mp4";
        // The first call the activity makes to JavaScript is the link request.
        List<Object> request = AppRun.reactContext().getCallsToJavaScript().get(0);
        assertEquals(Arrays.<Object>asList("emit", "awesome_getlink"), request.subList(0, 2));
        // Built from open()'s extras: the year "2026-11-20" becomes "2026", and seasonPos 1 and
        // episodePos 1 give season=1&episode=1.
        assertTrue(request.get(2).toString().startsWith("type=movie&title=Copper Sky&year=2026&season=1&episode=1"));

        // Label "NOR" is listed as "480p", host "GoogleVideo" as "Googlevideo", and provider
        // "Standin" is joined with source label "cdn" to give "Standin Cdn".
        AppRun.communicate().sendLinkToNative(answer("GoogleVideo", "", video, "NOR", "0.5"));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("480p - Googlevideo - Standin Cdn"), rows(links));

        choose(links, 0, "Copy link");
        ClipboardManager clipboard = (ClipboardManager) links.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the direct file URL, not the row label.
        assertEquals(video, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        choose(links, 0, "Play");
        // On mobile data the app asks first.
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // After the prompt is confirmed, the player's intent is recorded on the activity, and its
        // url extra is the chosen file.
        Intent player = Shadows.shadowOf(links).getNextStartedActivity();
        assertEquals(PlayerActivityVer2.class.getName(), player.getComponent().getClassName());
        assertEquals(video, player.getStringExtra("url"));
    }

    @Test
    public void linksAreSortedByHostRank() throws Exception {
        LinkActivity links = open();
        // The links arrive as streamango, GoogleVideo, direct, and are listed in a different
        // order, so the list is sorted and not kept in arrival order.
        for (String host : new String[]{"streamango", "GoogleVideo", "direct"}) {
            AppRun.communicate().sendLinkToNative(answer(host, "", "http://127.0.0.1/" + host, "720p", "0.8"));
        }
        // A single idle after all three sends, so the list is checked once all of them are in.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("720p - Direct - Standin Cdn", "720p - Googlevideo - Standin Cdn",
                "720p - Streamango - Standin Cdn"), rows(links));
    }

    @Test
    public void onlyRealDebridListsJustTheUnrestrictedLink() throws Exception {
        LinkActivity links = open();
        signInRealDebrid();
        // Set after sign-in, so only the Real-Debrid result may be listed.
        new TinDB(links).putBoolean("only_show_real_debrid", true);
        String embed = StandInServer.start() + "/hosts/openload/embed/copper";
        // The host page is an embed URL and the file is direct.mp4; neither is listed, only the
        // link Real-Debrid returns for them.
        AppRun.communicate().sendLinkToNative(answer("openload", embed, StandInServer.start() + "/files/video/direct.mp4", "720p", "0.8"));
        final ListView list = links.findViewById(R.id.rcLink);
        // Unrestricting goes over the network, so this waits until the adapter has a row.
        waitFor(() -> list.getAdapter().getCount() > 0);
        Video video = (Video) list.getAdapter().getItem(0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(StandInServer.start() + "/files/video/copper.1080p.mp4?size=1500000", video.getUrl());
        assertEquals("RD", video.getThirdParty());
        assertEquals(Arrays.asList("1080p - 127.0.0.1 - Standin"), rows(links));
    }

    @Test
    public void withNoLinkTheReportReachesTheForm() throws Exception {
        LinkActivity links = open();
        // no link within the 90 s the screen waits
        ShadowLooper.idleMainLooper(91, TimeUnit.SECONDS);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEUTRAL).performClick();
        // The neutral button of the no-link dialog opens the report form, which is now the latest
        // dialog.
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.edtEmail)).setText("viewer@example.org");
        // Sending the report finishes the activity, and the wait on isFinishing shows the send
        // completed.
        report.findViewById(R.id.tvReport).performClick();
        waitFor(links::isFinishing);
        // The "\\A" delimiter makes Scanner return the whole body as one token, here what the form
        // endpoint received.
        String kept = new Scanner(new URL(StandInServer.start() + "/doc/formResponse").openStream(), "UTF-8").useDelimiter("\\A").next();
        // The body is the assertion message, so a failure shows what was actually stored.
        assertTrue(kept, kept.contains("\"entry.272190182\":\"Copper Sky\"") && kept.contains("\"entry.456713059\":\"viewer@example.org\""));
    }

    @Test
    public void castWithSubtitlesReachesTheCastDeviceWithTheUploadedVtt() throws Exception {
        LinkActivity links = open();
        links.findViewById(R.id.media_route_button).performClick(); // the user picks the one cast device
        String video = StandInServer.start() + "/files/video/copper.mp4";
        AppRun.communicate().sendLinkToNative(answer("GoogleVideo", "", video, "NOR", "0.5"));
        ShadowLooper.idleMainLooper();
        choose(links, 0, "Play");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The screen Play opened while casting shows tvCast, so a cast session is running.
        assertEquals(View.VISIBLE, AppRun.next(links).findViewById(R.id.tvCast).getVisibility()); // the running session
        choose(links, 0, "Cast with subtitles");
        // The subtitle is picked on SubtitleActivity, which casting with subtitles opens.
        SubtitleTest.choose((SubtitleActivity) AppRun.next(links), SubtitleTest.OPENSUBTITLES);

        // The device's player is read from Casty, and loading the media takes time, hence the
        // wait.
        CastyPlayer device = Casty.create(links).getPlayer();
        waitFor(() -> device.getLoadedMedia() != null);
        assertEquals(video, device.getLoadedMedia().url);
        // The cast media carries the URL of an uploaded subtitle, and fetching it shows it was
        // converted to WebVTT with the cue times in dot form.
        String vtt = new Scanner(new URL(device.getLoadedMedia().subtitleTrackUrl).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(vtt, vtt.startsWith("WEBVTT\n\n00:00:00.000 --> 00:00:02.500\nCopper Sky.\n"));
    }

    /** LinkActivity as the detail screen's Play opens it for a film (DetailActivityMobile.intentPlay's extras). */
    static LinkActivity open() {
        // The app must point at the StandInServer before launch, so its requests go there from the
        // start.
        StandInServer.pointAppAt(RuntimeEnvironment.getApplication());
        AppRun.launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkActivity.class);
        intent.putExtra("id", 1002);
        intent.putExtra("title", "Copper Sky");
        // A full date, not a year; the link request keeps only its year part.
        intent.putExtra("year", "2026-11-20");
        intent.putExtra("type", 0);
        intent.putExtra("episodeId", 0L);
        intent.putExtra("episodePos", 1);
        intent.putExtra("seasonPos", 1);
        intent.putExtra("season_total", 1);
        intent.putExtra("episode_total", 1);
        // AppRun.start returns the created activity, and the cast is safe because the intent names
        // LinkActivity.
        return (LinkActivity) AppRun.start(intent);
    }

    /** What the scraper sends for one provider: its host, the host's page and one direct file. */
    private static String answer(String host, String hostUrl, String file, String label, String size) {
        // One direct result with its file, size and label; the source label is always "cdn" and
        // the provider name always "Standin".
        JsonObject item = new JsonObject();
        item.addProperty("type", "direct");
        item.addProperty("file", file);
        item.addProperty("size", size);
        item.addProperty("label", label);
        item.addProperty("source_label", "cdn");
        JsonObject hostJson = new JsonObject();
        hostJson.addProperty("name", host);
        hostJson.addProperty("url", hostUrl);
        JsonObject provider = new JsonObject();
        provider.addProperty("name", "Standin");
        JsonObject answer = new JsonObject();
        answer.add("result", new com.google.gson.JsonArray());
        answer.getAsJsonArray("result").add(item);
        answer.add("host", hostJson);
        answer.add("provider", provider);
        return answer.toString();
    }

    private static List<String> rows(LinkActivity links) {
        ListView list = links.findViewById(R.id.rcLink);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a fresh row each time, so the labels come
            // from the adapter even for rows not on screen.
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.host)).getText().toString());
        }
        return rows;
    }

    /** Taps the link, then the option of that name in the dialog it opens. */
    private static void choose(LinkActivity links, int position, String option) {
        ListView list = links.findViewById(R.id.rcLink);
        // The row view comes from the adapter and the position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.rcOption);
        // The options RecyclerView has no child rows until it is measured and laid out, so it is
        // given a fixed 480 by 2000 size first; without this, getChildCount is zero.
        options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 480, 2000);
        for (int i = 0; i < options.getChildCount(); i++) {
            View row = options.getChildAt(i);
            if (((TextView) row.findViewById(R.id.host)).getText().toString().equals(option)) {
                // The click goes to the row's imgFocus view, not to the row, and only the first
                // row whose label matches is used.
                row.findViewById(R.id.imgFocus).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Reached only when no row carries that label.
        throw new AssertionError("no option " + option);
    }

    /** Signs in to the stand-in Real-Debrid with its device flow, as the sign-in screen does. */
    private static void signInRealDebrid() throws Exception {
        // The paths are appended with no leading slash, so the stored base URL has to end in "/".
        String base = new TinDB(RuntimeEnvironment.getApplication()).getString(TeaMoviesApiRequest.KEY_REAL_DEBRID);
        JsonObject code = TeaMoviesApi.getCodeRealDebrid(base + "oauth/v2/device/code?client_id=app").blockingFirst().getAsJsonObject();
        // Approves the user code at the verification URL as the user would, which lets the
        // credentials call below succeed.
        SettingsTest.approve(code.get("verification_url").getAsString(), code.get("user_code").getAsString());
        String device = code.get("device_code").getAsString();
        // The device code is traded for a client id and secret, which the token call then uses
        // together with the same device code.
        JsonObject app = TeaMoviesApi.getSecretKeyRealDebrid(base + "oauth/v2/device/credentials?client_id=app&code=" + device)
                .blockingFirst().getAsJsonObject();
        JsonObject token = TeaMoviesApi.getTokenRealDebrid(app.get("client_id").getAsString(), app.get("client_secret").getAsString(), device)
                .blockingFirst().getAsJsonObject();
        // Both the token and its type are stored, and Real-Debrid requests need both.
        MoviesPreferences.getInstance().setRealDebridToken(token.get("access_token").getAsString());
        MoviesPreferences.getInstance().setTokenTypeRealDebrid(token.get("token_type").getAsString());
    }
}
