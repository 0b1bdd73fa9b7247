package u6e6u6d9u6df;

import com.google.protobuf.ByteString;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (stubs/): the protobuf-lite runtime's array-backed string list. Elements are held as
 * bytes and read as UTF-8.
 */
public class u6e6u6d6u6d9_2 extends AbstractList<String> implements u6e6u6d6u6df_2 {
    /** The shared empty, read-only list. */
    public static final u6e6u6d6u6df_2 ۦۖ۫ = new u6e6u6d6u6d9_2(new ArrayList<>(), false);

    private final List<u6e6u6d6u6e2_2> elements;
    private final boolean modifiable;

    private u6e6u6d6u6d9_2(List<u6e6u6d6u6e2_2> elements, boolean modifiable) {
        this.elements = elements;
        this.modifiable = modifiable;
    }

    public u6e6u6d6u6d9_2() {
        this(new ArrayList<>(), true);
    }

    public u6e6u6d6u6d9_2(u6e6u6d6u6df_2 from) {
        this();
        for (int i = 0; i < from.size(); i++) {
            elements.add(from.ۦۖۧ(i));
        }
    }

    private void checkModifiable() {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public String get(int index) {
        return elements.get(index).bytes.toStringUtf8();
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public void add(int index, String element) {
        checkModifiable();
        elements.add(index, new u6e6u6d6u6e2_2(ByteString.copyFromUtf8(element)));
        modCount++;
    }

    @Override
    public void ۦۖۨ(u6e6u6d6u6e2_2 element) {
        checkModifiable();
        elements.add(element);
        modCount++;
    }

    @Override
    public u6e6u6d6u6df_2 ۦۖۦ() {
        return new u6e6u6d6u6d9_2(elements, false);
    }

    @Override
    public u6e6u6d6u6e2_2 ۦۖۧ(int index) {
        return elements.get(index);
    }
}
