package u6e6u6d9u6df;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in (stubs/): the protobuf-lite runtime's reader of the wire format, backed by protobuf-java.
 */
public final class u6e6u6d6u6e0_2 {
    final CodedInputStream in;

    public u6e6u6d6u6e0_2(InputStream input) {
        in = CodedInputStream.newInstance(input);
    }

    /** The next tag, or 0 at the end of the input. */
    public int ۦۗۖ() throws IOException {
        return in.readTag();
    }

    /** A length-delimited embedded message. */
    public <M> M ۦۗۤ(u6e6u6d7u6eb_2<M> parser, u6e6u6d6u6e6_2 extensionRegistry) throws IOException {
        final int oldLimit = in.pushLimit(in.readRawVarint32());
        final M message = parser.ۦۖ۬(this, extensionRegistry);
        in.checkLastTagWas(0);
        if (in.getBytesUntilLimit() != 0) {
            throw new u6e6u6d6u6da_2("The input ended inside a message.");
        }
        in.popLimit(oldLimit);
        return message;
    }

    public u6e6u6d6u6e2_2 ۦۖۛ() throws IOException {
        return new u6e6u6d6u6e2_2(in.readBytes());
    }

    public int ۦۗ۫() throws IOException {
        return in.readInt32();
    }

    boolean skipField(int tag, u6e6u6d6u6e1_2 output) throws IOException {
        return in.skipField(tag, output.out);
    }
}
