package app.wire;

import com.google.protobuf.ByteString;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * Stand-in (stubs/): the encoded fields that a message does not know, kept as they were read.
 */
public final class UnknownFieldSet {
    public static final UnknownFieldSet DEFAULT_INSTANCE = new UnknownFieldSet(ByteString.EMPTY);

    final ByteString bytes;

    private UnknownFieldSet(ByteString bytes) {
        this.bytes = bytes;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** These fields followed by the other's. */
    public UnknownFieldSet concat(UnknownFieldSet other) {
        return new UnknownFieldSet(bytes.concat(other.bytes));
    }

    public int size() {
        return bytes.size();
    }

    /** Collects the encoded fields written to it. */
    public static final class Builder extends OutputStream {
        private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        @Override
        public void write(int b) {
            buffer.write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) {
            buffer.write(b, off, len);
        }

        public UnknownFieldSet build() {
            return new UnknownFieldSet(ByteString.copyFrom(buffer.toByteArray()));
        }
    }
}
