package app.wire;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (stubs/): the array-backed string list of a lite message. Elements are held as
 * bytes and read as UTF-8.
 */
public class LazyStringArrayList extends AbstractList<String> implements LazyStringList {
    /** The shared empty, read-only list. */
    public static final LazyStringList EMPTY = new LazyStringArrayList(new ArrayList<>(), false);

    private final List<ByteString> elements;
    private final boolean modifiable;

    private LazyStringArrayList(List<ByteString> elements, boolean modifiable) {
        this.elements = elements;
        this.modifiable = modifiable;
    }

    public LazyStringArrayList() {
        this(new ArrayList<>(), true);
    }

    public LazyStringArrayList(LazyStringList from) {
        this();
        for (int i = 0; i < from.size(); i++) {
            elements.add(from.getByteString(i));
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
        elements.add(index, new ByteString(com.google.protobuf.ByteString.copyFromUtf8(element)));
        modCount++;
    }

    @Override
    public void add(ByteString element) {
        checkModifiable();
        elements.add(element);
        modCount++;
    }

    @Override
    public LazyStringList getUnmodifiableView() {
        return new LazyStringArrayList(elements, false);
    }

    @Override
    public ByteString getByteString(int index) {
        return elements.get(index);
    }
}
