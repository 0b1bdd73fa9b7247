package u6e6u6d9u6df;

/**
 * Stand-in (stubs/): the protobuf-lite runtime's message base, here only its builder's factory of
 * the error for a message that misses required fields.
 */
public final class u6e6u6d6u6eb_2 {
    private u6e6u6d6u6eb_2() {
    }

    public static final class u6e6u6d6u6eb_3 {
        private u6e6u6d6u6eb_3() {
        }

        public static RuntimeException ۦۖۤ(Object message) {
            return new IllegalStateException("Message missing required fields: " + message.getClass().getName());
        }
    }
}
