/*
 * About screen that shows the app version in a text view and renders a bundled HTML page from the
 * app's assets in a WebView.
 */
package com.xb.test8.ui.common.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvivel.core.utils.SystemUtils;
import com.xb.test8.R;
import com.xb.test8.base.fragment.BaseFragment;

public class AboutFragment extends BaseFragment {
    @BindView(R.id.tv_version_name)
    TextView mTvVersionName;
    @BindView(R.id.webview)
    WebView webView;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // Fields must be bound before initView and initData, since both read the injected views.
        ButterKnife.bind(this, view);

        initView(view);

        initData();
        return view;
    }

    @Override
    public void initView(View view) {
        WebSettings ws = webView.getSettings();
        // JavaScript is not enabled here, so the bundled page runs with WebView's default of
        // scripts off. DOM storage, file access and the app cache are turned on.
        ws.setDomStorageEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setAppCacheEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.loadUrl("file:///android_asset/description.html");
    }

    @Override
    public void initData() {
        mTvVersionName.setText("v " + SystemUtils.getVersionName());
    }
}
