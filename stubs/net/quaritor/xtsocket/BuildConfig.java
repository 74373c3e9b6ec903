/*
 * Stand-in for the XTSocket library, which is not served here: the version that it declares.
 */
package net.quaritor.xtsocket;

public final class BuildConfig {
    public static final String VERSION_NAME = "0.1-standin";
}
