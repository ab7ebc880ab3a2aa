// Stand-in for io.paperdb.Book (Paper): not served by any registry here; only the members this app calls.
package io.paperdb;

import android.content.Context;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.esotericsoftware.kryo.serializers.CompatibleFieldSerializer;

import org.objenesis.strategy.StdInstantiatorStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * One folder of key files. Each value is written with Kryo into "key.pt"; a write goes to a
 * temporary file first and replaces the old one in a single rename.
 */
public class Book {

    private final File mDbPath;
    private final Kryo mKryo;

    Book(Context context, String dbName) {
        mDbPath = new File(context.getFilesDir(), dbName);
        mKryo = createKryo();
    }

    private static Kryo createKryo() {
        Kryo kryo = new Kryo();
        kryo.setRegistrationRequired(false);
        kryo.setDefaultSerializer(CompatibleFieldSerializer.class);
        // Classes without a no-arg constructor are made through objenesis.
        kryo.setInstantiatorStrategy(new Kryo.DefaultInstantiatorStrategy(new StdInstantiatorStrategy()));
        return kryo;
    }

    private File getOriginalFile(String key) {
        return new File(mDbPath, key + ".pt");
    }

    /**
     * Saves the value under the key, replacing what was there. Null values are rejected.
     */
    public synchronized <T> Book write(String key, T value) {
        if (value == null) {
            throw new PaperDbException("Paper doesn't support writing null root values");
        }
        if (!mDbPath.isDirectory() && !mDbPath.mkdirs()) {
            throw new PaperDbException("Couldn't create Paper dir: " + mDbPath.getAbsolutePath());
        }
        File originalFile = getOriginalFile(key);
        File tempFile = new File(mDbPath, key + ".tmp");
        try {
            FileOutputStream fileStream = new FileOutputStream(tempFile);
            Output output = new Output(fileStream);
            try {
                mKryo.writeClassAndObject(output, value);
                output.flush();
                fileStream.getFD().sync();
            } finally {
                output.close();
            }
            if (!tempFile.renameTo(originalFile)) {
                throw new PaperDbException("Couldn't save table: " + key);
            }
        } catch (PaperDbException e) {
            tempFile.delete();
            throw e;
        } catch (Exception e) {
            tempFile.delete();
            throw new PaperDbException("Couldn't save table: " + key, e);
        }
        return this;
    }

    /**
     * @return the stored value, or null when nothing is stored under the key
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T read(String key) {
        File originalFile = getOriginalFile(key);
        if (!originalFile.exists()) {
            return null;
        }
        try {
            Input input = new Input(new FileInputStream(originalFile));
            try {
                return (T) mKryo.readClassAndObject(input);
            } finally {
                input.close();
            }
        } catch (Exception e) {
            throw new PaperDbException("Couldn't read/deserialize file " + originalFile, e);
        }
    }

    /**
     * @return the stored value, or defaultValue when nothing is stored under the key
     */
    public synchronized <T> T read(String key, T defaultValue) {
        T value = read(key);
        return value == null ? defaultValue : value;
    }

    /**
     * Removes the value stored under the key; nothing happens when there is none.
     */
    public synchronized void delete(String key) {
        File originalFile = getOriginalFile(key);
        if (originalFile.exists() && !originalFile.delete()) {
            throw new PaperDbException("Couldn't delete file " + originalFile);
        }
    }
}
