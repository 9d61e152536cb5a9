// Stand-in for cpdetector's ASCIIDetector: US-ASCII when no byte is above 0x7F.
package info.monitorenter.cpdetector.io;

import java.nio.charset.Charset;

public class ASCIIDetector implements ICodepageDetector {

    private static final ASCIIDetector instance = new ASCIIDetector();

    private ASCIIDetector() {
    }

    public static ASCIIDetector getInstance() {
        return instance;
    }

    @Override
    public Charset detectCodepage(byte[] data, int length) {
        for (int i = 0; i < length; i++) {
            // Gives null here; cpdetector answers UnknownCharset instead.
            if (data[i] < 0) {
                return null;
            }
        }
        return Charset.forName("US-ASCII");
    }
}
