/*
 * Checks the cricket card of HomeFragment inside MainActivity against a local stub backend. setUp
 * points the cricket-match address at that backend before the activity starts, so the fragment's
 * request reaches it; each test adds rows or scripts replies, taps the card, then pumps the main
 * looper until the loading spinner is dismissed. The visibility of R.id.home_category tells
 * whether the sport cards were hidden in favour of the match list.
 */
package in.raldaza.dimagseEleven.FragmentCollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import in.raldaza.dimagseEleven.MainActivity;
import in.raldaza.dimagseEleven.R;
import in.raldaza.dimagseEleven.Utility.CommonString;
import in.raldaza.dimagseEleven.stub.RestBackend;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private static final String[] FIELDS = {"team1", "team2", "team_image1", "team_image2", "match_date", "match_time", "details", "create_date", "match_time_set"};
    private final RestBackend backend;
    private MainActivity activity;

    /**
     * JUnit builds a fresh instance per test, so each test gets its own backend, closed again in
     * tearDown.
     */
    public HomeFragmentTest() throws Exception {
        backend = new RestBackend();
    }

    @Before
    public void setUp() {
        // Picasso gets its context from this provider, so it is registered before any fragment
        // loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class);
        CommonString.Cricket_Match_API = backend.url(RestBackend.CRICKET_MATCH_PATH);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    private static JSONObject match(String id, String name, String type) throws Exception {
        JSONObject row = new JSONObject().put("id", id).put("name", name).put("type", type);
        for (String field : FIELDS) {
            // Image fields get a file URL per id and the others read name, a space and the field,
            // so match("3", "Qualifier", ...) yields team1 "Qualifier team1", which the first test
            // reads back.
            row.put(field, field.startsWith("team_image") ? "file:///" + id + ".png" : name + " " + field);
        }
        return row;
    }

    /** Taps the cricket card and waits until the reply has been handled and the spinner is gone. */
    private RecyclerView tapCricket() throws Exception {
        // Clears earlier dialogs so getLatestDialog in awaitReply sees only the spinner this tap
        // opens.
        ShadowDialog.reset();
        activity.findViewById(R.id.card_cricket).performClick();
        return awaitReply();
    }

    private RecyclerView awaitReply() throws Exception {
        // Up to 500 rounds of 20 ms, about ten seconds: idling runs what the reply posted to the
        // main thread, and the loop ends once a dialog exists and is no longer showing. If no
        // dialog ever opens it waits the whole time.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog spinner = ShadowDialog.getLatestDialog();
            if (spinner != null && !spinner.isShowing()) {
                break;
            }
            Thread.sleep(20);
        }
        return activity.findViewById(R.id.recyclerview_match);
    }

    private int categories() {
        return activity.findViewById(R.id.home_category).getVisibility();
    }

    @Test
    public void theCricketCardListsTheCricketMatches() throws Exception {
        // Types differ in case and one is football, so two rows are expected and the second is the
        // "Cricket" one.
        backend.addMatch(match("1", "Final", "cricket"));
        backend.addMatch(match("2", "Derby", "football"));
        backend.addMatch(match("3", "Qualifier", "Cricket"));
        RecyclerView list = tapCricket();
        assertEquals(View.GONE, categories());
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(1);
        assertEquals("Qualifier", ((TextView) row.findViewById(R.id.textview_match_name)).getText().toString());
        assertEquals("Qualifier team1", ((TextView) row.findViewById(R.id.team1_name)).getText().toString());
        assertEquals("Qualifier team2", ((TextView) row.findViewById(R.id.team2_name)).getText().toString());
    }

    @Test
    public void aFalseStatusShowsItsMessage() throws Exception {
        // Nothing is added, so the backend's reply carries its no-match message, which must appear
        // as a toast with the cards left visible.
        tapCricket();
        assertEquals(RestBackend.NO_MATCH_MESSAGE, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, categories());
    }

    @Test
    public void aReplyAfterLeavingHomeIsDropped() throws Exception {
        // The card is tapped and the tab changed before any idling, so the reply arrives after
        // HomeFragment has been replaced and its message must not appear.
        ShadowDialog.reset();
        activity.findViewById(R.id.card_cricket).performClick();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_preview);
        activity.getSupportFragmentManager().executePendingTransactions();
        awaitReply();
        assertNotEquals(RestBackend.NO_MATCH_MESSAGE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badRepliesBringTheCardsBackAndNoRowsSaysSo() throws Exception {
        MockWebServer server = new MockWebServer();
        // MockWebServer answers requests in queue order, one per tap: first a row holding only an
        // id, then a server error, then an empty list.
        server.enqueue(new MockResponse().setBody("{\"Status\":true,\"data\":[{\"id\":\"1\"}]}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("{\"Status\":true,\"data\":[]}"));
        server.start();
        CommonString.Cricket_Match_API = server.url(RestBackend.CRICKET_MATCH_PATH).toString();
        try {
            tapCricket();
            assertEquals(View.VISIBLE, categories());
            tapCricket();
            assertEquals(View.VISIBLE, categories());
            assertEquals(0, tapCricket().getAdapter().getItemCount());
            assertEquals("No Match Available", ShadowToast.getTextOfLatestToast());
        } finally {
            server.shutdown();
        }
    }
}
