package app.storage;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, and values laid out for a 480x800 reference screen scaled to it.
 */
public class ScreenUtil {

    public int screenWidth;
    public int screenHeight;
    public boolean landscape;

    public ScreenUtil(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        landscape = screenWidth > screenHeight;
    }

    public int scaledX(int x) {
        return x * screenWidth / 480;
    }

    public int scaledY(int y) {
        return y * screenHeight / 800;
    }
}
