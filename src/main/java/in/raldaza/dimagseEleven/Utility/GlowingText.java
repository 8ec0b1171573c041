/*
 * Drives the glow with one Runnable that reschedules itself on the main looper, so every shadow
 * update runs on the UI thread whichever thread built the object, and stopGlowing breaks that
 * chain.
 */
package in.raldaza.dimagseEleven.Utility;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Makes a TextView's text glow: its shadow layer, in the given colour, with a radius that moves
 * back and forth between minGlowRadius and maxGlowRadius. It starts at startGlowRadius and changes
 * by glowSpeed every frame (FRAME_MS apart) on the UI thread, until stopGlowing() is called. The
 * activity and context only name the screen that the view belongs to.
 */
public class GlowingText {
    private static final long FRAME_MS = 30;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView view;
    private final float minGlowRadius, maxGlowRadius;
    private final int color;
    private float radius, step;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // The bounds are checked before moving, so the radius can pass a bound by up to one
            // step: with min 2, max 10, start 4 and speed 3 it runs 7, 10, 7, 4, 1, 4. A glowSpeed
            // of 0 leaves it fixed.
            if (radius >= maxGlowRadius) {
                step = -Math.abs(step);
            } else if (radius <= minGlowRadius) {
                step = Math.abs(step);
            }
            radius += step;
            view.setShadowLayer(radius, 0, 0, color);
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public GlowingText(Activity activity, Context context, TextView view, float minGlowRadius, float maxGlowRadius, float startGlowRadius, int color, int glowSpeed) {
        this.view = view;
        this.minGlowRadius = minGlowRadius;
        this.maxGlowRadius = maxGlowRadius;
        this.radius = startGlowRadius;
        this.color = color;
        this.step = glowSpeed;
        // Shows the start radius at once instead of waiting for the first frame.
        view.setShadowLayer(radius, 0, 0, color);
        handler.post(frame);
    }

    public void stopGlowing() {
        // Removes the pending frame; each frame is posted only by the one before, so nothing
        // redraws afterwards.
        handler.removeCallbacks(frame);
    }
}
