/*
 * Checks that ShowPreviewActivity shows the match it receives as the "model" extra, together with
 * the update and squads stored in Firestore under the "id" extra. The squads come from squad(),
 * and rows are read back by names() and badgeColor(). Native graphics mode makes bitmaps hold real
 * pixels, which badgeColor needs.
 */
package in.raldaza.dimagseEleven;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.squareup.picasso.PicassoProvider;

import in.raldaza.dimagseEleven.Utility.Match_model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowPreviewActivityTest {

    /**
     * Arguments alternate name and speciality, so ("Rohit", "BAT", "Pant", "WK") gives two
     * players; an odd count throws ArrayIndexOutOfBoundsException on the last name.
     */
    private static ArrayList<Map<String, Object>> squad(String... nameAndSpeciality) {
        ArrayList<Map<String, Object>> squad = new ArrayList<>();
        for (int i = 0; i < nameAndSpeciality.length; i += 2) {
            Map<String, Object> player = new HashMap<>();
            player.put("name", nameAndSpeciality[i]);
            player.put("speciality", nameAndSpeciality[i + 1]);
            squad.add(player);
        }
        return squad;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads laid-out child rows in order rather than the adapter, so it returns what is on
        // screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.player_name)).getText().toString());
        }
        return names;
    }

    private static int badgeColor(RecyclerView list, int row) {
        ImageView badge = list.getChildAt(row).findViewById(R.id.player_name_special);
        // Samples one pixel at (50, 10); the badge must be a BitmapDrawable at least 51 by 11
        // pixels, or this throws.
        return ((BitmapDrawable) badge.getDrawable()).getBitmap().getPixel(50, 10);
    }

    @Test
    public void showsTheMatchItsUpdateAndBothSquadsWithBadges() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        Map<String, Object> update = new HashMap<>();
        update.put("update", "<b>Rain</b> delays the toss");
        // Both documents use p1, the id the intent carries, so the activity can find them.
        db.collection("update").document("p1").set(update);
        Map<String, Object> team = new HashMap<>();
        team.put("team1", squad("Rohit", "BAT", "Pant", "WK"));
        team.put("team2", squad("Starc", "BOWL"));
        db.collection("team").document("p1").set(team);

        // Only id, name, both teams, their images and the type are set; the remaining fields are
        // empty strings.
        Match_model model = new Match_model("p1", "Final", "India", "Australia", "file:///a.png", "file:///b.png", "", "", "", "cricket", "", "");
        Intent intent = new Intent().putExtra("model", model).putExtra("id", "p1");
        ShowPreviewActivity activity = Robolectric.buildActivity(ShowPreviewActivity.class, intent).setup().get();
        // Runs what was posted to the main thread, such as loaded data and layout, before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("India", ((TextView) activity.findViewById(R.id.team1_name)).getText().toString());
        assertEquals("Australia", ((TextView) activity.findViewById(R.id.team2_name)).getText().toString());
        assertEquals("Final", ((TextView) activity.findViewById(R.id.textview_match_name)).getText().toString());
        WebView updates = activity.findViewById(R.id.textview_updates);
        // The update's HTML must reach the WebView unchanged, markup included.
        assertEquals("<b>Rain</b> delays the toss", shadowOf(updates).getLastLoadDataWithBaseURL().data);

        RecyclerView team1 = activity.findViewById(R.id.listview_player_team1);
        RecyclerView team2 = activity.findViewById(R.id.listview_player_team2);
        assertEquals(Arrays.asList("Rohit", "Pant"), names(team1));
        assertEquals(Arrays.asList("Starc"), names(team2));
        int primaryDark = activity.getResources().getColor(R.color.colorPrimaryDark);
        // Expected badges: BAT and BOWL in colorPrimaryDark, WK in colorAccent.
        assertEquals(primaryDark, badgeColor(team1, 0));
        assertEquals(activity.getResources().getColor(R.color.colorAccent), badgeColor(team1, 1));
        assertEquals(primaryDark, badgeColor(team2, 0));
    }
}
