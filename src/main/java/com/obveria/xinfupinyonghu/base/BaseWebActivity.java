/*
 * Gives subclasses a page with a JavaScript-enabled WebView and a progress bar. Subclasses call
 * loadUrl after onCreate, each finished page load calls OnLoadFinish, and a subclass may hide the
 * bar there with goneProgress.
 */
package com.obveria.xinfupinyonghu.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.obveria.xinfupinyonghu.R;

/**
 * 网页界面基类
 */
public abstract class BaseWebActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        progressBar = (ProgressBar) findViewById(R.id.activity_web_progress);
        webView = (WebView) findViewById(R.id.activity_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a client makes link loads stay inside this WebView instead of leaving it, and
        // its onPageFinished hook is what drives OnLoadFinish.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                OnLoadFinish();
            }
        });
    }

    protected void loadUrl(String url) {
        webView.loadUrl(url);
    }

    protected void goneProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * 页面加载完成
     */
    protected abstract void OnLoadFinish();
}
