package app.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Base64;

import com.iboattech.avatar2.factory.app.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

/**
 * Singleton {@link java.util.Properties} that persists the file after every mutation.
 * Values stored via {@link #write(String, Object)} are Base-64 encoded Java objects.
 */
public class PersistentProperties extends Properties {

    private static final long serialVersionUID = 1L;
    public static PersistentProperties instance;
    /**
     * Shared by every instance and overwritten by each constructor, so every store goes to the
     * most recently given path.
     */
    public static String filePath = "";

    public PersistentProperties(String path) {
        filePath = path;
    }

    /**
     * Returns the singleton using the app's root directory.
     */
    @SuppressLint("SdCardPath")
    public static PersistentProperties getInstance(Context context) {
        return getInstance(PathUtil.getRootPath(context) + "/com_example_t2rcmecy");
    }

    /**
     * Stores a String value and writes all properties to disk.
     */
    public Object put(String key, String value) {
        // Each call rewrites the whole file. The "utf-8" argument is written as the header
        // comment. store() always encodes the file as ISO 8859-1.
        put((Object) key, (Object) value);
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            store(out, "utf-8");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Reads and deserialises an object previously stored with {@link #write(String, Object)}.
     *
     * @param key property key
     * @return deserialised Java object
     */
    public Object read(String key) throws IOException, ClassNotFoundException, NullPointerException {
        // A missing key yields null here, and decoding null then fails with the declared
        // NullPointerException.
        String encoded = (String) get(key);
        byte[] decoded = Base64.decode(encoded, Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(decoded);
        return new ObjectInputStream(bais).readObject();
    }

    /**
     * Stores a property and writes all properties to disk.
     */
    @Override
    public Object setProperty(String key, String value) {
        super.setProperty(key, value);
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            store(out, "utf-8");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Serialises an arbitrary object to Base-64 and stores it under the given key.
     */
    public void write(String key, Object value) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        new ObjectOutputStream(baos).writeObject(value);
        byte[] bytes = baos.toByteArray();
        // Base64.DEFAULT adds line breaks. store() escapes them and load() restores them, so the
        // value round-trips.
        setProperty(key, new String(Base64.encode(bytes, Base64.DEFAULT)));
    }

    /**
     * Returns the singleton, creating the backing file if necessary.
     *
     * @param path absolute path to the backing properties file
     */
    public static PersistentProperties getInstance(String path) {
        // The path is used only on the first call. Later calls return the existing instance
        // whatever path they pass.
        if (instance == null) {
            File file = new File(path);
            if (!file.exists()) {
                try {
                    // A failure to create the file is only logged. The load below then fails too,
                    // leaving the properties empty.
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Created before loading so filePath is set. Later mutations write back to this same
            // file.
            instance = new PersistentProperties(path);
            try {
                InputStream in = new FileInputStream(file);
                instance.load(in);
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    /**
     * Convenience overload — returns the singleton using the application context.
     */
    @SuppressLint("SdCardPath")
    public static PersistentProperties getInstance() {
        // Requires BaseApplication.instance to be set already.
        return getInstance(BaseApplication.instance);
    }
}
