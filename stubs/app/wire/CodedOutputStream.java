package app.wire;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Stand-in (stubs/): writer of the wire format, backed by protobuf-java. Writes throw
 * UncheckedIOException; flush throws IOException.
 */
public final class CodedOutputStream {
    final com.google.protobuf.CodedOutputStream out;

    private CodedOutputStream(com.google.protobuf.CodedOutputStream out) {
        this.out = out;
    }

    public static CodedOutputStream newInstance(OutputStream output, int bufferSize) {
        return new CodedOutputStream(com.google.protobuf.CodedOutputStream.newInstance(output, bufferSize));
    }

    public void flush() throws IOException {
        out.flush();
    }

    /** Writes an embedded message with its tag and length. */
    public void writeMessage(int fieldNumber, AbstractMessage message) {
        try {
            out.writeTag(fieldNumber, 2);
            out.writeUInt32NoTag(message.getSerializedSize());
            message.writeTo(this);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes an embedded lite message with its tag and length. */
    public void writeMessage(int fieldNumber, GeneratedMessageLite message) {
        try {
            out.writeTag(fieldNumber, 2);
            out.writeUInt32NoTag(message.getSerializedSize());
            message.writeTo(this);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeUnknownFields(UnknownFieldSet fields) {
        try {
            out.writeRawBytes(fields.bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes bytes that are already encoded, such as unknown fields. */
    public void writeRawBytes(ByteString bytes) {
        try {
            out.writeRawBytes(bytes.bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeBytes(int fieldNumber, ByteString value) {
        try {
            out.writeBytes(fieldNumber, value.bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeInt32(int fieldNumber, int value) {
        try {
            out.writeInt32(fieldNumber, value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static int computeMessageSize(int fieldNumber, AbstractMessage message) {
        final int size = message.getSerializedSize();
        return com.google.protobuf.CodedOutputStream.computeTagSize(fieldNumber)
                + com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }

    public static int computeMessageSize(int fieldNumber, GeneratedMessageLite message) {
        final int size = message.getSerializedSize();
        return com.google.protobuf.CodedOutputStream.computeTagSize(fieldNumber)
                + com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }

    public static int computeBytesSizeNoTag(ByteString value) {
        return com.google.protobuf.CodedOutputStream.computeBytesSizeNoTag(value.bytes);
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return com.google.protobuf.CodedOutputStream.computeInt32Size(fieldNumber, value);
    }
}
