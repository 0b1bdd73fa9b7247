package u6e6u6d9u6df;

import java.io.IOException;

/**
 * Stand-in (stubs/): the protobuf-lite runtime's invalid-input exception, carrying the message
 * read so far.
 */
public class u6e6u6d6u6da_2 extends IOException {
    private Object unfinishedMessage;

    public u6e6u6d6u6da_2(String message) {
        super(message);
    }

    /** Sets the message read so far and returns this exception. */
    public u6e6u6d6u6da_2 ۦۖۤ(Object message) {
        unfinishedMessage = message;
        return this;
    }

    /** The message read so far. */
    public Object ۦۖ۫() {
        return unfinishedMessage;
    }
}
