/*
 * Shows a web page inside the app: the title bar text and the address both come from the
 * fragment's arguments, read when the title is built and when the view is set up.
 */
package com.telrolin.telrolin;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.common.base.CommonFragment;
import com.telrolin.telrolin.common.router.RouterPath;

/**
 * 网页：标题为 "web_title"，打开 "web_url"
 */
@Route(path = RouterPath.PATH_WEB)
public class WebFragment extends CommonFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().centerText(getArguments().getString("web_title")).create();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        WebView webView = contentView.findViewById(R.id.web_view);
        // A plain WebViewClient keeps links opened from the page inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("web_url"));
    }
}
