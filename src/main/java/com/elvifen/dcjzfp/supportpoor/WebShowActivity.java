/*
 * Shows the web page named by the "url" intent extra inside the bound linear layout, under a title
 * bar whose back button closes the activity.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.just.library.AgentWeb;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;

public class WebShowActivity extends BaseActivity {


    @Bind(R.id.ll_web)
    LinearLayout mLlWeb;
    private String webUrl;

    @Override
    public void initParams() {

        setContentView(R.layout.activity_web_show);
    }

    @Override
    public void initListeners() {
        // AgentWeb places its web view inside mLlWeb, filling it in both directions (-1 is
        // MATCH_PARENT), with the default progress indicator, then loads webUrl. mLlWeb must
        // already be bound when this runs.
        webUrl = getIntent().getStringExtra("url");

        AgentWeb.with(this)
                .setAgentWebParent(mLlWeb, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .createAgentWeb()
                .ready()
                .go(webUrl);
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        new TitleBarWithUpdate(this).setTitle("扶贫行动链接").setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initAfterView() {

    }

    @Override
    public void onMyClick(View view) {

    }
}
