/*
 * Shows a menu screen of four tiles, titled with the app name. onMyClick tells the tiles apart by
 * id. Three tiles go to WebShowActivity with a fixed page address in the "url" extra, and one goes
 * to NewsActivity with category id "6".
 */
package com.elvifen.dcjzfp.supportpoor;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;

public class PoorActionActivity extends BaseActivity {

    @Bind(R.id.fglayout_dianshang)
    FrameLayout mFglayoutDianshang;
    @Bind(R.id.fglayout_jiuzhu)
    FrameLayout mFglayoutJiuzhu;
    @Bind(R.id.fglayout_jiandu)
    FrameLayout mFglayoutJiandu;
    @Bind(R.id.fglayout_action)
    FrameLayout mFglayoutAction;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_poor_action);
    }

    @Override
    public void initListeners() {
        // The activity itself is the listener for all four tiles, which is why onMyClick switches
        // on the view id.
        mFglayoutDianshang.setOnClickListener(this);
        mFglayoutJiuzhu.setOnClickListener(this);
        mFglayoutAction.setOnClickListener(this);
        mFglayoutJiandu.setOnClickListener(this);

        }


    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        final TitleBarWithUpdate title=new TitleBarWithUpdate(PoorActionActivity.this);
        title.setTitle(getResources().getString(R.string.app_name))
                .setBackClickListener(new View.OnClickListener() {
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
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.fglayout_dianshang:
                // WebShowActivity receives the page to open as the "url" extra; the other two web
                // tiles use the same key.
                Intent intent4 = new Intent(PoorActionActivity.this, WebShowActivity.class);
                intent4.putExtra("url", "http://sale.jd.com/act/Md8UcFJQgXVRZsW.html");
                startActivity(intent4);

                break;
            case R.id.fglayout_jiuzhu:
                Intent intent1 = new Intent(PoorActionActivity.this, WebShowActivity.class);
                intent1.putExtra("url", "http://203.0.113.10:3007/list_notice.aspx?cid=13&back=0");
                startActivity(intent1);

                break;
            case R.id.fglayout_action:
                // NewsActivity reads "pid" to pick its title and to fetch the subcategories of
                // that id.
                Intent intent2 = new Intent(PoorActionActivity.this, NewsActivity.class);
                intent2.putExtra("pid","6");
                startActivity(intent2);
                break;
            case R.id.fglayout_jiandu:
                Intent intent7 = new Intent(PoorActionActivity.this, WebShowActivity.class);
                intent7.putExtra("url", "http://www.dzjw.gov.cn/");
                startActivity(intent7);

                break;

        }

    }

}
