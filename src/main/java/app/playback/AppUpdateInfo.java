/*
 * Immutable value describing an available update, with field-by-field equality, a matching hash
 * and a readable string form. UpdateChecker builds one from the server's JSON, and only after it
 * has found a positive version code and a non-blank download link.
 */
package app.playback;

import kotlin.jvm.internal.Intrinsics;
import common.Helpers;

public final class AppUpdateInfo {
   /**
    * Greater than zero whenever the instance comes from UpdateChecker, which returns null instead
    * for zero or negative codes.
    */
   public final long latestVersionCode;
   public final String latestVersionName;
   /**
    * Zero when the server sent neither minSupportedVersionCode nor minimumVersionCode.
    */
   public final long minSupportedVersionCode;
   public final String apkUrl;
   public final String message;
   /**
    * UpdateChecker sets this to true when the JSON omits it.
    */
   public final boolean forceUpdate;

   public AppUpdateInfo(long latestVersionCode, String latestVersionName, long minSupportedVersionCode, String apkUrl, String message, boolean forceUpdate) {
      // The three strings are checked before any field is assigned, so a null argument makes the
      // constructor throw at once and it never yields an instance.
      Intrinsics.checkNotNullParameter(latestVersionName, "latestVersionName");
      Intrinsics.checkNotNullParameter(apkUrl, "apkUrl");
      Intrinsics.checkNotNullParameter(message, "message");
      this.latestVersionCode = latestVersionCode;
      this.latestVersionName = latestVersionName;
      this.minSupportedVersionCode = minSupportedVersionCode;
      this.apkUrl = apkUrl;
      this.message = message;
      this.forceUpdate = forceUpdate;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof AppUpdateInfo)) {
         return false;
      } else {
         AppUpdateInfo info = (AppUpdateInfo)other;
         // Fields are compared in declaration order and the first mismatch returns false; strings
         // use null-tolerant equality, while the numbers and the flag use ==.
         if(this.latestVersionCode != info.latestVersionCode) {
            return false;
         } else if(!Intrinsics.areEqual(this.latestVersionName, info.latestVersionName)) {
            return false;
         } else if(this.minSupportedVersionCode != info.minSupportedVersionCode) {
            return false;
         } else if(!Intrinsics.areEqual(this.apkUrl, info.apkUrl)) {
            return false;
         } else if(!Intrinsics.areEqual(this.message, info.message)) {
            return false;
         } else {
            return this.forceUpdate == info.forceUpdate;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds in the same six fields that equals compares, seeded with latestVersionCode and mixed
      // with a factor of 31 at each step, so equal instances hash equally.
      return Boolean.hashCode(this.forceUpdate) + Helpers.combineHash(Helpers.combineHash((Long.hashCode(this.minSupportedVersionCode) + Helpers.combineHash(Long.hashCode(this.latestVersionCode) * 31, 31, this.latestVersionName)) * 31, 31, this.apkUrl), 31, this.message);
   }

   @Override
   public final String toString() {
      // Produces text such as AppUpdateInfo(latestVersionCode=42, latestVersionName=1.4,
      // minSupportedVersionCode=0, apkUrl=a.apk, message=, forceUpdate=true).
      StringBuilder builder = new StringBuilder("AppUpdateInfo(latestVersionCode=");
      builder.append(this.latestVersionCode);
      builder.append(", latestVersionName=");
      builder.append(this.latestVersionName);
      builder.append(", minSupportedVersionCode=");
      builder.append(this.minSupportedVersionCode);
      builder.append(", apkUrl=");
      builder.append(this.apkUrl);
      builder.append(", message=");
      builder.append(this.message);
      builder.append(", forceUpdate=");
      builder.append(this.forceUpdate);
      builder.append(')');
      return builder.toString();
   }
}
