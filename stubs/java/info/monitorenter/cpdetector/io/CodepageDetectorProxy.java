// Stand-in for cpdetector's CodepageDetectorProxy: asks its detectors in the order they were added
// and answers with the first charset one of them tells.
package info.monitorenter.cpdetector.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class CodepageDetectorProxy {

    private static final CodepageDetectorProxy instance = new CodepageDetectorProxy();

    private final List<ICodepageDetector> detectors = new ArrayList<>();

    private CodepageDetectorProxy() {
    }

    public static CodepageDetectorProxy getInstance() {
        return instance;
    }

    /**
     * A detector of a kind already added is not added again, so callers that add the same
     * detectors before each detection keep one of each, in the first order.
     */
    public synchronized void add(ICodepageDetector detector) {
        for (ICodepageDetector added : detectors) {
            if (added.getClass() == detector.getClass()) {
                return;
            }
        }
        detectors.add(detector);
    }

    /**
     * Reads the whole document; null when no detector tells its charset.
     */
    public synchronized Charset detectCodepage(URL url) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = url.openStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        byte[] data = out.toByteArray();
        for (ICodepageDetector detector : detectors) {
            Charset charset = detector.detectCodepage(data, data.length);
            if (charset != null) {
                return charset;
            }
        }
        return null;
    }
}
