/*
 * Holds a text body together with a final URL string, with value equality over both fields.
 */
package app.playlist2;

import kotlin.jvm.internal.Intrinsics;

public final class FetchedText {
    public final String body;
    public final String finalUrl;

    public FetchedText(String str, String str2) {
        this.body = str;
        this.finalUrl = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FetchedText)) {
            return false;
        }
        FetchedText fetchedText = (FetchedText) obj;
        if (!Intrinsics.areEqual(this.body, fetchedText.body) || !Intrinsics.areEqual(this.finalUrl, fetchedText.finalUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines body and then finalUrl with a factor of 31. Both fields are dereferenced, so if
        // either is null hashCode throws, unlike equals.
        return this.finalUrl.hashCode() + (this.body.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "RemotePayload(body=" + this.body + ", finalUrl=" + this.finalUrl + ")";
    }
}
