/*
 * Starts PhotoActivity from the editor's photos button over three files in myFace2. It checks that
 * deleting the shown photo shows a neighbour and binds delete to it. It then checks that a delete
 * whose file is already gone leaves one entry.
 */
package com.iboattech.avatar2.factory.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import app.storage.PathUtil;
import app.storage.PersistentProperties;
import app.ui.listeners.PhotoDeleteListener;

import com.iboattech.avatar2.factory.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    @Test
    public void deletingShownPhotoShowsNeighbourAndGoneFileChangesNothing() throws Exception {
        PersistentProperties.instance = null;
        // The editor supplies both the root folder and the intent the photos button starts.
        MengActivity2 editor = Robolectric.buildActivity(MengActivity2.class).setup().get();
        File folder = new File(PathUtil.getRootPath(editor), "myFace2");
        folder.mkdirs();
        File[] photos = new File[3];
        for (int i = 0; i < 3; i++) {
            photos[i] = new File(folder, i + ".png");
            Files.write(photos[i].toPath(), new byte[]{(byte) i});
        }
        editor.findViewById(R.id.btn_photos).performClick();
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        GridView strip = activity.findViewById(R.id.gv_photos);
        View delete = activity.findViewById(R.id.iv_del);

        // Show index 2, the last photo, then delete it: the previous one, index 1, is shown next.
        strip.performItemClick(null, 2, 2);
        delete.performClick();
        assertFalse(photos[2].exists());
        assertEquals(2, activity.photoAdapter.getCount());
        assertEquals(1, activity.currentIndex);
        assertEquals(photos[1].getPath(), ((PhotoDeleteListener) shadowOf(delete).getOnClickListener()).path);

        // After 0.png is deleted the only file left is 1.png, now at index 0.
        strip.performItemClick(null, 0, 0);
        delete.performClick();
        assertEquals(0, activity.currentIndex);
        assertEquals(photos[1].getPath(), ((PhotoDeleteListener) shadowOf(delete).getOnClickListener()).path);

        // 1.png is removed outside the activity and new.png added before delete is pressed again.
        photos[1].delete();
        new File(folder, "new.png").createNewFile();
        delete.performClick();
        assertEquals(1, activity.photoAdapter.getCount());
    }
}
