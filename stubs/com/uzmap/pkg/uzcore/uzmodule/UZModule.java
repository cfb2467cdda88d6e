/*
 * Stand-in for the hybrid-app engine's module base class (the engine's SDK is not served): a module
 * lives on one page; its views go into that page's window, its activity results come back to it,
 * and it is cleaned when the page closes. The stand-in page has one frame, so fixedOn and fixed
 * place a view on it like the plain insert.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {

    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
        webView.onClose(this::onClean);
    }

    public Context context() {
        return webView.getContext();
    }

    public Activity activity() {
        return (Activity) webView.getContext();
    }

    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params) {
        webView.addView(view, params);
    }

    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params, String fixedOn, boolean fixed) {
        insertViewToCurWindow(view, params);
    }

    public void removeViewFromCurWindow(View view) {
        webView.removeView(view);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        webView.expectResult(this);
        activity().startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void onClean() {
    }
}
