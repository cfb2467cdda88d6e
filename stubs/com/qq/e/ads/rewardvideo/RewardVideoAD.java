/*
 * Stand-in for the GDT ad SDK's reward video (its AAR is not served): once loaded, showAD covers the
 * activity's content with a red placeholder that plays for fifteen seconds of the main looper's
 * clock, then rewards (a fresh transaction id with the verification's userId and customData) and
 * closes.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.StandIn;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD {

    private static final long VIDEO_MS = 15000;

    private final RewardVideoADListener listener;
    private final Handler main = StandIn.main();
    private ServerSideVerificationOptions options;
    private boolean loaded;
    private boolean shown;

    /**
     * posId and volumeOn are ignored; the SDK uses them for the ad placement and for whether the
     * video plays with sound.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.started(listener::onError)) {
                    return;
                }
                loaded = true;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD(Activity activity) {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        // The SDK plays the video in its own full-screen activity; this stub covers the caller's
        // content view instead, with no skip or close control.
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final View ad = StandIn.placeholder(activity, Color.rgb(0xD3, 0x2F, 0x2F), -1, -1,
                listener::onADClick);
        content.addView(ad);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
            }
        });
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> reward = new HashMap<String, Object>();
                reward.put("transId", UUID.randomUUID().toString());
                if (options != null) {
                    reward.put("userId", options.userId);
                    reward.put("customData", options.customData);
                }
                listener.onReward(reward);
                listener.onVideoComplete();
                content.removeView(ad);
                listener.onADClose();
            }
        }, VIDEO_MS);
    }
}
