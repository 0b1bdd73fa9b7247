package app.model;

import app.wire.AbstractMessage;
import app.wire.AbstractParser;
import app.wire.CodedInputStream;
import app.wire.CodedOutputStream;
import app.wire.ExtensionRegistryLite;
import app.wire.InvalidProtocolBufferException;
import app.wire.MessageOrBuilder;
import app.wire.Parser;
import app.wire.UnknownFieldSet;

import java.io.IOException;

/**
 * An element of Item3List. Its fields are not read here: they are kept as they came and written
 * back unchanged.
 */
public final class Item3 extends AbstractMessage implements MessageOrBuilder {
    private final UnknownFieldSet unknownFields;

    private Item3(UnknownFieldSet unknownFields) {
        this.unknownFields = unknownFields;
    }

    public static Parser<Item3> PARSER = new AbstractParser<Item3>() {
        @Override
        public Item3 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Builder().mergeFrom(input, extensionRegistry).build();
        }
    };

    @Override
    public Parser<Item3> getParserForType() {
        return PARSER;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) {
        output.writeUnknownFields(unknownFields);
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

    public static final class Builder extends AbstractMessage.Builder<Item3, Builder> {
        @Override
        public Item3 build() {
            return new Item3(getUnknownFields());
        }

        @Override
        public Builder mergeFrom(Item3 other) {
            mergeUnknownFields(other.unknownFields);
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            final UnknownFieldSet.Builder bytes = UnknownFieldSet.newBuilder();
            final CodedOutputStream output = CodedOutputStream.newInstance(bytes, 1);
            try {
                final Item3 empty = new Item3(UnknownFieldSet.DEFAULT_INSTANCE);
                int tag;
                while ((tag = input.readTag()) != 0 && empty.parseUnknownField(input, output, extensionRegistry, tag)) {
                    // every field is kept as an unknown field
                }
                output.flush();
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage());
            }
            mergeUnknownFields(bytes.build());
            return this;
        }
    }
}
