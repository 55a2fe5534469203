/*
 * Shows notifications in three fixed tabs. initData sets the title bar and back action.
 * initAfterView builds three notice fragments, each given a read-state filter, and pairs them by
 * index with three titles. Both lists go to a TabPagerAdapter, which the tab strip then follows.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.elvifen.dcjzfp.adpter.poorinfo.TabPagerAdapter;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.elvifen.dcjzfp.fragment.usercenter.Noticefragment;

import java.util.ArrayList;

/**
 * 消息通知
 */
public class NoticeActivity extends BaseActivity {
    @Bind(R.id.project_tab)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Override
    public void initParams() {
        setContentView(R.layout.view_tab_viewpager);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        final TitleBarWithUpdate title=new TitleBarWithUpdate(NoticeActivity.this);
        title.setTitle("消息通知")
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

    }

    @Override
    public void initAfterView() {
        ArrayList<Fragment> listFragment = new ArrayList<Fragment>();
        // The argument is the filter: empty for the first tab, "0" and "1" for the next two. List
        // order must match the titles below.
        listFragment.add(Noticefragment.newInstance(""));
        listFragment.add(Noticefragment.newInstance("0"));
        listFragment.add(Noticefragment.newInstance("1"));
        ArrayList<String> titles=new ArrayList<>();
        titles.add("全部");
        titles.add("未读");
        titles.add("已读");
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        // Fixed mode spreads the three tabs across the width. setupWithViewPager comes after
        // setAdapter so the tab labels come from the adapter titles.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), listFragment, titles));
        tabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {

        }
    }
}
