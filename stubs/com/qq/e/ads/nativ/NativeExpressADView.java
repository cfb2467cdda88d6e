/*
 * Stand-in for the GDT ad SDK's native express ad view (its AAR is not served): render() puts in a
 * teal placeholder of the asked ADSize; a video ad then plays for fifteen seconds of the main
 * looper's clock, heard by its media listener.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;

public class NativeExpressADView extends FrameLayout {

    private static final long VIDEO_MS = 15000;

    /** What the ad shows: pattern type 2 is a video. */
    public static class AdData {
        private final int adPatternType;

        AdData(int adPatternType) {
            this.adPatternType = adPatternType;
        }

        public int getAdPatternType() {
            return adPatternType;
        }
    }

    private final ADSize size;
    private final NativeExpressAD.NativeExpressADListener listener;
    private final AdData boundData;
    private final Handler main = StandIn.main();
    private NativeExpressMediaListener mediaListener;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener, boolean video) {
        super(context);
        this.size = size;
        this.listener = listener;
        this.boundData = new AdData(video ? 2 : 1);
    }

    public AdData getBoundData() {
        return boundData;
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void render() {
        main.post(new Runnable() {
            @Override
            public void run() {
                int width = size.width < 0 ? -1 : StandIn.dp(getContext(), size.width);
                int height = size.height == StandIn.AUTO ? StandIn.AUTO
                        : size.height < 0 ? -1 : StandIn.dp(getContext(), size.height);
                View ad = StandIn.placeholder(getContext(), Color.rgb(0x00, 0x96, 0x88), width, height,
                        () -> listener.onADClicked(NativeExpressADView.this));
                addView(ad);
                listener.onRenderSuccess(NativeExpressADView.this);
                // Exposure is reported only if the view is shown when rendering ends; the SDK also
                // reports it when the view comes on screen later, which this stub never does.
                if (isShown()) {
                    listener.onADExposure(NativeExpressADView.this);
                }
                if (boundData.adPatternType == 2 && mediaListener != null) {
                    play();
                }
            }
        });
    }

    private void play() {
        mediaListener.onVideoInit(this);
        mediaListener.onVideoLoading(this);
        mediaListener.onVideoReady(this, VIDEO_MS);
        mediaListener.onVideoCached(this);
        mediaListener.onVideoStart(this);
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaListener.onVideoComplete(NativeExpressADView.this);
            }
        }, VIDEO_MS);
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
