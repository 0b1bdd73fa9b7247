package app.wire;

/**
 * Stand-in (stubs/): the message base, here only its builder's factory of the error for a message
 * that misses required fields.
 */
public final class BaseMessage {
    private BaseMessage() {
    }

    public static final class Builder {
        private Builder() {
        }

        public static RuntimeException newUninitializedException(Object message) {
            return new IllegalStateException("Message missing required fields: " + message.getClass().getName());
        }
    }
}
