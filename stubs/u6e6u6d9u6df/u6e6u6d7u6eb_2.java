package u6e6u6d9u6df;

/**
 * Stand-in (stubs/): the protobuf-lite runtime's parser.
 */
public interface u6e6u6d7u6eb_2<M> {
    /** Parses a message without checking that it is initialized. */
    M ۦۖ۬(u6e6u6d6u6e0_2 input, u6e6u6d6u6e6_2 extensionRegistry) throws u6e6u6d6u6da_2;
}
