package app.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.CodedOutputStream;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import app.wire.ExtensionRegistryLite;
import app.wire.GeneratedMessageLite;
import app.wire.InvalidProtocolBufferException;
import app.wire.Parser;

/**
 * Each message class reads wire bytes made by protobuf-java and writes the same bytes back.
 */
public class MessageRoundTripTest {
    private interface Writer {
        void write(CodedOutputStream out) throws IOException;
    }

    private static byte[] encode(Writer writer) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        writer.write(out);
        out.flush();
        return bytes.toByteArray();
    }

    private static byte[] element(String text, long number) throws IOException {
        return encode(out -> {
            out.writeString(1, text);
            out.writeInt64(2, number);
        });
    }

    private static <M extends GeneratedMessageLite> M parse(Parser<M> parser, byte[] bytes) throws IOException {
        return parser.parsePartialFrom(new app.wire.CodedInputStream(new ByteArrayInputStream(bytes)), new ExtensionRegistryLite());
    }

    private static byte[] write(GeneratedMessageLite message) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        app.wire.CodedOutputStream out = app.wire.CodedOutputStream.newInstance(bytes, 16);
        message.writeTo(out);
        out.flush();
        return bytes.toByteArray();
    }

    @Test
    public void recordListsKeepTheirElements() throws IOException {
        byte[] input = encode(out -> {
            out.writeByteArray(1, element("a", 1));
            out.writeByteArray(1, element("bb", 300));
            out.writeString(7, "unknown");
        });
        RecordList list = parse(RecordList.PARSER, input);
        assertEquals(2, list.getRecordCount());
        assertEquals(input.length, list.getSerializedSize());
        assertArrayEquals(input, write(list));

        byte[] input2 = encode(out -> {
            out.writeByteArray(1, element("c", 3));
            out.writeInt32(2, 42);
        });
        RecordList2 list2 = parse(RecordList2.PARSER, input2);
        assertEquals(42, list2.getValue());
        assertArrayEquals(input2, write(list2));
    }

    @Test
    public void stringListAndEnvelopeKeepTheirValues() throws IOException {
        byte[] strings = encode(out -> {
            out.writeString(1, "first");
            out.writeString(1, "zweite \u00fc");
        });
        StringListMessage list = parse(StringListMessage.PARSER, strings);
        assertEquals("zweite \u00fc", list.getStrings(1));
        assertEquals(2, list.getStringsList().size());
        assertArrayEquals(strings, write(list));

        byte[] envelope = encode(out -> {
            out.writeInt32(1, 0);
            out.writeString(300, "extension");
        });
        Envelope2 parsed = parse(Envelope2.PARSER, envelope);
        assertTrue(parsed.hasValue());
        assertEquals(0, parsed.getValue());
        assertArrayEquals(envelope, write(parsed));

        Envelope2 empty = parse(Envelope2.PARSER, new byte[0]);
        assertFalse(empty.hasValue());
        assertEquals(0, write(empty).length);
    }

    @Test
    public void itemListKeepsItsItems() throws IOException {
        byte[] input = encode(out -> {
            out.writeByteArray(1, element("x", 9));
            out.writeByteArray(1, new byte[0]);
        });
        ItemList list = parseItems(input);
        assertEquals(2, list.getItemsCount());
        assertArrayEquals(input, writeItems(list));
    }

    @Test
    public void mergedItemListsKeepEachUnknownFieldOnce() throws IOException {
        ItemList list = parseItems(encode(out -> {
            out.writeByteArray(1, element("x", 9));
            out.writeString(7, "unknown");
        }));
        byte[] expected = encode(out -> {
            out.writeByteArray(1, element("x", 9));
            out.writeByteArray(1, element("x", 9));
            out.writeString(7, "unknown");
            out.writeString(7, "unknown");
        });
        assertArrayEquals(expected, writeItems(list.toBuilder().mergeFrom(list).build()));
    }

    private static ItemList parseItems(byte[] input) throws IOException {
        return ItemList.PARSER.parsePartialFrom(new app.wire.CodedInputStream(new ByteArrayInputStream(input)), new ExtensionRegistryLite());
    }

    private static byte[] writeItems(ItemList list) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        app.wire.CodedOutputStream out = app.wire.CodedOutputStream.newInstance(bytes, 16);
        list.writeTo(out);
        out.flush();
        return bytes.toByteArray();
    }

    @Test(expected = InvalidProtocolBufferException.class)
    public void truncatedInputIsRejected() throws IOException {
        byte[] input = encode(out -> out.writeByteArray(1, element("abc", 1)));
        byte[] truncated = java.util.Arrays.copyOf(input, input.length - 2);
        parse(RecordList.PARSER, truncated);
    }
}
