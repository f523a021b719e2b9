package tgpa.core;

/**
 * Holds the library's hidden strings. This build carries none: decode hands its argument back and
 * each pattern is empty.
 */
public final class TextTransform {

    public enum Pattern {
        PATTERN2("");

        public final String S;

        Pattern(String s) {
            S = s;
        }
    }

    /**
     * Returns its argument unchanged, null included.
     */
    public static String decode(String text) {
        return text;
    }
}
