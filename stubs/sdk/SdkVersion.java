// Stand-in for JDK8PlatformImplementations.ReflectSdkVersion.sdkVersion: Android SDK_INT, null when not positive.
package sdk;

import android.os.Build;

public final class SdkVersion {
    public static final Integer sdkInt = Build.VERSION.SDK_INT > 0 ? Integer.valueOf(Build.VERSION.SDK_INT) : null;
}
