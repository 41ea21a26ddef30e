/*
 * Keeps ten high-score slots, each a score and a name, in static arrays mirrored to a device
 * record store named HighScores, where slot i lives in record i+1 as a 16-bit score followed by a
 * UTF string. open() fills the arrays from storage once, seeding placeholder records and
 * descending defaults on an empty store. The getters load lazily by opening and then closing, and
 * saveScore writes storage and cache together.
 */
package DrataTor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class HighScores {
    /**
     * Fixed slot count; the arrays and the record ids 1 to recordCount all follow from it.
     */
    private static int recordCount = 10;
    private static short[] scores = new short[recordCount];
    private static String[] names = new String[recordCount];

    private static RecordStore store;
    /**
     * Set once the arrays hold stored data; after that open() only reopens the store.
     */
    private static boolean loaded = false;

    private HighScores() {
    }

    /**
     * Runs on an empty store, where adding ten placeholder records gives ids 1 to 10, so the
     * saveScore calls below can overwrite them with setRecord.
     */
    private static void initDefaults() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        DataOutputStream dataStream = new DataOutputStream(outputStream);
        try {
            byte[] data;
            try {
                dataStream.writeShort(0);
                dataStream.writeUTF("");

                data = outputStream.toByteArray();

                dataStream.close();
            } catch (IOException exception) {
                throw new RecordStoreException();
            }

            for (int i = 0; i < recordCount; ++i) {
                store.addRecord(data, 0, data.length);
            }
        } catch (RecordStoreException exception) {
            // After a failed add, store is null, so each saveScore call below opens and closes the
            // store itself.
            close();
        }

        // Defaults run from 10 at slot 0 down to 1 at slot 9, highest first.
        saveScore(0, 10, "OYUNCU");
        saveScore(1, 9, "OYUNCU");
        saveScore(2, 8, "OYUNCU");
        saveScore(3, 7, "OYUNCU");
        saveScore(4, 6, "OYUNCU");
        saveScore(5, 5, "OYUNCU");
        saveScore(6, 4, "OYUNCU");
        saveScore(7, 3, "OYUNCU");
        saveScore(8, 2, "OYUNCU");
        saveScore(9, 1, "OYUNCU");
    }

    public static void open() {
        try {
            store = RecordStore.openRecordStore("HighScores", true);
            // A repeat call only reopens the store so saveScore can write without reading again.
            if (loaded) return;

            if (store.getNumRecords() == 0) {
                initDefaults();
            } else {
                for (int i = 0; i < recordCount; ++i) {
                    // Slot i comes from record id i+1; a missing or unreadable record leaves that
                    // slot's cached value as it was.
                    byte[] data = store.getRecord(i + 1);
                    if (data == null) continue;

                    try {
                        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
                        DataInputStream dataStream = new DataInputStream(inputStream);

                        scores[i] = dataStream.readShort();
                        names[i] = dataStream.readUTF();

                        dataStream.close();
                    } catch (IOException exception) {
                    }
                }
            }

            loaded = true;
        } catch (RecordStoreException exception) {
        }
    }

    public static void close() {
        if (store != null) {
            try {
                store.closeRecordStore();
            } catch (RecordStoreException exception) {
            }
            store = null;
        }
    }

    /**
     * The cache is updated even when the store write fails; the score is kept as 16 bits, so 70000
     * becomes 4464.
     */
    public static void saveScore(int index, int score, String name) {
        try {
            byte[] data;
            try {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                DataOutputStream dataStream = new DataOutputStream(outputStream);

                dataStream.writeShort(score);
                dataStream.writeUTF(name);

                data = outputStream.toByteArray();
                dataStream.close();
            } catch (IOException exception) {
                throw new RecordStoreException();
            }

            // With no open store the write opens and closes it around itself; otherwise the
            // caller's store stays open.
            if (store == null) {
                open();
                store.setRecord(index + 1, data, 0, data.length);
                close();
            } else {
                store.setRecord(index + 1, data, 0, data.length);
            }
        } catch (RecordStoreException exception) {
        }

        scores[index] = (short) score;
        names[index] = name;
    }

    public static short getScore(int index) {
        // open() fills the arrays and close() releases the store, leaving only the cache.
        if (!loaded) {
            open();
            close();
        }
        return scores[index];
    }

    public static String getName(int index) {
        if (!loaded) {
            open();
            close();
        }
        return names[index];
    }
}
