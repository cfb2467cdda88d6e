/*
 * Builds Android layout parameters from a JS call's placement arguments once, in the constructor,
 * converting dp to pixels with UZUtility.dipToPix. The getters only hand back those stored values,
 * so one instance describes one call's placement.
 */
package com.dorrobex.gdtbanner;

import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONObject;

/**
 * Reads where a call places its view: rect {x, y, w, h} in the page's units (dp), the frame named by
 * fixedOn, and fixed (true when absent). A missing w takes the full width, a missing h wraps the
 * content.
 */
public class RectUtils {

    private final RelativeLayout.LayoutParams rlp;
    private final String fixedOn;
    private final boolean fixed;

    public RectUtils(UZModuleContext moduleContext) {
        JSONObject rect = moduleContext.optJSONObject("rect");
        if (rect == null) {
            rect = new JSONObject();
        }
        // has() rather than optInt picks the default: a w given as 0 gives a 0-pixel width, while
        // an absent w gives MATCH_PARENT.
        int w = rect.has("w") ? UZUtility.dipToPix(rect.optInt("w")) : RelativeLayout.LayoutParams.MATCH_PARENT;
        int h = rect.has("h") ? UZUtility.dipToPix(rect.optInt("h")) : RelativeLayout.LayoutParams.WRAP_CONTENT;
        rlp = new RelativeLayout.LayoutParams(w, h);
        // An absent x or y reads as 0, so the view sits at the frame's left or top edge.
        rlp.leftMargin = UZUtility.dipToPix(rect.optInt("x"));
        rlp.topMargin = UZUtility.dipToPix(rect.optInt("y"));
        fixedOn = moduleContext.optString("fixedOn");
        fixed = moduleContext.optBoolean("fixed", true);
    }

    public RelativeLayout.LayoutParams getRlpByCache() {
        return rlp;
    }

    public String getFixedOn() {
        return fixedOn;
    }

    public boolean isFixed() {
        return fixed;
    }
}
