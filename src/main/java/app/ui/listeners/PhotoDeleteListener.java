/*
 * Deletes one saved image file, then reloads the adapter from the myFace2 folder under the root
 * path and shows the same index, or the last photo once that index is past the end.
 */
package app.ui.listeners;

import android.view.View;

import app.storage.FileUtil;
import app.storage.PathUtil;

import com.iboattech.avatar2.factory.R;
import com.iboattech.avatar2.factory.ui.activity.PhotoActivity;

import java.io.File;

/**
 * OnClickListener for the delete button in PhotoActivity.
 * Each instance is bound to a specific image path.
 */
public class PhotoDeleteListener implements View.OnClickListener {

    public final PhotoActivity activity;
    public final String path;

    public PhotoDeleteListener(PhotoActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // Panels are reset on every click, whatever the view id.
        activity.resetPanels(activity.editPanel, activity.sharePanel);

        if (v.getId() == R.id.iv_del) {
            File file = new File(path);
            // A missing file leaves deleted false, so the list is not reloaded.
            boolean deleted = file.exists() && file.delete();

            if (deleted) {
                String listPath = PathUtil.getRootPath(activity.getApplicationContext())
                        + "/myFace2";
                activity.photoAdapter.setPaths(FileUtil.listFilePaths(listPath));

                // With five photos and currentIndex 4, deleting leaves four; 4 is not below 4, so
                // the index drops to 3. With no photos left, nothing is shown and currentIndex
                // stays.
                if (activity.photoAdapter.getCount() > activity.currentIndex) {
                    activity.showPhoto(activity.currentIndex);
                } else {
                    if (activity.photoAdapter.getCount() > 0) {
                        activity.currentIndex = activity.photoAdapter.getCount() - 1;
                        activity.showPhoto(activity.currentIndex);
                    }
                }
            }
        }
    }
}
