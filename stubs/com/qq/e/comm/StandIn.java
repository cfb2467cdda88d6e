/*
 * Stand-in plumbing shared by the stand-ins of the GDT ad SDK (its AAR is not served): whether the
 * SDK was started, the main looper on which every ad event arrives, and the placeholder creative.
 * No network and no real creatives: a loaded ad is a view of one solid colour.
 */
package com.qq.e.comm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public final class StandIn {

    public static final int NOT_STARTED = 2001;
    public static final String NOT_STARTED_MSG = "SDK not started: call GDTAdSdk.init first";
    /** A -2 size, where it is allowed, asks for an automatic height. */
    public static final int AUTO = -2;
    /** Set by GDTAdSdk.init. */
    public static String appId;

    private StandIn() {
    }

    /** Hears why a load has no ad. */
    public interface NoAd {
        void onNoAD(AdError error);
    }

    /** Whether the SDK was started; before it, a load has no ad and noAd hears why. */
    public static boolean started(NoAd noAd) {
        if (appId == null) {
            noAd.onNoAD(new AdError(NOT_STARTED, NOT_STARTED_MSG));
        }
        return appId != null;
    }

    public static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    public static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A view of one colour: width and height in pixels, each limited by the room it is given, or -1
     * to fill that room; a height of AUTO is 9/16 of the width. A tap on it runs onClick.
     */
    public static View placeholder(Context context, int color, final int width, final int height,
                                   final Runnable onClick) {
        View view = new View(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                int w = width < 0 ? MeasureSpec.getSize(widthSpec) : resolveSize(width, widthSpec);
                int h = height == AUTO ? resolveSize(w * 9 / 16, heightSpec)
                        : height < 0 ? MeasureSpec.getSize(heightSpec) : resolveSize(height, heightSpec);
                setMeasuredDimension(w, h);
            }
        };
        view.setBackgroundColor(color);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
