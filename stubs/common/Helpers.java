// Stand-in for R8-outlined helpers (lowercase = String.toLowerCase(Locale), combineHash = data-class hash step).
package common;

import java.util.Locale;

public final class Helpers {
    public static String lowercase(Locale unused, String country, String value, Locale locale, String label) {
        return value.toLowerCase(locale);
    }

    public static int combineHash(int hash, int factor, String value) {
        return (hash + value.hashCode()) * factor;
    }
}
