/*
 * Runs the face editor and keeps its state in public and static fields, with the clip list static
 * so FaceView draws it and tests can reset it. Face touches go to an ActivityTouchListener built
 * on the activity, and a click that gets through places an 80-pixel clip of the current part
 * centred on the press. Arc items set partIndex, the sound button flips and stores the sound
 * setting, and the colour button opens ColorPickerDialog wired back to onColorPicked.
 */
package com.iboattech.avatar2.factory.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.interfaces.OnColorPickListener;
import app.model.ElementRect;
import app.model.SceneClip;
import app.storage.PersistentProperties;
import app.ui.dialogs.ColorPickerDialog;
import app.ui.listeners.ActivityTouchListener;
import app.ui.listeners.ArcMenuClickListener;

import com.iboattech.avatar2.factory.R;
import com.iboattech.avatar2.factory.gson.DataNode;
import com.iboattech.avatar2.factory.ui.fragment.ImageViewBgFragment;
import com.iboattech.avatar2.factory.ui.view.FaceView;
import com.iboattech.avatar2.factory.ui.view.capricorn.ArcMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor: a press on empty face places a clip of the current part, a drag moves a clip, and
 * a drop on the trash deletes it. The arc menu chooses the part.
 */
public class MengActivity2 extends Activity implements OnColorPickListener {

    /**
     * Static so FaceView, the listeners and tests can reach the face; each onCreate replaces it.
     */
    public static FaceView faceView;
    /**
     * Static and never cleared in onCreate, so it is not reset when the activity is recreated.
     */
    public static List<SceneClip> sceneClips = new ArrayList<>();

    public List<DataNode> partItems = new ArrayList<>();
    public int partIndex;
    public float downX;
    public float downY;
    public float moveX;
    public float moveY;
    public boolean dragging;
    public boolean edited;
    public boolean overTrash;
    public View trashView;
    /**
     * Screen coordinates of the trash, refreshed on each layout of the trash view.
     */
    public RectF trashArea = new RectF();
    public SoundPool soundPool;
    public int clickSoundId;
    public int deleteSoundId;
    public boolean soundOn;
    public List<Integer> selectedColors = new ArrayList<>();
    public List<Integer> recentColors = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meng);
        faceView = findViewById(R.id.face);
        trashView = findViewById(R.id.trash);
        // The trash's rect in screen coordinates, as the touch listener tests raw positions.
        trashView.addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) -> {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            trashArea.set(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight());
        });
        soundPool = new SoundPool.Builder().build();
        clickSoundId = soundPool.load(this, R.raw.click, 1);
        deleteSoundId = soundPool.load(this, R.raw.delete, 1);
        // A missing setting reads as null and counts as on; only the exact value off turns sound
        // off.
        soundOn = !"off".equals(PersistentProperties.getInstance().getProperty("sound"));

        faceView.setOnTouchListener(new ActivityTouchListener(this));
        // View click handling, and so this listener, runs only when the touch listener returns
        // false for the gesture. With downX and downY at (150, 150) the new rect is (110, 110, 80,
        // 80).
        faceView.setOnClickListener(v -> {
            sceneClips.add(new SceneClip(System.currentTimeMillis(), partItems.get(partIndex).getTips(),
                    partColor(partIndex), new ElementRect((int) downX - 40, (int) downY - 40, 80, 80)));
            faceView.invalidate();
        });

        ArcMenu arcMenu = findViewById(R.id.arc);
        arcMenu.setOnArcLayoutClick(new ArcMenuClickListener(this));
        String[] parts = getResources().getStringArray(R.array.parts);
        for (int i = 0; i < parts.length; i++) {
            partItems.add(new DataNode(parts[i], null));
            TextView item = new TextView(this);
            item.setText(parts[i]);
            item.setBackgroundColor(partColor(i));
            // A per-iteration copy, since the lambda cannot capture the changing loop variable.
            int index = i;
            arcMenu.addItem(item, v -> partIndex = index);
        }

        Button sound = findViewById(R.id.btn_sound);
        sound.setText(soundOn ? R.string.sound_on : R.string.sound_off);
        sound.setOnClickListener(v -> {
            soundOn = !soundOn;
            // Stored as on or off, the same values the check at creation reads back.
            PersistentProperties.getInstance().setProperty("sound", soundOn ? "on" : "off");
            sound.setText(soundOn ? R.string.sound_on : R.string.sound_off);
        });
        findViewById(R.id.btn_color).setOnClickListener(v -> {
            ColorPickerDialog dialog = new ColorPickerDialog(this);
            dialog.listener = this;
            // The dialog gets the editor's own list objects, not copies; onColorPicked uses that
            // identity to tell OK or Back from a palette touch.
            dialog.selectedColors = selectedColors;
            dialog.recentColors = recentColors;
            dialog.show();
        });
        findViewById(R.id.btn_photos).setOnClickListener(
                v -> startActivity(new Intent(this, PhotoActivity.class)));
        if (savedInstanceState == null) {
            // Only on first creation; after recreation the fragment manager restores the fragment,
            // and adding again would stack a second list.
            getFragmentManager().beginTransaction().add(R.id.bg_list, new ImageViewBgFragment()).commit();
        }
    }

    /** One hue a part, 45 degrees apart for the eight parts. */
    private static int partColor(int index) {
        // Index 2 gives hue 90 at saturation 0.7 and value 0.9.
        return Color.HSVToColor(new float[]{index * 45f, 0.7f, 0.9f});
    }

    /**
     * A touch on the palette reports the picked colour, which becomes the selected and most
     * recent one; OK and Back report the editor's own lists. The face shows the selected colour.
     */
    @Override
    public void onColorPicked(List<Integer> selected, List<Integer> recent) {
        if (selected.isEmpty()) {
            return;
        }
        Integer color = selected.get(0);
        // Identity, not equals: a palette touch sends a new singleton list, while OK and Back send
        // selectedColors itself and change no list.
        if (selected != selectedColors) {
            selectedColors.clear();
            selectedColors.add(color);
            // color is an Integer, so this removes by value, not by index; re-adding at the front
            // keeps one copy, newest first. With recent [RED, BLUE], picking BLUE gives [BLUE,
            // RED].
            recentColors.remove(color);
            recentColors.add(0, color);
        }
        // Runs for OK and Back too, so the face gets the current selection again.
        faceView.setBackgroundColor(color);
    }
}
