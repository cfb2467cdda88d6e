/*
 * Stand-in for the GDT ad SDK's interstitial (its AAR is not served): once loaded and rendered it is
 * shown over the activity's content, as a green 300dp square in the middle, or full screen in purple
 * as a video that closes itself after fifteen seconds of the main looper's clock.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;

public class UnifiedInterstitialAD {

    private static final long VIDEO_MS = 15000;

    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private final Handler main = StandIn.main();
    private View shown;

    /**
     * posId is ignored here, whereas the SDK's interstitial requests its ad for that placement id.
     */
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    private void load(final boolean video) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.started(listener::onNoAD)) {
                    return;
                }
                listener.onADReceive();
                if (video) {
                    listener.onVideoCached();
                }
                listener.onRenderSuccess();
            }
        });
    }

    public void show() {
        show(activity);
    }

    public void show(Activity activity) {
        int side = StandIn.dp(activity, 300);
        showOver(activity, StandIn.placeholder(activity, Color.rgb(0x2E, 0x9E, 0x4F), side, side, listener::onADClicked));
    }

    public void showFullScreenAD(Activity activity) {
        showOver(activity, StandIn.placeholder(activity, Color.rgb(0x7B, 0x3F, 0xB5), -1, -1, listener::onADClicked));
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                close();
            }
        }, VIDEO_MS);
    }

    private void showOver(final Activity activity, final View ad) {
        main.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup content = activity.findViewById(android.R.id.content);
                content.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                shown = ad;
                listener.onADOpened();
                listener.onADExposure();
            }
        });
    }

    public void close() {
        if (shown != null) {
            ((ViewGroup) shown.getParent()).removeView(shown);
            shown = null;
            listener.onADClosed();
        }
    }
}
