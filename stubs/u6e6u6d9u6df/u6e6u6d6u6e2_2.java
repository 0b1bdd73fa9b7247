package u6e6u6d9u6df;

import com.google.protobuf.ByteString;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * Stand-in (stubs/): the protobuf-lite runtime's immutable byte string, backed by protobuf-java.
 */
public final class u6e6u6d6u6e2_2 {
    /** The empty byte string. */
    public static final u6e6u6d6u6e2_2 ۦۖ۫ = new u6e6u6d6u6e2_2(ByteString.EMPTY);

    final ByteString bytes;

    u6e6u6d6u6e2_2(ByteString bytes) {
        this.bytes = bytes;
    }

    /** A stream whose bytes become a byte string. */
    public static u6e6u6d6u6e8_2 ۦۗ۫() {
        return new u6e6u6d6u6e8_2();
    }

    /** This byte string followed by the other. */
    public u6e6u6d6u6e2_2 ۦۖ۠(u6e6u6d6u6e2_2 other) {
        return new u6e6u6d6u6e2_2(bytes.concat(other.bytes));
    }

    public int size() {
        return bytes.size();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof u6e6u6d6u6e2_2 && bytes.equals(((u6e6u6d6u6e2_2) o).bytes);
    }

    @Override
    public int hashCode() {
        return bytes.hashCode();
    }

    public static final class u6e6u6d6u6e8_2 extends OutputStream {
        private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        @Override
        public void write(int b) {
            buffer.write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) {
            buffer.write(b, off, len);
        }

        /** The bytes written so far. */
        public u6e6u6d6u6e2_2 ۦۖ۠() {
            return new u6e6u6d6u6e2_2(ByteString.copyFrom(buffer.toByteArray()));
        }
    }
}
