// Stand-in for cpdetector's ICodepageDetector: one way of telling a document's charset.
package info.monitorenter.cpdetector.io;

import java.nio.charset.Charset;

public interface ICodepageDetector {

    /**
     * The charset of the document's first length bytes, or null when this detector can't tell.
     */
    Charset detectCodepage(byte[] data, int length);
}
