package app.storage;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its own files.
 */
public class PathUtil {

    /**
     * Returns the app's external files folder, else its files folder, made when missing.
     */
    public static String getRootPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
