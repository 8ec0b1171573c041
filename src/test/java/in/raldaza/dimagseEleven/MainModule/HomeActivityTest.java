/*
 * Checks HomeActivity: its sign-in gate, the permission toast, the glowing banner, the sport cards
 * and the logout round trip through SettingActivity. signIn runs before every test and stores the
 * yes flag, so an activity built in a test stays open unless the test clears that flag.
 */
package in.raldaza.dimagseEleven.MainModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import in.raldaza.dimagseEleven.MainActivity;
import in.raldaza.dimagseEleven.R;
import in.raldaza.dimagseEleven.SettingActivity;
import in.raldaza.dimagseEleven.Utility.CommonString;
import in.raldaza.dimagseEleven.Utility.SharedPref;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private SharedPref pref;

    @Before
    public void signIn() {
        pref = new SharedPref(RuntimeEnvironment.getApplication());
        pref.SaveData(CommonString.IS_LOGGED_IN_KEY, CommonString.YES_KEY);
    }

    @Test
    public void opensOnlyWhenSignedIn() {
        assertFalse(Robolectric.buildActivity(HomeActivity.class).setup().get().isFinishing());
        pref.SaveData(CommonString.IS_LOGGED_IN_KEY, CommonString.NO_KEY);
        // Same build with the flag at no: the activity must already be finishing once setup
        // returns.
        assertTrue(Robolectric.buildActivity(HomeActivity.class).setup().get().isFinishing());
    }

    @Test
    public void deniedPermissionsShowTheToastAndGrantedOnesNone() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Robolectric grants no permissions unless told to, so this first start sees them denied.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("If you reject permission"));

        // Clears the count so shownToastCount checks only the second start.
        ShadowToast.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH);
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void bannerGlowsUntilDestroyedAndOpensTheIplPage() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        TextView banner = controller.get().findViewById(R.id.ipl_txt);
        assertEquals(Color.YELLOW, banner.getShadowColor());
        float radius = banner.getShadowRadius();
        // 300 ms covers about ten GlowingText frames, enough for the radius to move off its
        // starting value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNotEquals(radius, banner.getShadowRadius(), 0f);

        banner.performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://website.example/ipl2019/", intent.getDataString());

        // After destroy the radius must stay put for another 300 ms, so the glow has to be stopped
        // during teardown.
        controller.pause().stop().destroy();
        radius = banner.getShadowRadius();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(radius, banner.getShadowRadius(), 0f);
    }

    @Test
    public void eachSportCardSavesItsSportAndOpensMain() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] cards = {R.id.card_hockey, R.id.card_cricket, R.id.card_football, R.id.card_nba, R.id.card_kabaddi};
        String[] sports = {"hockey", "cricket", "football", "nba", "kabaddi"};
        // getNextStartedActivity removes the intent it returns, so each round sees only the intent
        // of its own click; sports are saved in lower case.
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            assertEquals(sports[i], pref.getData(CommonString.SELECTED_SPORT));
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void logoutInSettingsClosesHomeAtItsNextStart() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The settings icon is expected to start SettingActivity, whose intent is then used to
        // build that screen.
        home.get().findViewById(R.id.img_icon).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        // Pauses and stops home as happens when settings covers it, so restart().start() later
        // runs its onStart again.
        home.pause().stop();

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        settings.findViewById(R.id.btn_logout).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(CommonString.NO_KEY, pref.getData(CommonString.IS_LOGGED_IN_KEY));

        home.restart().start();
        // onStart reads the no flag saved by logout and finishes the activity.
        assertTrue(home.get().isFinishing());
    }
}
