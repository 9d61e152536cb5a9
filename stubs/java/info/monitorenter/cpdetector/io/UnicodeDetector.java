// Stand-in for cpdetector's UnicodeDetector: tells UTF-8 and UTF-16 by their byte order mark.
package info.monitorenter.cpdetector.io;

import java.nio.charset.Charset;

public class UnicodeDetector implements ICodepageDetector {

    private static final UnicodeDetector instance = new UnicodeDetector();

    private UnicodeDetector() {
    }

    public static UnicodeDetector getInstance() {
        return instance;
    }

    @Override
    public Charset detectCodepage(byte[] data, int length) {
        if (length >= 3 && (data[0] & 0xFF) == 0xEF && (data[1] & 0xFF) == 0xBB && (data[2] & 0xFF) == 0xBF) {
            return Charset.forName("UTF-8");
        }
        if (length >= 2 && (data[0] & 0xFF) == 0xFE && (data[1] & 0xFF) == 0xFF) {
            return Charset.forName("UTF-16BE");
        }
        if (length >= 2 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xFE) {
            return Charset.forName("UTF-16LE");
        }
        // Null here; cpdetector's UnicodeDetector answers UnknownCharset instead.
        return null;
    }
}
