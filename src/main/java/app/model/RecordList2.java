/*
 * Holds a protocol-buffer-style message with a repeated Item field (field 1), an optional int32
 * value (field 2, default -1) and the raw bytes of any unrecognised fields. PARSER hands each
 * input stream to the parsing constructor, which reads tags until the end of input and freezes the
 * list afterwards. Builder collects fields, and buildPartial copies them into a new instance,
 * translating the builder's own flag bits into the message's bitField0_. writeTo and
 * getSerializedSize both emit only fields that are present, and the size is memoised.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordList2 extends app.wire.GeneratedMessageLite implements app.wire.MessageOrBuilder
{
	// Use RecordList2.newBuilder() to construct.
	private RecordList2(app.wire.GeneratedMessageLite.Builder builder)
	{
		super(builder);
		// The unknown-field bytes gathered by the builder travel into the built message unchanged.
		this.unknownFields = builder.getUnknownFields();
	}

	/**
	 * Used only by the static initialiser to make the default instance, so no builder is needed.
	 */
	private RecordList2(boolean noInit)
	{
		this.unknownFields = app.wire.ByteString.EMPTY;
	}

	private static final RecordList2 DEFAULT_INSTANCE;

	static
	{
		DEFAULT_INSTANCE = new RecordList2(true);
		// Gives the default instance an empty list and value -1, so it reads as a message with
		// nothing set.
		DEFAULT_INSTANCE.initFields();
	}

	public static RecordList2 getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	private final app.wire.ByteString unknownFields;

	private RecordList2(app.wire.CodedInputStream input, app.wire.ExtensionRegistryLite extensionRegistry) throws app.wire.InvalidProtocolBufferException
	{
		initFields();
		// Bit 0x1 means items has been replaced by a fresh ArrayList during this parse.
		int mutable_bitField0_ = 0;
		app.wire.ByteString.Output unknownFields = app.wire.ByteString.newOutput();
		app.wire.CodedOutputStream output = app.wire.CodedOutputStream.newInstance(unknownFields, 1);
		try
		{
			boolean done = false;
			while (!done)
			{
				int tag = input.readTag();
				// A tag is the field number times 8 plus the wire type: 10 is field 1,
				// length-delimited; 16 is field 2, varint; 0 means the input has ended.
				switch (tag)
				{
					case 0:
						done = true;
						break;
					default:
						{
							// Unrecognised fields are copied into the unknown-field buffer; a
							// false result stops the loop.
							if (!parseUnknownField(input, output, extensionRegistry, tag))
							{
								done = true;
							}
							break;
						}
					case 10:
						{
							// The first field-1 record swaps the shared empty list for a new one,
							// and later records append, so three such records give a list of
							// three.
							if (!((mutable_bitField0_ & 0x1) == 0x1))
							{
								items = new ArrayList<Item>();
								mutable_bitField0_ |= 0x1;
							}
							items.add(input.readMessage(Item.PARSER, extensionRegistry));
							break;
						}
					case 16:
						{
							// If field 2 appears twice, the later value wins.
							bitField0_ |= 0x1;
							value = input.readInt32();
							break;
						}
				}
			}
		}
		catch (app.wire.InvalidProtocolBufferException e)
		{
			// The partly read message rides on the exception so a caller can still merge what was
			// parsed.
			throw e.setUnfinishedMessage(this);
		}
		catch (java.io.IOException e)
		{
			throw new app.wire.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
		}
		finally
		{
			// Runs even after a failure, so the unfinished message also holds a read-only list.
			if ((mutable_bitField0_ & 0x1) == 0x1)
			{
				items = Collections.unmodifiableList(items);
			}
			try
			{
				output.flush();
			}
			catch (java.io.IOException e)
			{
			}
			finally
			{
				this.unknownFields = unknownFields.toByteString();
			}
			makeExtensionsImmutable();
		}
	}

	public static app.wire.Parser<RecordList2> PARSER = new app.wire.AbstractParser<RecordList2>()
	{
		@Override
		public RecordList2 parsePartialFrom(app.wire.CodedInputStream input, app.wire.ExtensionRegistryLite extensionRegistry) throws app.wire.InvalidProtocolBufferException
		{
			return new RecordList2(input, extensionRegistry);
		}
	};

	@Override
	public app.wire.Parser<RecordList2> getParserForType()
	{
		return PARSER;
	}

	private int bitField0_;

	private List<Item> items;

	public List<Item> getItemsList()
	{
		return items;
	}
	
	public int getItemsCount() { return items.size();}
	
	public Item getItems(int index) { return items.get(index);}
	
	private int value;
	
	public boolean hasValue() { return ((bitField0_ & 0x1) == 0x1);}
	public int getValue() {return value;}
	
	private void initFields()
	{
		items = Collections.emptyList();
		value =-1;
	}
	
	/**
	 * Cached check result: -1 not yet computed, 0 false, 1 true.
	 */
	private byte memoizedIsInitialized = -1;
	@Override
	public final boolean isInitialized()
	{
		byte isInitialized = memoizedIsInitialized;
		if( isInitialized == 1 ) return true;
		if(isInitialized == 0) return false;
		
		for (int i = 0; i < getItemsCount(); i++)
		{
			if( ! getItems(i).isInitialized() )
			{
				memoizedIsInitialized = 0;
				return false;
			}
		}
		
		memoizedIsInitialized=1;
		return true;
	}
	
	@Override
	public void  writeTo(app.wire.CodedOutputStream output) throws java.io.IOException
	{
		// Fills the memoised size before any bytes are written.
		getSerializedSize();
		for(int i= 0 ; i < items.size(); i++)
		{
			output.writeMessage(1, items.get(i));
		}
		
		if( ((bitField0_ & 0x1) == 0x1 ) )
		{
			output.writeInt32(2, value);
		}
		
		output.writeRawBytes(unknownFields);
	}
	
	/**
	 * -1 means the size has not been computed yet.
	 */
	private int memoizedSerializedSize = -1;
	
	@Override
	public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        for ( int i = 0; i < items.size(); i++)
        {
             size += app.wire.CodedOutputStream
                   .computeMessageSize(1,items.get(i));
        }
        if(  (bitField0_ & 0x1) ==0x1 )
        {
        	size+= app.wire.CodedOutputStream.computeInt32Size(2, value);
        }
        
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }
	
	public static Builder newBuilder() { return Builder.create();}
	@Override
	public Builder newBuilderForType() { return newBuilder();}
	
	public static Builder newBuilder( RecordList2  prototype)
	{
		return newBuilder().mergeFrom(prototype);
	}
	@Override
	public Builder toBuilder() { return newBuilder(this);}
	
	public static final class Builder extends app.wire.GeneratedMessageLite.Builder< RecordList2, Builder> implements app.wire.MessageOrBuilder
	{
		
		private static Builder create() { return new Builder();}
		
		@Override
		public Builder clone()
		{
			return create().mergeFrom(buildPartial() );
		}
		
		@Override
		public RecordList2 build() {
			RecordList2 result = buildPartial();
			
			if( ! result.isInitialized() )
			{
				throw app.wire.BaseMessage.Builder.newUninitializedException(result);
			}
            return result;
		}
		
		public RecordList2 buildPartial()
		{
			RecordList2 result = new RecordList2(this);
			int from_bitField0_ = bitField0;
			int to_bitField0_ = 0;
			if( (bitField0 & 0x1) == 0x1 )
			{
				// Freezing the list and clearing bit 0x1 lets the result and the builder share it;
				// the builder's next change copies it first through ensureItemsIsMutable.
				items = java.util.Collections.unmodifiableList(items);
				bitField0 = (bitField0 & ~0x1);
			}
			result.items =items;
			// The builder's "value set" bit 0x2 becomes the message's bit 0x1, which hasValue
			// reads.
			if( ((from_bitField0_ & 0x2 ) == 0x2 )) 
			{
				to_bitField0_ |= 0x1;
			}
			result.value = value;
			result.bitField0_ = to_bitField0_;
			return  result;
		}
		
		@Override
		public Builder mergeFrom(app.wire.CodedInputStream input, app.wire.ExtensionRegistryLite extensionRegistry) throws app.wire.InvalidProtocolBufferException
		{
			RecordList2 parsedMessage = null;
			try { 
				parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
			} catch (app.wire.InvalidProtocolBufferException e) {
				// Whatever was parsed before the failure is still merged in before the exception
				// propagates.
				parsedMessage = (RecordList2) e.getUnfinishedMessage();
				throw e;
			} finally {
				if(parsedMessage != null)
				{
					mergeFrom(parsedMessage);
				}
			}
			return this;
		}
		
		// bit 0x1: items is a private mutable copy; bit 0x2: value was set
		private int bitField0;
		
		private List< Item> items = Collections.emptyList();
		
		private void ensureItemsIsMutable()
		{
			if( !((bitField0 & 0x1 ) == 0x1 ) )
			{
				items = new ArrayList< Item>(items);
				bitField0 |= 0x1;
			}
		}
		
		@Override
		public Builder mergeFrom(RecordList2 other)
		{
			// Merging the default instance changes nothing, so it returns early.
			if( other == RecordList2.getDefaultInstance() ) return this;
			if( ! other.items.isEmpty() )
			{
				if( items.isEmpty() )
				{
					// Adopts the other message's read-only list without copying; clearing bit 0x1
					// forces a copy before any later addition.
					items = other.items;
					bitField0 = (bitField0 & ~0x1);
				}
				else
				{
					ensureItemsIsMutable();
					items.addAll(other.items);
				}
			}
			
			// Only an explicitly set value overrides this builder's value; an absent one leaves it
			// alone.
			if( other.hasValue() ) this.setValue(other.getValue());
			
			this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
			return this;	
		}
		
		/**
		 * Starts at -1, the same default the message uses.
		 */
		private int value =-1;
		public Builder setValue(int value)
		{
			bitField0 |=0x2;
			this.value = value;
			return this;
		}
		
		
		private Builder() { initFields(); }
		private void initFields()
		{
			
		}
	}
	
	
	

}
