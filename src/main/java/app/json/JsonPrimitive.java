/*
 * Wraps a single Boolean, Number or String as a JSON leaf and converts it to whatever type a
 * caller asks for. The getAs methods read the stored value directly when its type matches.
 * Otherwise they go through getAsString and the standard parsers, so a String "42" yields 42 from
 * getAsInt. equals and hashCode apply one numeric rule: integral types are taken as long values
 * and other numbers as double values.
 */
package app.json;

import java.math.BigInteger;

import com.google.gson.JsonElement;
import com.google.gson.internal.LazilyParsedNumber;

import com.google.gson.internal.$Gson$Preconditions;

/**
 * Immutable JSON leaf that holds exactly one Boolean, Number or String. Each constructor passes
 * its argument through $Gson$Preconditions.checkNotNull before storing it.
 */
public final class JsonPrimitive extends JsonElement {
    private final Object value;

    public JsonPrimitive(Boolean bool) {
        this.value = $Gson$Preconditions.checkNotNull(bool);
    }

    public JsonPrimitive(Number number) {
        this.value = $Gson$Preconditions.checkNotNull(number);
    }

    public JsonPrimitive(String str) {
        this.value = $Gson$Preconditions.checkNotNull(str);
    }

    /**
     * Only BigInteger, Long, Integer, Short and Byte count as integral. Float, Double, BigDecimal
     * and any String value are not, even when a String's text is a whole number.
     */
    private static boolean isIntegral(JsonPrimitive primitive) {
        Object obj = primitive.value;
        if (obj instanceof Number) {
            Number number = (Number) obj;
            return (number instanceof BigInteger) || (number instanceof Long) || (number instanceof Integer) || (number instanceof Short) || (number instanceof Byte);
        }
        return false;
    }

    @Override
    public JsonPrimitive deepCopy() {
        // The copy is this same instance; no new object is made because value is final and cannot
        // be reassigned.
        return this;
    }

    public double getAsDouble() {
        return isNumber() ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
    }

    public Number getAsNumber() {
        Object obj = this.value;
        // A String value is wrapped in LazilyParsedNumber, so its text is parsed only when a
        // numeric accessor is called on the result. A Boolean value fails the cast with
        // ClassCastException.
        return obj instanceof String ? new LazilyParsedNumber((String) obj) : (Number) obj;
    }

    public boolean isBoolean() {
        return this.value instanceof Boolean;
    }

    public boolean isNumber() {
        return this.value instanceof Number;
    }

    public boolean isString() {
        return this.value instanceof String;
    }

    @Override
    public boolean getAsBoolean() {
        // Non-Boolean values go through Boolean.parseBoolean, which is true only for the text
        // "true" in any case, so a Number such as 1 gives false.
        return isBoolean() ? ((Boolean) this.value).booleanValue() : Boolean.parseBoolean(getAsString());
    }

    @Override
    public int getAsInt() {
        return isNumber() ? getAsNumber().intValue() : Integer.parseInt(getAsString());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || JsonPrimitive.class != obj.getClass()) {
            return false;
        }
        JsonPrimitive other = (JsonPrimitive) obj;
        if (this.value == null) {
            return other.value == null;
        } else if (isIntegral(this) && isIntegral(other)) {
            // Integer 5 and Long 5L both become 5L here and compare equal.
            return getAsNumber().longValue() == other.getAsNumber().longValue();
        } else {
            Object thisValue = this.value;
            if ((thisValue instanceof Number) && (other.value instanceof Number)) {
                double thisDouble = getAsNumber().doubleValue();
                double otherDouble = other.getAsNumber().doubleValue();
                // NaN is never == to itself, so the extra test makes two NaN values equal. Integer
                // 1 against Double 1.0 reaches this branch, because Double is not integral, and
                // matches as 1.0 == 1.0.
                return thisDouble == otherDouble || (Double.isNaN(thisDouble) && Double.isNaN(otherDouble));
            }
            // Mixed kinds end here, such as the String "1" against Integer 1, and are unequal
            // because String.equals rejects a non-String.
            return thisValue.equals(other.value);
        }
    }

    @Override
    public int hashCode() {
        long bits;
        if (this.value == null) {
            return 31;
        }
        if (isIntegral(this)) {
            bits = getAsNumber().longValue();
        } else {
            Object obj = this.value;
            if (!(obj instanceof Number)) {
                return obj.hashCode();
            }
            // doubleToLongBits maps every NaN to one bit pattern, so all NaN values hash alike, in
            // line with equals.
            bits = Double.doubleToLongBits(getAsNumber().doubleValue());
        }
        // Folds the high 32 bits into the low 32. For example, Integer 5 and Long 5L both give 5.
        return (int) ((bits >>> 32) ^ bits);
    }

    @Override
    public long getAsLong() {
        return isNumber() ? getAsNumber().longValue() : Long.parseLong(getAsString());
    }

    @Override
    public String getAsString() {
        // A Boolean becomes "true" or "false", which getAsBoolean parses back. A String is
        // returned as stored.
        return isNumber() ? getAsNumber().toString() : isBoolean() ? ((Boolean) this.value).toString() : (String) this.value;
    }
}
