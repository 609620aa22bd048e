/*
 * Drives the editor through real touch dispatch and clicks under Robolectric. It covers placing,
 * dragging, cancelling and trashing a clip, the arc menu with the sound setting, the colour
 * dialog's path back to the face, and confirm-before-delete for backgrounds. The clip list and
 * settings singleton are reset before each test, and the main looper is idled after each touch.
 */
package com.iboattech.avatar2.factory.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.model.SceneClip;
import app.storage.PathUtil;
import app.storage.PersistentProperties;

import com.iboattech.avatar2.factory.R;
import com.iboattech.avatar2.factory.ui.fragment.ImageViewBgFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MengActivity2Test {

    @Before
    public void setUp() {
        PersistentProperties.instance = null;
        // Static list, so clips from an earlier test would otherwise remain.
        MengActivity2.sceneClips.clear();
    }

    private static MengActivity2 start() {
        return Robolectric.buildActivity(MengActivity2.class).setup().get();
    }

    private static void touch(int action, float x, float y) {
        // Dispatching through the view runs the touch listener and, when it lets the event
        // through, the view's own click handling.
        MengActivity2.faceView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        // The view posts its click after ACTION_UP, so the looper must run before asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void pressAddsClipDragMovesItAndTrashDeletesIt() {
        MengActivity2 activity = start();
        touch(MotionEvent.ACTION_DOWN, 150, 150);
        // Press and release on empty face: one clip with rect (110, 110, 80, 80).
        touch(MotionEvent.ACTION_UP, 150, 150);
        assertEquals(1, MengActivity2.sceneClips.size());
        SceneClip clip = MengActivity2.sceneClips.get(0);

        touch(MotionEvent.ACTION_DOWN, 150, 150);
        assertEquals(View.VISIBLE, activity.trashView.getVisibility());
        // The drag offset is (10, 20), so the rect moves to (120, 130).
        touch(MotionEvent.ACTION_MOVE, 160, 170);
        touch(MotionEvent.ACTION_UP, 160, 170);
        assertEquals(View.GONE, activity.trashView.getVisibility());
        assertEquals(120, clip.rect.x);
        assertEquals(130, clip.rect.y);
        touch(MotionEvent.ACTION_DOWN, 150, 150);
        // A tap on the clip leaves its position unchanged.
        touch(MotionEvent.ACTION_UP, 150, 150);
        assertEquals(120, clip.rect.x);
        touch(MotionEvent.ACTION_DOWN, 150, 150);
        touch(MotionEvent.ACTION_MOVE, 170, 170);
        // Cancel hides the trash and ends the drag; the clip's position is not checked.
        touch(MotionEvent.ACTION_CANCEL, 170, 170);
        assertEquals(View.GONE, activity.trashView.getVisibility());
        assertFalse(activity.dragging);

        touch(MotionEvent.ACTION_DOWN, 160, 170);
        // (160, 170) lies inside the moved rect, which spans 120 to 200 and 130 to 210.
        assertEquals(Color.parseColor("#EEFFAEB9"), color(activity.trashView));
        float x = activity.trashArea.centerX();
        float y = activity.trashArea.centerY();
        touch(MotionEvent.ACTION_MOVE, x, y);
        // Over the trash its colour changes, but nothing is deleted or played until release.
        assertEquals(Color.parseColor("#EEFF4040"), color(activity.trashView));
        assertFalse(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.delete));
        touch(MotionEvent.ACTION_UP, x, y);
        assertTrue(MengActivity2.sceneClips.isEmpty());
        // Release over the trash removes the clip and plays the delete sound.
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.delete));
        activity.partItems.clear();
        // With no parts left, a press on empty face must complete without throwing.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
    }

    @Test
    public void arcMenuClickSoundFollowsSoundSetting() {
        MengActivity2 activity = start();
        ViewGroup arcMenu = activity.findViewById(R.id.arc);
        // Child 0 is the menu control, added in ArcMenu's constructor.
        arcMenu.getChildAt(0).performClick();
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.click));

        activity.findViewById(R.id.btn_sound).performClick();
        shadowOf(activity.soundPool).clearPlayed();
        // Child 3 is the third part, index 2, because the control is child 0.
        arcMenu.getChildAt(3).performClick();
        assertEquals(2, activity.partIndex);
        assertFalse(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.click));
        touch(MotionEvent.ACTION_DOWN, 150, 150);
        touch(MotionEvent.ACTION_UP, 150, 150);
        touch(MotionEvent.ACTION_DOWN, 150, 150);
        // Release on the trash without a move still deletes the clip, silently now sound is off.
        touch(MotionEvent.ACTION_UP, activity.trashArea.centerX(), activity.trashArea.centerY());
        assertTrue(MengActivity2.sceneClips.isEmpty());
        assertFalse(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.delete));
        // A new editor reads the stored off value.
        assertFalse(start().soundOn);
    }

    @Test
    public void pickedColourReachesEditorAndFace() {
        MengActivity2 activity = start();
        activity.findViewById(R.id.btn_color).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first child of ll_color is taken to be the palette; (1, 1) falls in cell (0, 0),
        // pure red.
        View palette = ((ViewGroup) dialog.findViewById(R.id.ll_color)).getChildAt(0);
        palette.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Color.RED, (int) activity.selectedColors.get(0));
        assertEquals(Color.RED, color(MengActivity2.faceView));
    }

    @Test
    public void longPressedBackgroundIsDeletedOnlyOnConfirm() throws Exception {
        File folder = new File(PathUtil.getRootPath(RuntimeEnvironment.getApplication()), "myBg");
        folder.mkdirs();
        File first = new File(folder, "a.png");
        Files.write(first.toPath(), new byte[]{1});
        Files.write(new File(folder, "b.png").toPath(), new byte[]{2});
        ImageViewBgFragment fragment = (ImageViewBgFragment) start().getFragmentManager().findFragmentById(R.id.bg_list);
        ListView list = (ListView) fragment.getView();

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // button2 is the negative button, so this cancels and both files and entries stay.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(first.exists());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button deletes a.png, and the list drops to one entry.
        assertFalse(first.exists());
        assertEquals(1, list.getAdapter().getCount());
    }
}
