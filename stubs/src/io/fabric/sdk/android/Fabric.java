/*
 * Stand-in for Fabric, which starts Crashlytics and Answers. Their reports go to a service that
 * can't be reached from here, so starting them sends nothing anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static final Fabric INSTANCE = new Fabric();

    public static Fabric with(Context context, Kit... kits) {
        return INSTANCE;
    }
}
