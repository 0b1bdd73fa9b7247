package u6e6u6d9u6df;

import java.io.IOException;

/**
 * Stand-in (stubs/): the protobuf-lite runtime's base of generated messages, with their builders and
 * the extendable variants. Fields that a message does not know are kept as unknown fields.
 */
public abstract class u6e6u6d6u6e4 {
    protected u6e6u6d6u6e4() {
    }

    protected u6e6u6d6u6e4(u6e6u6d6u6e8_2<?, ?> builder) {
    }

    /** The parser of this message type. */
    public abstract u6e6u6d7u6eb_2<? extends u6e6u6d6u6e4> ۦۖ۫();

    public abstract boolean isInitialized();

    /** Writes the message. */
    public abstract void ۦۖۨ(u6e6u6d6u6e1_2 output) throws IOException;

    public abstract int getSerializedSize();

    /** A new, empty builder of this message type. */
    public abstract u6e6u6d6u6e8_2<?, ?> ۦۖۦ();

    /** A builder that starts from this message. */
    public abstract u6e6u6d6u6e8_2<?, ?> ۦۖۡ();

    /**
     * Copies a field this message does not know to the unknown-field output. False at an end-group
     * tag, which ends the message.
     */
    protected boolean ۦۖۜ(u6e6u6d6u6e0_2 input, u6e6u6d6u6e1_2 unknownFieldsOutput,
            u6e6u6d6u6e6_2 extensionRegistry, int tag) throws IOException {
        return input.skipField(tag, unknownFieldsOutput);
    }

    /** Freezes the extensions after parsing; the app registers none. */
    protected void ۦۖۘ() {
    }

    public abstract static class u6e6u6d6u6e8_2<M extends u6e6u6d6u6e4, B extends u6e6u6d6u6e8_2<M, B>>
            implements u6e6u6d6u6d7_2 {
        private u6e6u6d9u6df.u6e6u6d6u6e2_2 unknownFields = u6e6u6d9u6df.u6e6u6d6u6e2_2.ۦۖ۫;

        protected u6e6u6d6u6e8_2() {
        }

        /** The unknown fields collected so far. */
        public final u6e6u6d9u6df.u6e6u6d6u6e2_2 ۦۖۚ() {
            return unknownFields;
        }

        /** Replaces the unknown fields. */
        public final void ۦۖۘ(u6e6u6d9u6df.u6e6u6d6u6e2_2 unknownFields) {
            this.unknownFields = unknownFields;
        }

        /** Builds the message, failing when it is not initialized. */
        public abstract M ۦۖ۬();

        /** Merges the fields of another message. */
        public abstract B ۦۖۛ(M other);

        /** Merges a message read from the input. */
        public abstract B ۦۖ۠(u6e6u6d6u6e0_2 input, u6e6u6d6u6e6_2 extensionRegistry) throws u6e6u6d6u6da_2;
    }

    public abstract static class u6e6u6d6u6e2_2<M extends u6e6u6d6u6e2_2<M>> extends u6e6u6d6u6e4 {
        protected u6e6u6d6u6e2_2() {
        }

        protected u6e6u6d6u6e2_2(u6e6u6d6u6ec_2<M, ?> builder) {
            super(builder);
        }

        /** The default instance of this message type. */
        public abstract M ۦۖۢ();

        /** Whether all extensions are initialized; with none registered, they are. */
        protected boolean ۦۗ۫() {
            return true;
        }

        protected u6e6u6d6u6eb_2 ۦۗۨ() {
            return new u6e6u6d6u6eb_2();
        }

        /** The size of the registered extensions; with none registered, 0. */
        protected int ۦۗ۬() {
            return 0;
        }

        /** Writes the registered extensions in field order. */
        public class u6e6u6d6u6eb_2 {
            /** Writes the extensions whose field numbers are below end; with none registered, none. */
            public void ۦۖ۫(int end, u6e6u6d6u6e1_2 output) {
            }
        }
    }

    public abstract static class u6e6u6d6u6ec_2<M extends u6e6u6d6u6e2_2<M>, B extends u6e6u6d6u6ec_2<M, B>>
            extends u6e6u6d6u6e8_2<M, B> {
        /** Merges the extensions of another message; with none registered, nothing. */
        protected final void ۦۖۖ(M other) {
        }
    }
}
