// Stand-in for R8-outlined Kotlin string helpers (toLowerCase(Locale) with its null check, string concatenation).
package support;

import java.util.Locale;

public final class StringHelpers {
    public static String concat(String a, String b) {
        return a + b;
    }

    public static String surround(String a, String b, String c) {
        return a + b + c;
    }

    public static String toLowerCaseChecked(Locale unused, String country, String value, Locale locale, String label) {
        return value.toLowerCase(locale);
    }
}
