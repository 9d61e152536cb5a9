// Stand-in for voiceutil's RecordFactory: hands out an AAC recorder (AACRecordManager).
package cn.qssq666.voiceutil.record;

public class RecordFactory {

    public static RecordManagerI getAAcRocrdInstance() {
        return new AACRecordManager();
    }

    /**
     * Stops the recorder if it still records; its file stays.
     */
    public static void release(RecordManagerI recordManager) {
        if (recordManager != null) {
            recordManager.stopRecord();
        }
    }
}
