/* Stand-in for the GDT ad SDK's video options (its AAR is not served): a native ad given them is a video ad. */
package com.qq.e.ads.cfg;

public class VideoOption {

    private VideoOption() {
    }

    /** The stand-in plays every video alike, so the policy and the muting are not kept. */
    public static class Builder {

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
