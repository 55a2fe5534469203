/*
 * Shows one town's details: a title bar with a follow toggle, three facility images and four pages
 * in a tab-linked pager, all keyed by the town code passed in the starting Intent. initListeners
 * reads the code and name from the Intent, initView asks the server which facilities the town has,
 * initData checks the local favorites table and wires follow and unfollow, and initAfterView
 * builds the pages. The top-right add button opens a picture-or-video sheet whose choice starts an
 * upload screen with extras that depend on the selected tab; the button is hidden on the village
 * list tab and for users whose role id is 2. Videos playing in the pages are released when the
 * pager scrolls or the activity pauses.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.blankj.utilcode.utils.ToastUtils;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.elvifen.dcjzfp.adpter.poorinfo.TabPagerAdapter;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithHeart;
import com.elvifen.dcjzfp.dao.DBManager_favorite;
import com.elvifen.dcjzfp.entity.AttentionItem;
import com.elvifen.dcjzfp.fragment.VillageListfragment;
import com.elvifen.dcjzfp.fragment.poormanage.BasicFragment;
import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.javabean.TowngetOneBean;
import com.elvifen.dcjzfp.presenter.ActionCallback;
import com.elvifen.dcjzfp.presenter.AttentionPresenter;
import com.elvifen.dcjzfp.presenter.LocationRequest;
import com.elvifen.dcjzfp.presenter.TownDetailView;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TownDetailActivity extends BaseActivity implements TownDetailView {

    /**
     * Town name label; it starts with the Intent's town name and is overwritten by showTownInfo
     * when a fetched town arrives.
     */
    @Bind(R.id.tv_namesetting)
    TextView tvTownname;
    /**
     * Created in initData; its heart text is the only record of whether this town is followed, and
     * every heart click reads it to choose between follow and unfollow.
     */
    private TitleBarWithHeart titleBar;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Read from the "towncode" extra; it is the request code, the favorites key, the fragment
     * argument and the upload target, so every one of those steps depends on it being set first.
     */
    private String townCode;
    private String townName;

    @Override
    public void initParams() {
        setContentView(R.layout.ac_town_viewpager);
    }

    /**
     * Hides the add button for role id 2, creates the LocationRequest presenter with this activity
     * as its view, and reads the town code and name from the Intent. It touches mContentButton and
     * tvTownname, so the views must already be bound when it runs.
     */
    @Override
    public void initListeners() {
        if (2 == SPDataUtils.getInstance(this).getLoginData().getRole_id()) {
            mContentButton.setVisibility(View.GONE);
        }
        townPresenter = new LocationRequest(this, this);
        townCode = getIntent().getStringExtra("towncode");
        townName = getIntent().getStringExtra("townname");
        String scanTag = getIntent().getStringExtra("scanTag");
        // Comparing with "yes".equals keeps a missing extra (null) from throwing; a start without
        // the tag skips the fetch and shows only the name passed in.
        if ("yes".equals(scanTag)) {
            townPresenter.fetchTown(townCode);
        }

        tvTownname.setText(townName);
        // The content_add case in onMyClick holds what this button does.
        mContentButton.setOnClickListener(this);
    }

    /**
     * TownDetailView callback that replaces the label with the name inside the fetched
     * TowngetOneBean; the title bar keeps the Intent's name set in initData.
     */
    @Override
    public void showTownInfo(TowngetOneBean townInfo) {
        tvTownname.setText(townInfo.getData().getInfo().getName());


    }

    /**
     * 查询乡镇/行政村是否有学校/基础设施等
     */
    @Override
    public void initView() {
        // The stored login supplies the user id and access token sent with the request.
        final LoginBean.DataBean loginData = SPDataUtils.getInstance(this).getLoginData();

        // Posts the town code with the user's credentials; townCode is assigned in initListeners,
        // so that must already have run or the code sent is null.
        OkGo.post("https://server.example/Server/Api/town/detail")
                .params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token())
                .params("code", townCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            String responseCode = ResponseUtils.getCode(s);

                            // Only response code "100" updates the images; any other code leaves
                            // them as the layout drew them.
                            if (responseCode.equals("100")) {
                                JSONObject jo = new JSONObject(s);
                                JSONObject data = jo.getJSONObject("data");
                                JSONObject info = data.getJSONObject("info");
                                // optString returns an empty string for a missing key, so an
                                // absent flag shows the cha image instead of throwing.
                                String xuexiao = info.optString("xuexiao");
                                String yiyuan = info.optString("yiyuan");
                                String bianmin = info.optString("bianmin");


                                // Each flag maps "1" to the gou image and anything else to cha;
                                // for example info {"xuexiao":"1","yiyuan":"0"} gives gou for the
                                // school, cha for yiyuan, and cha for the missing bianmin.
                                mImgSchool.setImageResource(xuexiao.equals("1") ? R.mipmap.gou : R.mipmap.cha);
                                mImgYiyuan.setImageResource(yiyuan.equals("1") ? R.mipmap.gou : R.mipmap.cha);
                                mImgBianmin.setImageResource(bianmin.equals("1") ? R.mipmap.gou : R.mipmap.cha);

                            }

                        } catch (JSONException e) {
                            // A missing data or info object ends here with a printed stack trace,
                            // and the images stay unchanged.
                            e.printStackTrace();
                        }

                    }
                });


    }


    /**
     * Builds the title bar with the Intent's town name and a back action that finishes the
     * activity, marks it followed when the local favorites table already holds this code, and
     * installs the heart toggle.
     */
    @Override
    public void initData() {
        titleBar = new TitleBarWithHeart(this);
        titleBar.setTitle(townName)
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        //判断是否收藏
        final DBManager_favorite favoriteDb = DBManager_favorite.getInstance(this);
        // Scans every stored favorite; the first one whose object code equals townCode sets the
        // followed text and stops the loop. With no match the heart keeps whatever text the title
        // bar started with.
        List<AttentionItem> favorites = favoriteDb.queryAll();
        for (int i = 0; i < favorites.size(); i++) {
            if (favorites.get(i).getObject_code().equals(townCode)) {
                titleBar.setHeartText("已关注");
                break;

            }
        }
        titleBar.setHeartClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Users with role id 2 get no reaction from the heart; for everyone else the
                // current heart text decides the action.
                if (2 != SPDataUtils.getInstance(TownDetailActivity.this).getLoginData().getRole_id()) {
                    // Exactly "+关注" means not yet followed and sends a follow request; any other
                    // text, including "已关注", sends a cancel.
                    if (titleBar.getHeartText().equals("+关注")) {

                        new AttentionPresenter(TownDetailActivity.this, new ActionCallback() {
                            @Override
                            public void onResult(String result) {
                                // The heart text and the local table change only when the
                                // presenter reports exactly this success string, so any other
                                // result leaves both as they were.
                                if (result.equals("关注成功")) {
                                    ToastUtils.showShortToast("关注成功");
                                    titleBar.setHeartText("已关注");
                                    // The row id is townCode parsed as a long, so a non-numeric
                                    // code throws NumberFormatException here; the third value is
                                    // the same "1" passed to attention.
                                    favoriteDb.insert(new AttentionItem(Long.parseLong(townCode), townCode, "1"));

                                }
                            }
                        }).attention("1", townCode);
                    } else {
                        AttentionPresenter attentionPresenter = new AttentionPresenter(TownDetailActivity.this, new ActionCallback() {
                            @Override
                            public void onResult(String result) {
                                if (result.equals("取消关注成功")) {
                                    ToastUtils.showShortToast("取消了关注");
                                    titleBar.setHeartText("+关注");
                                    // The item is built the same way as the one inserted on
                                    // follow, so the id, code and type line up with the stored
                                    // row.
                                    favoriteDb.delete(new AttentionItem(Long.parseLong(townCode), townCode, "1"));


                                }
                            }
                        });
                        Log.v("town", townCode);
                        attentionPresenter.cancelAttention(townCode);
                    }
                }
            }
        });
    }

    /**
     * Builds four pages in a fixed order that the tab titles, the tab listener and onMyClick all
     * index by position: 0 is BasicFragment section "1", 1 is the village list, 2 and 3 are
     * BasicFragment sections "2" and "3". Each BasicFragment also receives the town code and "2".
     */
    @Override
    public void initAfterView() {
        List<Fragment> listFragments = new ArrayList<>();
        Fragment fragment1 = BasicFragment.newInstance(townCode, "2", "1");
        listFragments.add(fragment1);
        VillageListfragment fragment = VillageListfragment.newInstance(townCode);
        listFragments.add(fragment);
        Fragment fragment2 = BasicFragment.newInstance(townCode, "2", "2");
        listFragments.add(fragment2);
        Fragment fragment3 = BasicFragment.newInstance(townCode, "2", "3");
        listFragments.add(fragment3);


        // Titles go in the same order as listFragments; both lists are handed to the adapter
        // together, so adding a page means adding its title at the same position.
        List<String> titles = new ArrayList<>();
        titles.add("乡镇概况");
        titles.add("下辖行政村");
        titles.add("三有");
        titles.add("精准脱贫");

        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),
                listFragments, titles);
        viewPager.setAdapter(tabPagerAdapter);//给ViewPager设置适配器
        // setupWithViewPager rebuilds the tab row from the pager's adapter, so the visible tab
        // texts come from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);//将TabLayout和ViewPager关联起来。


        // Selecting a tab moves the pager to the same position, then sets the add button: hidden
        // on position 1, the village list, and for role id 2 on every tab, visible otherwise.
        // Example: a user whose role id is not 2 going from tab 1 to tab 2 sees the button come
        // back.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewPager.setCurrentItem(position);
                if (position == 1) {
                    mContentButton.setVisibility(View.GONE);
                } else {
                    if (2 == SPDataUtils.getInstance(TownDetailActivity.this).getLoginData().getRole_id()) {
                        mContentButton.setVisibility(View.GONE);
                    } else {
                        mContentButton.setVisibility(View.VISIBLE);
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

        // Any scroll between pages, even a partial one, stops every playing video so a clip does
        // not keep running on a page that is leaving the screen; the other two callbacks are
        // empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                JZVideoPlayerStandard.releaseAllVideos();

            }
        });

    }


    /**
     * For the add button the selected tab picks the upload extras, and tab 1 shows nothing. Each
     * sheet offers picture (item 0, UploadPicActivity) or audio/video (item 1,
     * UploadVideoActivity); both carry codeadd as the town code, codetypeTag "2" and tag_where
     * "basic". group follows the tab (tab 0 gives "1", tab 2 gives "2", tab 3 gives "3") and tag
     * is "1" except on tab 3, where it is "2"; for example tab 3 and the second item start
     * UploadVideoActivity with group "3" and tag "2".
     */
    @Override
    public void onMyClick(View view) {
        switch (view.getId()) {

            case R.id.content_add:

                Log.v("------", "id" + tabLayout.getSelectedTabPosition());
                // The three position checks are separate ifs, but the selected position can match
                // only one of them, so at most one sheet opens per click.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    List<String> stringItems = new ArrayList<>();
                    stringItems.add("图片");
                    stringItems.add("音视频");
                    DialogUIUtils.showCenterSheet(this, stringItems, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            if (position == 0) {
                                Intent intent = new Intent(TownDetailActivity.this, UploadPicActivity.class);
                                intent.putExtra("group", "1");
                                intent.putExtra("codeadd", townCode);
                                intent.putExtra("codetypeTag", "2");
                                intent.putExtra("tag", "1");
                                intent.putExtra("tag_where", "basic");
                                startActivity(intent);
                            } else if (position == 1) {
                                Intent intent = new Intent(TownDetailActivity.this, UploadVideoActivity.class);
                                intent.putExtra("group", "1");
                                intent.putExtra("codeadd", townCode);
                                intent.putExtra("codetypeTag", "2");
                                intent.putExtra("tag", "1");
                                intent.putExtra("tag_where", "basic");
                                startActivity(intent);

                            }

                        }
                    }).show();

                }
                // Tab 2 differs from tab 0 only in group "2".
                if (tabLayout.getSelectedTabPosition() == 2) {
                    List<String> stringItems = new ArrayList<>();
                    stringItems.add("图片");
                    stringItems.add("音视频");
                    DialogUIUtils.showCenterSheet(this, stringItems, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            if (position == 0) {
                                Intent intent = new Intent(TownDetailActivity.this, UploadPicActivity.class);
                                intent.putExtra("group", "2");
                                intent.putExtra("codeadd", townCode);
                                intent.putExtra("codetypeTag", "2");
                                intent.putExtra("tag", "1");
                                intent.putExtra("tag_where", "basic");
                                startActivity(intent);
                            } else if (position == 1) {
                                Intent intent = new Intent(TownDetailActivity.this, UploadVideoActivity.class);
                                intent.putExtra("group", "2");
                                intent.putExtra("codeadd", townCode);
                                intent.putExtra("codetypeTag", "2");
                                intent.putExtra("tag", "1");
                                intent.putExtra("tag_where", "basic");
                                startActivity(intent);

                            }

                        }
                    }).show();
                }
                if (tabLayout.getSelectedTabPosition() == 3) {
                    List<String> stringItems = new ArrayList<>();
                    stringItems.add("图片");
                    stringItems.add("音视频");
                    DialogUIUtils.showCenterSheet(this, stringItems, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            if (position == 0) {
                                Intent intent = new Intent(TownDetailActivity.this, UploadPicActivity.class);
                                intent.putExtra("group", "3");
                                intent.putExtra("codeadd", townCode);
                                intent.putExtra("codetypeTag", "2");
                                intent.putExtra("tag", "2");
                                intent.putExtra("tag_where", "basic");
                                startActivity(intent);
                            } else if (position == 1) {
                                Intent intent = new Intent(TownDetailActivity.this, UploadVideoActivity.class);
                                intent.putExtra("group", "3");
                                intent.putExtra("codeadd", townCode);
                                intent.putExtra("codetypeTag", "2");
                                intent.putExtra("tag", "2");
                                intent.putExtra("tag_where", "basic");
                                startActivity(intent);

                            }

                        }
                    }).show();
                }


                break;

        }
    }

    /**
     * Leaving the screen stops every video so none keeps playing in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the video player handles back itself, for example by leaving full screen, the
        // activity stays open; otherwise the normal back behaviour finishes it.
        if (JZVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    //右上角button
    @Bind(R.id.content_add)
    ImageButton mContentButton;
    /**
     * Three facility indicators set by initView from the xuexiao, yiyuan and bianmin flags
     * respectively.
     */
    @Bind(R.id.img_school)
    ImageView mImgSchool;
    @Bind(R.id.img_yiyuan)
    ImageView mImgYiyuan;
    @Bind(R.id.img_bianmin)
    ImageView mImgBianmin;
    /**
     * Created in initListeners and used only for the fetch made when the start Intent carries
     * scanTag "yes".
     */
    private LocationRequest townPresenter;


}
