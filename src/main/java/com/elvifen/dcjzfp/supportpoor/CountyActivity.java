package com.elvifen.dcjzfp.supportpoor;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elvifen.dcjzfp.adpter.poorinfo.TabPagerAdapter;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.elvifen.dcjzfp.fragment.RankFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * County users' screen (MainActivity, roles other than 3, 4, 6, 8). Nothing in the tree describes it;
 * it is built from the county-wide parts that exist and have no other host: RankFragment for towns
 * ("2") and villages ("3"), the way on to the town list (TownListActivity), and PoorHelpActivity (help
 * types), which has no caller in the tree: this screen is the nearest host for it.
 */
public class CountyActivity extends BaseActivity {

    @Override
    public void initParams() {
        setContentView(R.layout.activity_county);
    }

    @Override
    public void initListeners() {
        findViewById(R.id.county_town).setOnClickListener(this);
        findViewById(R.id.county_help).setOnClickListener(this);
    }

    @Override
    public void initView() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(RankFragment.newInstance("2"));
        fragments.add(RankFragment.newInstance("3"));
        List<String> titles = new ArrayList<>();
        titles.add("乡镇排行");
        titles.add("行政村排行");
        ViewPager viewPager = (ViewPager) findViewById(R.id.county_pager);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.county_tab)).setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {
        new TitleBarWithUpdate(this).setTitle("扶贫对象").setBackClickListener(new View.OnClickListener() {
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
            case R.id.county_town:
                openActivity(TownListActivity.class);
                break;
            case R.id.county_help:
                openActivity(PoorHelpActivity.class);
                break;
        }
    }
}
