/*
 * Holds an immutable list of strings and converts it to and from a tagged binary form. The parsing
 * constructor, reached through PARSER, reads tag 10 entries into a lazily created list, copies the
 * bytes of every other field into unknownFields, and freezes the list when it finishes. writeTo
 * and getSerializedSize emit and measure those entries plus the kept bytes, caching the size. The
 * nested Builder gathers strings by merging messages or parsed input and hands its list to the
 * message in buildPartial, where both share it until a later change in the builder copies it.
 */
package app.model;

import java.io.IOException;

public final class StringListMessage extends
    app.wire.GeneratedMessageLite implements
    app.wire.MessageOrBuilder {
  // Use StringListMessage.newBuilder() to construct.
  private StringListMessage(app.wire.GeneratedMessageLite.Builder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  private StringListMessage(boolean noInit) { this.unknownFields = app.wire.ByteString.EMPTY; }
  
  /**
   * The noInit constructor leaves strings_ unset, so the static block must run initFields to give
   * the shared default an empty list; Builder.mergeFrom skips this instance by identity.
   */
  private static final StringListMessage defaultInstance = new StringListMessage(true);
  static {
    defaultInstance.initFields();
  }
  public static StringListMessage getDefaultInstance() {
    return defaultInstance;
  }
  
  private final app.wire.ByteString unknownFields;
  private StringListMessage(
      app.wire.CodedInputStream input,
      app.wire.ExtensionRegistryLite extensionRegistry) {
    try {
      initFields();
      // Bit 0 records whether strings_ has been replaced by a fresh mutable list; until then
      // strings_ is the shared EMPTY list, which must not be added to.
      int mutable_bitField0_ = 0;
      app.wire.ByteString.Output unknownFields =
          app.wire.ByteString.newOutput();
      app.wire.CodedOutputStream output =
          app.wire.CodedOutputStream.newInstance(
              unknownFields, 1);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Unrecognised tags go to parseUnknownField, and a false result ends the loop just as tag 0 does.
            default: {
              if (!parseUnknownField(input, output,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 with the length-delimited wire type ((1 << 3) | 2); each
            // occurrence appends one element, so repeated tags build the list in input order.
            case 10: {
              app.wire.ByteString bs = input.readBytes();
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                strings_ = new app.wire.LazyStringArrayList();
                mutable_bitField0_ |= 0x00000001;
              }
              strings_.add(bs);
              break;
            }
          }
        }
      } catch (app.wire.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new app.wire.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // This runs even when parsing throws, so the partial message attached to the exception
        // still gets a frozen list and the unknown bytes read so far.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          strings_ = strings_.getUnmodifiableView();
        }
        try {
          // Flushing pushes any buffered unknown-field bytes into the buffer before toByteString
          // captures it.
          output.flush();
        } catch (IOException e) {
    // do nothing
        } finally {
          this.unknownFields = unknownFields.toByteString();
        }
        makeExtensionsImmutable();
      }
    } catch (Throwable t) {
      // sneakyThrow lets the InvalidProtocolBufferException leave a constructor that declares no
      // checked exceptions.
      throw sneakyThrow(t);
    }
  }
  
  public static app.wire.Parser<StringListMessage> PARSER =
      new app.wire.AbstractParser<StringListMessage>() {
    @Override
    public StringListMessage parsePartialFrom(
        app.wire.CodedInputStream input,
        app.wire.ExtensionRegistryLite extensionRegistry) {
      return new StringListMessage(input, extensionRegistry);
    }
  };
  
  @Override
  public app.wire.Parser<StringListMessage> getParserForType() {
    return PARSER;
  }
  
  // repeated string, field 1
  private app.wire.LazyStringList strings_;
  public app.wire.ProtocolStringList
      getStringsList() {
    return strings_;
  }
  public String getStrings(int index) {
    return strings_.get(index);
  }
  private void initFields() {
    strings_ = app.wire.LazyStringArrayList.EMPTY;
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte initialized = memoizedIsInitialized;
    if (initialized == 1) return true;
    if (initialized == 0) return false;
    // This class sets the cache only to 1, so isInitialized() always returns true and build() never
    // throws for it.
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public void writeTo(app.wire.CodedOutputStream output) {
    getSerializedSize();
    for (int i = 0; i < strings_.size(); i++) {
      output.writeBytes(1, strings_.getByteString(i));
    }
    output.writeRawBytes(unknownFields);
  }
  
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    // A value of -1 means the size has not been computed yet; the message does not change after
    // construction, so the cached value stays valid.
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    {
      int dataSize = 0;
      for (int i = 0; i < strings_.size(); i++) {
        dataSize += app.wire.CodedOutputStream
          .computeBytesSizeNoTag(strings_.getByteString(i));
      }
      size += dataSize;
      // Each element costs one tag byte. For ["ab", "c"], dataSize is (1+2)+(1+1) = 5, this adds
      // 2, giving 7 before the unknown bytes.
      size += 1 * getStringsList().size();
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }
  
  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
  
  public static Builder newBuilder() { return Builder.create(); }
  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder(app.model.StringListMessage prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() { return newBuilder(this); }
  public static final class Builder extends
      app.wire.GeneratedMessageLite.Builder<
        app.model.StringListMessage, Builder> implements
      app.wire.MessageOrBuilder {
    // Construct using app.model.StringListMessage.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {}
    private static Builder create() {
      return new Builder();
    }
    @Override
    public Builder clone() {
      // buildPartial freezes this builder's list, so the clone and the original share one
      // unmodifiable view until either one copies it on its next change.
      return create().mergeFrom(buildPartial());
    }
    
    @Override
    public app.model.StringListMessage build() {
      app.model.StringListMessage result = buildPartial();
      if (!result.isInitialized()) {
        throw app.wire.BaseMessage.Builder.newUninitializedException(result);
      }
      return result;
    }
    
    public app.model.StringListMessage buildPartial() {
      app.model.StringListMessage result = new app.model.StringListMessage(this);
      // Bit 0 set means the builder owns a mutable list; freezing it and clearing the bit hands
      // the view to the message, so a later addition in the builder copies the list first.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        strings_ = strings_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.strings_ = strings_;
      return result;
    }
    
    @Override
    public Builder mergeFrom(app.model.StringListMessage other) {
      if (other == app.model.StringListMessage.getDefaultInstance()) return this;
      if (!other.strings_.isEmpty()) {
        // An empty builder adopts the other list without copying and clears bit 0 so that its next
        // addition copies; otherwise it copies its own list if needed and then appends.
        if (strings_.isEmpty()) {
          strings_ = other.strings_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureStringsIsMutable();
          strings_.addAll(other.strings_);
        }
      }
      // The other message's unknown bytes are appended after the builder's own.
      setUnknownFields(getUnknownFields().concat(other.unknownFields));
      return this;
    }
    
    @Override
    public Builder mergeFrom(
        app.wire.CodedInputStream input,
        app.wire.ExtensionRegistryLite extensionRegistry)
        throws app.wire.InvalidProtocolBufferException {
      app.model.StringListMessage parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (app.wire.InvalidProtocolBufferException e) {
        // On failure the partially parsed message is still merged in the finally block before the
        // exception is rethrown, so strings read before the error stay in the builder.
        parsedMessage = (app.model.StringListMessage) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    private int bitField0_;
    
    // repeated string, field 1
    private app.wire.LazyStringList strings_ = app.wire.LazyStringArrayList.EMPTY;
    /**
     * The list is copied at most once per ownership: after the copy, bit 0 stays set until
     * buildPartial or an adopting merge clears it.
     */
    private void ensureStringsIsMutable() {
      if (!((bitField0_ & 0x00000001) == 0x00000001)) {
        strings_ = new app.wire.LazyStringArrayList(strings_);
        bitField0_ |= 0x00000001;
      }
    }
  }
}
