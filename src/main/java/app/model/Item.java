package app.model;

import java.io.IOException;

/**
 * An element of RecordList2. Its fields are not read here: they are kept as they came and written
 * back unchanged.
 */
public final class Item extends app.wire.GeneratedMessageLite implements app.wire.MessageOrBuilder {
    private final app.wire.ByteString unknownFields;

    private Item(app.wire.ByteString unknownFields) {
        this.unknownFields = unknownFields;
    }

    public static app.wire.Parser<Item> PARSER = new app.wire.AbstractParser<Item>() {
        @Override
        public Item parsePartialFrom(app.wire.CodedInputStream input, app.wire.ExtensionRegistryLite extensionRegistry)
                throws app.wire.InvalidProtocolBufferException {
            return new Builder().mergeFrom(input, extensionRegistry).build();
        }
    };

    @Override
    public app.wire.Parser<Item> getParserForType() {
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

    public static final class Builder extends app.wire.GeneratedMessageLite.Builder<Item, Builder> {
        @Override
        public Item build() {
            return new Item(getUnknownFields());
        }

        @Override
        public Builder mergeFrom(Item other) {
            setUnknownFields(getUnknownFields().concat(other.unknownFields));
            return this;
        }

        @Override
        public Builder mergeFrom(app.wire.CodedInputStream input, app.wire.ExtensionRegistryLite extensionRegistry)
                throws app.wire.InvalidProtocolBufferException {
            final app.wire.ByteString.Output bytes = app.wire.ByteString.newOutput();
            final app.wire.CodedOutputStream output = app.wire.CodedOutputStream.newInstance(bytes, 1);
            try {
                final Item empty = new Item(app.wire.ByteString.EMPTY);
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
