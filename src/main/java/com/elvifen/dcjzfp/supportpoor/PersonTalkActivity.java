/*
 * Hosts three message boards as pager tabs and lets the user post to the one on screen.
 * initListeners builds the tabs, one talk fragment per category label, and hides the add button
 * for role 2. The add button opens a two-item sheet; the choice starts the picture or the
 * audio/video upload screen with the current tab's category. The shared video player is released
 * on page scroll, pause and destroy, and gets first claim on the back key.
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
import com.elvifen.dcjzfp.fragment.TalkFragment;
import com.elvifen.dcjzfp.utils.SPDataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 民情说吧
 */
public class PersonTalkActivity extends BaseActivity {
    @Bind(R.id.tablayout)
    TabLayout mTablayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.content_add)
    ImageButton mContentAdd;

    @Override
    public void initParams() {
        // This layout supplies tablayout, viewPager and content_add, which the binder requires.
        setContentView(R.layout.activity_person_talk);

    }

    @Override
    public void initListeners() {
        // The role is read from the stored login data. Users with role 2 see no add button, so
        // they cannot reach the upload screens from here. The listener is still registered, but a
        // gone view takes no taps.
        int roleId = SPDataUtils.getInstance(PersonTalkActivity.this).getLoginData().getRole_id();
        if (2==roleId){
            mContentAdd.setVisibility(View.GONE);
        }
        mContentAdd.setOnClickListener(this);
        // The fragment and title lists share order, so each fragment gets the same label as its
        // tab. onMyClick relies on that order (0, 1, 2) to pick the category it sends.
        ArrayList<Fragment> listFragment = new ArrayList<Fragment>();
        listFragment.add(TalkFragment.newInstance("点赞"));
        listFragment.add(TalkFragment.newInstance("建议"));
        listFragment.add(TalkFragment.newInstance("投诉"));
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("点赞");
        titles.add("建议");
        titles.add("投诉");
        mTablayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), listFragment, titles));
        mTablayout.setupWithViewPager(mViewPager);
        // Any page scroll stops every video, so a clip in a page being swiped away does not keep
        // playing.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                JZVideoPlayerStandard.releaseAllVideos();
            }

            @Override
            public void onPageSelected(int position) {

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
        final TitleBarWithUpdate title=new TitleBarWithUpdate(PersonTalkActivity.this);
        title.setTitle("民情说吧").setBackClickListener(new View.OnClickListener() {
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
            case R.id.content_add:
                // The selected tab index decides the category: 0, 1 and 2 map to the same labels
                // as the tab titles. The three branches differ only in that label.
                int currentItem = mTablayout.getSelectedTabPosition();
                if (currentItem == 0) {
                    List<String> listItems = new ArrayList<>();
                    listItems.add("图片");
                    listItems.add("音视频");
                    // Sheet position 0 starts the picture upload screen and position 1 the
                    // audio/video one. Both get the category as "type" and a fixed "title". For
                    // example, tab 1 with the second item starts UptalkVedioActivity with tab 1's
                    // label.
                    DialogUIUtils.showCenterSheet(PersonTalkActivity.this, listItems, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            if (position == 0) {
                                Intent intent = new Intent(PersonTalkActivity.this, UptalkPicActivity.class);
                                intent.putExtra("type", "点赞");
                                intent.putExtra("title", "民情留言");
                                startActivity(intent);
                            } else if (position == 1) {
                                Intent intent = new Intent(PersonTalkActivity.this, UptalkVedioActivity.class);
                                intent.putExtra("type", "点赞");
                                intent.putExtra("title", "民情留言");
                                startActivity(intent);
                            }
                        }
                    }).show();
                }
                if (currentItem == 1) {
                    List<String> listItems = new ArrayList<>();
                    listItems.add("图片");
                    listItems.add("音视频");
                    DialogUIUtils.showCenterSheet(PersonTalkActivity.this, listItems, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            if (position == 0) {
                                Intent intent = new Intent(PersonTalkActivity.this, UptalkPicActivity.class);
                                intent.putExtra("type", "建议");
                                intent.putExtra("title", "民情留言");
                                startActivity(intent);
                            } else if (position == 1) {
                                Intent intent = new Intent(PersonTalkActivity.this, UptalkVedioActivity.class);
                                intent.putExtra("type", "建议");
                                intent.putExtra("title", "民情留言");
                                startActivity(intent);
                            }


                        }
                    }).show();

                }
                if (currentItem == 2) {
                    List<String> listItems = new ArrayList<>();
                    listItems.add("图片");
                    listItems.add("音视频");
                    DialogUIUtils.showCenterSheet(PersonTalkActivity.this, listItems, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            if (position == 0) {
                                Intent intent = new Intent(PersonTalkActivity.this, UptalkPicActivity.class);
                                intent.putExtra("type", "投诉");
                                intent.putExtra("title", "民情留言");
                                startActivity(intent);
                            } else if (position == 1) {
                                Intent intent = new Intent(PersonTalkActivity.this, UptalkVedioActivity.class);
                                intent.putExtra("type", "投诉");
                                intent.putExtra("title", "民情留言");
                                startActivity(intent);
                            }

                        }
                    }).show();
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released here so no video keeps playing once the screen is gone.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen, even briefly, stops all videos.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When backPress returns true the player has taken the key, so the activity stays open.
        // Only otherwise does the normal back handling run.
        if (!JZVideoPlayerStandard.backPress()) {
            super.onBackPressed();
        }
    }


}
