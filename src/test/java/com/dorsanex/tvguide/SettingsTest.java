/*
 * Exercises the settings screen, reached through the home drawer, and the flows it opens: toggles
 * and a list dialog whose choices are read back from MoviesPreferences and TinDB, the click that
 * starts each sub-screen, Real-Debrid and Trakt device-code sign-in against URLs from
 * StandInServer, Trakt history pulled into the recent table by SyncRecentToDb, and pushes
 * delivered to the app's Firebase messaging service and listed on the notifications screen.
 * Sign-in is finished the way a user would, by posting the shown code to the activation page with
 * approve while the app keeps polling, so each test waits for the app's own outcome. approve and
 * signInTrakt are package-visible, so other tests in the package can call them.
 */
package com.dorsanex.tvguide;

import static com.dorsanex.tvguide.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.database.DatabaseHelper;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.dorsanex.tvguide.service.SyncRecentToDb;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** The settings screen as a user reaches it: home, the drawer, its settings row. */
    private static SettingActivity settings() {
        // The cast fails if the drawer's settings row starts any other activity.
        return (SettingActivity) AppRun.fromDrawer(R.id.vSetting);
    }

    /** Lets ButterKnife's click debouncing re-enable clicks before the next test. */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static Activity click(Activity from, int id) {
        // Runs queued main-thread work first, so a click made just before on the same screen has
        // been re-enabled and this one is not swallowed.
        ShadowLooper.idleMainLooper();
        from.findViewById(id).performClick();
        // The activity that this click started.
        return AppRun.next(from);
    }


    /** Picks the row at position in the list of the dialog shown last. */
    @SuppressWarnings("unchecked")
    private static void choose(int position) {
        // Flushes the main looper so that the dialog opened by the preceding click is the latest
        // one.
        ShadowLooper.idleMainLooper();
        // The dialog's RecyclerView is located by a depth-first search of its window's views
        // rather than by id.
        RecyclerView list = recyclerView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Instead of laying out the list, one view holder is created and bound straight to the
        // wanted position, so any row can be clicked without scrolling; view type 0 is used for
        // every row.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        // The clickable part of a row is its imgFocus child, not the row view.
        row.itemView.findViewById(R.id.imgFocus).performClick();
    }

    /**
     * Depth-first, returning the first RecyclerView found; the loop stops as soon as a child
     * search finds one, and null comes back if none exists.
     */
    private static RecyclerView recyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        RecyclerView found = null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount() && found == null; i++) {
            found = recyclerView(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    @Test
    public void theOptionsSetHereAreWhatTheReadingCodeSees() {
        SettingActivity settings = settings();
        TinDB tinDB = new TinDB(settings);
        // The looper is idled between the two clicks so the second is not debounced.
        settings.findViewById(R.id.imgEnableAdult).performClick();
        ShadowLooper.idleMainLooper();
        settings.findViewById(R.id.imgHideEpisode).performClick();
        assertTrue(MoviesPreferences.getInstance().isEnableAdult());
        // This option is kept in TinDB under "hide_episode", not in MoviesPreferences.
        assertTrue(tinDB.getBoolean("hide_episode"));

        ShadowLooper.idleMainLooper();
        settings.findViewById(R.id.vNumberLinkAuto).performClick();
        // Picks the fourth row of the link-count dialog. The stored value is an index into
        // SettingActivity.numberOfLink, read with 1 as default, so looking it up must give the
        // same "15" that the label shows.
        choose(3);
        assertEquals("15", SettingActivity.numberOfLink[tinDB.getIntWithDefaultValute("number_link_auto_play_next", 1)]);
        assertEquals("15", ((TextView) settings.findViewById(R.id.tvNumberLinkAuto)).getText().toString());
    }

    @Test
    public void eachOpeningClickStartsItsScreen() {
        SettingActivity settings = settings();
        // Paired by index with screens: the click at i must start the screen at i.
        int[] clicks = {R.id.imgLoginTrakt, R.id.imgRealDebrid, R.id.imgFocusDonate, R.id.imgNotifiation, R.id.tvFaq, R.id.imgUpdate};
        Class<?>[] screens = {LoginTraktActivity.class, LoginRealDebridActivity.class, DonateActivity.class,
                NotificationActivity.class, FAQActivity.class, UpdateActivity.class};
        for (int i = 0; i < clicks.length; i++) {
            // click idles before each click, so clicking several rows of the same screen in a row
            // works.
            assertEquals(screens[i], click(settings, clicks[i]).getClass());
        }
    }

    @Test
    public void realDebridSignInStoresTheStandInsTokensOnceTheCodeIsApproved() throws Exception {
        Activity login = click(settings(), R.id.imgRealDebrid);
        TextView code = login.findViewById(R.id.tvCodeActive);
        // The device code is fetched asynchronously and shown once it arrives.
        waitFor(() -> code.length() > 0);
        // Posting the shown code to the device page approves it; 200 means it was accepted.
        assertEquals(200, approve(StandInServer.start() + "/realdebrid/device", code.getText().toString()));
        // The login screen keeps polling and stores the tokens once the code is approved.
        waitFor(() -> !MoviesPreferences.getInstance().getRealdebridToken().isEmpty());
        // The screen closes itself after saving the tokens.
        assertTrue(login.isFinishing());
        assertEquals("Bearer", MoviesPreferences.getInstance().getTokenTypeRealDebrid());
        assertFalse(MoviesPreferences.getInstance().getRealdebridRFToken().isEmpty());
        assertTrue(MoviesPreferences.getInstance().getClientIdRealDebrid().startsWith("YOUR_CLIENT_ID-"));
    }

    @Test
    public void traktSignInStoresTheTokenAndPullsWatchedIntoRecent() throws Exception {
        SettingActivity settings = settings();
        Activity login = click(settings, R.id.imgLoginTrakt);
        WebView page = login.findViewById(R.id.webview);
        // The WebView is given the activation page once the device code is known; that same URL is
        // where approve posts.
        waitFor(() -> Shadows.shadowOf(page).getLastLoadedUrl() != null);
        String activate = Shadows.shadowOf(page).getLastLoadedUrl();
        // Robolectric's WebView renders nothing and calls no client callbacks, so the
        // page-finished callback is invoked directly.
        Shadows.shadowOf(page).getWebViewClient().onPageFinished(page, activate); // the page is shown
        String code = ((TextView) login.findViewById(R.id.tvCodeActive)).getText().toString();
        // A wrong code gets 404 and leaves the device request pending.
        assertEquals(404, approve(activate, "WRONG123"));
        // A real sleep lets the background poll get its pending answer, then idling delivers that
        // answer to the main thread.
        Thread.sleep(500); // the first poll: pending
        ShadowLooper.idleMainLooper();
        assertTrue(MoviesPreferences.getInstance().getTrakToken().isEmpty());
        assertEquals(200, approve(activate, code));
        waitFor(() -> login.isFinishing());
        String token = MoviesPreferences.getInstance().getTrakToken();
        assertFalse(token.isEmpty());
        assertEquals("stand-in-viewer", MoviesPreferences.getInstance().getKeySlugTrakt());
        Intent result = Shadows.shadowOf(login).getResultIntent();
        // Robolectric does not hand a finished activity's result back by itself, so settings is
        // given the login's result intent directly.
        Shadows.shadowOf(settings).receiveResult(new Intent(settings, LoginTraktActivity.class), Activity.RESULT_OK, result);
        assertEquals("Stand-in Viewer", ((TextView) settings.findViewById(R.id.tvNameLogin)).getText().toString());

        // What the service pulls: the movie this user watched at Trakt.
        Intent sync = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SyncRecentToDb.class.getName(), sync.getComponent().getClassName());
        JsonArray watched = new JsonParser().parse("[{\"ids\":{\"tmdb\":1001}}]").getAsJsonArray();
        // Marks a movie as watched on the server for this token, so the service has history to
        // pull.
        TeaMoviesApi.addHistory(watched, "movies", token).blockingFirst();
        // Creates the service with the recorded intent and delivers one start with start id 1.
        Robolectric.buildService(SyncRecentToDb.class, sync).create().startCommand(0, 1);
        DatabaseHelper db = new DatabaseHelper(settings);
        // The service writes to the recent table asynchronously.
        waitFor(() -> db.isRecent("1001"));
        assertEquals("The Lantern Keeper", db.getRecentFromMoviesID("1001").getName());

        // Logging out clears the token at once, with no request to wait for.
        settings.findViewById(R.id.imgLogoutTrakt).performClick();
        assertTrue(MoviesPreferences.getInstance().getTrakToken().isEmpty());
    }

    /**
     * A RemoteMessage built from a data bundle only, as a push with these four fields.
     */
    private static RemoteMessage push(String id, String title, String type, String year) {
        Bundle data = new Bundle();
        data.putString("id", id);
        data.putString("title", title);
        data.putString("type", type);
        data.putString("year", year);
        return new RemoteMessage(data);
    }

    private static String title(ListView list, int position) {
        // getView with no view to reuse inflates a fresh row, so this works without the list being
        // laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tvTitle)).getText().toString();
    }

    /** Enters the code on the service's activation page, as the user does in a browser; the page's HTTP status. */
    static int approve(String page, String code) throws Exception {
        // setDoOutput makes HttpURLConnection send a POST; the body is a form field with no
        // content type set.
        HttpURLConnection form = (HttpURLConnection) new URL(page).openConnection();
        form.setDoOutput(true);
        form.getOutputStream().write(("user_code=" + code).getBytes(StandardCharsets.UTF_8));
        // getResponseCode returns the status for 404 as well, without throwing.
        return form.getResponseCode();
    }

    /** Signs in to the stand-in Trakt with its device flow, the code approved on its activation page. */
    static void signInTrakt() throws Exception {
        // Device flow in order: get the codes, approve the user code, then exchange the device
        // code; asking for the token before approving would get no access_token.
        JsonObject device = TeaMoviesApi.getCode().blockingFirst().getAsJsonObject();
        approve(StandInServer.start() + "/trakt/activate", device.get("user_code").getAsString());
        String token = TeaMoviesApi.getTokenTrakt(device.get("device_code").getAsString()).blockingFirst().getAsJsonObject().get("access_token").getAsString();
        MoviesPreferences.getInstance().setTrakToken(token);
    }

    @Test
    public void aReceivedPushIsListedAndOpensItsTitlesDetailScreen() throws Exception {
        SettingActivity settings = settings();
        // The system's part: the service that the manifest names for a push gets two pushes.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(settings.getPackageName());
        String name = settings.getPackageManager().resolveService(event, 0).serviceInfo.name;
        // setupService creates the service and runs its onCreate.
        FirebaseMessagingService service = Robolectric.setupService(Class.forName(name).asSubclass(FirebaseMessagingService.class));
        service.onMessageReceived(push("1001", "The Lantern Keeper", "0", "2026"));
        service.onMessageReceived(push("2001", "Harbor Lights", "1", "2025"));

        Activity notifications = click(settings, R.id.imgNotifiation);
        ListView list = notifications.findViewById(R.id.lvNotification);
        // Newest push first: the second push is row 0.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Harbor Lights", title(list, 0));
        assertEquals("The Lantern Keeper", title(list, 1));
        // Row 1 is the older push, the movie with id 1001.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        DetailActivityMobile detail = (DetailActivityMobile) AppRun.next(notifications);
        TextView genres = detail.findViewById(R.id.tvCategory);
        // The genres are filled only after the detail's data has loaded, so their text marks that
        // the screen is ready.
        waitFor(() -> genres.length() > 0);
        assertEquals("The Lantern Keeper", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
    }
}
