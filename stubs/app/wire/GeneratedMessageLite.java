package app.wire;

import java.io.IOException;

/**
 * Stand-in (stubs/): base of the generated lite messages, with their builders and the extendable
 * variants. Fields that a message does not know are kept as unknown fields.
 */
public abstract class GeneratedMessageLite {
    protected GeneratedMessageLite() {
    }

    protected GeneratedMessageLite(Builder<?, ?> builder) {
    }

    public abstract Parser<? extends GeneratedMessageLite> getParserForType();

    public abstract boolean isInitialized();

    public abstract void writeTo(CodedOutputStream output) throws IOException;

    public abstract int getSerializedSize();

    /** A new, empty builder of this message type. */
    public abstract Builder<?, ?> newBuilderForType();

    /** A builder that starts from this message. */
    public abstract Builder<?, ?> toBuilder();

    /**
     * Copies a field this message does not know to the unknown-field output. False at an end-group
     * tag, which ends the message.
     */
    protected boolean parseUnknownField(CodedInputStream input, CodedOutputStream unknownFieldsOutput,
            ExtensionRegistryLite extensionRegistry, int tag) throws IOException {
        return input.skipField(tag, unknownFieldsOutput);
    }

    /** Freezes the extensions after parsing; the app registers none. */
    protected void makeExtensionsImmutable() {
    }

    public abstract static class Builder<M extends GeneratedMessageLite, B extends Builder<M, B>>
            implements MessageOrBuilder {
        private ByteString unknownFields = ByteString.EMPTY;

        protected Builder() {
        }

        public final ByteString getUnknownFields() {
            return unknownFields;
        }

        public final void setUnknownFields(ByteString unknownFields) {
            this.unknownFields = unknownFields;
        }

        /** Builds the message, failing when it is not initialized. */
        public abstract M build();

        public abstract B mergeFrom(M other);

        /** Merges a message read from the input. */
        public abstract B mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException;
    }

    public abstract static class ExtendableMessage<M extends ExtendableMessage<M>> extends GeneratedMessageLite {
        protected ExtendableMessage() {
        }

        protected ExtendableMessage(ExtendableBuilder<M, ?> builder) {
            super(builder);
        }

        public abstract M getDefaultInstanceForType();

        /** Whether all extensions are initialized; with none registered, they are. */
        protected boolean extensionsAreInitialized() {
            return true;
        }

        protected ExtensionWriter newExtensionWriter() {
            return new ExtensionWriter();
        }

        /** The size of the registered extensions; with none registered, 0. */
        protected int extensionsSerializedSize() {
            return 0;
        }

        /** Writes the registered extensions in field order. */
        public class ExtensionWriter {
            /** Writes the extensions whose field numbers are below end; with none registered, none. */
            public void writeUntil(int end, CodedOutputStream output) {
            }
        }
    }

    public abstract static class ExtendableBuilder<M extends ExtendableMessage<M>, B extends ExtendableBuilder<M, B>>
            extends Builder<M, B> {
        /** Merges the extensions of another message; with none registered, nothing. */
        protected final void mergeExtensionFields(M other) {
        }
    }
}
