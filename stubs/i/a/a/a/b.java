package i.a.a.a;

import org.apache.commons.text.StringEscapeUtils;

/** commons-text's StringEscapeUtils under its shrunk name: {@code a} is unescapeJava. */
public class b {
    public static String a(String text) {
        return StringEscapeUtils.unescapeJava(text);
    }
}
