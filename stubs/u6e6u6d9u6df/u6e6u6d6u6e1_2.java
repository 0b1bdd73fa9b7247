package u6e6u6d9u6df;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Stand-in (stubs/): the protobuf-lite runtime's writer of the wire format, backed by protobuf-java.
 * Writes throw UncheckedIOException; flush throws IOException.
 */
public final class u6e6u6d6u6e1_2 {
    final CodedOutputStream out;

    private u6e6u6d6u6e1_2(CodedOutputStream out) {
        this.out = out;
    }

    public static u6e6u6d6u6e1_2 ۦۗۘ(OutputStream output, int bufferSize) {
        return new u6e6u6d6u6e1_2(CodedOutputStream.newInstance(output, bufferSize));
    }

    public void ۦۗۗ() throws IOException {
        out.flush();
    }

    /** Writes an embedded message with its tag and length. */
    public void ۦۙ۫(int fieldNumber, u6e6u6d6u6e4 message) {
        try {
            out.writeTag(fieldNumber, 2);
            out.writeUInt32NoTag(message.getSerializedSize());
            message.ۦۖۨ(this);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes bytes that are already encoded, such as unknown fields. */
    public void ۦۙۧ(u6e6u6d6u6e2_2 bytes) {
        try {
            out.writeRawBytes(bytes.bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void ۦۘۥ(int fieldNumber, u6e6u6d6u6e2_2 value) {
        try {
            out.writeBytes(fieldNumber, value.bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void ۦۘۙ(int fieldNumber, int value) {
        try {
            out.writeInt32(fieldNumber, value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static int ۦۗ۫(int fieldNumber, u6e6u6d6u6e4 message) {
        final int size = message.getSerializedSize();
        return CodedOutputStream.computeTagSize(fieldNumber) + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }

    public static int ۦۖ۠(u6e6u6d6u6e2_2 value) {
        return CodedOutputStream.computeBytesSizeNoTag(value.bytes);
    }

    public static int ۦۖ۟(int fieldNumber, int value) {
        return CodedOutputStream.computeInt32Size(fieldNumber, value);
    }
}
