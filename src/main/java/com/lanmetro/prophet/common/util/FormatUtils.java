/*
 * Two small helpers: a check that text is a mainland mobile number, and a count with grouped
 * digits.
 */
package com.lanmetro.prophet.common.util;

import java.util.Locale;

public class FormatUtils {

    /**
     * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches("1[3-9]\\d{9}");
    }

    /**
     * A coin count with thousands separators, e.g. 10000 as "10,000".
     */
    public static String formatCount(int count) {
        // Locale.US makes the separator a comma whatever the device language; negatives keep their
        // sign, so -1234 gives "-1,234".
        return String.format(Locale.US, "%,d", count);
    }
}
