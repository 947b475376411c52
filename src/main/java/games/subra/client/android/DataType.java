/*
 * Keeps request and event payloads in an insertion-ordered map and converts them to and from a
 * tagged binary form. put, get and the typed getters work on the map. toBinary walks the map
 * recursively through write, and fromBinary parses bytes back through read, which rebuilds nested
 * maps as DataType and lists as AmfValue. The typed getters cast or narrow what was stored, so
 * asking for the wrong kind of value throws ClassCastException.
 */
package games.subra.client.android;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A map of named values, the data that requests and events carry. Its binary form (toBinary /
 * fromBinary) is the body of every frame the client and the server exchange: a type byte before
 * each value, big-endian numbers, UTF-8 strings with an int length.
 */
public class DataType {
    /**
     * Tag bytes written before every value; write and read must use the same set, and changing a
     * number changes the bytes the other side receives.
     */
    static final int NULL = 0, BOOL = 1, BYTE = 2, SHORT = 3, INT = 4, LONG = 5, DOUBLE = 6,
            STRING = 7, BYTES = 8, OBJECT = 9, ARRAY = 10;

    /**
     * LinkedHashMap keeps insertion order, so toBinary and toString emit keys in the order they
     * were put.
     */
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public boolean has(String key) {
        return values.containsKey(key);
    }

    public Set<String> getKeys() {
        return values.keySet();
    }

    public int size() {
        return values.size();
    }

    /**
     * Turns any stored value into text with toString, so a stored number 5 gives "5"; a missing
     * key and a null value both give null.
     */
    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    /**
     * Accepts any Number and narrows it: a stored Long 4294967297 becomes int 1, because intValue
     * keeps only the low 32 bits. A value that is not a Number throws ClassCastException.
     */
    public Integer getInt(String key) {
        Number value = (Number) values.get(key);
        return value == null ? null : value.intValue();
    }

    public Long getLong(String key) {
        Number value = (Number) values.get(key);
        return value == null ? null : value.longValue();
    }

    public Short getShort(String key) {
        Number value = (Number) values.get(key);
        return value == null ? null : value.shortValue();
    }

    public Double getDouble(String key) {
        Number value = (Number) values.get(key);
        return value == null ? null : value.doubleValue();
    }

    /**
     * Casts instead of converting, so a stored string "true" throws ClassCastException.
     */
    public Boolean getBool(String key) {
        return (Boolean) values.get(key);
    }

    public byte[] getBytes(String key) {
        return (byte[]) values.get(key);
    }

    public DataType getObject(String key) {
        return (DataType) values.get(key);
    }

    /**
     * Wraps a plain Collection that local code put in a new AmfValue on each call, and returns an
     * AmfValue produced by read as it is. A missing key gives null, and any other kind of value
     * throws on the cast.
     */
    public AmfValue getArray(String key) {
        Object value = values.get(key);
        return value instanceof Collection ? new AmfValue((Collection<?>) value) : (AmfValue) value;
    }

    /**
     * Builds a new list by taking each index's string from the array, and returns null when the
     * key holds no array.
     */
    public List<String> getStringCollection(String key) {
        AmfValue array = getArray(key);
        if (array == null)
            return null;
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < array.size(); i++)
            list.add(array.getString(i));
        return list;
    }

    /**
     * The in-memory stream is not expected to fail, so the checked IOException is wrapped in the
     * unchecked ClientRuntimeException instead of being declared.
     */
    public byte[] toBinary() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            write(new DataOutputStream(bytes), this);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new ClientRuntimeException(e);
        }
    }

    /**
     * The top-level value must be an object (tag 9), so a frame that starts with any other tag,
     * such as a bare string, is rejected. Short input ends in EOFException from the stream. Bytes
     * after the first complete value are left unread.
     */
    public static DataType fromBinary(byte[] data) throws IOException {
        Object value = read(new DataInputStream(new ByteArrayInputStream(data)));
        if (!(value instanceof DataType))
            throw new IOException("Frame is not an object");
        return (DataType) value;
    }

    /**
     * The order of the checks matters. Boolean, Byte, Short, Integer and Long keep their own tags,
     * and any other Number, such as Float, becomes a double. Anything else that matches no branch,
     * String included, is written as its toString text. Example: Integer 7 becomes the bytes 04 00
     * 00 00 07.
     */
    private static void write(DataOutputStream out, Object value) throws IOException {
        if (value == null) {
            out.writeByte(NULL);
        } else if (value instanceof Boolean) {
            out.writeByte(BOOL);
            out.writeBoolean((Boolean) value);
        } else if (value instanceof Byte) {
            out.writeByte(BYTE);
            out.writeByte((Byte) value);
        } else if (value instanceof Short) {
            out.writeByte(SHORT);
            out.writeShort((Short) value);
        } else if (value instanceof Integer) {
            out.writeByte(INT);
            out.writeInt((Integer) value);
        } else if (value instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) value);
        } else if (value instanceof Number) {
            out.writeByte(DOUBLE);
            out.writeDouble(((Number) value).doubleValue());
        } else if (value instanceof byte[]) {
            out.writeByte(BYTES);
            out.writeInt(((byte[]) value).length);
            out.write((byte[]) value);
        } else if (value instanceof DataType || value instanceof Map) {
            // A DataType is written through its inner map, so a nested DataType and a plain Map
            // produce the same bytes; keys go through toString and are read back as Strings.
            Map<?, ?> map = value instanceof DataType ? ((DataType) value).values : (Map<?, ?>) value;
            out.writeByte(OBJECT);
            out.writeInt(map.size());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeString(out, entry.getKey().toString());
                write(out, entry.getValue());
            }
        } else if (value instanceof AmfValue || value instanceof Collection) {
            Collection<?> items = value instanceof AmfValue ? ((AmfValue) value).items : (Collection<?>) value;
            out.writeByte(ARRAY);
            out.writeInt(items.size());
            for (Object item : items)
                write(out, item);
        } else {
            out.writeByte(STRING);
            writeString(out, value.toString());
        }
    }

    /**
     * The length prefix counts UTF-8 bytes, not characters, so "é" is written as length 2 followed
     * by two bytes.
     */
    private static void writeString(DataOutputStream out, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    /**
     * Reads one tag and recurses for objects and arrays, mirroring write. Each value comes back
     * boxed in the type its tag names, so a Float that was written as DOUBLE returns a Double.
     */
    private static Object read(DataInputStream in) throws IOException {
        switch (in.readByte()) {
            case NULL:
                return null;
            case BOOL:
                return in.readBoolean();
            case BYTE:
                return in.readByte();
            case SHORT:
                return in.readShort();
            case INT:
                return in.readInt();
            case LONG:
                return in.readLong();
            case DOUBLE:
                return in.readDouble();
            case STRING:
                return new String(readBytes(in), StandardCharsets.UTF_8);
            case BYTES:
                return readBytes(in);
            case OBJECT: {
                DataType object = new DataType();
                // The count is read once to start the loop, so a count of zero or below yields an
                // empty object without reading any more bytes.
                for (int i = in.readInt(); i > 0; i--) {
                    // Keys carry no tag byte, only the length-prefixed UTF-8 text that writeString
                    // produced.
                    String key = new String(readBytes(in), StandardCharsets.UTF_8);
                    object.put(key, read(in));
                }
                return object;
            }
            case ARRAY: {
                AmfValue array = new AmfValue();
                for (int i = in.readInt(); i > 0; i--)
                    array.add(read(in));
                return array;
            }
            default:
                throw new IOException("Unknown value type");
        }
    }

    /**
     * Allocates the declared length before reading. A negative length throws
     * NegativeArraySizeException, and fewer bytes than declared end in EOFException from
     * readFully.
     */
    private static byte[] readBytes(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return bytes;
    }

    @Override
    public String toString() {
        // The builder holds only "{" until the first entry is added, so the separator appears only
        // between entries. Byte arrays are printed element by element instead of as an array
        // reference.
        StringBuilder text = new StringBuilder("{");
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            text.append(text.length() > 1 ? ", " : "").append(entry.getKey()).append('=')
                    .append(value instanceof byte[] ? java.util.Arrays.toString((byte[]) value) : value);
        }
        return text.append('}').toString();
    }
}
