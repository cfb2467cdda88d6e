/*
 * Stand-in for the GDT ad SDK's banner (its AAR is not served): an orange placeholder as wide as its
 * container and 50dp high (less when the container is lower), loaded again every setRefresh seconds
 * when that is above 0.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;

public class UnifiedBannerView extends FrameLayout {

    private final UnifiedBannerADListener listener;
    private final Handler main = StandIn.main();
    private final Runnable load = new Runnable() {
        @Override
        public void run() {
            deliver();
        }
    };
    private int refreshSeconds;

    /**
     * posId is ignored here, whereas the SDK's banner requests its ad for that placement id.
     */
    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public void loadAD() {
        main.post(load);
    }

    private void deliver() {
        if (!StandIn.started(listener::onNoAD)) {
            return;
        }
        removeAllViews();
        View ad = StandIn.placeholder(getContext(), Color.rgb(0xF0, 0x8C, 0x00), -1, StandIn.dp(getContext(), 50),
                listener::onADClicked);
        addView(ad);
        listener.onADReceive();
        if (isShown()) {
            listener.onADExposure();
        }
        if (refreshSeconds > 0) {
            main.postDelayed(load, refreshSeconds * 1000L);
        }
    }

    public void destroy() {
        main.removeCallbacks(load);
        removeAllViews();
    }
}
