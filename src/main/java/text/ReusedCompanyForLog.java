package text;

/**
 * Text helpers shared by the log and the signature checks.
 */
public final class ReusedCompanyForLog {
    private ReusedCompanyForLog() {
    }

    /**
     * The tag under which the given text is logged: the text itself.
     */
    public static CharSequence logTag(CharSequence text) {
        return text;
    }

    public static boolean startsWith(String text, String prefix) {
        return text != null && prefix != null && text.startsWith(prefix);
    }
}
