/*
 * Plays the activity's click sound through its sound pool whenever the arc menu reports a click,
 * unless soundOn is false.
 */
package app.ui.listeners;

import com.iboattech.avatar2.factory.ui.activity.MengActivity2;
import com.iboattech.avatar2.factory.ui.view.capricorn.ArcMenu;

/**
 * OnArcLayoutClick callback.
 * Plays arc-menu click sound only when audio is enabled.
 */
public class ArcMenuClickListener implements ArcMenu.onArcLayoutClick {

    public final MengActivity2 activity;

    public ArcMenuClickListener(MengActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if (activity.soundOn) {
            // Full volume on both channels, priority 0, no loop, normal rate.
            activity.soundPool.play(activity.clickSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }
}
