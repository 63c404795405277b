import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordStore2 {
    // Reads binary data from J2ME RecordStore with given name
    public static byte[] readRecord(String recordName) {
        try {
            RecordStore store = RecordStore.openRecordStore(recordName, false);
            // Each named store keeps its value in record 1 alone.
            byte[] data = store.getRecord(1);
            store.closeRecordStore();
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    // Converts string to UTF-8 bytes and saves to record storage
    public static void saveString(String recordName, String value) {
        try {
            saveBytes(recordName, value.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Creates or updates byte array record in RMS with specified name
    public static void saveBytes(String recordName, byte[] data) throws RecordStoreException {
        RecordStore store = RecordStore.openRecordStore(recordName, true);
        // Overwrites record 1 when it exists, so each store never holds more than one record.
        if (store.getNumRecords() > 0) {
            store.setRecord(1, data, 0, data.length);
        } else {
            store.addRecord(data, 0, data.length);
        }
        store.closeRecordStore();
    }

    // Reads and decodes string from RecordStore record
    public static String readString(String recordName) {
        byte[] bytes = readRecord(recordName);
        if (bytes == null) {
            return null;
        }
        try {
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            // Falls back to the platform default encoding when UTF-8 decoding fails.
            return new String(bytes);
        }
    }

    // Returns first byte of record or -1 if no data
    public static int readFirstByte(String recordName) {
        byte[] data = readRecord(recordName);
        if (data == null) {
            return -1;
        }
        // An empty record throws ArrayIndexOutOfBounds here rather than returning -1.
        return data[0];
    }

}
