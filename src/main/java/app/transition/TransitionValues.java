/*
 * Holds the values captured for one view, plus a list of listeners, with equality based on the
 * view and its values.
 */
package app.transition;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues {
    public final View view;
    public final HashMap values = new HashMap();
    public final ArrayList listeners = new ArrayList();

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TransitionValues) {
            TransitionValues that = (TransitionValues) obj;
            // Views compare by identity and values by map equality; listeners take no part, and
            // hashCode mixes the same two parts so equal objects hash alike.
            return this.view == that.view && this.values.equals(that.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.view.hashCode() * 31;
        return this.values.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        String str = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        // The "values:" header ends without a newline, so the first entry follows it on the same
        // line; each entry then ends with one.
        String str2 = str + "    view = " + this.view + "\n" + "    values:";
        HashMap hashMap = this.values;
        for (String str3 : (Set<String>) hashMap.keySet()) {
            str2 = str2 + "    " + str3 + ": " + hashMap.get(str3) + "\n";
        }
        return str2;
    }
}
