/*
 * Converts bytes to hex text, two digits per byte, high nibble first.
 */
package app.util;

public class HexUtils {
    private static final char[] UPPER_DIGITS = "0123456789ABCDEF".toCharArray();
    private static final char[] LOWER_DIGITS = "0123456789abcdef".toCharArray();

    public static String toHex(byte[] array, boolean upperCase) {
        char[] digits = upperCase ? UPPER_DIGITS : LOWER_DIGITS;
        char[] buf = new char[array.length * 2];
        for (int i = 0; i < array.length; i++) {
            // Masking with 255 maps a negative byte into 0–255: byte -1 becomes 255, which is
            // written as "FF" or "ff".
            int v = array[i] & 255;
            buf[i * 2] = digits[v >>> 4];
            buf[(i * 2) + 1] = digits[v & 15];
        }
        return new String(buf);
    }

    public static String toHex(byte[] array) {
        // Defaults to uppercase digits.
        return toHex(array, true);
    }
}
