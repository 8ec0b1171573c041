/*
 * Checks MainActivity's navigation and its four list fragments against match documents written to
 * Firestore. setUp stores three matches, two cricket with differently cased types and one
 * football, and saves cricket as the chosen sport before building the activity, so every list
 * should show Final and Semi in that order. select() is the common path: it picks a navigation
 * item, idles the main looper so the transaction and queued work run, and returns what the
 * container then holds.
 */
package in.raldaza.dimagseEleven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.squareup.picasso.PicassoProvider;

import in.raldaza.dimagseEleven.FragmentCollection.ContestFragment;
import in.raldaza.dimagseEleven.FragmentCollection.HomeFragment;
import in.raldaza.dimagseEleven.FragmentCollection.NewsFragment;
import in.raldaza.dimagseEleven.FragmentCollection.PreviewFragment;
import in.raldaza.dimagseEleven.FragmentCollection.SafeFrament;
import in.raldaza.dimagseEleven.MainModule.HomeActivity;
import in.raldaza.dimagseEleven.Utility.CommonString;
import in.raldaza.dimagseEleven.Utility.Match_model;
import in.raldaza.dimagseEleven.Utility.SharedPref;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    /**
     * Writes one match under its id in the "match" collection; team names derive from name, so
     * "Final" gives "Final A" and "Final B", and image URLs from id.
     */
    static void putMatch(String id, String type, String name) {
        Map<String, Object> match = new HashMap<>();
        match.put("id", id);
        match.put("match_type", type);
        match.put("matchname", name);
        match.put("team1_name", name + " A");
        match.put("team2_name", name + " B");
        match.put("team1_image", "file:///" + id + "a.png");
        match.put("team2_image", "file:///" + id + "b.png");
        FirebaseFirestore.getInstance().collection("match").document(id).set(match);
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        putMatch("m1", "Cricket", "Final");
        putMatch("m2", "cricket", "Semi");
        putMatch("m3", "football", "Derby");
        // Saved before the activity is built so the first list load already sees cricket.
        new SharedPref(RuntimeEnvironment.getApplication()).SaveData(CommonString.SELECTED_SPORT, CommonString.CRICKET_KEY);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment select(int item) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private RecyclerView rows() {
        return activity.findViewById(R.id.recycler);
    }

    /**
     * Casts without checking, so id must name a TextView inside row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aSportCardOpensMainWhoseNavigationSwitchesFragments() {
        // HomeActivity closes itself unless signed in, so the flag is set before it is built.
        new SharedPref(RuntimeEnvironment.getApplication()).SaveData(CommonString.IS_LOGGED_IN_KEY, CommonString.YES_KEY);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.card_cricket).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Rebuilt from the intent the card started, replacing the activity made in setUp.
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_category).getVisibility());

        assertTrue(select(R.id.navigation_preview) instanceof PreviewFragment);
        assertTrue(select(R.id.navigation_safe) instanceof SafeFrament);
        assertTrue(select(R.id.navigation_contest) instanceof ContestFragment);
        assertTrue(select(R.id.navigation_news) instanceof NewsFragment);
        // Home is selected last to show that returning brings back a HomeFragment.
        assertTrue(select(R.id.navigation_home) instanceof HomeFragment);
    }

    @Test
    public void eachListShowsTheChosenSportsMatchesIgnoringCase() {
        // The same two cricket rows are expected in all four lists, and no toast at all, since
        // none of them should find the sport empty.
        for (int item : new int[]{R.id.navigation_preview, R.id.navigation_safe, R.id.navigation_contest, R.id.navigation_news}) {
            select(item);
            RecyclerView list = rows();
            assertEquals(2, list.getAdapter().getItemCount());
            View row = list.getChildAt(0);
            assertEquals("Final", text(row, R.id.textview_match_name));
            assertEquals("Final A", text(row, R.id.team1_name));
            assertEquals("Final B", text(row, R.id.team2_name));
            assertEquals("Semi", text(list.getChildAt(1), R.id.textview_match_name));
        }
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSportWithoutMatchesSaysSo() {
        // Changed only after setUp built the activity; the preview list, opened afterwards, is
        // expected to find no hockey match.
        new SharedPref(RuntimeEnvironment.getApplication()).SaveData(CommonString.SELECTED_SPORT, CommonString.HOCKEY_KEY);
        select(R.id.navigation_preview);
        assertEquals(0, rows().getAdapter().getItemCount());
        assertEquals("No Match Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPreviewCardOpensThePreviewOfItsMatch() {
        select(R.id.navigation_preview);
        // Row 1 is Semi, document m2, so the started intent must carry that id and the same match
        // as its serialised model.
        rows().getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowPreviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("m2", intent.getStringExtra("id"));
        assertEquals("Semi", ((Match_model) intent.getSerializableExtra("model")).getName());
    }

    @Test
    public void aSafeCardShowsItsTwoImagesInASheet() {
        Map<String, Object> safe = new HashMap<>();
        safe.put("team1", "file:///safe1.png");
        safe.put("team2", "file:///safe2.png");
        // Keyed by m1, the id of the first cricket match, which row 0 shows.
        FirebaseFirestore.getInstance().collection("safe").document("m1").set(safe);
        select(R.id.navigation_safe);
        rows().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The cast fails unless the latest dialog is a BottomSheetDialog.
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        for (int id : new int[]{R.id.img1, R.id.img2}) {
            ImageView image = sheet.findViewById(id);
            // Both images are expected to hold R.drawable.cricket_cover, not the file URLs stored
            // above.
            assertEquals(R.drawable.cricket_cover, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void leavingAListBeforeItsReadEndsDoesNotCrash() {
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // Each list is left before the looper idles, so any load it started finishes after that
        // list is gone.
        for (int item : new int[]{R.id.navigation_preview, R.id.navigation_safe, R.id.navigation_contest, R.id.navigation_news}) {
            navigation.setSelectedItemId(item);
            activity.getSupportFragmentManager().executePendingTransactions();
            navigation.setSelectedItemId(R.id.navigation_home);
            activity.getSupportFragmentManager().executePendingTransactions();
            shadowOf(Looper.getMainLooper()).idle();
        }
        select(R.id.navigation_safe);
        rows().getChildAt(0).performClick();
        // Leaves the safe list right after the tap, before the sheet's data arrives; no dialog may
        // be shown afterwards.
        navigation.setSelectedItemId(R.id.navigation_home);
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void contestAndNewsCardsSayThereIsNone() {
        select(R.id.navigation_contest);
        // Contest and news rows open nothing; tapping one only shows the toast checked next.
        rows().getChildAt(0).performClick();
        assertEquals("No Contest Available", ShadowToast.getTextOfLatestToast());
        select(R.id.navigation_news);
        rows().getChildAt(0).performClick();
        assertEquals("No news available", ShadowToast.getTextOfLatestToast());
    }
}
