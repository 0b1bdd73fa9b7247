package app.strings;

/**
 * Stand-in for the app's hidden string decoder, which is not part of this tree. It decodes
 * nothing: every entry reads as the empty string.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(long key) {
        return "";
    }
}
