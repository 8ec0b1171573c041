/*
 * Hosts one fragment at a time in R.id.container: HomeFragment on a fresh start, then a newly
 * built fragment for whichever bottom-navigation item is selected. Every switch goes through
 * showFragment, which replaces whatever the container holds, so only one of these fragments is
 * attached at once and a list fragment starts over on each visit.
 */
package in.raldaza.dimagseEleven;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import in.raldaza.dimagseEleven.FragmentCollection.ContestFragment;
import in.raldaza.dimagseEleven.FragmentCollection.HomeFragment;
import in.raldaza.dimagseEleven.FragmentCollection.NewsFragment;
import in.raldaza.dimagseEleven.FragmentCollection.PreviewFragment;
import in.raldaza.dimagseEleven.FragmentCollection.SafeFrament;

/**
 * Shows HomeFragment first; the bottom navigation swaps in the fragment of the selected item.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        return showFragment(new HomeFragment());
                    case R.id.navigation_preview:
                        return showFragment(new PreviewFragment());
                    case R.id.navigation_safe:
                        return showFragment(new SafeFrament());
                    case R.id.navigation_contest:
                        return showFragment(new ContestFragment());
                    case R.id.navigation_news:
                        return showFragment(new NewsFragment());
                }
                // The cases return true so the tapped item becomes highlighted; false for an id
                // not listed leaves the highlight where it was.
                return false;
            }
        });
        // On recreation the fragment manager restores the fragment that was showing, so adding
        // HomeFragment again would throw that one away.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
    }

    private boolean showFragment(Fragment fragment) {
        // commit() only schedules the swap, so the fragment is in the container once pending
        // transactions have run.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        return true;
    }
}
