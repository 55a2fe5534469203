/*
 * Shows one village's details: a header with its name, six check-or-cross indicators filled from a
 * village detail request, four tabbed pages, a follow toggle in the title bar, and an add button
 * that opens picture or video upload screens. The village code and name arrive as intent extras
 * read in initListeners, and the other init hooks read them from fields, so that method must run
 * before initView, initData and initAfterView. Whether the village is followed comes from a local
 * favorites table, which changes only after the server confirms a follow or unfollow. The add
 * button's visibility depends on the selected tab and on the stored login role, and this class
 * only makes it visible for roles other than 2. Videos in the pages are released on page scroll
 * and on pause.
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
import com.elvifen.dcjzfp.entity.AttentionItem;
import com.elvifen.dcjzfp.presenter.ActionCallback;
import com.elvifen.dcjzfp.presenter.AttentionPresenter;
import com.elvifen.dcjzfp.presenter.LocationRequest;
import com.elvifen.dcjzfp.presenter.VillageView;
import com.elvifen.dcjzfp.dao.DBManager_favorite;
import com.elvifen.dcjzfp.fragment.poormanage.BasicFragment;
import com.elvifen.dcjzfp.fragment.poormanage.PoorListFragment;
import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.javabean.VillagegetOneBean;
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

/**
 * 某个村贫困村行政村的详情
 */
public class VillgeDetailActivity extends BaseActivity implements VillageView {
    @Bind(R.id.tv_namesetting)
    TextView mVollgeName;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.content_add)
    ImageButton mContentButton;//添加图片和视频
    @Bind(R.id.img_pinkulv)
    ImageView mImgPinkulv;
    @Bind(R.id.img_weishengshi)
    ImageView mImgWeishengshi;
    @Bind(R.id.img_wangluo)
    ImageView mImgWangluo;
    @Bind(R.id.img_shouru)
    ImageView mImgShouru;
    @Bind(R.id.img_wenhua)
    ImageView mImgWenhua;
    @Bind(R.id.img_yinghua)
    ImageView mImgYinghua;
    /**
     * Comes from the "code" extra. It is the request key, the fragment argument and the favorites
     * object code, and it is parsed as a long for the favorites row id, so follow and unfollow
     * need it to be numeric.
     */
    private String villageCode;
    /**
     * Comes from the "name" extra and is shown in the header and the title bar. showVillageInfo
     * may later replace the header text.
     */
    private String villageName;
    /**
     * Its heart text also serves as the follow state: the click handler compares it with "+关注" to
     * choose between follow and unfollow.
     */
    private TitleBarWithHeart titleBar;
    /**
     * Built in initListeners with this activity passed as the VillageView, whose showVillageInfo
     * sets the header name. It is used only to fetch the village when the "scanTag" extra is
     * "yes".
     */
    private LocationRequest presenter;

    /**
     * Only sets the layout. That layout must contain every id the view binder looks up, or binding
     * fails.
     */
    @Override
    public void initParams() {

        setContentView(R.layout.ac_village_viewpager);
    }

    @Override
    public void initListeners() {
        // Role 2 from the stored login data hides the add button from the start. The tab listener
        // repeats the same role check, so later tab changes keep it hidden.
        if (2 == SPDataUtils.getInstance(this).getLoginData().getRole_id()) {
            mContentButton.setVisibility(View.GONE);
        }
        presenter = new LocationRequest(this, this);
        //添加视频和图片
        mContentButton.setOnClickListener(this);
        // Missing extras leave these fields null. The detail request then sends a null code, and
        // the favorites loop in initData finds no match.
        villageCode = getIntent().getStringExtra("code");
        villageName = getIntent().getStringExtra("name");
        String scanTag = getIntent().getStringExtra("scanTag");
        // Putting the constant first treats a missing "scanTag" as not "yes", so only that exact
        // value triggers the extra fetch.
        if ("yes".equals(scanTag)) {
            presenter.fetchVillage(villageCode);
        }
    }

    /**
     * Replaces the name from the intent with the name at data.info in the fetched bean, so when
     * the fetch runs the header ends with the server's name.
     */
    @Override
    public void showVillageInfo(VillagegetOneBean bean) {
        mVollgeName.setText(bean.getData().getInfo().getName());
    }

    @Override
    public void initView() {
        // Shows the intent name at once. The detail request below fills only the indicator icons,
        // not the name.
        mVollgeName.setText(villageName);


        // Credentials come from the stored login data and are posted as form parameters together
        // with the village code. The empty boolean arrays take the params overload's default
        // behaviour.
        LoginBean.DataBean loginData = SPDataUtils.getInstance(this).getLoginData();
        OkGo.post("https://portal.example/Server/Api/village/detail")
                .params("user_id", loginData.getUser_id(), new boolean[0])
                .params("access_token", loginData.getAccess_token(), new boolean[0])
                .params("code", villageCode, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Only response code "100" updates the icons. Any other code, or a
                            // request that never reaches onSuccess, leaves the icons as the layout
                            // set them.
                            if (ResponseUtils.getCode(s).equals("100")) {
                                JSONObject object = new JSONObject(s);
                                // getJSONObject throws when "data" or "condition" is absent. The
                                // catch below only prints the trace, so every icon stays
                                // unchanged, because this throw happens before any icon is set.
                                JSONObject conditionObj = object.getJSONObject("data").getJSONObject("condition");
                                // optString gives a value other than "1" for a missing key, so a
                                // missing field shows the cross.
                                String jitishouru = conditionObj.optString("jitishouru");
                                String yinghualu = conditionObj.optString("yinghualu");
                                String wenhuashi = conditionObj.optString("wenhuashi");
                                String weishengshi = conditionObj.optString("weishengshi");
                                String wangluo = conditionObj.optString("wangluo");
                                // The rate flag is read with optInt, so both 1 and "1" count as
                                // set, while a missing key gives 0 and shows the cross.
                                int fashenglvTag = conditionObj.optInt("fashenglv_tag");
                                // Each indicator maps "1" to R.mipmap.gou and any other value to
                                // R.mipmap.cha. For example, jitishouru "0" puts cha on
                                // mImgShouru.
                                mImgShouru.setImageResource(jitishouru.equals("1") ? R.mipmap.gou : R.mipmap.cha);
                                mImgYinghua.setImageResource(yinghualu.equals("1") ? R.mipmap.gou : R.mipmap.cha);
                                mImgWenhua.setImageResource(wenhuashi.equals("1") ? R.mipmap.gou : R.mipmap.cha);
                                mImgWeishengshi.setImageResource(weishengshi.equals("1") ? R.mipmap.gou : R.mipmap.cha);
                                mImgWangluo.setImageResource(wangluo.equals("1") ? R.mipmap.gou : R.mipmap.cha);
                                mImgPinkulv.setImageResource(fashenglvTag == 1 ? R.mipmap.gou : R.mipmap.cha);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void initData() {
        // If no favorite matches, the heart keeps whatever text TitleBarWithHeart starts with. The
        // loop below switches it to "已关注" only on a match.
        titleBar = new TitleBarWithHeart(this);
        titleBar.setTitle(villageName).setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Declared final so that both heart-click callbacks can reuse the same database manager.
        final DBManager_favorite favoriteDb = DBManager_favorite.getInstance(this);
        List<AttentionItem> favorites = favoriteDb.queryAll();
        // Scans every stored favorite and stops at the first one whose object code equals
        // villageCode. A null list element or object code would throw here.
        for (int i = 0; i < favorites.size(); i++) {
            //是否关注了此村
            if (favorites.get(i).getObject_code().equals(villageCode)) {
                titleBar.setHeartText("已关注");
                break;
            }
        }
        // Login data is read again on each click, so a role change stored after the screen opened
        // is honoured.
        titleBar.setHeartClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginBean.DataBean loginData = SPDataUtils.getInstance(VillgeDetailActivity.this).getLoginData();
                // For role 2 the click does nothing.
                if (2 != loginData.getRole_id()) {
                    // The heart text is the only follow state held in memory. Exactly "+关注" sends
                    // a follow, and any other text sends an unfollow.
                    if (titleBar.getHeartText().equals("+关注")) {
                        // The server call comes first. The text and the local table change only
                        // when the callback data is exactly "关注成功". The inserted row uses the code
                        // parsed as a long for its id, the code itself, and type "2", matching the
                        // "2" sent to attention.
                        new AttentionPresenter(VillgeDetailActivity.this, new ActionCallback() {
                            @Override
                            public void onResult(String data) {
                                if (data.equals("关注成功")) {
                                    titleBar.setHeartText("已关注");
                                    ToastUtils.showShortToast("关注成功");
                                    //关注之后需要写到数据库.
                                    favoriteDb.insert(new AttentionItem(Long.parseLong(villageCode), villageCode, "2"));
                                }
                            }
                        }).attention("2", villageCode);
                    } else {
                        // Unfollow mirrors follow: only callback data equal to "取消关注成功" resets the
                        // text to "+关注" and deletes the matching row. Any other result leaves both
                        // unchanged.
                        new AttentionPresenter(VillgeDetailActivity.this, new ActionCallback() {
                            @Override
                            public void onResult(String data) {
                                if (data.equals("取消关注成功")) {
                                    titleBar.setHeartText("+关注");
                                    ToastUtils.showShortToast("取消了关注");
                                    //取消关注之后需要在数据库删除数据
                                    favoriteDb.delete(new AttentionItem(Long.parseLong(villageCode), villageCode, "2"));

                                }
                            }
                        }).cancelAttention(villageCode);
                    }
                }
            }
        });

    }

    @Override
    public void initAfterView() {
        // Tab positions depend on this order. Positions 0, 2 and 3 are BasicFragment with second
        // argument "3" and third argument "1", "3" and "4", and position 1 is PoorListFragment.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        Fragment villageInfotagFragment = BasicFragment.newInstance(villageCode, "3", "1");
        Fragment poorPkFragment = PoorListFragment.newInstance(villageCode);
        Fragment preciousPoorfragment = BasicFragment.newInstance(villageCode, "3", "3");
        Fragment constructionfrogment = BasicFragment.newInstance(villageCode, "3", "4");
        fragmentList.add(villageInfotagFragment);
        fragmentList.add(poorPkFragment);
        fragmentList.add(preciousPoorfragment);
        fragmentList.add(constructionfrogment);

        // Handed to TabPagerAdapter alongside the pages, so keep this list in the same order as
        // fragmentList.
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("村情介绍");
        titles.add("贫困户列表");
        titles.add("精准脱贫");
        titles.add("四好村建设");
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        // Scrollable mode lets the four titles keep their natural width instead of being squeezed
        // into the screen width.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager builds the tabs from the adapter, so the number of tabs follows the
        // size of fragmentList.
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragmentList, titles));
        mTabLayout.setupWithViewPager(mViewPager);
        //贫困户列表页不显示添加按钮
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped position, then sets the add button. Position 1
                // always hides it, and other positions hide it for role 2 and show it for every
                // other role.
                int id = tab.getPosition();
                mViewPager.setCurrentItem(id);
                if (id == 1) {
                    mContentButton.setVisibility(View.GONE);
                } else {
                    if (2 == SPDataUtils.getInstance(VillgeDetailActivity.this).getLoginData().getRole_id()) {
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
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll callback, even during a drag that settles back, so a page's
                // video is released before another page can show.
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
    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.content_add:
                //跳转到添加图片和视频界面
                Log.v("------", "id" + mTabLayout.getSelectedTabPosition());
                // Positions 0, 2 and 3 each open the same two-item sheet, and position 1 opens
                // nothing. The three branches differ only in their extras: group "1", "3" and "4",
                // which equal the third argument of that tab's BasicFragment, and tag "1", "1" and
                // "2".
                if (mTabLayout.getSelectedTabPosition() == 0) {
                    List<String> dataMouldList = new ArrayList<>();
                    dataMouldList.add("图片");
                    dataMouldList.add("音视频");
                    DialogUIUtils.showCenterSheet(this, dataMouldList, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            // Item 0, "图片", opens UploadPicActivity, and item 1, "音视频", opens
                            // UploadVideoActivity. Both get the village code as "codeadd" and "3"
                            // as "codetypeTag".
                            if (position == 0) {
                                Intent intent = new Intent(VillgeDetailActivity.this, UploadPicActivity.class);
                                intent.putExtra("group", "1");
                                intent.putExtra("codeadd", villageCode);
                                intent.putExtra("codetypeTag", "3");
                                intent.putExtra("tag", "1");
                                intent.putExtra("tag_where", "basic");
                                startActivity(intent);
                            } else if (position == 1) {
                                Intent intent = new Intent(VillgeDetailActivity.this, UploadVideoActivity.class);
                                intent.putExtra("group", "1");
                                intent.putExtra("codeadd", villageCode);
                                intent.putExtra("codetypeTag", "3");
                                intent.putExtra("tag", "1");
                                intent.putExtra("tag_where", "basic");
                                startActivity(intent);
                            }


                        }
                    }).show();

                }
                // Same sheet as for position 0, but with group "3".
                if (mTabLayout.getSelectedTabPosition() == 2) {
                    List<String> dataMouldList = new ArrayList<>();
                    dataMouldList.add("图片");
                    dataMouldList.add("音视频");
                    DialogUIUtils.showCenterSheet(this, dataMouldList, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            if (position == 0) {
                                Intent intent = new Intent(VillgeDetailActivity.this, UploadPicActivity.class);
                                intent.putExtra("group", "3");
                                intent.putExtra("codeadd", villageCode);
                                intent.putExtra("codetypeTag", "3");
                                intent.putExtra("tag", "1");
                                intent.putExtra("tag_where", "basic");
                                startActivity(intent);
                            } else if (position == 1) {
                                Intent intent = new Intent(VillgeDetailActivity.this, UploadVideoActivity.class);
                                intent.putExtra("group", "3");
                                intent.putExtra("codeadd", villageCode);
                                intent.putExtra("codetypeTag", "3");
                                intent.putExtra("tag", "1");
                                intent.putExtra("tag_where", "basic");
                                startActivity(intent);
                            }


                        }
                    }).show();
                }
                // Same sheet, with group "4".
                if (mTabLayout.getSelectedTabPosition() == 3) {
                    List<String> dataMouldList = new ArrayList<>();
                    dataMouldList.add("图片");
                    dataMouldList.add("音视频");
                    DialogUIUtils.showCenterSheet(this, dataMouldList, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            if (position == 0) {
                                Intent intent = new Intent(VillgeDetailActivity.this, UploadPicActivity.class);
                                intent.putExtra("group", "4");
                                intent.putExtra("codeadd", villageCode);
                                intent.putExtra("codetypeTag", "3");
                                // Only this tab sends tag "2"; the other two tabs send "1".
                                intent.putExtra("tag", "2");
                                intent.putExtra("tag_where", "basic");
                                startActivity(intent);
                            } else if (position == 1) {
                                Intent intent = new Intent(VillgeDetailActivity.this, UploadVideoActivity.class);
                                intent.putExtra("group", "4");
                                intent.putExtra("codeadd", villageCode);
                                intent.putExtra("codetypeTag", "3");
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base teardown, so no view is touched after this
        // point.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the activity leaves the foreground.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The video player handles back first. Only when backPress returns false, meaning the
        // player did not consume it, does the activity handle back normally.
        if (!JZVideoPlayerStandard.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate returns, so the bound fields are usable only by
        // code that runs after this line.
        ButterKnife.bind(this);
    }
}
