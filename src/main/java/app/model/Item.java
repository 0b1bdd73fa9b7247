package app.model;

import java.io.IOException;

/**
 * An element of RecordList2. Its fields are not read here: they are kept as they came and written
 * back unchanged.
 */
public final class Item extends u6e6u6d9u6df.u6e6u6d6u6e4 implements u6e6u6d9u6df.u6e6u6d6u6d7_2 {
    private final u6e6u6d9u6df.u6e6u6d6u6e2_2 unknownFields;

    private Item(u6e6u6d9u6df.u6e6u6d6u6e2_2 unknownFields) {
        this.unknownFields = unknownFields;
    }

    public static u6e6u6d9u6df.u6e6u6d7u6eb_2<Item> PARSER = new u6e6u6d9u6df.u6e6u6d6u6e8_2<Item>() {
        @Override
        public Item ۦۖ۬(u6e6u6d9u6df.u6e6u6d6u6e0_2 input, u6e6u6d9u6df.u6e6u6d6u6e6_2 extensionRegistry)
                throws u6e6u6d9u6df.u6e6u6d6u6da_2 {
            return new Builder().ۦۖ۠(input, extensionRegistry).ۦۖ۬();
        }
    };

    @Override
    public u6e6u6d9u6df.u6e6u6d7u6eb_2<Item> ۦۖ۫() {
        return PARSER;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void ۦۖۨ(u6e6u6d9u6df.u6e6u6d6u6e1_2 output) {
        output.ۦۙۧ(unknownFields);
    }

    @Override
    public int getSerializedSize() {
        return unknownFields.size();
    }

    @Override
    public Builder ۦۖۦ() {
        return new Builder();
    }

    @Override
    public Builder ۦۖۡ() {
        return new Builder().ۦۖۛ(this);
    }

    public static final class Builder extends u6e6u6d9u6df.u6e6u6d6u6e4.u6e6u6d6u6e8_2<Item, Builder> {
        @Override
        public Item ۦۖ۬() {
            return new Item(ۦۖۚ());
        }

        @Override
        public Builder ۦۖۛ(Item other) {
            ۦۖۘ(ۦۖۚ().ۦۖ۠(other.unknownFields));
            return this;
        }

        @Override
        public Builder ۦۖ۠(u6e6u6d9u6df.u6e6u6d6u6e0_2 input, u6e6u6d9u6df.u6e6u6d6u6e6_2 extensionRegistry)
                throws u6e6u6d9u6df.u6e6u6d6u6da_2 {
            final u6e6u6d9u6df.u6e6u6d6u6e2_2.u6e6u6d6u6e8_2 bytes = u6e6u6d9u6df.u6e6u6d6u6e2_2.ۦۗ۫();
            final u6e6u6d9u6df.u6e6u6d6u6e1_2 output = u6e6u6d9u6df.u6e6u6d6u6e1_2.ۦۗۘ(bytes, 1);
            try {
                final Item empty = new Item(u6e6u6d9u6df.u6e6u6d6u6e2_2.ۦۖ۫);
                int tag;
                while ((tag = input.ۦۗۖ()) != 0 && empty.ۦۖۜ(input, output, extensionRegistry, tag)) {
                    // every field is kept as an unknown field
                }
                output.ۦۗۗ();
            } catch (u6e6u6d9u6df.u6e6u6d6u6da_2 e) {
                throw e;
            } catch (IOException e) {
                throw new u6e6u6d9u6df.u6e6u6d6u6da_2(e.getMessage());
            }
            ۦۖۘ(ۦۖۚ().ۦۖ۠(bytes.ۦۖ۠()));
            return this;
        }
    }
}
