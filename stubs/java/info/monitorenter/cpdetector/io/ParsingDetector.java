// Stand-in for cpdetector's ParsingDetector: tells the charset an HTML or XML document declares
// (encoding="..." or charset=...) near its start.
package info.monitorenter.cpdetector.io;

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParsingDetector implements ICodepageDetector {

    private static final Pattern DECLARATION = Pattern.compile(
            "<(?:\\?xml|meta)[^>]*?(?:encoding|charset)\\s*=\\s*[\"']?([A-Za-z0-9._:-]+)",
            Pattern.CASE_INSENSITIVE);

    private final boolean verbose;

    public ParsingDetector(boolean verbose) {
        this.verbose = verbose;
    }

    @Override
    public Charset detectCodepage(byte[] data, int length) {
        // The declaration itself is ASCII, so Latin-1 reads it whatever the document's charset.
        String head = new String(data, 0, Math.min(length, 4096), Charset.forName("ISO-8859-1"));
        Matcher matcher = DECLARATION.matcher(head);
        if (!matcher.find()) {
            return null;
        }
        try {
            return Charset.forName(matcher.group(1));
        } catch (IllegalArgumentException e) {
            if (verbose) {
                System.out.println("ParsingDetector: unknown charset " + matcher.group(1));
            }
            return null;
        }
    }
}
