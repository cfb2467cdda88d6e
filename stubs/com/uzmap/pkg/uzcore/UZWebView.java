/*
 * Stand-in for the hybrid-app engine's page (the engine's SDK is not served): a blank page whose
 * window takes the views that modules insert, placed by RelativeLayout margins. No web content runs.
 */
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;

import java.util.ArrayList;
import java.util.List;

public class UZWebView extends RelativeLayout {

    private final List<Runnable> cleaners = new ArrayList<Runnable>();
    private UZModule resultTarget;

    public UZWebView(Activity activity) {
        super(activity);
        setBackgroundColor(Color.WHITE);
    }

    /** Runs when the page closes: the engine cleans each module loaded on it. */
    public void onClose(Runnable cleaner) {
        cleaners.add(cleaner);
    }

    /** The next activity result goes to this module. */
    public void expectResult(UZModule module) {
        resultTarget = module;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultTarget != null) {
            resultTarget.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void close() {
        for (Runnable cleaner : cleaners) {
            cleaner.run();
        }
        cleaners.clear();
    }
}
