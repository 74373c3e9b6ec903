package util;

import net.quaritor.xtsocket.BuildConfig;

public final class XtSocketInfo {
    /**
     * The version of the XTSocket library that the app carries.
     */
    public static String getVersion() {
        return BuildConfig.VERSION_NAME;
    }
}
