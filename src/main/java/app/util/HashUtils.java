/*
 * Computes MD5 digests of byte arrays, as raw bytes or as uppercase hex, and Adler-32 or CRC-32
 * checksums of a stream that is read to its end in 4096-byte chunks. The streams are read fully
 * but are not closed.
 */
package app.util;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.Adler32;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public class HashUtils {
    @NonNull
    public static byte[] md5(@NonNull byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            // Wrapping the checked NoSuchAlgorithmException unchecked means callers need not
            // handle it.
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads to end of stream without closing it. An empty stream gives 1, the Adler-32 starting
     * value.
     */
    public static long adler32(@NonNull InputStream inputStream) throws IOException {
        Adler32 checksum = new Adler32();
        byte[] buf = new byte[4096];
        while (true) {
            int len = inputStream.read(buf);
            if (len == -1) {
                break;
            }
            // Only the len bytes actually read are fed in, because a read may fill only part of
            // the buffer.
            checksum.update(buf, 0, len);
        }
        return checksum.getValue();
    }

    /**
     * Like adler32, with CRC-32. An empty stream gives 0.
     */
    public static long crc32(@NonNull InputStream inputStream) throws IOException {
        CheckedInputStream checked = new CheckedInputStream(inputStream, new CRC32());
        byte[] buf = new byte[4096];
        while (checked.read(buf) != -1) {
            // reading updates the checksum
        }
        return checked.getChecksum().getValue();
    }

    @NonNull
    public static String md5Hex(@NonNull byte[] data) {
        // Gives 32 uppercase hex characters for the 16-byte digest.
        return HexUtils.toHex(md5(data));
    }
}
