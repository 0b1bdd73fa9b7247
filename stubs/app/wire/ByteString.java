package app.wire;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * Stand-in (stubs/): the immutable byte string of a lite message, backed by protobuf-java.
 */
public final class ByteString {
    /** The empty byte string. */
    public static final ByteString EMPTY = new ByteString(com.google.protobuf.ByteString.EMPTY);

    final com.google.protobuf.ByteString bytes;

    ByteString(com.google.protobuf.ByteString bytes) {
        this.bytes = bytes;
    }

    /** A stream whose bytes become a byte string. */
    public static Output newOutput() {
        return new Output();
    }

    /** This byte string followed by the other. */
    public ByteString concat(ByteString other) {
        return new ByteString(bytes.concat(other.bytes));
    }

    public int size() {
        return bytes.size();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteString && bytes.equals(((ByteString) o).bytes);
    }

    @Override
    public int hashCode() {
        return bytes.hashCode();
    }

    public static final class Output extends OutputStream {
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
        public ByteString toByteString() {
            return new ByteString(com.google.protobuf.ByteString.copyFrom(buffer.toByteArray()));
        }
    }
}
