package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordList2 extends u6e6u6d9u6df.u6e6u6d6u6e4 implements u6e6u6d9u6df.u6e6u6d6u6d7_2
{
	// Use RecordList2.newBuilder() to construct.
	private RecordList2(u6e6u6d9u6df.u6e6u6d6u6e4.u6e6u6d6u6e8_2 builder)
	{
		super(builder);
		this.unknownFields = builder.ۦۖۚ();
	}

	private RecordList2(boolean noInit)
	{
		this.unknownFields = u6e6u6d9u6df.u6e6u6d6u6e2_2.ۦۖ۫;
	}

	private static final RecordList2 DEFAULT_INSTANCE;

	static
	{
		DEFAULT_INSTANCE = new RecordList2(true);
		DEFAULT_INSTANCE.initFields();
	}

	public static RecordList2 getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	private final u6e6u6d9u6df.u6e6u6d6u6e2_2 unknownFields;

	private RecordList2(u6e6u6d9u6df.u6e6u6d6u6e0_2 input, u6e6u6d9u6df.u6e6u6d6u6e6_2 extensionRegistry) throws u6e6u6d9u6df.u6e6u6d6u6da_2
	{
		initFields();
		int mutable_bitField0_ = 0;
		u6e6u6d9u6df.u6e6u6d6u6e2_2.u6e6u6d6u6e8_2 unknownFields = u6e6u6d9u6df.u6e6u6d6u6e2_2.ۦۗ۫();
		u6e6u6d9u6df.u6e6u6d6u6e1_2 output = u6e6u6d9u6df.u6e6u6d6u6e1_2.ۦۗۘ(unknownFields, 1);
		try
		{
			boolean done = false;
			while (!done)
			{
				int tag = input.ۦۗۖ();
				switch (tag)
				{
					// Tag 0 ends the input.
					case 0:
						done = true;
						break;
					default:
						{
							// A false return ends the loop.
							if (!ۦۖۜ(input, output, extensionRegistry, tag))
							{
								done = true;
							}
							break;
						}
					// Tag 10 carries items and tag 16 carries value, the same fields written as 1
					// and 2 below.
					case 10:
						{
							// The first item replaces the empty list from initFields with a fresh
							// list that later items append to.
							if (!((mutable_bitField0_ & 0x1) == 0x1))
							{
								items = new ArrayList<Item>();
								mutable_bitField0_ |= 0x1;
							}
							items.add(input.ۦۗۤ(Item.PARSER, extensionRegistry));
							break;
						}
					case 16:
						{
							bitField0_ |= 0x1;
							value = input.ۦۗ۫();
							break;
						}
				}
			}
		}
		catch (u6e6u6d9u6df.u6e6u6d6u6da_2 e)
		{
			throw e.ۦۖۤ(this);
		}
		catch (java.io.IOException e)
		{
			throw new u6e6u6d9u6df.u6e6u6d6u6da_2(e.getMessage()).ۦۖۤ(this);
		}
		finally
		{
			// Runs even when parsing fails, so a partial message never holds a modifiable list.
			if ((mutable_bitField0_ & 0x1) == 0x1)
			{
				items = Collections.unmodifiableList(items);
			}
			try
			{
				output.ۦۗۗ();
			}
			catch (java.io.IOException e)
			{
			}
			finally
			{
				this.unknownFields = unknownFields.ۦۖ۠();
			}
			ۦۖۘ();
		}
	}

	public static u6e6u6d9u6df.u6e6u6d7u6eb_2<RecordList2> PARSER = new u6e6u6d9u6df.u6e6u6d6u6e8_2<RecordList2>()
	{
		@Override
		public RecordList2 ۦۖ۬(u6e6u6d9u6df.u6e6u6d6u6e0_2 input, u6e6u6d9u6df.u6e6u6d6u6e6_2 extensionRegistry) throws u6e6u6d9u6df.u6e6u6d6u6da_2
		{
			return new RecordList2(input, extensionRegistry);
		}
	};

	@Override
	public u6e6u6d9u6df.u6e6u6d7u6eb_2<RecordList2> ۦۖ۫()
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
		// -1 is only the default; hasValue tells whether value was present.
		value =-1;
	}
	
	/**
	 * -1 not yet checked, 0 false, 1 true; the result is cached because the fields never change
	 * after construction.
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
	public void  ۦۖۨ(u6e6u6d9u6df.u6e6u6d6u6e1_2 output) throws java.io.IOException
	{
		getSerializedSize();
		for(int i= 0 ; i < items.size(); i++)
		{
			output.ۦۙ۫(1, items.get(i));
		}
		
		if( ((bitField0_ & 0x1) == 0x1 ) )
		{
			output.ۦۘۙ(2, value);
		}
		
		output.ۦۙۧ(unknownFields);
	}
	
	/**
	 * -1 means not yet computed.
	 */
	private int memoizedSerializedSize = -1;
	
	@Override
	public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        for ( int i = 0; i < items.size(); i++)
        {
             size += u6e6u6d9u6df.u6e6u6d6u6e1_2
                   .ۦۗ۫(1,items.get(i));
        }
        if(  (bitField0_ & 0x1) ==0x1 )
        {
        	size+= u6e6u6d9u6df.u6e6u6d6u6e1_2.ۦۖ۟(2, value);
        }
        
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }
	
	public static Builder newBuilder() { return Builder.create();}
	@Override
	public Builder ۦۖۦ() { return newBuilder();}
	
	public static Builder newBuilder( RecordList2  prototype)
	{
		return newBuilder().ۦۖۛ(prototype);
	}
	@Override
	public Builder ۦۖۡ() { return newBuilder(this);}
	
	public static final class Builder extends u6e6u6d9u6df.u6e6u6d6u6e4.u6e6u6d6u6e8_2< RecordList2, Builder> implements u6e6u6d9u6df.u6e6u6d6u6d7_2
	{
		
		private static Builder create() { return new Builder();}
		
		@Override
		public Builder clone()
		{
			return create().ۦۖۛ(buildPartial() );
		}
		
		@Override
		public RecordList2 ۦۖ۬() {
			RecordList2 result = buildPartial();
			
			if( ! result.isInitialized() )
			{
				throw u6e6u6d9u6df.u6e6u6d6u6eb_2.u6e6u6d6u6eb_3.ۦۖۤ(result);
			}
            return result;
		}
		
		public RecordList2 buildPartial()
		{
			RecordList2 result = new RecordList2(this);
			// Builder bit 0x2 (value set) becomes message bit 0x1; value is copied either way, so
			// an unset value reads as -1 with hasValue false.
			int from_bitField0_ = bitField0;
			int to_bitField0_ = 0;
			if( (bitField0 & 0x1) == 0x1 )
			{
				// The list now goes to the result, so it is frozen and the mutable bit cleared; a
				// later add through ensureItemsIsMutable copies instead of changing the built
				// message.
				items = java.util.Collections.unmodifiableList(items);
				bitField0 = (bitField0 & ~0x1);
			}
			result.items =items;
			if( ((from_bitField0_ & 0x2 ) == 0x2 )) 
			{
				to_bitField0_ |= 0x1;
			}
			result.value = value;
			result.bitField0_ = to_bitField0_;
			return  result;
		}
		
		@Override
		public Builder ۦۖ۠(u6e6u6d9u6df.u6e6u6d6u6e0_2 input, u6e6u6d9u6df.u6e6u6d6u6e6_2 extensionRegistry) throws u6e6u6d9u6df.u6e6u6d6u6da_2
		{
			RecordList2 parsedMessage = null;
			try { 
				parsedMessage = PARSER.ۦۖ۬(input, extensionRegistry);
			} catch (u6e6u6d9u6df.u6e6u6d6u6da_2 e) {
				// On a parse failure the partial message is still merged in the finally block
				// before the exception is rethrown.
				parsedMessage = (RecordList2) e.ۦۖ۫();
				throw e;
			} finally {
				if(parsedMessage != null)
				{
					ۦۖۛ(parsedMessage);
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
		public Builder ۦۖۛ(RecordList2 other)
		{
			// Merging the default instance changes nothing.
			if( other == RecordList2.getDefaultInstance() ) return this;
			if( ! other.items.isEmpty() )
			{
				if( items.isEmpty() )
				{
					// Other's list is shared, not copied; clearing bit 0x1 makes the next add copy
					// it first.
					items = other.items;
					bitField0 = (bitField0 & ~0x1);
				}
				else
				{
					ensureItemsIsMutable();
					items.addAll(other.items);
				}
			}
			
			if( other.hasValue() ) this.setValue(other.getValue());
			
			this.ۦۖۘ(this.ۦۖۚ().ۦۖ۠(other.unknownFields));
			return this;	
		}
		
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
