/*
 * Shows one project as four tabs: a basic-info fragment and three stage fragments, all built from
 * the id extra and paged by a ViewPager tied to a TabLayout. The add button opens a
 * picture-or-video sheet for the selected stage tab and starts an upload screen with that stage's
 * group code. Whether the button shows depends on both the selected tab and the stored login role.
 * Video playback is released on page scrolls and on pause, and a back press goes to the player
 * first.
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
import com.elvifen.dcjzfp.R;
import com.elvifen.dcjzfp.adpter.poorinfo.TabPagerAdapter;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.elvifen.dcjzfp.fragment.Project_baiscfragment;
import com.elvifen.dcjzfp.fragment.Project_planingfragment;
import com.elvifen.dcjzfp.javabean.Project_Supervision.VillageProjectBean;
import com.elvifen.dcjzfp.utils.SPDataUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectDetailsActivity extends BaseActivity {
    /**
     * Set in initAfterView and reused by every upload intent, so uploads carry whatever id this
     * screen was opened with, or null if the extra is missing.
     */
    private String id;//接收intent获取的项目id
    @Bind(R.id.content_add)
    ImageButton mContentAdd;
    @Bind(R.id.project_tab)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Filled from the ProjectVillageBean serializable extra in initListeners; the cast assumes the
     * extra holds a VillageProject.
     */
    private VillageProjectBean.DataBean.VillageProject projectVillage = null;


    @Override
    public void initParams() {
        setContentView(R.layout.view_tab_viewpager);
    }

    @Override
    public void initListeners() {
        int roleId = SPDataUtils.getInstance(this).getLoginData().getRole_id();
        // Role id 2 gets no add button at start, and onTabSelected keeps the same rule on later
        // tab changes.
        if (2==roleId){
            mContentAdd.setVisibility(View.GONE);
        }
        projectVillage=(VillageProjectBean.DataBean.VillageProject)getIntent().getSerializableExtra("ProjectVillageBean");
        mContentAdd.setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        TitleBarWithUpdate titleBarWithUpdate= new TitleBarWithUpdate(this);
        titleBarWithUpdate.setTitle("项目细节")
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProjectDetailsActivity.this.finish();
                    }
                });

    }

    @Override
    public void initAfterView() {
        id=getIntent().getStringExtra("id");
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Tab order is fixed. Index 0 is the basic fragment, and indexes 1 to 3 are stage
        // fragments for groups "2", "3" and "4", which match the group extras onMyClick sends for
        // the same tab.
        fragments.add(Project_baiscfragment.newInstance(id));
        fragments.add(Project_planingfragment.newInstance(id,"2",""));
        fragments.add(Project_planingfragment.newInstance(id,"3",""));
        fragments.add(Project_planingfragment.newInstance(id,"4",""));
        ArrayList<String> titles = new ArrayList<>();
        titles.add("基本情况");
        titles.add("前期工作");
        titles.add("工程建设");
        titles.add("后期工作");
        // MODE_FIXED keeps all four tabs in view instead of letting the strip scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // setupWithViewPager takes the tab labels from the adapter's titles, so titles must stay
        // in the same order as fragments.
        tabLayout.setupWithViewPager(viewPager);

        // On each tab selection this moves the pager to the chosen tab and then sets the add
        // button's visibility for that tab.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position= tab.getPosition();
                viewPager.setCurrentItem(position);
               // Tab 0 hides the button for every role. Tabs 1 to 3 show it unless the stored role
               // id is 2: a user with role 3 on tab 2 sees it, a user with role 2 does not.
               if (position==0){
                    mContentAdd.setVisibility(View.GONE);
                }else {
                    int roleId = SPDataUtils.getInstance(ProjectDetailsActivity.this).getLoginData().getRole_id();
                    if (2==roleId){
                        mContentAdd.setVisibility(View.GONE);
                    }else {
                        mContentAdd.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        ViewPager.OnPageChangeListener pageChangeListener =new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This runs repeatedly during any swipe, so a playing video stops as soon as the
                // user starts to leave its page.
                JZVideoPlayerStandard.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()){
            case R.id.content_add:
                // Each stage tab opens the same two-item sheet, and only the group extra differs:
                // "2", "3" or "4" for tabs 1, 2 and 3. With tab 0 selected no branch matches and
                // the click does nothing.
                if (tabLayout.getSelectedTabPosition()==1){
                    final List<String> items = new ArrayList<>();
                    items.add("图片");
                    items.add("音视频");
                    DialogUIUtils.showCenterSheet(this, items, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text,int position) {
                            // Item 0 (pictures) opens UploadPicActivity and item 1 (audio/video)
                            // opens UploadVideoActivity. Both get the same extras: the project id,
                            // the stage group and the fixed codetypeTag, tag_where and tag values.
                            if (position==0){
                                Intent intentpost=new Intent(ProjectDetailsActivity.this,UploadPicActivity.class);
                                intentpost.putExtra("projectid",id);
                                intentpost.putExtra("group","2");//前期工作
                                intentpost.putExtra("codetypeTag","7");
                                intentpost.putExtra("tag_where","project");
                                intentpost.putExtra("tag","1");
                                startActivity(intentpost);
                            }else if (position==1){
                                Intent intentpostvideo=new Intent(ProjectDetailsActivity.this,UploadVideoActivity.class);
                                intentpostvideo.putExtra("projectid",id);
                                intentpostvideo.putExtra("group","2");//前期工作
                                intentpostvideo.putExtra("codetypeTag","7");
                                intentpostvideo.putExtra("tag_where","project");
                                intentpostvideo.putExtra("tag","1");
                                startActivity(intentpostvideo);
                            }
                        }

                        @Override
                        public void onBottomBtnClick() {

                        }
                    }).show();
                }else if (tabLayout.getSelectedTabPosition()==2){
                    final List<String> items = new ArrayList<>();
                    items.add("图片");
                    items.add("音视频");
                    DialogUIUtils.showCenterSheet(this, items, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text,int position) {
                            // Same picture-or-video split as the first stage sheet, here with
                            // group "3".
                            if (position==0){
                                Intent intentpost=new Intent(ProjectDetailsActivity.this,UploadPicActivity.class);
                                intentpost.putExtra("projectid",id);
                                intentpost.putExtra("group","3");//工程建设
                                intentpost.putExtra("codetypeTag","7");
                                intentpost.putExtra("tag_where","project");
                                intentpost.putExtra("tag","1");
                                startActivity(intentpost);
                            }else if (position==1){
                                Intent intentpostvideo=new Intent(ProjectDetailsActivity.this,UploadVideoActivity.class);
                                intentpostvideo.putExtra("projectid",id);
                                intentpostvideo.putExtra("group","3");//工程建设
                                intentpostvideo.putExtra("codetypeTag","7");
                                intentpostvideo.putExtra("tag_where","project");
                                intentpostvideo.putExtra("tag","1");
                                startActivity(intentpostvideo);
                            }
                        }

                        @Override
                        public void onBottomBtnClick() {

                        }
                    }).show();
                }else if (tabLayout.getSelectedTabPosition()==3){
                    final List<String> items = new ArrayList<>();
                    items.add("图片");
                    items.add("音视频");
                    DialogUIUtils.showCenterSheet(this, items, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text,int position) {
                            // Same split again, with group "4" for the last stage tab.
                            if (position==0){
                                Intent intentpost=new Intent(ProjectDetailsActivity.this,UploadPicActivity.class);
                                intentpost.putExtra("projectid",id);
                                intentpost.putExtra("group","4");//后期工作
                                intentpost.putExtra("codetypeTag","7");
                                intentpost.putExtra("tag_where","project");
                                intentpost.putExtra("tag","1");
                                startActivity(intentpost);
                            }else if (position==1){
                                Intent intentpostvideo=new Intent(ProjectDetailsActivity.this,UploadVideoActivity.class);
                                intentpostvideo.putExtra("projectid",id);
                                intentpostvideo.putExtra("group","4");//后期工作
                                intentpostvideo.putExtra("codetypeTag","7");
                                intentpostvideo.putExtra("tag_where","project");
                                intentpostvideo.putExtra("tag","1");
                                startActivity(intentpostvideo);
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
        // Stops any playing video once the screen leaves the foreground.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When backPress returns true, the player has used the press, so the activity stays open.
        if (JZVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();
    }



}
