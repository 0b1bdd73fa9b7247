package app.model;

import java.io.IOException;

/**
 * Parsed messages are immutable once built, because both the initialization result and the
 * serialized size are cached on first use.
 */
public final class Envelope2 extends u6e6u6d9u6df.u6e6u6d6u6e4.u6e6u6d6u6e2_2<Envelope2>  {

  private static final Envelope2 DEFAULT_INSTANCE = new Envelope2(true);

  static {
    DEFAULT_INSTANCE.initFields();
  }

  private int bitField0_;
  private int value_;
  private final u6e6u6d9u6df.u6e6u6d6u6e2_2 unknownFields;

  private void initFields() {
    value_ = 0;
  }

  /**
   * -1 means not yet checked; otherwise 1 is true and 0 is false.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; any other value is returned as is.
   */
  private int memoizedSerializedSize = -1;

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }

    if (!ۦۗ۫()) {
      memoizedIsInitialized = 0;
      return false;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void ۦۖۨ(u6e6u6d9u6df.u6e6u6d6u6e1_2 output) {
    // Computes and caches the size before any field is written.
    getSerializedSize();
    u6e6u6d9u6df.u6e6u6d6u6e4.u6e6u6d6u6e2_2<Envelope2>.u6e6u6d6u6eb_2 extensionWriter = ۦۗۨ();

    // Bit 1 marks the value as present, so an explicitly set 0 is still written, while an unset
    // value is skipped.
    if (((bitField0_ & 1) == 1)) {
      output.ۦۘۙ(1, value_);
    }

    // extensions with field numbers below 200
    extensionWriter.ۦۖ۫(200, output);

    output.ۦۙۧ(unknownFields);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (((bitField0_ & 1) == 1)) {
      size += u6e6u6d9u6df.u6e6u6d6u6e1_2
        .ۦۖ۟(1, value_);
    }

    size += ۦۗ۬() + unknownFields.size();

    memoizedSerializedSize = size;
    return size;
  }

  private Envelope2(u6e6u6d9u6df.u6e6u6d6u6e4.u6e6u6d6u6ec_2<Envelope2, ?> builder) {
    super(builder);
    unknownFields = builder.ۦۖۚ();
  }

  /**
   * Used only to build DEFAULT_INSTANCE.
   */
  private Envelope2(boolean noInit) {
    unknownFields = u6e6u6d9u6df.u6e6u6d6u6e2_2.ۦۖ۫;
  }

  private Envelope2(
      u6e6u6d9u6df.u6e6u6d6u6e0_2 input,
      u6e6u6d9u6df.u6e6u6d6u6e6_2 extensionRegistry)
      throws u6e6u6d9u6df.u6e6u6d6u6da_2 {
    initFields();
    u6e6u6d9u6df.u6e6u6d6u6e2_2.u6e6u6d6u6e8_2 unknownFieldsOutput =
        u6e6u6d9u6df.u6e6u6d6u6e2_2.ۦۗ۫();
    u6e6u6d9u6df.u6e6u6d6u6e1_2 output =
        u6e6u6d9u6df.u6e6u6d6u6e1_2.ۦۗۘ(
            unknownFieldsOutput,
            1);
    boolean done = false;
    try {
      while (!done) {
        // A tag of 0 ends the loop.
        int tag = input.ۦۗۖ();

        switch (tag)
          {
          case 0:
            done = true;
            break;
          // Tag 8 is field number 1 with wire type 0: (1 << 3) | 0 = 8.
          case 8:
            {
              bitField0_ |= 1;
              value_ = input.ۦۗ۫();
              break;
            }
          default:
            {
              // any other field goes to the extensions or the unknown fields
              if (!ۦۖۜ(
                    input, output, extensionRegistry, tag)) {
                // A false result stops parsing, leaving the remaining input unread.
                done = true;
              }
              break;
            }
          }
      }
    } catch (u6e6u6d9u6df.u6e6u6d6u6da_2 e) {
      // This partly built message is passed along with the exception.
      throw e.ۦۖۤ(this);
    } catch (IOException e) {
      throw new u6e6u6d9u6df.u6e6u6d6u6da_2(
          e.getMessage()).ۦۖۤ(this);
    } finally {
      try {
        output.ۦۗۗ();
      } catch (IOException e) {
        // Intentionally ignored
      } finally {
        // unknownFields is final, so this inner finally assigns it on every path, including when
        // parsing throws.
        unknownFields = unknownFieldsOutput.ۦۖ۠();
      }

      ۦۖۘ();
    }
  }

  public static u6e6u6d9u6df.u6e6u6d7u6eb_2<Envelope2> PARSER =
      new u6e6u6d9u6df.u6e6u6d6u6e8_2<Envelope2>() {
        @Override
        public Envelope2 ۦۖ۬(
            u6e6u6d9u6df.u6e6u6d6u6e0_2 input,
            u6e6u6d9u6df.u6e6u6d6u6e6_2 extensionRegistry)
            throws u6e6u6d9u6df.u6e6u6d6u6da_2 {
          return new Envelope2(input, extensionRegistry);
        }
      };

  @Override
  public u6e6u6d9u6df.u6e6u6d7u6eb_2<Envelope2> ۦۖ۫() {
    return PARSER;
  }

  public static Envelope2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Envelope2 ۦۖۢ() {
    return DEFAULT_INSTANCE;
  }

  public int getValue() {
    return value_;
  }

  public boolean hasValue() {
    return (bitField0_ & 1) == 1;
  }

  public static Builder newBuilder() {
    return Builder.create();
  }

  public static Builder newBuilder(Envelope2 prototype) {
    return newBuilder().ۦۖۛ(prototype);
  }

  @Override
  public Builder ۦۖۡ() {
    return newBuilder(this);
  }

  @Override
  public Builder ۦۖۦ() {
    return newBuilder();
  }

  public static final class Builder
      extends u6e6u6d9u6df.u6e6u6d6u6e4.u6e6u6d6u6ec_2<Envelope2, Envelope2.Builder> {

  private int bitField0_;

  	private int value_;
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private static Builder create() {
      return new Builder();
    }

    private void maybeForceBuilderInitialization() {
    }

    public Builder setValue(int value) {
      bitField0_ |= 1;
      value_ = value;
      return this;
    }

    @Override
    public Builder ۦۖ۠(u6e6u6d9u6df.u6e6u6d6u6e0_2 input,
                             u6e6u6d9u6df.u6e6u6d6u6e6_2 extensionRegistry)
        throws u6e6u6d9u6df.u6e6u6d6u6da_2 {
      Envelope2 parsedMessage = null;
      try {
        parsedMessage = Envelope2.PARSER.ۦۖ۬(input, extensionRegistry);
      } catch (u6e6u6d9u6df.u6e6u6d6u6da_2 e) {
        // keep what was read before the failure
        parsedMessage = (Envelope2) e.ۦۖ۫();
        throw e;
      } finally {
        if (parsedMessage != null) {
          ۦۖۛ(parsedMessage);
        }
      }
      return this;
    }

    @Override
    public Builder ۦۖۛ(Envelope2 other) {
      // The default instance is matched by identity, and merging it changes nothing.
      if (other == getDefaultInstance()) return this;
      // A value that is absent in other leaves this builder's value untouched.
      if (other.hasValue()) {
        setValue(other.getValue());
      }
      ۦۖۖ(other);
      ۦۖۘ(ۦۖۚ().ۦۖ۠(other.unknownFields));
      return this;
    }

    @Override
    public Envelope2 ۦۖ۬() {
      Envelope2 result = buildPartial();

      // buildPartial skips this check; only this method throws for an uninitialized result.
      if (!result.isInitialized()) {
        throw u6e6u6d9u6df.u6e6u6d6u6eb_2.u6e6u6d6u6eb_3.ۦۖۤ(result);
      }
      return result;
    }

    public Envelope2 buildPartial() {
      Envelope2 result = new Envelope2(this);
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      // Only the presence bit is carried over; value_ is copied either way.
      if (((from_bitField0_ & 1) == 1)) {
        to_bitField0_ |= 1;
      }
      result.value_ = value_;
      result.bitField0_ = to_bitField0_;
      return result;
    }

    @Override
    public Builder clone() {
      // The clone starts from a snapshot, so later changes to either builder stay separate.
      return create().ۦۖۛ(buildPartial());
    }

  }
}
