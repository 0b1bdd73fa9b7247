package app.wire;

import java.io.IOException;

/**
 * Stand-in (stubs/): base of the generated messages and their builders. Fields that a message does
 * not know are kept as unknown fields.
 */
public abstract class AbstractMessage {
    protected AbstractMessage() {
    }

    protected AbstractMessage(Builder<?, ?> builder) {
    }

    public abstract boolean isInitialized();

    public abstract void writeTo(CodedOutputStream output);

    public abstract int getSerializedSize();

    public abstract Builder<?, ?> newBuilderForType();

    public abstract Builder<?, ?> toBuilder();

    public abstract Parser<? extends AbstractMessage> getParserForType();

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

    public abstract static class Builder<M extends AbstractMessage, B extends Builder<M, B>> implements MessageOrBuilder {
        private UnknownFieldSet unknownFields = UnknownFieldSet.DEFAULT_INSTANCE;

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        /** Appends the given unknown fields to the ones this builder holds. */
        public final void mergeUnknownFields(UnknownFieldSet unknownFields) {
            this.unknownFields = this.unknownFields.concat(unknownFields);
        }

        public abstract M build();

        public abstract B mergeFrom(M other);

        public abstract B mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;
    }
}
