/*
 * Holds an immutable, ordered list of Record messages that is read from and written to a tagged
 * binary stream. PARSER calls the private stream constructor, which appends each tag-10 entry and
 * keeps other tags as raw unknown bytes. writeTo emits every record as field 1, then those unknown
 * bytes. The nested Builder collects records from other lists or parsed input, and buildPartial
 * hands its list to a new message. Builder and message share lists copy-on-write: bit 0x1 of
 * bitField0_ marks whether the builder's list is its own mutable copy.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordList extends
        app.wire.GeneratedMessageLite implements
        app.wire.MessageOrBuilder {
    // Use RecordList.newBuilder() to construct.
    private RecordList(app.wire.GeneratedMessageLite.Builder builder) {
        super(builder);
        // The builder's unknown bytes are carried over here; buildPartial sets record_ afterwards.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used for the default instance, which has no unknown bytes; the static block fills its record
     * list through initFields.
     */
    private RecordList(boolean noInit) { this.unknownFields = app.wire.ByteString.EMPTY; }

    private static final RecordList DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new RecordList(true);
        // Without this the default instance's record_ stays null, and getRecordCount throws.
        DEFAULT_INSTANCE.initFields();
    }

    public static RecordList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private final app.wire.ByteString unknownFields;
    private RecordList(
            app.wire.CodedInputStream input,
            app.wire.ExtensionRegistryLite extensionRegistry)
            throws app.wire.InvalidProtocolBufferException {
        initFields();
        // Bit 0x1 marks whether record_ is a fresh ArrayList for this parse; the finally block
        // freezes the list before the constructor ends.
        int mutable_bitField0_ = 0;
        app.wire.ByteString.Output unknownFieldsOutput =
                app.wire.ByteString.newOutput();
        app.wire.CodedOutputStream unknownFieldsCodedOutput =
                app.wire.CodedOutputStream.newInstance(unknownFieldsOutput, 1);
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags go into the unknown-field buffer; a false return ends
                        // the loop.
                        if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // Only the first record allocates a mutable list, so a message with no
                        // records keeps the shared empty list from initFields.
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            record_ = new ArrayList<Record>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        record_.add(input.readMessage(Record.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (app.wire.InvalidProtocolBufferException e) {
            // The partly read message is attached so Builder.mergeFrom can still keep what was
            // read.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new app.wire.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure, so even a partly parsed message exposes an
            // unmodifiable list.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                record_ = Collections.unmodifiableList(record_);
            }
            try {
                unknownFieldsCodedOutput.flush();
            } catch (java.io.IOException e) {
                // a failed flush leaves whatever unknown fields were already written
            } finally {
                // Assigned in the inner finally, so unknownFields is set even when the flush
                // throws.
                this.unknownFields = unknownFieldsOutput.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    public static app.wire.Parser<RecordList> PARSER =
            new app.wire.AbstractParser<RecordList>() {
                @Override
                public RecordList parsePartialFrom(
                        app.wire.CodedInputStream input,
                        app.wire.ExtensionRegistryLite extensionRegistry)
                        throws app.wire.InvalidProtocolBufferException {
                    return new RecordList(input, extensionRegistry);
                }
            };

    @Override
    public app.wire.Parser<RecordList> getParserForType() {
        return PARSER;
    }

    // repeated message field, number 1
    private List<Record> record_;
    public int getRecordCount() {
        return record_.size();
    }
    public Record getRecord(int index) {
        return record_.get(index);
    }

    private void initFields() {
        record_ = Collections.emptyList();
    }
    /**
     * -1 means not yet checked, 0 means false and 1 means true. Caching holds because the record
     * list does not change after construction.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // An empty list counts as initialized. Otherwise the first uninitialized record makes the
        // result false.
        for (int i = 0; i < getRecordCount(); i++) {
            if (!getRecord(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(app.wire.CodedOutputStream output)
            throws java.io.IOException {
        // Computes and caches the size before writing; the returned value is not used here.
        getSerializedSize();
        for (int i = 0; i < record_.size(); i++) {
            output.writeMessage(1, record_.get(i));
        }
        output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // Example: two records whose encoded sizes are 5 and 7, plus 3 unknown bytes, give 15, and
        // later calls return that from the cache.
        size = 0;
        for (int i = 0; i < record_.size(); i++) {
            size += app.wire.CodedOutputStream
                    .computeMessageSize(1, record_.get(i));
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RecordList prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
            app.wire.GeneratedMessageLite.Builder<
                    RecordList, Builder>
            implements app.wire.MessageOrBuilder {
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
        }
        private static Builder create() {
            return new Builder();
        }

        @Override
        public Builder clone() {
            // buildPartial clears the mutable bit, so both builders share the frozen list until
            // either adds a record and copies it.
            return create().mergeFrom(buildPartial());
        }

        @Override
        public RecordList build() {
            RecordList result = buildPartial();
            // Fails when any record reports itself uninitialized; buildPartial skips this check.
            if (!result.isInitialized()) {
                throw app.wire.BaseMessage
                        .Builder.newUninitializedException(result);
            }
            return result;
        }

        public RecordList buildPartial() {
            RecordList result = new RecordList(this);
            // Freezing the list and clearing the bit hands it to the message, so a later add on
            // this builder copies it first instead of changing the built message.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                record_ = Collections.unmodifiableList(record_);
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            result.record_ = record_;
            return result;
        }

        @Override
        public Builder mergeFrom(RecordList other) {
            // The default instance has no records and no unknown bytes, so merging it would change
            // nothing.
            if (other == RecordList.getDefaultInstance()) return this;
            if (!other.record_.isEmpty()) {
                // An empty builder list adopts the other's unmodifiable list without copying; with
                // the bit cleared, the next add copies it.
                if (record_.isEmpty()) {
                    record_ = other.record_;
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    ensureRecordIsMutable();
                    record_.addAll(other.record_);
                }

            }
            // The other message's unknown bytes go after this builder's own, keeping their order.
            this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
            return this;
        }

        @Override
        public Builder mergeFrom(
                app.wire.CodedInputStream input,
                app.wire.ExtensionRegistryLite extensionRegistry)
                throws app.wire.InvalidProtocolBufferException {
            RecordList parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (app.wire.InvalidProtocolBufferException e) {
                parsedMessage = (RecordList) e.getUnfinishedMessage();
                throw e;
            } finally {
                // On a parse failure the partial message is still merged here before the exception
                // propagates.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        private int bitField0_;

        // repeated message field, number 1
        private List<Record> record_ =
                Collections.emptyList();
        /**
         * Copies the list into a new ArrayList once, when the builder does not yet own it; later
         * calls see the bit set and reuse that copy.
         */
        private void ensureRecordIsMutable() {
            if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                record_ = new ArrayList<Record>(record_);
                bitField0_ |= 0x00000001;
            }
        }
    }
}
