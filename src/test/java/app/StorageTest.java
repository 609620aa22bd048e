/*
 * Checks storage helpers under Robolectric. PersistentProperties must write each put and
 * setProperty to its file at once and return a written list through a fresh instance.
 * AssetRectLoader builds regions from an asset where a later line for a name replaces an earlier
 * one, and AppContextHolder reports the locale's country.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import androidx.collection.ArrayMap;

import app.model.ElementRect;
import app.storage.AppContextHolder;
import app.storage.AssetRectLoader;
import app.storage.PersistentProperties;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void settingsAreWrittenAtOnceAndObjectsRoundTrip() throws Exception {
        // Drops the singleton so getInstance builds a new one for this test.
        PersistentProperties.instance = null;
        PersistentProperties settings = PersistentProperties.getInstance();
        settings.put("name", "face");
        settings.setProperty("sound", "off");
        settings.write("colors", new ArrayList<>(Arrays.asList(1, -16776961)));

        Properties onDisk = new Properties();
        // A plain Properties load shows the values reached the file with no explicit save.
        onDisk.load(new FileInputStream(PersistentProperties.filePath));
        assertEquals("face", onDisk.getProperty("name"));
        assertEquals("off", onDisk.getProperty("sound"));

        // A second reset makes the read below come from the file, not memory.
        PersistentProperties.instance = null;
        settings = PersistentProperties.getInstance();
        assertEquals(Arrays.asList(1, -16776961), settings.read("colors"));
        PersistentProperties loaded = settings;
        // Reading a key that was never written throws rather than returning null.
        assertThrows(NullPointerException.class, () -> loaded.read("never"));
    }

    @Test
    public void regionsLoadFromAssetLaterLineWinsAndShortLineThrows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("nose,1,2,3,4", AssetRectLoader.readAssetText(context, "regions.txt").split("\n")[1]);
        AssetRectLoader loader = new AssetRectLoader(context);
        ArrayMap<String, ElementRect> map = loader.loadRegions(context, "regions.txt");
        // Two names, so a repeated name keeps one entry, and eye holds its later values.
        assertEquals(2, map.size());
        ElementRect eye = map.get("eye");
        assertEquals(Arrays.asList(5, 6, 7, 8), Arrays.asList(eye.x, eye.y, eye.width, eye.height));
        // A line with too few fields throws.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> loader.loadRegions(context, "short.txt"));

        AssetRectLoader.regions.put("eye", eye);
        assertSame(eye, AssetRectLoader.getRegion("eye"));
        // An unknown name yields a 0, 0, 600, 600 rect.
        ElementRect missing = AssetRectLoader.getRegion("hat");
        assertEquals(Arrays.asList(0, 0, 600, 600), Arrays.asList(missing.x, missing.y, missing.width, missing.height));
    }

    @Test
    public void countryCodeFollowsLocale() {
        RuntimeEnvironment.setQualifiers("en-rUS");
        assertEquals("US", AppContextHolder.getCountryCode());
        RuntimeEnvironment.setQualifiers("fr");
        // A language-only locale gives an empty code.
        assertEquals("", AppContextHolder.getCountryCode());
    }
}
