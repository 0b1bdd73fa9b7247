package app.wire;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in (stubs/): reader of the wire format, backed by protobuf-java.
 */
public final class CodedInputStream {
    private final com.google.protobuf.CodedInputStream in;

    public CodedInputStream(InputStream input) {
        in = com.google.protobuf.CodedInputStream.newInstance(input);
    }

    /** The next tag, or 0 at the end of the input. */
    public int readTag() throws IOException {
        return in.readTag();
    }

    /** A length-delimited embedded message. */
    public <M> M readMessage(Parser<M> parser, ExtensionRegistryLite extensionRegistry) throws IOException {
        final int oldLimit = in.pushLimit(in.readRawVarint32());
        final M message = parser.parsePartialFrom(this, extensionRegistry);
        in.checkLastTagWas(0);
        if (in.getBytesUntilLimit() != 0) {
            throw new InvalidProtocolBufferException("The input ended inside a message.");
        }
        in.popLimit(oldLimit);
        return message;
    }

    public ByteString readBytes() throws IOException {
        return new ByteString(in.readBytes());
    }

    public int readInt32() throws IOException {
        return in.readInt32();
    }

    boolean skipField(int tag, CodedOutputStream output) throws IOException {
        return in.skipField(tag, output.out);
    }
}
