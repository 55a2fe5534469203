/*
 * Shows one news category as scrollable tabs. The category id arrives as the "pid" extra and picks
 * the title bar text. The id is then posted, with the stored login's user id and token, to fetch
 * the category's subcategories. The reply, fresh or cached, goes through setupTabs, which builds
 * one list fragment per subcategory and links the tabs to the pager.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.elvifen.dcjzfp.adpter.poorinfo.TabPagerAdapter;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.elvifen.dcjzfp.fragment.Trends_newsFragment;
import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.javabean.NewsTypeBean;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

public class NewsActivity extends BaseActivity {
    @Bind(R.id.project_tab)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;


    /**
     * Parent category id from the "pid" extra, read in initListeners. It is then used for the
     * title, the request, its cache key and every fragment.
     */
    private String newsTypeId;
    private String titleText;

    @Override
    public void initParams() {
        setContentView(R.layout.view_tab_viewpager);
    }

    @Override
    public void initListeners() {
        newsTypeId = getIntent().getStringExtra("pid");
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Only ids 1, 4, 5 and 6 set a title; PoorActionActivity sends "6". Any other id leaves
        // titleText unchanged, which is null on a fresh activity.
        if (newsTypeId.equals("1")) {
            titleText = "扶贫政策";
        }
        if (newsTypeId.equals("4")) {
            titleText = "脱贫先锋";
        }
        if (newsTypeId.equals("5")) {
            titleText = "扶贫新闻";
        }
        if (newsTypeId.equals("6")) {
            titleText = "22+1扶贫专项行动";
        }
        final TitleBarWithUpdate title=new TitleBarWithUpdate(this);
        title.setBackIcon(R.mipmap.arrow_back_onclick)
                .setTitle(titleText).setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initAfterView() {
        LoginBean.DataBean dataBean = SPDataUtils.getInstance(NewsActivity.this).getLoginData();
        // The cache key appends the category id to the endpoint, so each category keeps its own
        // entry. With REQUEST_FAILED_READ_CACHE the network is tried first, and the stored reply
        // is used only when that fails. 5 * 60 * 1000 ms keeps an entry for five minutes.
        OkGo.post("https://app-server.example/Server/Api/news/newsType").params("pid", newsTypeId)
                .params("user_id", dataBean.getUser_id())
                .params("access_token", dataBean.getAccess_token())
                .cacheKey("https://app-server.example/Server/Api/news/newsType" + newsTypeId)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(5 * 60 * 1000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                setupTabs(s);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                setupTabs(s);
            }
        });


    }

    private void setupTabs(String s) {
        try {
            // Only code "100" builds tabs; any other code leaves the pager without an adapter.
            if (ResponseUtils.getCode(s).equals("100")) {
                NewsTypeBean typeBean = (new Gson()).fromJson(s, NewsTypeBean.class);
                List<NewsTypeBean.TypeBean> data = typeBean.getData();
                ArrayList<String> titles = new ArrayList<>();
                ArrayList<Fragment> listFragment = new ArrayList<Fragment>();

                // Index i pairs titles[i] with a fragment for subcategory i, and that fragment
                // also gets the parent id. An empty list gives an adapter with no pages.
                for (int i = 0; i < data.size(); i++) {
                    titles.add(data.get(i).getName());
                    listFragment.add(Trends_newsFragment.newInstance(data.get(i).getId(), newsTypeId));
                }

                // Scrollable mode is used because the subcategory count comes from the server and
                // the tabs may not fit the screen width.
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), listFragment, titles));
                // Called after setAdapter so the tabs are created from the adapter's titles.
                tabLayout.setupWithViewPager(viewPager);

            }
        } catch (JSONException e) {
            // A JSONException is only printed, so the screen keeps its title bar and shows no
            // tabs.
            e.printStackTrace();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
        }
    }


}
