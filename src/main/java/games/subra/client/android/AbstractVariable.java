/*
 * Holds a name, a value and a type code, working the code out from the value's runtime class when
 * the caller passes a negative one. The typed getters cast or convert the stored value without
 * consulting the code, and toAmfExtended packs all three into one array.
 */
package games.subra.client.android;

/**
 * A named value with its type code: 0 null, 1 boolean, 2 int, 3 double, 4 string, 5 DataType,
 * 6 AmfValue. A type below 0 is worked out from the value.
 */
public abstract class AbstractVariable implements BaseVariable {
    protected String name;
    protected Object value;
    protected int type;

    public AbstractVariable(String name, Object value) {
        this(name, value, -1);
    }

    public AbstractVariable(String name, Object value, int type) {
        this.name = name;
        this.value = value;
        // A negative type, as the two-argument constructor passes with -1, triggers inference; a
        // caller-given code is kept even if it does not match the value.
        this.type = type >= 0 ? type : typeOf(value);
    }

    private static int typeOf(Object value) {
        if (value == null)
            return 0;
        if (value instanceof Boolean)
            return 1;
        // Double and Float are tested before the general Number test, so a Float gets 3, while
        // Integer 5 or a Long reaches the Number test and gets 2.
        if (value instanceof Double || value instanceof Float)
            return 3;
        if (value instanceof Number)
            return 2;
        if (value instanceof DataType)
            return 5;
        if (value instanceof AmfValue)
            return 6;
        // Anything unmatched, a String included, falls back to 4.
        return 4;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Boolean asBoolean() {
        return (Boolean) value;
    }

    @Override
    public Integer asInteger() {
        // A non-number value makes the cast throw ClassCastException; a stored 2.7 gives 2 by
        // truncation.
        return value == null ? null : ((Number) value).intValue();
    }

    @Override
    public Double asDouble() {
        return value == null ? null : ((Number) value).doubleValue();
    }

    @Override
    public String asString() {
        return value == null ? null : value.toString();
    }

    @Override
    public DataType getDataType() {
        return (DataType) value;
    }

    @Override
    public AmfValue toAmf() {
        return (AmfValue) value;
    }

    @Override
    public boolean isDefined() {
        // Only the null code counts as undefined; a variable built with a null value and no type
        // gets 0 and reports false.
        return type != 0;
    }

    @Override
    public AmfValue toAmfExtended() {
        AmfValue array = new AmfValue();
        array.add(name);
        // The code is narrowed to a byte, so the array holds name, byte code and raw value, in
        // that order.
        array.add((byte) type);
        array.add(value);
        return array;
    }
}
