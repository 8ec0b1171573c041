/*
 * Shows the sport-picker home screen: tapping a sport card saves that sport under SELECTED_SPORT
 * through SharedPref and then starts MainActivity. On creation it asks for location and Bluetooth
 * permissions and starts a glow effect on the banner text. The stored login flag is checked in
 * onCreate and again in every onStart, and the activity closes itself whenever that flag is not
 * "yes". The glow effect created in onCreate is stopped in onDestroy, so those two calls must stay
 * paired.
 */
package in.raldaza.dimagseEleven.MainModule;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import in.raldaza.dimagseEleven.MainActivity;
import in.raldaza.dimagseEleven.R;
import in.raldaza.dimagseEleven.SettingActivity;
import in.raldaza.dimagseEleven.Utility.CommonString;
import in.raldaza.dimagseEleven.Utility.GlowingText;
import in.raldaza.dimagseEleven.Utility.SharedPref;

import java.util.List;

public class HomeActivity extends AppCompatActivity {
    CardView card_kabaddi, card_hockey, card_cricket, card_football, card_nba;
    GlowingText glowingText;
    TextView ipl_textview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The permission result comes back later through the listener, and nothing here waits for
        // it, so the rest of onCreate runs whatever the user answers.
        checkAppPermission();

        ipl_textview = findViewById(R.id.ipl_txt);
        // Kept in a field so that onDestroy can stop the same instance that was started here.
        glowingText = new GlowingText(this, getBaseContext(), ipl_textview, 3.0f, 25.0f, 40.0f, Color.YELLOW, 1);

        // finish() only schedules the close and does not return from onCreate, so the views below
        // are still looked up and wired even when login fails.
        checkLogin();
        card_hockey = findViewById(R.id.card_hockey);
        card_cricket = findViewById(R.id.card_cricket);
        card_football = findViewById(R.id.card_football);
        card_nba = findViewById(R.id.card_nba);
        card_kabaddi = findViewById(R.id.card_kabaddi);
        card_hockey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SaveData commits synchronously, so the chosen sport is already written by the
                // time openMain starts the next screen; every card follows this same
                // save-then-open order.
                new SharedPref(HomeActivity.this).SaveData(CommonString.SELECTED_SPORT, CommonString.HOCKEY_KEY);
                openMain();
            }
        });
        card_cricket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SharedPref(HomeActivity.this).SaveData(CommonString.SELECTED_SPORT, CommonString.CRICKET_KEY);
                openMain();
            }
        });
        card_football.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SharedPref(HomeActivity.this).SaveData(CommonString.SELECTED_SPORT, CommonString.FOOTBALL_KEY);
                openMain();
            }
        });
        card_nba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SharedPref(HomeActivity.this).SaveData(CommonString.SELECTED_SPORT, CommonString.NBA_KEY);
                openMain();
            }
        });
        card_kabaddi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SharedPref(HomeActivity.this).SaveData(CommonString.SELECTED_SPORT, CommonString.KABADDI_KEY);
                openMain();
            }
        });
        findViewById(R.id.img_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, SettingActivity.class));
            }
        });
        ipl_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Hands the page to whatever app handles ACTION_VIEW for that address; this screen
               // stays open underneath it.
               Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://website.example/ipl2019/"));
               startActivity(intent);
            }
        });
    }

    /**
     * Requests coarse location, fine location and Bluetooth. Granting them does nothing further,
     * and denying them only shows a short toast while the screen stays usable.
     */
    private void checkAppPermission() {
        TedPermission.with(this)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {

                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        Toast.makeText(HomeActivity.this, "If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]", Toast.LENGTH_SHORT).show();
                    }
                })
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH)
                .check();
    }

    /**
     * A missing key comes back as CommonString.EMPTY rather than null, so equals and Log.d always
     * get a string. Any value other than "yes", including "no" or that default, closes the
     * activity.
     */
    private void checkLogin() {
        String key = new SharedPref(this).getData(CommonString.IS_LOGGED_IN_KEY);
        Log.d("key for login:", key);
        if (!key.equals(CommonString.YES_KEY)) {
            finish();
        }
    }

    /**
     * Repeats the check each time the screen becomes visible again, for example after returning
     * from settings, so a flag changed elsewhere still closes this screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        checkLogin();
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        glowingText.stopGlowing();
    }
}
