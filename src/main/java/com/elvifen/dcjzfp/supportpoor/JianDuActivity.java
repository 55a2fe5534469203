/*
 * Hosts a two-tab screen: tab 0 is a TalkFragment opened with the type string and tab 1 a
 * NewsListFragment, shown through a ViewPager linked to a scrollable TabLayout. The add button is
 * visible only on tab 0. It offers a choice of picture or audio-video, then opens the matching
 * upload screen with fixed type and title extras. Paging away stops all videos.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.jzvd.JZVideoPlayerStandard;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.elvifen.dcjzfp.R;
import com.elvifen.dcjzfp.adpter.poorinfo.TabPagerAdapter;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.fragment.TalkFragment;
import com.elvifen.dcjzfp.fragment.jiandu.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 监督
 */

public class JianDuActivity extends BaseActivity {

    /**
     * tabTitles and tabFragments are parallel lists: index i of each forms one tab, so both must
     * be filled in the same order.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    @Bind(R.id.image_back)
    ImageView mImageBack;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tablayout)
    TabLayout mTablayout;
    @Bind(R.id.content_add)
    ImageButton mContentAdd;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_jian_du);
    }

    @Override
    public void initListeners() {
        // The activity itself is the click listener; onMyClick tells the two views apart by id.
        mContentAdd.setOnClickListener(this);
        mContentAdd.setVisibility(View.VISIBLE);
        mImageBack.setOnClickListener(this);

        tabFragments.add(TalkFragment.newInstance("监督"));
        tabFragments.add(new NewsListFragment());

        tabTitles.add("在线举报");
        tabTitles.add("曝光台");
        mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabFragments, tabTitles));
        mTablayout.setupWithViewPager(mViewPager);
        // Takes the TabLayout's first child as its tab strip, which must be a LinearLayout for the
        // cast to work, and draws a divider between tabs, padded 50 px at each end.
        LinearLayout linearLayout = (LinearLayout) mTablayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tab_line));
        linearLayout.setDividerPadding(50);
        mTablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Moves the pager to the tapped tab, then shows the add button only for tab 0.
                mViewPager.setCurrentItem(position);
                if (position == 0) {
                    mContentAdd.setVisibility(View.VISIBLE);
                } else {
                    mContentAdd.setVisibility(View.GONE);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll step, not only on page changes, so any video stops as soon
                // as the user starts swiping.
                JZVideoPlayerStandard.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initAfterView() {

    }

    @Override
    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                // The back image just closes the screen.
                finish();
                break;
            case R.id.content_add:
                // The add button acts only while tab 0 is selected; on other tabs a click does
                // nothing.
                if (mTablayout.getSelectedTabPosition() == 0) {
                    List<CharSequence> charSequenceList = new ArrayList<CharSequence>();
                    charSequenceList.add("图片");
                    charSequenceList.add("音视频");
                    DialogUIUtils.showCenterSheet(this, charSequenceList, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            // Sheet positions follow the list order: 0 opens the picture upload
                            // and 1 the audio-video upload. Both pass the same type string as tab
                            // 0's fragment and tab 0's title.
                            if (position == 0) {
                                Intent intent = new Intent(JianDuActivity.this, UptalkPicActivity.class);
                                intent.putExtra("type", "监督");
                                intent.putExtra("title", "在线举报");
                                startActivity(intent);
                            } else if (position == 1) {
                                Intent intent = new Intent(JianDuActivity.this, UptalkVedioActivity.class);
                                intent.putExtra("type", "监督");
                                intent.putExtra("title", "在线举报");
                                startActivity(intent);
                            }
                        }
                    }).show();
                }
                break;
        }

    }

}
