/*
 * Immutable value carrying an optional stream type hint and four DRM strings (license type,
 * license key, key ID and key), with field-by-field equality, hashing and a readable toString.
 */
package app.playlist2;

import kotlin.jvm.internal.Intrinsics;


import model.StreamType;

public final class InlineDrm {
    public final StreamType typeHint;
    public final String licenseType;
    public final String licenseKey;
    public final String kid;
    public final String key;

    /**
     * Values are stored as given. Any of them may be null, and equals, hashCode and toString all
     * accept that.
     */
    public InlineDrm(StreamType contentType, String str, String str2, String str3, String str4) {
        this.typeHint = contentType;
        this.licenseType = str;
        this.licenseKey = str2;
        this.kid = str3;
        this.key = str4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InlineDrm)) {
            return false;
        }
        InlineDrm inlineDrm = (InlineDrm) obj;
        // typeHint is compared by reference, while the strings use the null-safe
        // Intrinsics.areEqual, so two instances whose fields are all null are equal.
        if (this.typeHint != inlineDrm.typeHint || !Intrinsics.areEqual(this.licenseType, inlineDrm.licenseType) || !Intrinsics.areEqual(this.licenseKey, inlineDrm.licenseKey) || !Intrinsics.areEqual(this.kid, inlineDrm.kid) || !Intrinsics.areEqual(this.key, inlineDrm.key)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        StreamType contentType = this.typeHint;
        // Starts from typeHint (0 when null) and folds in each string as hash*31 + next. For
        // example, when every field is null the result is 0.
        int iHashCode = (contentType == null ? 0 : contentType.hashCode()) * 31;
        String str = this.licenseType;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.licenseKey;
        int iHashCode3 = (iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.kid;
        int iHashCode4 = (iHashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.key;
        return iHashCode4 + (str4 != null ? str4.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("InlineDrm(typeHint=");
        sb.append(this.typeHint);
        sb.append(", licenseType=");
        sb.append(this.licenseType);
        sb.append(", licenseKey=");
        sb.append(this.licenseKey);
        sb.append(", kid=");
        sb.append(this.kid);
        sb.append(", key=");
        return sb.append(this.key).append(")").toString();
    }
}
