/* Stand-in for the GDT ad SDK's entry point (its AAR is not served): init starts it for an appId. */
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.StandIn;

public class GDTAdSdk {

    /**
     * The context is ignored here; the SDK initialises itself with it.
     */
    public static void init(Context context, String appId) {
        StandIn.appId = appId;
    }
}
