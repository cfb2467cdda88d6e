/* Stand-in for the GDT ad SDK's native ad size (its AAR is not served): dp, -1 full width, -2 automatic height. */
package com.qq.e.ads.nativ;

/**
 * Unlike the SDK's ADSize, this stub defines no FULL_WIDTH or AUTO_HEIGHT constants, so callers
 * pass -1 and -2 as plain numbers.
 */
public class ADSize {

    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
