package app.model;

import java.io.IOException;

public final class StringListMessage extends
    u6e6u6d9u6df.u6e6u6d6u6e4 implements
    u6e6u6d9u6df.u6e6u6d6u6d7_2 {
  // Use StringListMessage.newBuilder() to construct.
  private StringListMessage(u6e6u6d9u6df.u6e6u6d6u6e4.u6e6u6d6u6e8_2 builder) {
    super(builder);
    this.unknownFields = builder.ۦۖۚ();
  }
  private StringListMessage(boolean noInit) { this.unknownFields = u6e6u6d9u6df.u6e6u6d6u6e2_2.ۦۖ۫; }
  
  private static final StringListMessage defaultInstance = new StringListMessage(true);
  static {
    defaultInstance.initFields();
  }
  public static StringListMessage getDefaultInstance() {
    return defaultInstance;
  }
  
  private final u6e6u6d9u6df.u6e6u6d6u6e2_2 unknownFields;
  private StringListMessage(
      u6e6u6d9u6df.u6e6u6d6u6e0_2 input,
      u6e6u6d9u6df.u6e6u6d6u6e6_2 extensionRegistry) {
    try {
      initFields();
      int mutable_bitField0_ = 0;
      u6e6u6d9u6df.u6e6u6d6u6e2_2.u6e6u6d6u6e8_2 unknownFields =
          u6e6u6d9u6df.u6e6u6d6u6e2_2.ۦۗ۫();
      u6e6u6d9u6df.u6e6u6d6u6e1_2 output =
          u6e6u6d9u6df.u6e6u6d6u6e1_2.ۦۗۘ(
              unknownFields, 1);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.ۦۗۖ();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Unrecognised tags go to ۦۖۜ, and a false result ends the loop just as tag 0 does.
            default: {
              if (!ۦۖۜ(input, output,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2.
            case 10: {
              u6e6u6d9u6df.u6e6u6d6u6e2_2 bs = input.ۦۖۛ();
              // The first element replaces the shared static empty list from initFields() with a
              // fresh list, so elements are never added into that shared instance. The bit records
              // that this has happened.
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                strings_ = new u6e6u6d9u6df.u6e6u6d6u6d9_2();
                mutable_bitField0_ |= 0x00000001;
              }
              strings_.ۦۖۨ(bs);
              break;
            }
          }
        }
      } catch (u6e6u6d9u6df.u6e6u6d6u6da_2 e) {
        throw e.ۦۖۤ(this);
      } catch (IOException e) {
        throw new u6e6u6d9u6df.u6e6u6d6u6da_2(
            e.getMessage()).ۦۖۤ(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          strings_ = strings_.ۦۖۦ();
        }
        try {
          // A failure here is ignored so that unknownFields is still stored below.
          output.ۦۗۗ();
        } catch (IOException e) {
    // do nothing
        } finally {
          this.unknownFields = unknownFields.ۦۖ۠();
        }
        ۦۖۘ();
      }
    } catch (Throwable t) {
      // Rethrows the original throwable unwrapped, checked or not.
      throw sneakyThrow(t);
    }
  }
  
  public static u6e6u6d9u6df.u6e6u6d7u6eb_2<StringListMessage> PARSER =
      new u6e6u6d9u6df.u6e6u6d6u6e8_2<StringListMessage>() {
    @Override
    public StringListMessage ۦۖ۬(
        u6e6u6d9u6df.u6e6u6d6u6e0_2 input,
        u6e6u6d9u6df.u6e6u6d6u6e6_2 extensionRegistry) {
      return new StringListMessage(input, extensionRegistry);
    }
  };
  
  @Override
  public u6e6u6d9u6df.u6e6u6d7u6eb_2<StringListMessage> ۦۖ۫() {
    return PARSER;
  }
  
  // repeated string, field 1
  private u6e6u6d9u6df.u6e6u6d6u6df_2 strings_;
  public u6e6u6d9u6df.u6e6u6d7u6ec_2
      getStringsList() {
    return strings_;
  }
  public String getStrings(int index) {
    return strings_.get(index);
  }
  private void initFields() {
    strings_ = u6e6u6d9u6df.u6e6u6d6u6d9_2.ۦۖ۫;
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte initialized = memoizedIsInitialized;
    if (initialized == 1) return true;
    if (initialized == 0) return false;
    // This class sets the cache only to 1, so isInitialized() always returns true and ۦۖ۬() never
    // throws for it.
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public void ۦۖۨ(u6e6u6d9u6df.u6e6u6d6u6e1_2 output) {
    // The result is discarded. The call only fills memoizedSerializedSize before writing.
    getSerializedSize();
    for (int i = 0; i < strings_.size(); i++) {
      output.ۦۘۥ(1, strings_.ۦۖۧ(i));
    }
    output.ۦۙۧ(unknownFields);
  }
  
  /**
   * -1 means not yet computed. Once cached, the size is never recomputed, so strings_ and
   * unknownFields must not change after construction.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    {
      int dataSize = 0;
      for (int i = 0; i < strings_.size(); i++) {
        dataSize += u6e6u6d9u6df.u6e6u6d6u6e1_2
          .ۦۖ۠(strings_.ۦۖۧ(i));
      }
      size += dataSize;
      // Each element costs one tag byte, because tag 10 fits in one byte. Three strings add 3
      // bytes.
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
  public Builder ۦۖۦ() { return newBuilder(); }
  public static Builder newBuilder(app.model.StringListMessage prototype) {
    return newBuilder().ۦۖۛ(prototype);
  }
  @Override
  public Builder ۦۖۡ() { return newBuilder(this); }
  public static final class Builder extends
      u6e6u6d9u6df.u6e6u6d6u6e4.u6e6u6d6u6e8_2<
        app.model.StringListMessage, Builder> implements
      u6e6u6d9u6df.u6e6u6d6u6d7_2 {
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
      return create().ۦۖۛ(buildPartial());
    }
    
    @Override
    public app.model.StringListMessage ۦۖ۬() {
      app.model.StringListMessage result = buildPartial();
      if (!result.isInitialized()) {
        throw u6e6u6d9u6df.u6e6u6d6u6eb_2.u6e6u6d6u6eb_3.ۦۖۤ(result);
      }
      return result;
    }
    
    public app.model.StringListMessage buildPartial() {
      app.model.StringListMessage result = new app.model.StringListMessage(this);
      // Clearing the bit gives the list to the result. The builder's next change then copies it
      // through ensureStringsIsMutable() instead of altering the built message.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        strings_ = strings_.ۦۖۦ();
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.strings_ = strings_;
      return result;
    }
    
    @Override
    public Builder ۦۖۛ(app.model.StringListMessage other) {
      if (other == app.model.StringListMessage.getDefaultInstance()) return this;
      if (!other.strings_.isEmpty()) {
        // An empty builder shares the other message's list. The cleared bit forces a copy before
        // any later add.
        if (strings_.isEmpty()) {
          strings_ = other.strings_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureStringsIsMutable();
          strings_.addAll(other.strings_);
        }
      }
      ۦۖۘ(ۦۖۚ().ۦۖ۠(other.unknownFields));
      return this;
    }
    
    @Override
    public Builder ۦۖ۠(
        u6e6u6d9u6df.u6e6u6d6u6e0_2 input,
        u6e6u6d9u6df.u6e6u6d6u6e6_2 extensionRegistry)
        throws u6e6u6d9u6df.u6e6u6d6u6da_2 {
      app.model.StringListMessage parsedMessage = null;
      try {
        parsedMessage = PARSER.ۦۖ۬(input, extensionRegistry);
      } catch (u6e6u6d9u6df.u6e6u6d6u6da_2 e) {
        // A message read partly before the failure is still merged in the finally block, and then
        // the exception is rethrown.
        parsedMessage = (app.model.StringListMessage) e.ۦۖ۫();
        throw e;
      } finally {
        if (parsedMessage != null) {
          ۦۖۛ(parsedMessage);
        }
      }
      return this;
    }
    private int bitField0_;
    
    // repeated string, field 1
    private u6e6u6d9u6df.u6e6u6d6u6df_2 strings_ = u6e6u6d9u6df.u6e6u6d6u6d9_2.ۦۖ۫;
    private void ensureStringsIsMutable() {
      // The bit set means this builder holds its own list and may add to it directly.
      if (!((bitField0_ & 0x00000001) == 0x00000001)) {
        strings_ = new u6e6u6d9u6df.u6e6u6d6u6d9_2(strings_);
        bitField0_ |= 0x00000001;
      }
    }
  }
}
