// Stand-in for cpdetector's JChardetFacade: a statistical guess of the charset, handed on to
// juniversalchardet (org.mozilla.universalchardet).
package info.monitorenter.cpdetector.io;

import org.mozilla.universalchardet.UniversalDetector;

import java.nio.charset.Charset;

public class JChardetFacade implements ICodepageDetector {

    private static final JChardetFacade instance = new JChardetFacade();

    private JChardetFacade() {
    }

    public static JChardetFacade getInstance() {
        return instance;
    }

    @Override
    public synchronized Charset detectCodepage(byte[] data, int length) {
        UniversalDetector detector = new UniversalDetector();
        detector.handleData(data, 0, length);
        detector.dataEnd();
        String name = detector.getDetectedCharset();
        if (name == null || !Charset.isSupported(name)) {
            return null;
        }
        return Charset.forName(name);
    }
}
