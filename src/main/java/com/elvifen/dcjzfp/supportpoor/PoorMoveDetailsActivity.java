/*
 * Shows one project's details in three tabs. Each tab is a BasicFragment built from the project id
 * passed in as the "id" extra, the value "7" and a group number from "1" to "3". The add button
 * opens a sheet offering picture or audio/video upload. It then starts the matching upload screen
 * with the same project id, "7" and the group of the tab selected at that moment.
 * JZVideoPlayerStandard videos are released when a page starts scrolling or the activity pauses,
 * and a back press goes to the player first.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Bind;

import cn.jzvd.JZVideoPlayerStandard;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.elvifen.dcjzfp.adpter.poorinfo.TabPagerAdapter;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.elvifen.dcjzfp.fragment.poormanage.BasicFragment;

import java.util.ArrayList;
import java.util.List;

public class PoorMoveDetailsActivity extends BaseActivity {
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.project_tab)
    TabLayout tabLayout;
    @Bind(R.id.content_add)
    ImageButton mContentAdd;
    /**
     * 基础信息的id
     */
    private String  projectId;

    @Override
    public void initParams() {
        // This layout holds the pager, tab row and add button that the bound fields point to.
        setContentView(R.layout.view_tab_viewpager);

    }

    @Override
    public void initListeners() {

        // PoorMoveProjectActivity puts the tapped row's code under this key. If the extra is
        // absent, projectId is null and is passed on as null to the fragments and upload screens.
        projectId = getIntent().getStringExtra("id");
        // The activity itself listens for the button's clicks; the content_add case in onMyClick
        // handles them.
        mContentAdd.setOnClickListener(this);
        mContentAdd.setVisibility(View.VISIBLE);

    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

        new TitleBarWithUpdate(this).setTitle("项目细节").setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initAfterView() {
        ArrayList<Fragment> list = new ArrayList<>();
        // Each fragment's third argument equals the group later sent to the upload screens for
        // that tab, so tab index i maps to group i+1.
        list.add(BasicFragment.newInstance(projectId, "7", "1"));
        list.add(BasicFragment.newInstance(projectId, "7", "2"));
        list.add(BasicFragment.newInstance(projectId, "7", "3"));
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("前期准备");
        titleList.add("工程实施");
        titleList.add("验收报账");
        // setupWithViewPager below rebuilds the tab row from the pager adapter, so these three
        // blank tabs are replaced.
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        // Fixed mode spreads the three tabs across the full width instead of letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Fragments and titles are passed in matching order. Position 0 pairs 前期准备 with group "1",
        // position 1 pairs 工程实施 with group "2", and position 2 pairs 验收报账 with group "3".
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), list, titleList));
        //TabLayout加载viewpager
        tabLayout.setupWithViewPager(viewPager);
        //TabLayout的点击事件
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            // Moves the pager to the index of the tab the user picked.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewPager.setCurrentItem(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called repeatedly while a page moves, so a video playing on the current page is
                // released as soon as the user starts swiping.
                JZVideoPlayerStandard.releaseAllVideos();

            }
        });

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.content_add:
                // The three branches differ only in the group extra, which is the selected tab
                // index plus one. With the second tab (工程实施, index 1) selected, a choice uploads
                // with group "2". If no tab is selected the index is -1 and nothing happens.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    List strings = new ArrayList<>();
                    strings.add("图片");
                    strings.add("音视频");
                    // The sheet lists the two labels in order, so the reported item position
                    // matches their index in strings.
                    DialogUIUtils.showCenterSheet(this, strings, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            // Position 0 is the 图片 entry and opens the picture upload screen;
                            // position 1 is 音视频 and opens the audio/video one. Both get the same
                            // extras, with tag_where "basic" and tag "1" fixed.
                            if (position == 0) {
                                //图片
                                Intent intent = new Intent(PoorMoveDetailsActivity.this, UploadPicActivity.class);
                                intent.putExtra("codeadd", projectId);
                                intent.putExtra("tag_where", "basic");
                                intent.putExtra("tag", "1");
                                intent.putExtra("group", "1");
                                intent.putExtra("codetypeTag", "7");
                                startActivity(intent);
                            } else if (position == 1) {
                                //音视频
                                Intent intent = new Intent(PoorMoveDetailsActivity.this, UploadVideoActivity.class);
                                intent.putExtra("codeadd", projectId);
                                intent.putExtra("tag_where", "basic");
                                intent.putExtra("tag", "1");
                                intent.putExtra("group", "1");
                                intent.putExtra("codetypeTag", "7");
                                startActivity(intent);
                            }

                        }

                        @Override
                        public void onBottomBtnClick() {

                        }
                    }).show();


                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    List strings = new ArrayList<>();
                    strings.add("图片");
                    strings.add("音视频");
                    DialogUIUtils.showCenterSheet(this, strings, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            if (position == 0) {
                                //图片
                                Intent intent = new Intent(PoorMoveDetailsActivity.this, UploadPicActivity.class);
                                intent.putExtra("codeadd", projectId);
                                intent.putExtra("tag_where", "basic");
                                intent.putExtra("tag", "1");
                                intent.putExtra("group", "2");
                                intent.putExtra("codetypeTag", "7");
                                startActivity(intent);
                            } else if (position == 1) {
                                //音视频
                                Intent intent = new Intent(PoorMoveDetailsActivity.this, UploadVideoActivity.class);
                                intent.putExtra("codeadd", projectId);
                                intent.putExtra("tag_where", "basic");
                                intent.putExtra("tag", "1");
                                intent.putExtra("group", "2");
                                intent.putExtra("codetypeTag", "7");
                                startActivity(intent);
                            }

                        }

                        @Override
                        public void onBottomBtnClick() {

                        }
                    }).show();
                } else if (tabLayout.getSelectedTabPosition() == 2) {
                    List strings = new ArrayList<>();
                    strings.add("图片");
                    strings.add("音视频");
                    DialogUIUtils.showCenterSheet(this, strings, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            if (position == 0) {
                                //图片
                                Intent intent = new Intent(PoorMoveDetailsActivity.this, UploadPicActivity.class);
                                intent.putExtra("codeadd", projectId);
                                intent.putExtra("tag_where", "basic");
                                intent.putExtra("tag", "1");
                                intent.putExtra("group", "3");
                                intent.putExtra("codetypeTag", "7");
                                startActivity(intent);
                            } else if (position == 1) {
                                //音视频
                                Intent intent = new Intent(PoorMoveDetailsActivity.this, UploadVideoActivity.class);
                                intent.putExtra("codeadd", projectId);
                                intent.putExtra("tag_where", "basic");
                                intent.putExtra("tag", "1");
                                intent.putExtra("group", "3");
                                intent.putExtra("codetypeTag", "7");
                                startActivity(intent);
                            }

                        }

                        @Override
                        public void onBottomBtnClick() {

                        }
                    }).show();
                }
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the player so no video keeps playing while the activity is paused.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself, the activity is not finished.
        if (JZVideoPlayerStandard.backPress())return;
        super.onBackPressed();
    }
}
