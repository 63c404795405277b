/*
 * readRecord returns the bytes of record 1 from an existing store, or null on any exception,
 * including a missing store. saveExpiry keeps one byte, the low 8 bits of value, in store
 * "nexpire", replacing record 1 or adding it; failures are ignored.
 */
import javax.microedition.rms.RecordStore;

public final class RecordStorage {
    public static byte[] readRecord(String name) {
        try {
            byte[] record;
            RecordStore recordStore = RecordStore.openRecordStore(name, false);
            record = recordStore.getRecord(1);
            recordStore.closeRecordStore();
            return record;
        }
        catch (Exception exception) {
            return null;
        }
    }

    public static void saveExpiry(int value) {
        byte[] data = new byte[1];
        data[0] = (byte)value;
        String storeName = "nexpire";
        try {
            RecordStore recordStore = RecordStore.openRecordStore(storeName, true);
            if (recordStore.getNumRecords() > 0) {
                recordStore.setRecord(1, data, 0, data.length);
            } else {
                recordStore.addRecord(data, 0, data.length);
            }
            recordStore.closeRecordStore();
            return;
        }
        catch (Exception exception) {
            return;
        }
    }
}
