/*
 * Immutable value holder that pairs a header map for a stream with an optional stream type hint
 * and four DRM strings: license type, license key, key ID and key. Equality, hashing and toString
 * cover all six fields in declaration order, in the style of a Kotlin data class.
 */
package app.playlist2;

import kotlin.jvm.internal.Intrinsics;


import model.StreamType;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Directive {
    public final Map headers;
    public final StreamType typeHint;
    public final String drmLicenseType;
    public final String drmLicenseKey;
    public final String drmKid;
    public final String drmKey;

    /**
     * The map is stored as passed and is not copied, so later changes by the caller show through
     * equals, hashCode and toString. A LinkedHashMap keeps the entry order stable in the toString
     * output.
     */
    public Directive(LinkedHashMap headers, StreamType typeHint, String str, String str2, String str3, String str4) {
        this.headers = headers;
        this.typeHint = typeHint;
        this.drmLicenseType = str;
        this.drmLicenseKey = str2;
        this.drmKid = str3;
        this.drmKey = str4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Directive)) {
            return false;
        }
        Directive directive = (Directive) obj;
        // The nullable fields go through Intrinsics.areEqual, which treats two nulls as equal.
        // typeHint is compared by reference with !=.
        if (!Intrinsics.areEqual(this.headers, directive.headers) || this.typeHint != directive.typeHint || !Intrinsics.areEqual(this.drmLicenseType, directive.drmLicenseType) || !Intrinsics.areEqual(this.drmLicenseKey, directive.drmLicenseKey) || !Intrinsics.areEqual(this.drmKid, directive.drmKid) || !Intrinsics.areEqual(this.drmKey, directive.drmKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is added and the running sum is multiplied by 31, with null adding 0.
        // headers is dereferenced directly, so a null map makes hashCode throw
        // NullPointerException even though equals still works.
        int iHashCode = this.headers.hashCode() * 31;
        StreamType contentType = this.typeHint;
        int iHashCode2 = (iHashCode + (contentType == null ? 0 : contentType.hashCode())) * 31;
        String str = this.drmLicenseType;
        int iHashCode3 = (iHashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.drmLicenseKey;
        int iHashCode4 = (iHashCode3 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.drmKid;
        int iHashCode5 = (iHashCode4 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.drmKey;
        return iHashCode5 + (str4 != null ? str4.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Directive(headers=");
        sb.append(this.headers);
        sb.append(", typeHint=");
        sb.append(this.typeHint);
        sb.append(", drmLicenseType=");
        sb.append(this.drmLicenseType);
        sb.append(", drmLicenseKey=");
        sb.append(this.drmLicenseKey);
        sb.append(", drmKid=");
        sb.append(this.drmKid);
        sb.append(", drmKey=");
        return sb.append(this.drmKey).append(")").toString();
    }
}
