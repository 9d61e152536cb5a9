/*
 * Guesses the character encoding of a file on disk with the cpdetector library, and falls back to
 * UTF-8 when detection finds nothing or throws.
 */
package com.telrolin.frame.file;

import info.monitorenter.cpdetector.io.ASCIIDetector;
import info.monitorenter.cpdetector.io.CodepageDetectorProxy;
import info.monitorenter.cpdetector.io.JChardetFacade;
import info.monitorenter.cpdetector.io.ParsingDetector;
import info.monitorenter.cpdetector.io.UnicodeDetector;

import java.io.File;
import java.nio.charset.Charset;

public class FileManager {
    /**
     * The detector proxy is shared, so its detectors are added on the first call only.
     */
    private static boolean detectorsAdded;

    public static String getFileEncode(String filePath) {
        String charset = "";
        try {
            File f = new File(filePath);
            CodepageDetectorProxy detector = CodepageDetectorProxy.getInstance();
            // The shared proxy would gather duplicate detectors if they were added on every call;
            // the proxy consults them in the order they are added here.
            if (!detectorsAdded) {
                detector.add(new ParsingDetector(false));
                detector.add(JChardetFacade.getInstance());
                detector.add(ASCIIDetector.getInstance());
                detector.add(UnicodeDetector.getInstance());
                detectorsAdded = true;
            }
            Charset c = detector.detectCodepage(f.toURI().toURL());
            // A null codepage means no detector matched, so UTF-8 is returned rather than the
            // empty initial string.
            charset= c != null?c.name():"UTF-8";
        } catch (Exception ex) {
            // Any failure, such as a missing file or a malformed path, is printed and also
            // answered with UTF-8.
            ex.printStackTrace();
            charset="UTF-8";
        }
        return charset;
    }

}
