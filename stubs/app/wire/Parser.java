package app.wire;

/**
 * Stand-in (stubs/): a message parser.
 */
public interface Parser<M> {
    /** Parses a message without checking that it is initialized. */
    M parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;
}
