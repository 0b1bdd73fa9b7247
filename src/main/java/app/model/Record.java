package app.model;

import java.io.IOException;

/**
 * An element of RecordList. Its fields are not read here: they are kept as they came and written
 * back unchanged.
 */
public final class Record extends app.wire.GeneratedMessageLite implements app.wire.MessageOrBuilder {
    private final app.wire.ByteString unknownFields;

    private Record(app.wire.ByteString unknownFields) {
        this.unknownFields = unknownFields;
    }

    public static app.wire.Parser<Record> PARSER = new app.wire.AbstractParser<Record>() {
        @Override
        public Record parsePartialFrom(app.wire.CodedInputStream input, app.wire.ExtensionRegistryLite extensionRegistry)
                throws app.wire.InvalidProtocolBufferException {
            return new Builder().mergeFrom(input, extensionRegistry).build();
        }
    };

    @Override
    public app.wire.Parser<Record> getParserForType() {
        return PARSER;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(app.wire.CodedOutputStream output) {
        output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
        return unknownFields.size();
    }

    @Override
    public Builder newBuilderForType() {
        return new Builder();
    }

    @Override
    public Builder toBuilder() {
        return new Builder().mergeFrom(this);
    }

    public static final class Builder extends app.wire.GeneratedMessageLite.Builder<Record, Builder> {
        @Override
        public Record build() {
            return new Record(getUnknownFields());
        }

        @Override
        public Builder mergeFrom(Record other) {
            setUnknownFields(getUnknownFields().concat(other.unknownFields));
            return this;
        }

        @Override
        public Builder mergeFrom(app.wire.CodedInputStream input, app.wire.ExtensionRegistryLite extensionRegistry)
                throws app.wire.InvalidProtocolBufferException {
            final app.wire.ByteString.Output bytes = app.wire.ByteString.newOutput();
            final app.wire.CodedOutputStream output = app.wire.CodedOutputStream.newInstance(bytes, 1);
            try {
                final Record empty = new Record(app.wire.ByteString.EMPTY);
                int tag;
                while ((tag = input.readTag()) != 0 && empty.parseUnknownField(input, output, extensionRegistry, tag)) {
                    // every field is kept as an unknown field
                }
                output.flush();
            } catch (app.wire.InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new app.wire.InvalidProtocolBufferException(e.getMessage());
            }
            setUnknownFields(getUnknownFields().concat(bytes.toByteString()));
            return this;
        }
    }
}
