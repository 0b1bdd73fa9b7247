package app.wire;

/**
 * Stand-in (stubs/): a string list of a lite message that keeps the encoded bytes.
 */
public interface LazyStringList extends ProtocolStringList {
    void add(ByteString element);

    /** A read-only view of this list. */
    LazyStringList getUnmodifiableView();

    ByteString getByteString(int index);
}
