/*
 * Stand-in for the GDT ad SDK's splash ad (its AAR is not served): a blue placeholder filling the
 * container, a five-second countdown ticking each second on the main looper's clock, then dismissed.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.StandIn;

public class SplashAD {

    private static final long COUNTDOWN_MS = 5000;
    private static final long TICK_MS = 1000;
    private static final long EXPIRY_MS = 30 * 60 * 1000;

    private final Activity activity;
    private final SplashADListener listener;
    private final Handler main = StandIn.main();

    /**
     * posId and fetchDelay are ignored; the SDK uses them for the ad placement and as the time
     * limit for fetching.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.started(listener::onNoAD)) {
                    return;
                }
                listener.onADLoaded(System.currentTimeMillis() + EXPIRY_MS);
                // Unlike the SDK's default splash, this placeholder has no skip button.
                View ad = StandIn.placeholder(activity, Color.rgb(0x1E, 0x63, 0xC8), -1, -1,
                        listener::onADClicked);
                container.addView(ad);
                listener.onADPresent();
                listener.onADExposure();
                for (long left = COUNTDOWN_MS; left > 0; left -= TICK_MS) {
                    final long millisUntilFinished = left;
                    main.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.onADTick(millisUntilFinished);
                        }
                    }, COUNTDOWN_MS - left);
                }
                main.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onADDismissed();
                    }
                }, COUNTDOWN_MS);
            }
        });
    }
}
