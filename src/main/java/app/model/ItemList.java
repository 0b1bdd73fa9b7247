/*
 * ItemList is an immutable message holding one repeated field of Item3 messages (field 1) plus any
 * unknown fields read from the wire. PARSER builds an instance by reading tags until tag 0 or
 * until an unrecognized field ends parsing. Tag 10 appends one Item3, and every other tag is kept
 * as unknown bytes. The Builder collects items by merging messages or streams, then buildPartial
 * hands its list to a new ItemList and freezes it. writeTo emits each item as field 1 followed by
 * the unknown fields, and the byte size is computed once and cached.
 */
package app.model;

import app.wire.AbstractMessage;
import app.wire.AbstractParser;
import app.wire.BaseMessage;
import app.wire.CodedInputStream;
import app.wire.CodedOutputStream;
import app.wire.ExtensionRegistryLite;
import app.wire.InvalidProtocolBufferException;
import app.wire.MessageOrBuilder;
import app.wire.Parser;
import app.wire.UnknownFieldSet;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemList extends
        AbstractMessage
        implements MessageOrBuilder {
    // Use ItemList.newBuilder() to construct.
    private ItemList(AbstractMessage.Builder<ItemList, ItemList.Builder> builder) {
        super(builder);
        // Only the unknown fields come from the builder here; buildPartial assigns items after
        // this constructor returns.
        this.unknownFields = builder.getUnknownFields();
    }

    private ItemList(boolean noInit) {
        this.unknownFields = UnknownFieldSet.DEFAULT_INSTANCE;
    }

    private static final ItemList DEFAULT_INSTANCE;

    static {
        // The no-init constructor skips the builder, so initFields must run to give the default
        // instance an empty list rather than null.
        DEFAULT_INSTANCE = new ItemList(true);
        DEFAULT_INSTANCE.initFields();
    }

    public static ItemList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ItemList> PARSER = new AbstractParser<ItemList>() {
        @Override
        public ItemList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                {
            // Each call reads a fresh ItemList straight from the stream; no isInitialized check
            // happens on this path.
            return new ItemList(input, extensionRegistry);
        }
    };

    private final UnknownFieldSet unknownFields;

    private List<Item3> items;

    private ItemList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            {
        try {
            initFields();
            // Bit 0 records whether items has been replaced by a private ArrayList; until then
            // items is the empty list from initFields, which cannot take additions.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            CodedOutputStream unknownFieldsOutput =
                    CodedOutputStream.newInstance(
                            unknownFields, 1);
            boolean done = false;
            try {
                while (!done) {
                    int tag =input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            // Unrecognized tags are copied into unknownFieldsOutput; a false
                            // return stops the loop.
                            if (parseUnknownField(input, unknownFieldsOutput,
                                    extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                        case 10:
                            // Tag 10 is field 1 with length-delimited wire type. The first such
                            // tag allocates the list and sets the bit, and later ones reuse it, so
                            // three tags give three entries in read order.
                            if ((mutable_bitField0_ & 0x1)
                                    != 1) {
                                items = new ArrayList<Item3>();
                                mutable_bitField0_ |= 0x1;
                            }
                            items.add(input.readMessage(Item3.PARSER, extensionRegistry));
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partially read message rides on the exception so Builder.mergeFrom can keep
                // what was parsed before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // This runs on failure too, so even an unfinished message ends up with an
                // unmodifiable list and built unknown fields.
                if ((mutable_bitField0_ & 0x1) == 1) {
                    items = Collections.unmodifiableList(items);
                }
                try {
                    // Flushing moves buffered unknown bytes into the builder before build; a flush
                    // error is swallowed and build still runs in the inner finally.
                    unknownFieldsOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = unknownFields.build();
                }
                makeExtensionsImmutable();
            }
        } catch (Throwable undeclared) {
            // The constructor declares no checked exceptions, so sneakyThrow rethrows the
            // InvalidProtocolBufferException unchanged instead of wrapping it.
            throw sneakyThrow(undeclared);
        }
    }

    private void initFields() {
        items  = Collections.emptyList();
    }
    /**
     * -1 means not yet checked. With no required fields to test, the first call caches 1 and
     * returns true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
    {
        // Fills memoizedSerializedSize before writing; the returned value is not needed here.
        getSerializedSize();
            for (int i = 0; i < items.size(); i++) {
                output.writeMessage(1, items.get(i));
            }
        output.writeUnknownFields(unknownFields);
    }

    /**
     * -1 marks the size as not yet computed; later calls return the cached total.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        for (int i = 0; i < items.size(); i++) {
            // Each entry costs its tag, a length prefix and the message bytes, so two items of 3
            // bytes each add (1+1+3)*2 = 10.
            size += CodedOutputStream.computeMessageSize(1, items.get(i));
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return ItemList.Builder.create();
    }
    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }
    public static Builder newBuilder(ItemList prototype) {
        // The fresh builder is empty, so mergeFrom adopts the prototype's list without copying
        // until the first change.
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public ItemList.Builder toBuilder() {
        return newBuilder(this);
    }
    @Override
    public Parser<ItemList> getParserForType() {
        return PARSER;
    }

    public int getItemsCount() {
        return items.size();
    }
    public List<Item3> getItemsList() {
        // The returned list is the internal one; after parsing or buildPartial it is unmodifiable,
        // or it is the empty list.
        return items;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable escapes as-is, while the RuntimeException return
        // type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }


    public static final class Builder extends
            AbstractMessage.Builder<ItemList, ItemList.Builder>
            implements MessageOrBuilder {


        private static ItemList.Builder create() {
            return new ItemList.Builder();
        }

        /**
         * Bit 0 set means items_ is a private ArrayList this builder may modify; cleared means it
         * may be shared with a built message or a merged one.
         */
        private int bitField0_;

        private java.util.List<Item3> items_ = java.util.Collections.emptyList();
        private void ensureItemsIsMutable() {
            // Copies the list on the first change after sharing, so other holders never see this
            // builder's edits.
            if (((bitField0_ & 0x00000001) != 0x00000001)) {
                items_ = new ArrayList<Item3>(items_);
                bitField0_ |= 0x00000001;
            }
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
        }

        @Override
        public ItemList.Builder clone() {
            // buildPartial freezes items_, so afterward both builders share one unmodifiable list
            // and each copies it on its next change.
            return create().mergeFrom(buildPartial());
        }


        public ItemList buildPartial() {
            ItemList result = new ItemList(this);
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Freezing and clearing the bit makes later builder edits copy the list instead of
                // altering the returned message.
                items_ = java.util.Collections.unmodifiableList(items_);
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            result.items = items_;
            return result;
        }

        @Override
        public ItemList build() {
            ItemList result = buildPartial();
            // With no required fields checked, isInitialized returns true, so this throw is not
            // reached.
            if (!result.isInitialized()) {
                throw BaseMessage.Builder.newUninitializedException(result);
            }
            return result;
        }

        @Override
        public ItemList.Builder mergeFrom(ItemList other) {
            if (other == ItemList.getDefaultInstance()) return this;
            if (!other.items.isEmpty()) {
                // An empty builder adopts the other list as-is and clears the bit. For example,
                // adopting 2 items and then merging 3 more copies them into a new ArrayList of 5.
                if (items_.isEmpty()) {
                    items_ = other.items;
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    ensureItemsIsMutable();
                    items_.addAll(other.items);
                }
            }
            this.mergeUnknownFields(other.unknownFields);
            return this;
        }


        @Override
        public ItemList.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            ItemList parsedMessage = null;
            try {
                // On a parse error, the finally block still merges the partial message before the
                // exception propagates.
                parsedMessage = ItemList.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ItemList) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
    }

}
