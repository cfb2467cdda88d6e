/*
 * Stand-in for the hybrid-app engine's host activity (the engine's SDK is not served): it holds one
 * page, hands activity results to the module that asked for them, and closes the page when it is
 * destroyed.
 */
package com.uzmap.pkg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.uzmap.pkg.uzcore.UZWebView;

public class EntranceActivity extends Activity {

    private UZWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new UZWebView(this);
        setContentView(webView);
    }

    public UZWebView getWebView() {
        return webView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        webView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        webView.close();
        super.onDestroy();
    }
}
