package app.storage;

import android.content.Context;

import androidx.collection.ArrayMap;

import app.model.ElementRect;

import co.ib.ttt.ibdec;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Loads element bounding-rectangle metadata from asset files.
 *
 * Each line in the file is expected to be CSV-ish: a key followed by four integers.
 * The content is passed through {@link ibdec#ibOP} before parsing.
 */
public class AssetRectLoader {

    public Context context;
    /**
     * getRegion reads from this map. loadRegions returns a new map and never writes here.
     */
    public static ArrayMap<String, ElementRect> regions = new ArrayMap<>();

    public AssetRectLoader(Context context) {
        this.context = context;
    }

    /**
     * Returns the cached region for the given key, or a default 600x600 rect if not found.
     */
    public static ElementRect getRegion(String key) {
        ElementRect rect = regions.get(key);
        if (rect == null) {
            // A missing key gets a new default rect on each call, and it is not cached.
            rect = new ElementRect(0, 0, 600, 600);
        }
        return rect;
    }

    /**
     * Reads an asset file and returns its (possibly decoded) content as a String.
     *
     * @param context  application context
     * @param fileName asset file name
     * @return file content as String
     * @throws Exception on I/O failure
     */
    public static String readAssetText(Context context, String fileName) throws Exception {
        InputStream is = context.getAssets().open(fileName);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = is.read(buf, 0, buf.length)) != -1) {
            baos.write(buf, 0, len);
        }
        is.close();
        // Decoding happens only after all bytes are read, so a multi-byte UTF-8 character split
        // across buffer reads stays intact.
        String text = new String(baos.toByteArray(), "utf-8");
        String decrypted = text;
        // If ibOP throws, the raw text is returned unchanged.
        try {
            decrypted = ibdec.ibOP(context, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty file content is returned as read and skips the decoded result.
        return !text.isEmpty() ? decrypted : text;
    }

    /**
     * Loads all region entries from the given asset file.
     *
     * @param context  application context
     * @param fileName asset CSV-like file (key followed by four integers per line)
     * @return map of key to region rect
     * @throws Exception on I/O or parse failure
     */
    public ArrayMap<String, ElementRect> loadRegions(Context context, String fileName) throws Exception {
        String content = readAssetText(context, fileName);
        ArrayMap<String, ElementRect> map = new ArrayMap<>();

        String[] lines = content.split("\n");
        PathUtil.getRootPath(this.context);

        for (int i = 0; i < lines.length; i++) {
            // Each line needs at least five comma fields, or parsing throws. Only the last field
            // is trimmed, so a trailing "\r" is tolerated there, but keys are not trimmed. For
            // example, "eye,10,20,30,40" maps "eye" to x 10, y 20, width 30, height 40. If a key
            // repeats, the later line wins.
            String[] parts = lines[i].split(",");
            int x      = Integer.parseInt(parts[1]);
            int y      = Integer.parseInt(parts[2]);
            int width  = Integer.parseInt(parts[3]);
            int height = Integer.parseInt(parts[4].trim());
            ElementRect rect = new ElementRect(x, y, width, height);
            map.put(parts[0], rect);
        }
        return map;
    }
}
