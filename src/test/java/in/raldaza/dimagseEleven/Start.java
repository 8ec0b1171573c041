/*
 * Saves the sign-in flag first so HomeActivity does not finish itself, then renders the visible
 * window's decor view into a bitmap and encodes it as PNG.
 */
package in.raldaza.dimagseEleven;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import in.raldaza.dimagseEleven.MainModule.HomeActivity;
import in.raldaza.dimagseEleven.Utility.CommonString;
import in.raldaza.dimagseEleven.Utility.SharedPref;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start under Robolectric (mvn test -Dtest=Start): does the host's part, starts HomeActivity
 * through its lifecycle and writes a picture of its screen to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // Stands in for sign-in, which is not part of this code.
        new SharedPref(RuntimeEnvironment.getApplication()).SaveData(CommonString.IS_LOGGED_IN_KEY, CommonString.YES_KEY);
        Robolectric.setupContentProvider(PicassoProvider.class);
        // visible() attaches the window and lays it out; without it the decor view has zero size
        // and createBitmap throws.
        Activity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        View screen = activity.getWindow().getDecorView();
        // ARGB_8888 keeps full colour and alpha for the snapshot.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, since FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
