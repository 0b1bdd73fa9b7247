/*
 * Holds one optional 32-bit integer in field 1, plus extensions and unrecognized wire bytes, and
 * converts it to and from the protocol-buffer wire format. Parsing goes through PARSER into the
 * stream constructor, which reads tags until tag 0 or a stop reported by parseUnknownField. The
 * Builder gathers values through setValue or mergeFrom, and buildPartial copies the value and its
 * presence bit into a new instance. Bit 1 of bitField0_ marks whether field 1 is set in both
 * classes, and isInitialized and getSerializedSize cache their first result in the memoized
 * fields.
 */
package app.model;

import java.io.IOException;

public final class Envelope2 extends app.wire.GeneratedMessageLite.ExtendableMessage<Envelope2>  {

  /**
   * Shared empty instance returned by both default-instance getters; Builder.mergeFrom recognizes
   * it by identity and skips it.
   */
  private static final Envelope2 DEFAULT_INSTANCE = new Envelope2(true);

  static {
    DEFAULT_INSTANCE.initFields();
  }

  private int bitField0_;
  private int value_;
  private final app.wire.ByteString unknownFields;

  private void initFields() {
    value_ = 0;
  }

  /**
   * -1 means not yet checked, 0 false, 1 true; only the extensions decide the result, which is
   * cached after the first call.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; later calls return the cached total.
   */
  private int memoizedSerializedSize = -1;

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }

    if (!extensionsAreInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(app.wire.CodedOutputStream output) {
    // Called first so the size is computed and cached before writing; the returned value itself is
    // not needed here.
    getSerializedSize();
    app.wire.GeneratedMessageLite.ExtendableMessage<Envelope2>.ExtensionWriter extensionWriter = newExtensionWriter();

    // The field is written only when its presence bit is set, so a value set to 0 through setValue
    // is still emitted while a never-set value is not.
    if (((bitField0_ & 1) == 1)) {
      output.writeInt32(1, value_);
    }

    // extensions with field numbers below 200
    extensionWriter.writeUntil(200, output);

    // Bytes not recognized during parsing are written back unchanged, after field 1 and the
    // extensions.
    output.writeRawBytes(unknownFields);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (((bitField0_ & 1) == 1)) {
      size += app.wire.CodedOutputStream
        .computeInt32Size(1, value_);
    }

    size += extensionsSerializedSize() + unknownFields.size();

    memoizedSerializedSize = size;
    return size;
  }

  private Envelope2(app.wire.GeneratedMessageLite.ExtendableBuilder<Envelope2, ?> builder) {
    super(builder);
    unknownFields = builder.getUnknownFields();
  }

  private Envelope2(boolean noInit) {
    unknownFields = app.wire.ByteString.EMPTY;
  }

  private Envelope2(
      app.wire.CodedInputStream input,
      app.wire.ExtensionRegistryLite extensionRegistry)
      throws app.wire.InvalidProtocolBufferException {
    initFields();
    app.wire.ByteString.Output unknownFieldsOutput =
        app.wire.ByteString.newOutput();
    app.wire.CodedOutputStream output =
        app.wire.CodedOutputStream.newInstance(
            unknownFieldsOutput,
            1);
    boolean done = false;
    try {
      while (!done) {
        // A tag is the field number shifted left by 3, ORed with the wire type: 8 is field 1 as a
        // varint (1<<3 | 0), and 0 marks the end of input.
        int tag = input.readTag();

        switch (tag)
          {
          case 0:
            done = true;
            break;
          case 8:
            {
              bitField0_ |= 1;
              value_ = input.readInt32();
              break;
            }
          default:
            {
              // any other field goes to the extensions or the unknown fields
              if (!parseUnknownField(
                    input, output, extensionRegistry, tag)) {
                // A false result stops parsing the same way tag 0 does.
                done = true;
              }
              break;
            }
          }
      }
    } catch (app.wire.InvalidProtocolBufferException e) {
      // Attaches the partly filled message so that Builder.mergeFrom can keep the fields read
      // before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new app.wire.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      try {
        output.flush();
      } catch (IOException e) {
        // Intentionally ignored
      } finally {
        // Runs even when parsing throws, so the unfinished message attached to the exception still
        // carries the unknown bytes read so far.
        unknownFields = unknownFieldsOutput.toByteString();
      }

      makeExtensionsImmutable();
    }
  }

  public static app.wire.Parser<Envelope2> PARSER =
      new app.wire.AbstractParser<Envelope2>() {
        @Override
        public Envelope2 parsePartialFrom(
            app.wire.CodedInputStream input,
            app.wire.ExtensionRegistryLite extensionRegistry)
            throws app.wire.InvalidProtocolBufferException {
          return new Envelope2(input, extensionRegistry);
        }
      };

  @Override
  public app.wire.Parser<Envelope2> getParserForType() {
    return PARSER;
  }

  public static Envelope2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Envelope2 getDefaultInstanceForType() {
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
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  public Builder toBuilder() {
    return newBuilder(this);
  }

  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }

  public static final class Builder
      extends app.wire.GeneratedMessageLite.ExtendableBuilder<Envelope2, Envelope2.Builder> {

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
    public Builder mergeFrom(app.wire.CodedInputStream input,
                             app.wire.ExtensionRegistryLite extensionRegistry)
        throws app.wire.InvalidProtocolBufferException {
      Envelope2 parsedMessage = null;
      try {
        parsedMessage = Envelope2.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (app.wire.InvalidProtocolBufferException e) {
        // keep what was read before the failure
        parsedMessage = (Envelope2) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    @Override
    public Builder mergeFrom(Envelope2 other) {
      // The shared default has nothing set, so merging it would change nothing.
      if (other == getDefaultInstance()) return this;
      // Only a set value overwrites this builder's value, but unknown fields are appended, so
      // merging the same message twice repeats those bytes.
      if (other.hasValue()) {
        setValue(other.getValue());
      }
      mergeExtensionFields(other);
      setUnknownFields(getUnknownFields().concat(other.unknownFields));
      return this;
    }

    @Override
    public Envelope2 build() {
      Envelope2 result = buildPartial();

      // buildPartial does no checking; this adds the requirement that every extension reports
      // itself initialized.
      if (!result.isInitialized()) {
        throw app.wire.BaseMessage.Builder.newUninitializedException(result);
      }
      return result;
    }

    public Envelope2 buildPartial() {
      Envelope2 result = new Envelope2(this);
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      // Copies the presence bit so that hasValue on the result matches whether setValue or a merge
      // ever set the value.
      if (((from_bitField0_ & 1) == 1)) {
        to_bitField0_ |= 1;
      }
      result.value_ = value_;
      result.bitField0_ = to_bitField0_;
      return result;
    }

    @Override
    public Builder clone() {
      // Copies by taking a snapshot with buildPartial and merging it into a fresh builder.
      return create().mergeFrom(buildPartial());
    }

  }
}
