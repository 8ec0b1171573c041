/*
 * Shows the settings screen, whose logout button signs the user out and closes it.
 */
package in.raldaza.dimagseEleven;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import in.raldaza.dimagseEleven.Utility.CommonString;
import in.raldaza.dimagseEleven.Utility.SharedPref;

/**
 * Settings: logout clears the sign-in flag, so HomeActivity closes at its next onStart.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the sign-in flag is rewritten here; HomeActivity closes later, when it
                // checks this flag on starting again.
                new SharedPref(SettingActivity.this).SaveData(CommonString.IS_LOGGED_IN_KEY, CommonString.NO_KEY);
                finish();
            }
        });
    }
}
