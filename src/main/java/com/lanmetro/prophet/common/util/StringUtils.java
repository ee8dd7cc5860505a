/*
 * Turns loosely typed values into numbers or text. Every numeric method goes through parse, which
 * takes a Number as it is and otherwise parses the trimmed text. Text that cannot be parsed, is
 * NaN or is infinite yields null, and the public methods then fall back to 0 or to a default from
 * the caller.
 */
package com.lanmetro.prophet.common.util;

/**
 * Null-safe conversions of server values for display and arithmetic.
 */
public class StringUtils {

    /**
     * The value as an int, or 0 when it is no number; "12.7" gives 12.
     */
    public static int toInt(Object value) {
        // The cast drops the fraction toward zero, so -2.9 gives -2; values beyond the int range
        // clamp to Integer.MAX_VALUE or MIN_VALUE.
        return (int) toNumber(value);
    }

    /**
     * The value as an int, or defaultValue when it is no number.
     */
    public static int toIntOrDefault(String value, int defaultValue) {
        Double number = parse(value);
        // Here "abc" with default 5 gives 5, while "0" gives 0, so a real zero stays different
        // from no number.
        return number == null ? defaultValue : (int) number.doubleValue();
    }

    public static double toDouble(String value) {
        return toNumber(value);
    }

    /**
     * The value as a number, or 0 when it is no number.
     */
    public static double toNumber(Object value) {
        Double number = parse(value);
        return number == null ? 0 : number;
    }

    private static Double parse(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            // null becomes the text "null", which fails to parse and ends as null; exponent text
            // such as "1e3" parses as 1000.
            double number = Double.parseDouble(String.valueOf(value).trim());
            // Text such as "NaN" or "1e400" parses without error but is turned away here, so
            // callers get their fallback.
            return Double.isNaN(number) || Double.isInfinite(number) ? null : number;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String nullToEmpty(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
