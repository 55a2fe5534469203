/*
 * Builds a scrollable tab bar with one news page per type returned for pid "7". initListeners
 * posts the type request, and both a network success and a cached copy go through setupTabs.
 * setupTabs makes a title and a Trends_newsFragment for each type, then attaches them to the
 * pager. onCreateView binds the tab and pager fields that setupTabs needs, and onDestroyView
 * releases them.
 */
package com.elvifen.dcjzfp.fragment.jiandu;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.elvifen.dcjzfp.adpter.poorinfo.TabPagerAdapter;
import com.elvifen.dcjzfp.base.BaseFrgment;
import com.elvifen.dcjzfp.fragment.Trends_newsFragment;
import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.javabean.NewsTypeBean;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.utils.SPDataUtils;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

public class NewsListFragment extends BaseFrgment {


    @Bind(R.id.project_tab)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;


    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflater.inflate(R.layout.viewpager_tab, container, false);
    }

    @Override
    public void initListeners() {
        final LoginBean.DataBean loginData = SPDataUtils.getInstance(getContext()).getLoginData();
        // falls back to the cached tab list when the request fails
        OkGo.post("https://server.example/Server/Api/news/newsType")
                .params("pid", "7", new boolean[0])
                .params("user_id", loginData.getUser_id(), new boolean[0])
                .params("access_token", loginData.getAccess_token(), new boolean[0])
                .cacheKey("https://server.example/Server/Api/news/newsType7")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(5 * 60 * 1000).execute(new StringCallback() {
            // Only defers to the default handling. The fallback to cached data arrives separately
            // through onCacheSuccess.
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
        // A response can arrive after onDestroyView has unbound the views. In that case the tabs
        // are simply not built.
        if (mViewPager == null) {
            return;
        }
        try {
            // Any code other than "100" leaves the tabs as they were. A body getCode cannot parse
            // is printed and skipped.
            if (ResponseUtils.getCode(s).equals("100")) {
                List<NewsTypeBean.TypeBean> data = new Gson().fromJson(s, NewsTypeBean.class).getData();
                ArrayList<String> strings = new ArrayList<>();

                ArrayList<Fragment> fragments = new ArrayList<>();

                // Index i supplies both the title and the page for the same type, keeping tabs and
                // pages aligned: three types give three tabs. Each page receives its type's id and
                // the pid "7".
                for (int i = 0; i < data.size(); i++) {
                    strings.add(data.get(i).getName());
                    fragments.add(Trends_newsFragment.newInstance(data.get(i).getId(), "7"));
                }
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                // Uses the child fragment manager because the pages are nested inside this
                // fragment.
                mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, strings));
                // Linked after the adapter is set, so the tabs are built from that adapter's pages
                // and titles.
                tabLayout.setupWithViewPager(mViewPager);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initAfterView() {
    }

    @Override
    public void onMyClick(View v) {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills tabLayout and mViewPager before any response can reach setupTabs.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
