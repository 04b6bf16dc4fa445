package com.zalnonex.jsydemo.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.base.BaseActivity;

/**
 * Shows the "url" extra in a web view under the "title" extra. Links open in the same view.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.pb_web)
    ProgressBar progressBar;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.webview)
    WebView webView;

    @Override
    public void initData() {
        super.initData();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar shows while the page loads and hides once it is done.
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
            }
        });
        Bundle b = getIntent().getExtras();
        if (b != null) {
            titleTv.setText(b.getString("title"));
            String url = b.getString("url");
            if (url != null) {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * Goes back in the page history, or closes the screen on the first page.
     */
    @OnClick(R.id.img_back)
    public void backClick() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @OnClick(R.id.img_refresh)
    public void refreshClick() {
        webView.reload();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_web_view;
    }
}
