/*
 * Displays a news detail page in a bound WebView. initListeners shows a progress dialog and reads
 * the "newdata" and "datatype" extras, and initAfterView builds the page address from them plus
 * the stored user id. The private client keeps navigation inside the view and dismisses the dialog
 * when a page finishes. initListeners must run before initAfterView, which needs the extras, and
 * before any page finishes, which needs the dialog.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.utils.SPDataUtils;

public class WebViewActivity extends BaseActivity {
    @Bind(R.id.webview_dynamic)
    WebView webviewDynamic;
    private String newsData;
    private ProgressDialog dialog;
    private TitleBarWithUpdate titleBar;
    private String dataType;


    @Override
    public void initParams() {

        setContentView(R.layout.activity_news_webview);
    }

    @Override
    public void initListeners() {
        // Shown before any load starts; PageWebViewClient.onPageFinished is the only place that
        // dismisses it.
        dialog = new ProgressDialog(this);
        dialog.setMessage("加载中，请稍后");
        dialog.show();
        newsData = getIntent().getStringExtra("newdata");
        dataType = getIntent().getStringExtra("datatype");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        titleBar = new TitleBarWithUpdate(this);
        titleBar.setTitle("新闻详细").setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initAfterView() {

        WebSettings webSettings = webviewDynamic.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        LoginBean.DataBean bean = SPDataUtils.getInstance(this).getLoginData();

        // The query values are joined as plain strings, so a missing extra appears as the text
        // "null". The client is set after loadUrl, so a redirect during the first load may happen
        // before it is in place.
        webviewDynamic.loadUrl("https://portal.example/Server/Home/index/exhibit?id=" + newsData + "&user_id=" + bean.getUser_id() + "&type=" + dataType);
        webviewDynamic.setWebViewClient(new PageWebViewClient());
    }

    @Override
    public void onMyClick(View view) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always ends the activity, even when the WebView has history. Other keys return
        // false, so they are reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webviewDynamic.goBack();
            finish();
            return true;
        }
        return false;
    }

    private class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs for every page that finishes, including pages opened from links.
            super.onPageFinished(view, url);
            dialog.dismiss();
        }
    }
}
