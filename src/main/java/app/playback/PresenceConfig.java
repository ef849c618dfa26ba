/*
 * Static helpers over the app's settings preferences: the presence URL without a trailing slash,
 * whether URL and anon key are both set, the view counter toggle, and the playlist address.
 * getPlaylistUrl prefers a user override and falls back to a built-in address assembled from
 * bytesB through ChannelKeyTransform.XOR_37. Either one goes through normalizeDriveUrl, so Drive
 * share links become direct download links.
 */
package app.playback;

import android.content.Context;

import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import support.StringHelpers;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class PresenceConfig {
    public static final int[] bytesA = {110, 98, 62, 63, 56, 109, 105, 104, 63, 98, 62, 63, 98, 60, 63, 109};
    /**
     * getPlaylistUrl maps each int through XOR_37 to one character, joins them with no separator
     * and trims the result.
     */
    public static final int[] bytesB = {95, 67, 67, 71, 68, 13, 24, 24, 83, 69, 94, 65, 82, 25, 80, 88, 88, 80, 91, 82, 25,
            84, 88, 90, 24, 66, 84, 8, 82, 79, 71, 88, 69, 67, 10, 83, 88, 64, 89, 91, 88, 86, 83, 17, 94, 83, 10, 6,
            86, 101, 70, 99, 123, 114, 80, 84, 113, 84, 83, 15, 95, 83, 5, 77, 126, 114, 114, 118, 68, 104, 117, 109, 1,
            100, 91, 81, 118, 15, 79, 127};

    public static String getSupabaseUrl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getSharedPreferences("valtario_settings", 0).getString("supabase_url", "");
        // Trims, then drops one trailing slash; a missing value gives "".
        return StringsKt.removeSuffix(StringsKt.trim(string != null ? string : "").toString(), "/");
    }

    public static boolean hasSupabaseConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!StringsKt.isBlank(getSupabaseUrl(context))) {
            String string = context.getSharedPreferences("valtario_settings", 0).getString("supabase_anon_key", "");
            // The anon key is trimmed before the blank check, matching how PresenceClient reads
            // it.
            if (!StringsKt.isBlank(StringsKt.trim(string != null ? string : "").toString())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isViewCounterEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Off unless stored as true.
        return context.getSharedPreferences("valtario_settings", 0).getBoolean("view_counter_enabled", false);
    }

    // Turns Google Drive share links into direct download links; other values are only trimmed
    public static String normalizeDriveUrl(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        String trimmed = StringsKt.trim(value).toString();
        if (StringsKt.isBlank(trimmed)) {
            return "";
        }
        Locale locale = Locale.US;
        String lowerCase = StringHelpers.toLowerCaseChecked(locale, "US", trimmed, locale, "toLowerCase(...)");
        boolean isDrive = StringsKt.contains(lowerCase, "drive.google.com", false);
        String fileId = null;
        // The host check uses the lowercased copy, but ids are matched against trimmed so their
        // case is kept.
        if (isDrive || StringsKt.contains(lowerCase, "docs.google.com", false)) {
            // Patterns are tried in order and the first that captures wins: "/file/d/AbC_1/view"
            // yields "AbC_1" from the first, and a link with only "?id=Xy9" yields "Xy9" from the
            // second.
            Iterator iterator = CollectionsKt.listOf(new Regex[]{new Regex("/file/d/([a-zA-Z0-9_-]+)"),
                    new Regex("[?&]id=([a-zA-Z0-9_-]+)"), new Regex("/d/([a-zA-Z0-9_-]+)")}).iterator();
            String match;
            do {
                // Iterator exhausted with no capture: fileId is still null, so the trimmed input
                // is returned.
                if (!iterator.hasNext()) {
                    return fileId != null && !StringsKt.isBlank(fileId)
                            ? StringHelpers.surround("https://drive.usercontent.google.com/download?id=", fileId,
                            "&export=download&confirm=t") : trimmed;
                }
                Regex regex = (Regex) iterator.next();
                regex.getClass();
                Matcher matcher = regex.toPattern().matcher(trimmed);
                Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
                MatchResult regexMatch;
                // find(0) is checked on the Java matcher before the Kotlin find repeats the search
                // to get group values.
                if (!matcher.find(0)) {
                    regexMatch = null;
                } else {
                    regexMatch = regex.find(trimmed, 0);
                }
                if (regexMatch != null) {
                    match = (String) CollectionsKt.getOrNull(regexMatch.getGroupValues(), 1);
                } else {
                    match = null;
                }
            } while (match == null);
            // Reached only when a pattern captured; that capture becomes the id used below.
            fileId = match;
        }
        return fileId != null && !StringsKt.isBlank(fileId)
                ? StringHelpers.surround("https://drive.usercontent.google.com/download?id=", fileId, "&export=download&confirm=t") : trimmed;
    }

    public static String getPlaylistUrl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getSharedPreferences("valtario_settings", 0).getString("playlist_url_override", "");
        String override = StringsKt.trim(string != null ? string : "").toString();
        // A blank override selects the built-in address; an override that is not a Drive link
        // comes back only trimmed.
        return normalizeDriveUrl(StringsKt.isBlank(override)
                ? StringsKt.trim(ArraysKt.joinToString(bytesB, "", "", "", -1, "...", ChannelKeyTransform.XOR_37)).toString() : override);
    }
}
