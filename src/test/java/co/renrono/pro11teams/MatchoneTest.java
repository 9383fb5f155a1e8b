/*
 * Robolectric tests for the matchone activity, each driving it the way the app's menu does. A test
 * writes its database as a JSON file in a temporary folder and points the process-wide
 * firebase.database property at it. It then starts matchone with a "link" extra and idles the main
 * looper, so the queued database answer and the stubbed ad callbacks run before any view is
 * checked. Because the property is global, every test that starts the activity sets it first,
 * either through serve or directly.
 */
package co.renrono.pro11teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MatchoneTest {
    /**
     * A fresh folder per test, deleted afterwards; the database files that serve writes live here,
     * so a property left over from an earlier test names a file that is gone.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** Serves the key/value pairs as the database and starts matchone with the extra "link", as the app's menu does. */
    private matchone start(String link, String... keysAndValues) throws Exception {
        serve(keysAndValues);
        return startWithDatabaseAsSet(link);
    }

    /**
     * Keys and values alternate, so serve("a", "1") writes {"a":"1"}. Every value is stored as a
     * JSON string, a repeated key keeps its last value, and an odd count fails with
     * ArrayIndexOutOfBoundsException on the unpaired key.
     */
    private void serve(String... keysAndValues) throws Exception {
        JSONObject data = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) data.put(keysAndValues[i], keysAndValues[i + 1]);
        File file = folder.newFile();
        Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        System.setProperty("firebase.database", file.getPath());
    }

    /**
     * The stub reads the file only when a listener is attached, so the property must already be
     * set; the second start in dayNightSwitchIsSavedAndReopened reuses the file from the first.
     */
    private matchone startWithDatabaseAsSet(String link) {
        // Picasso gets its context from this provider, so it must be set up before the activity is
        // built.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // setup() runs create, start and resume and makes the window visible.
        matchone activity = Robolectric.buildActivity(matchone.class, new Intent().putExtra("link", link)).setup().get();
        // Runs the answers the stubs posted to the main looper; before this the text views are
        // still empty.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(matchone activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(matchone activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void pageFillsTextsAndPutsBannerByTeamLength() throws Exception {
        // Each sport reads its own key spellings: link football-2 is answered by keys such as
        // SOCCER-2-vs and SOCCERtime12, and the test passes only when they match exactly.
        matchone activity = start("football-2", "SOCCER-2-vs", "Final", "SOCCERtime12", "20:00",
                "soccerbanner-2", "file:///banner.png", "soccinfo-2", "At home", "soccteam-2", "Ajax v Inter");
        assertEquals("Final", text(activity, R.id.textView));
        assertEquals("20:00", text(activity, R.id.textView2));
        assertEquals("At home", text(activity, R.id.textView3));
        assertEquals("Ajax v Inter", text(activity, R.id.textView4));
        // The twelve-character team text "Ajax v Inter" puts the banner in image1 and leaves
        // image11 hidden.
        assertTrue(shown(activity, R.id.image1));
        assertFalse(shown(activity, R.id.image11));

        // With the five-character "A v B", the banner moves to image11 instead.
        activity = start("nba-6", "NBAtime16", "21:00", "nbabanner-6", "file:///banner.png", "nbateam-6", "A v B");
        assertEquals("21:00", text(activity, R.id.textView2));
        assertTrue(shown(activity, R.id.image11));
        assertFalse(shown(activity, R.id.image1));

        // With no team key at all, the banner also goes to image11.
        activity = start("hockey-2", "hocybanner-2", "file:///banner.png");
        assertTrue(shown(activity, R.id.image11));
    }

    @Test
    public void closedPageIsNoLongerUpdated() throws Exception {
        serve("cricket-6-vs", "Final", "cricket-link-1", "https://example.org/live");
        // The activity is built but not set up, so its lifecycle can be ended right after create.
        ActivityController<matchone> controller = Robolectric.buildActivity(matchone.class, new Intent().putExtra("link", "Cricket-6"));
        controller.create().destroy(); // closed before the database answers
        // The stub queued its answer when the listener was attached, and this idle would deliver
        // it unless the listener had been removed. The empty texts show that the closed page
        // ignored the database.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(controller.get(), R.id.textView));
        assertFalse(shown(controller.get(), R.id.webvi));
    }

    @Test
    public void cricket6ShowsOnlyALinkLongerThanFiveCharacters() throws Exception {
        // A 23-character link is loaded into webvi and hides relativ.
        matchone activity = start("Cricket-6", "cricket-link-1", "https://example.org/live");
        assertEquals("https://example.org/live", ((WebView) activity.findViewById(R.id.webvi)).getUrl());
        assertTrue(shown(activity, R.id.webvi));
        assertFalse(shown(activity, R.id.relativ));

        // a.io has only four characters, so webvi stays hidden and relativ shows.
        activity = start("Cricket-6", "cricket-link-1", "a.io");
        assertFalse(shown(activity, R.id.webvi));
        assertTrue(shown(activity, R.id.relativ));

        // With no link key at all, the page also falls back to relativ.
        activity = start("Cricket-6");
        assertTrue(shown(activity, R.id.relativ));
    }

    @Test
    public void unreadableDatabaseLeavesThePageEmptyAndIsLogged() {
        // Names a file that does not exist, so the stub answers with onCancelled rather than
        // onDataChange.
        System.setProperty("firebase.database", new File(folder.getRoot(), "missing.json").getPath());
        matchone activity = startWithDatabaseAsSet("Cricket-6");
        assertEquals("", text(activity, R.id.textView));
        assertEquals("", text(activity, R.id.textView4));
        assertFalse(shown(activity, R.id.image1) || shown(activity, R.id.image11) || shown(activity, R.id.webvi));
        // The failure is expected in the log under the tag ContentValues, with exactly this
        // message.
        assertTrue(ShadowLog.getLogsForTag("ContentValues").stream().anyMatch(log -> log.msg.equals("Failed to read value.")));
    }

    @Test
    public void dayNightSwitchIsSavedAndReopened() throws Exception {
        matchone activity = start("hockey-1");
        Switch mode = activity.findViewById(R.id.switch1);
        assertEquals("Day", mode.getText().toString());
        mode.performClick();
        assertEquals("Night", mode.getText().toString());
        assertEquals(activity.getColor(R.color.backk), mode.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.black), ((ColorDrawable) activity.findViewById(R.id.Perent).getBackground()).getColor());
        // Night is stored as true under the key Mode in the preferences file pref.
        assertTrue(activity.getSharedPreferences("pref", Context.MODE_PRIVATE).getBoolean("Mode", false));

        // A second activity reads the saved mode back, so its switch starts checked and labelled
        // Night.
        mode = startWithDatabaseAsSet("hockey-1").findViewById(R.id.switch1);
        assertTrue(mode.isChecked());
        assertEquals("Night", mode.getText().toString());
        mode.performClick();
        assertEquals("Day", mode.getText().toString());
        // Switching back to Day turns the switch text black and stores false.
        assertEquals(activity.getColor(R.color.black), mode.getCurrentTextColor());
        assertFalse(activity.getSharedPreferences("pref", Context.MODE_PRIVATE).getBoolean("Mode", true));
    }

    @Test
    public void backGoesBackInTheShownWebViewThenCloses() throws Exception {
        matchone activity = start("Cricket-6", "cricket-link-1", "https://example.org/live");
        WebView web = activity.findViewById(R.id.webvi);
        // The shadow WebView keeps no history of its own; pushing two entries makes canGoBack
        // true.
        shadowOf(web).pushEntryToHistory(web.getUrl());
        shadowOf(web).pushEntryToHistory("https://example.org/score");
        // The first back goes back one page instead of closing the activity.
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // With one entry left, canGoBack is false, so this back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareAndTelegramButtonsOpenTheirLinks() throws Exception {
        matchone activity = start("nba-1");
        activity.findViewById(R.id.share).performClick();
        // getNextStartedActivity hands out intents in launch order, so each click's intent is read
        // right after the click.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(activity.getString(R.string.Link), opened.getDataString());
        activity.findViewById(R.id.telegram).performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://t.me/example_channel", opened.getDataString());
    }

    @Test
    public void bannerIsPlacedAndTheInterstitialEndsTheProgressOverlay() throws Exception {
        // The ad stubs post their loads to the main looper. After the idle in start, the banner
        // sits in banner_container and the interstitial has already been shown and dismissed.
        matchone activity = start("kabbadi-1");
        LinearLayout banners = activity.findViewById(R.id.banner_container);
        assertEquals(1, banners.getChildCount());
        assertTrue(banners.getChildAt(0) instanceof AdView);
        assertFalse(shown(activity, R.id.progressbarr));
    }
}
