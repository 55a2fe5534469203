/*
 * Shows one household's detail screen: name, year, several text fields, location, phone, eight
 * condition icons, a photo and its helpers, with five tabbed fragments below. initListeners reads
 * the house code from the intent and requests the house detail, which fills the header and builds
 * the helper list adapter. initData sets up the title bar and a follow toggle backed by a local
 * favorites table, and initAfterView builds the tabs. Clicking either avatar picks and crops a
 * photo, uploads it with a fetched token and saves the returned key on the server. The logged-in
 * user's role id decides whether the editing controls appear.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.jzvd.JZVideoPlayerStandard;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.squareup.picasso.Picasso;
import com.elvifen.dcjzfp.R;
import com.elvifen.dcjzfp.adpter.PoorDetailAdapter;
import com.elvifen.dcjzfp.adpter.poorinfo.TabPagerAdapter;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithHeart;
import com.elvifen.dcjzfp.entity.AttentionItem;
import com.elvifen.dcjzfp.dao.DBManager_favorite;
import com.elvifen.dcjzfp.fragment.detailperson.CheckFragment;
import com.elvifen.dcjzfp.fragment.detailperson.PoorBasicFragment;
import com.elvifen.dcjzfp.fragment.detailperson.SmallHeartFragment;
import com.elvifen.dcjzfp.fragment.poormanage.BasicFragment;
import com.elvifen.dcjzfp.fragment.poormanage.PoorHelpDataFragment;
import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.javabean.poormanage.PoorDetailBean;
import com.elvifen.dcjzfp.model.SwitchFlag;
import com.elvifen.dcjzfp.presenter.ActionCallback;
import com.elvifen.dcjzfp.presenter.AttentionPresenter;
import com.elvifen.dcjzfp.presenter.TokenRequest;
import com.elvifen.dcjzfp.presenter.UploadTokenCallback;
import com.elvifen.dcjzfp.utils.AppConstants;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PoorListDetailActivity extends BaseActivity {


    @Bind(R.id.img_pooricon)
    CircleImageView mImgPooricon;
    @Bind(R.id.tv_poorname)
    TextView mTvPoorname;
    @Bind(R.id.img_helpicon)
    CircleImageView mImgHelpicon;
    @Bind(R.id.tv_helpname)
    TextView mTvHelpname;
    @Bind(R.id.poor_mobile)
    TextView mPoorMobile;
    @Bind(R.id.poor_year)
    TextView mPoorYear;
    @Bind(R.id.poor_helppostion)
    TextView mPoorHelppostion;
    @Bind(R.id.poor_why)
    TextView mPoorWhy;
    @Bind(R.id.poor_type)
    TextView mPoorType;
    @Bind(R.id.poor_location)
    TextView mPoorLocation;
    @Bind(R.id.poor_imgeat)
    ImageView mPoorImgeat;
    @Bind(R.id.poor_imgcloth)
    ImageView mPoorImgcloth;
    @Bind(R.id.poor_imgwater)
    ImageView mPoorImgwater;
    @Bind(R.id.poor_imgdeu)
    ImageView mPoorImgdeu;
    @Bind(R.id.poor_imgele)
    ImageView mPoorImgele;
    @Bind(R.id.poor_imgyiliao)
    ImageView mPoorImgyiliao;
    @Bind(R.id.poor_imgtv)
    ImageView mPoorImgtv;
    @Bind(R.id.poor_imgzhufang)
    ImageView mPoorImgzhufang;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.activity_pordetail_add)
    ImageButton mContentButton;
    @Bind(R.id.img_light)
    ImageView mImgLight;
    @Bind(R.id.ll_show)
    LinearLayout mLlShow;
    /**
     * Comes from the "housecode" intent extra. It is the key for the detail request, the house
     * edit request, every tab fragment, the upload screens and the favorites table, where it must
     * also parse as a long.
     */
    private String houseCode = "";
    private String poorName = "";
    /**
     * Id of the helper currently shown. It is set from the first helper in the detail response and
     * replaced when another helper is picked from the dialog list, so the helper avatar upload
     * goes to whichever helper is displayed.
     */
    private String principalId;
    /**
     * Stays null until the detail request succeeds; the helper list dialog opens only once it is
     * set.
     */
    private PoorDetailBean poorDetail = null;
    /**
     * Built only when the response lists at least one helper, and used as the content of the
     * helper list dialog.
     */
    PoorDetailAdapter principalAdapter;
    /**
     * Kept so the adapter's item click can dismiss the dialog after switching helpers.
     */
    private MaterialDialog materialDialog;
    /**
     * Read in initListeners and reused by both avatar upload requests for the user id and access
     * token.
     */
    private LoginBean.DataBean loginUser;

    @Override
    public void initParams() {
        // The ids bound in onCreate must all exist in this layout, because every lookup is
        // required.
        setContentView(R.layout.ac_poordetails);
    }

    /**
     * Besides registering click listeners, this applies the role rules, reads the intent extras
     * and starts the detail request. initData and initAfterView read houseCode and poorName, so
     * they depend on this having run first.
     */
    @Override
    public void initListeners() {
        mLlShow.setOnClickListener(this);
        mTvHelpname.setOnClickListener(this);
        mPoorMobile.setOnClickListener(this);
        mContentButton.setOnClickListener(this);
        mImgPooricon.setOnClickListener(this);
        mImgHelpicon.setOnClickListener(this);
        loginUser = SPDataUtils.getInstance(this).getLoginData();
        // Role id 2 hides the add button and disables both avatars, so photo changes are
        // unavailable; any other role gets them. The tab listener in initAfterView repeats the
        // same role check for the add button.
        if (2 == loginUser.getRole_id()) {
            mContentButton.setVisibility(View.GONE);
            mImgPooricon.setEnabled(false);
            mImgHelpicon.setEnabled(false);
        } else {
            mContentButton.setVisibility(View.VISIBLE);
            mImgPooricon.setEnabled(true);
            mImgHelpicon.setEnabled(true);
        }
        houseCode = getIntent().getStringExtra("housecode");
        // A missing extra makes getStringExtra return null, which replaces the empty default and
        // is then passed to the title bar as the title.
        try {
            poorName = getIntent().getStringExtra("poorname");
        } catch (Exception e) {
        }


        // The detail request runs only when login data is stored. It sends the user id, the access
        // token and the house code as form parameters.
        if (EmptyUtils.isNotEmpty(SPDataUtils.getInstance(PoorListDetailActivity.this).getLoginData())) {


            LoginBean.DataBean user = SPDataUtils.getInstance(this).getLoginData();
            OkGo.post("https://api.example/Server/Api/house/detail")
                    .params("user_id", user.getUser_id(), new boolean[0])
                    .params("access_token", user.getAccess_token(), new boolean[0])
                    .params("code", houseCode, new boolean[0])
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // The body is parsed straight into PoorDetailBean with no status
                            // check. Storing the result in poorDetail is what lets the helper list
                            // dialog open later.
                            final PoorDetailBean poorDetailBean = new Gson().
                                    fromJson(s, PoorDetailBean.class);
                            final PoorDetailBean.DataBean.InfoBean info = poorDetailBean.getData().getInfo();
                            poorDetail = poorDetailBean;
                            mTvPoorname.setText(info.getName());
                            mPoorYear.setText(info.getTuopin_year() + "年");
                            mPoorWhy.setText(info.getZhipin());
                            // Town and village names are joined with no separator.
                            mPoorLocation.setText(info.getTown_name() + info.getVillage_name());
                            mPoorMobile.setText(info.getMobile());


                            PoorDetailBean.DataBean.ConditionBean conditionBean = poorDetailBean.getData().getCondition();

                            // Joins the info type with the condition's income; for example, type
                            // "A" and income "3000" give "A/年人均收入:3000元".
                            mPoorType.setText(info.getType() + "/年人均收入:" + conditionBean.getIncome() + "元");


                            // Each of the eight condition flags maps to an icon: the string "0"
                            // shows cha and any other value shows gou. equals is called on the
                            // flag itself, so every flag must be non-null.
                            mPoorImgeat.setImageResource(conditionBean.getChi().equals("0") ? R.mipmap.cha : R.mipmap.gou);
                            mPoorImgcloth.setImageResource(conditionBean.getChuan().equals("0") ? R.mipmap.cha : R.mipmap.gou);
                            mPoorImgwater.setImageResource(conditionBean.getYinshui().equals("0") ? R.mipmap.cha : R.mipmap.gou);
                            mPoorImgdeu.setImageResource(conditionBean.getJiaoyu().equals("0") ? R.mipmap.cha : R.mipmap.gou);
                            mPoorImgele.setImageResource(conditionBean.getYongdian().equals("0") ? R.mipmap.cha : R.mipmap.gou);
                            mPoorImgyiliao.setImageResource(conditionBean.getYiliao().equals("0") ? R.mipmap.cha : R.mipmap.gou);
                            mPoorImgtv.setImageResource(conditionBean.getDianshi().equals("0") ? R.mipmap.cha : R.mipmap.gou);
                            mPoorImgzhufang.setImageResource(conditionBean.getZhufang().equals("0") ? R.mipmap.cha : R.mipmap.gou);
                            // Only the first file of the household is used as its photo. With no
                            // files, the avatar keeps whatever it showed before.
                            if (info.getFile().size() > 0) {
                                String url = info.getFile().get(0).getUrl();
                                // relative paths get the file server prefix, full urls get a resize suffix
                                String picUrl = !url.startsWith("http://") && !url.startsWith("https://")
                                        ? "http://api.example/FileManager/" + url
                                        : url + "?imageView2/0/w/800/h/800";
                                // Picasso shows icondefault until the image has loaded.
                                Picasso.with(PoorListDetailActivity.this).load(picUrl).placeholder(R.mipmap.icondefault).
                                        into(mImgPooricon);
                            }


                            // The helper section is filled only when the response lists at least
                            // one helper. Otherwise principalId, principalAdapter and the helper
                            // views stay unset, and clicking the helper avatar shows the no-helper
                            // toast.
                            if (poorDetailBean.getData().getPrincipal().size() > 0) {
                                final PoorDetailBean.DataBean.PrincipalBean principal = poorDetailBean.getData().getPrincipal().
                                        get(0);
                                principalId = principal.getId();
                                mTvHelpname.setText(principal.getName());

                                // For this first helper, a warning flag of "1" shows ic_green and
                                // every other value shows ic_red. The list click below treats the
                                // flag differently: it hides the light for any value other than
                                // "1" and "3".
                                mImgLight.setImageResource(principal.getWarning_flag().equals("1") ?
                                        R.mipmap.ic_green : R.mipmap.ic_red);

                                // Remark and position are joined with no separator.
                                mPoorHelppostion.setText(principal.getRemark() + principal.getPosition());
                                if (principal.getFile().size() > 0) {
                                    String url = principal.getFile().get(0).getUrl();
                                    // Same prefix-or-suffix rule as the household photo.
                                    String helpIcon = !url.startsWith("http://") && !url.startsWith("https://")
                                            ? "http://api.example/FileManager/" + url
                                            : url + "?imageView2/0/w/800/h/800";
                                    Picasso.with(PoorListDetailActivity.this).load(helpIcon).placeholder(R.mipmap.icondefault).
                                            into(mImgHelpicon);


                                }
                                // Lists every helper in the response using item_helppoor. It is
                                // only displayed inside the dialog opened from ll_show.
                                principalAdapter = new PoorDetailAdapter(R.layout.item_helppoor, poorDetailBean.getData().getPrincipal());
                                principalAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                                        // Picking a helper makes it the displayed one:
                                        // principalId, name, remark and position, light and avatar
                                        // all switch to it. A later helper avatar upload therefore
                                        // targets this helper.
                                        PoorDetailBean.DataBean.PrincipalBean helpBean = poorDetailBean.getData().getPrincipal().get(position);
                                        principalId = helpBean.getId();
                                        mTvHelpname.setText(helpBean.getName());
                                        // The light is made visible first because an earlier pick
                                        // with a different flag may have hidden it. Then flag "1"
                                        // shows green, "3" shows red, and anything else hides it
                                        // again.
                                        mImgLight.setVisibility(View.VISIBLE);
                                        mPoorHelppostion.setText(helpBean.getRemark() + helpBean.getPosition());
                                        String flag = helpBean.getWarning_flag();
                                        if (flag.equals("1")) {
                                            mImgLight.setImageResource(R.mipmap.ic_green);
                                        } else if (flag.equals("3")) {
                                            mImgLight.setImageResource(R.mipmap.ic_red);
                                        } else {
                                            mImgLight.setVisibility(View.GONE);
                                        }
                                        // A helper with no files leaves the previously shown
                                        // avatar in place.
                                        if (helpBean.getFile().size() > 0) {
                                            String url = helpBean.getFile().get(0).getUrl();
                                            String helpIcon = !url.startsWith("http://") && !url.startsWith("https://")
                                                    ? "http://api.example/FileManager/" + url
                                                    : url + "?imageView2/0/w/800/h/800";
                                            Picasso.with(PoorListDetailActivity.this).load(helpIcon).placeholder(R.mipmap.icondefault).
                                                    into(mImgHelpicon);
                                        }
                                        // Closes the helper list once the displayed helper has
                                        // switched.
                                        if (materialDialog != null) {
                                            materialDialog.dismiss();
                                        }
                                    }
                                });
                            }

                        }
                    });
        }
    }

    @Override
    public void initView() {
    }

    /**
     * Its heart text is the only follow state kept on screen; the heart click handler chooses
     * between follow and unfollow by comparing that text.
     */
    private TitleBarWithHeart headerTitleBar;

    /**
     * Sets the title to poorName and marks the heart as followed when the local favorites table
     * already holds houseCode. Both values come from initListeners.
     */
    @Override
    public void initData() {
        headerTitleBar = new TitleBarWithHeart(this);
        headerTitleBar.setTitle(poorName).setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Final so the heart listener can insert and delete rows later.
        final DBManager_favorite dbManager = DBManager_favorite.getInstance(this);
        List<AttentionItem> attentionItems = dbManager.queryAll();
        // Scans all stored favorites; the first entry whose object code equals houseCode sets the
        // followed text and stops the loop.
        for (int i = 0; i < attentionItems.size(); i++) {
            if (attentionItems.get(i).getObject_code().equals(houseCode)) {
                headerTitleBar.setHeartText("已关注");
                break;
            }
        }
        /**
         * 关注
         */
        headerTitleBar.setHeartClickListener(new View.OnClickListener() {
            // Users with role id 2 get no reaction from the heart. With the text "+关注" a tap
            // follows the household as object type "3"; with any other text it unfollows. The text
            // and the local table change only when the presenter returns the exact success string,
            // so any other result leaves both as they were.
            @Override
            public void onClick(View v) {
                LoginBean.DataBean loginBean = SPDataUtils.getInstance(PoorListDetailActivity.this).getLoginData();
                if (2 != loginBean.getRole_id()) {
                    if (headerTitleBar.getHeartText().equals("+关注")) {
                        new AttentionPresenter(PoorListDetailActivity.this, new ActionCallback() {
                            @Override
                            public void onResult(String result) {
                                if (result.equals("关注成功")) {
                                    headerTitleBar.setHeartText("已关注");
                                    ToastUtils.showShortToast("关注成功");
                                    // The favorites row uses houseCode parsed as a long for its
                                    // id, so a non-numeric code throws NumberFormatException here.
                                    // Its type "3" matches the one sent with the follow call.
                                    dbManager.insert(new AttentionItem(Long.parseLong(houseCode), houseCode, "3"));
                                }
                            }
                        }).attention("3", houseCode);
                    } else {
                        new AttentionPresenter(PoorListDetailActivity.this, new ActionCallback() {
                            @Override
                            public void onResult(String result) {
                                if (result.equals("取消关注成功")) {
                                    headerTitleBar.setHeartText("+关注");
                                    ToastUtils.showShortToast("取消了关注");
                                    // Deletes an AttentionItem built from the same three values as
                                    // the one inserted on follow.
                                    dbManager.delete(new AttentionItem(Long.parseLong(houseCode), houseCode, "3"));
                                }
                            }
                        }).cancelAttention(houseCode);
                    }
                }
            }
        });
    }

    /**
     * Builds five pages for houseCode and five titles, added in the same order so the i-th title
     * belongs to the i-th page. onMyClick and the tab listener rely on these positions, 0 to 4.
     */
    @Override
    public void initAfterView() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();


        //添加Fragment视图
        fragmentList.add(PoorBasicFragment.newInstance(houseCode, "1"));
        fragmentList.add(BasicFragment.newInstance(houseCode, "4", "3"));
        fragmentList.add(PoorHelpDataFragment.newInstance(houseCode, "4", "2"));
        fragmentList.add(SmallHeartFragment.newInstance(houseCode, "4"));
        fragmentList.add(CheckFragment.newInstance(houseCode));

        //添加Tilte
        ArrayList<String> tagList = new ArrayList<>();
        tagList.add("精准识别");
        tagList.add("精准脱贫");
        tagList.add("精准帮扶");
        tagList.add("微心愿");
        tagList.add("认可度调查");
        // Scrollable mode lets the five titles run wider than the screen.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragmentList, tagList));
        // Links tab selection and paging in both directions. The listener added below puts the add
        // button rule on top of that link.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                mViewPager.setCurrentItem(position);
                // Position 4, the last page, always hides the add button. Positions 0 to 3 show it
                // only for roles other than 2, and the login data is read again on every tab
                // change.
                if (position == 4) {
                    mContentButton.setVisibility(View.GONE);
                } else {
                    if (2 == SPDataUtils.getInstance(PoorListDetailActivity.this).getLoginData().getRole_id()) {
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
                // Every scroll callback releases all JZ video players, so a video playing in one
                // page stops as soon as the pager moves.
                JZVideoPlayerStandard.releaseAllVideos();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });

    }

    /**
     * Branches on the clicked view's id. The helper name and mobile views are registered in
     * initListeners but match no case, so clicking them does nothing here.
     */
    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.ll_show:
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                // The dialog opens only after the detail response has arrived. It lists the
                // helpers through principalAdapter with a vertical LinearLayoutManager, and any
                // exception while building or showing it is dropped without a message.
                if (EmptyUtils.isNotEmpty(poorDetail)) {



                    try {
                        materialDialog = new MaterialDialog.Builder(PoorListDetailActivity.this)
                                .title("帮扶人列表")
                                .adapter(principalAdapter, layoutManager)
                                .build();
                        materialDialog.show();


                    } catch (Exception e) {
                    }

                }
                break;

            // Household avatar: opens GalleryFinal for one photo with camera, rotate, edit and a
            // 400x400 square crop, shows the chosen file, then uploads it.
            case R.id.img_pooricon:


                FunctionConfig pooricon = new FunctionConfig.Builder().setEnableRotate(true).setCropSquare(true).setEnableEdit(true).setEnableCrop(true)
                        .setEnableCamera(true).setCropHeight(400).setCropWidth(400).build();

                // Each step starts from the previous step's callback: ping check, upload token
                // from TokenRequest, file put through the Qiniu UploadManager, then the house edit
                // request. A failed ping shows a network toast and sends nothing; a put whose info
                // is not OK stops without any message.
                GalleryFinal.openGallerySingle(AppConstants.GALLERYFINAL_REQUEST_CODE, pooricon, new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int i, final List<PhotoInfo> list) {
                        if (list != null) {
                            // The local file is shown before any upload starts, so the new photo
                            // stays visible even if a later step fails.
                            Glide.with(PoorListDetailActivity.this)
                                    .load(list.get(0).getPhotoPath())
                                    .into(mImgPooricon);

                            if (NetworkUtils.isAvailableByPing()) {
                                new TokenRequest(PoorListDetailActivity.this, new UploadTokenCallback() {
                                    @Override
                                    public void onTokenReceived(String tokenValue) {
                                        // The key argument is null. The key to store is read from
                                        // the response JSON in complete and sent to the server.
                                        new UploadManager().put(list.get(0).getPhotoPath(), null, tokenValue,
                                                new UpCompletionHandler() {
                                                    @Override
                                                    public void complete(String key, ResponseInfo info,
                                                                         JSONObject response) {
                                                        if (info.isOK()) {
                                                            String headerKey = response.optString("key");
                                                            // Sends only the house code and the new key as
                                                            // file[0], signed with loginUser's id and token read
                                                            // in initListeners.
                                                            OkGo.post("https://api.example/Server/Api/house/edit")
                                                                    .params("access_token", loginUser.getAccess_token(), new boolean[0])
                                                                    .params("user_id", loginUser.getUser_id(), new boolean[0])
                                                                    .params("code", houseCode, new boolean[0])
                                                                    .params("file[0]", headerKey, new boolean[0])
                                                                    .execute(new StringCallback() {
                                                                        @Override
                                                                        public void onSuccess(String s, Call call, Response response) {
                                                                            try {
                                                                                String code = ResponseUtils.getCode(s);
                                                                                // Only code "100" counts as success: it shows a
                                                                                // toast and posts SwitchFlag(true) on the default
                                                                                // EventBus. Any other code is ignored, and a body
                                                                                // ResponseUtils cannot parse only prints the stack
                                                                                // trace.
                                                                                if (code.equals("100")) {
                                                                                    ToastUtils.showShortToast("上传成功");
                                                                                    org.greenrobot.eventbus.EventBus.getDefault().post(new SwitchFlag(true));
                                                                                }
                                                                            } catch (JSONException e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onError(Call call, Response response, Exception e) {
                                                                            super.onError(call, response, e);
                                                                            Glide.with(PoorListDetailActivity.this).load(R.mipmap.ic_launcher);
                                                                        }
                                                                    });

                                                        }
                                                    }
                                                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                                            // Progress updates are received but not used.
                                            @Override
                                            public void progress(String key, double percent) {// 上传进度
                                            }
                                        }, null));
                                    }
                                }).fetchUploadToken();

                            } else {
                                ToastUtils.showShortToast("请检查网络连接");
                            }


                        }
                    }

                    @Override
                    public void onHanlderFailure(int i, String s) {

                    }
                });

                break;

            // Helper avatar: uses the same picker and upload chain as the household avatar, but
            // the last request edits the helper with principalId as id. principalId is read only
            // when that request is built, so it follows any helper switch made while the upload
            // was running.
            case R.id.img_helpicon:
                // Without a helper id from the detail response, the gallery does not open and a
                // toast reports that the household has no helper.
                if (EmptyUtils.isEmpty(principalId)) {
                    ToastUtils.showShortToast("该户暂无帮扶人");
                } else {


                    FunctionConfig helpicon = new FunctionConfig.Builder().setEnableRotate(true).setCropSquare(true).setEnableEdit(true).setEnableCrop(true)
                            .setEnableCamera(true).setCropHeight(400).setCropWidth(400).build();

                    GalleryFinal.openGallerySingle(AppConstants.GALLERYFINAL_REQUEST_CODE, helpicon, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int i, final List<PhotoInfo> list) {
                            if (list != null) {
                                Glide.with(PoorListDetailActivity.this)
                                        .load(list.get(0).getPhotoPath())
                                        .into(mImgHelpicon);

                                if (NetworkUtils.isAvailableByPing()) {
                                    new TokenRequest(PoorListDetailActivity.this, new UploadTokenCallback() {
                                        @Override
                                        public void onTokenReceived(String tokenValue) {
                                            new UploadManager().put(list.get(0).getPhotoPath(), null, tokenValue,
                                                    new UpCompletionHandler() {
                                                        @Override
                                                        public void complete(String key, ResponseInfo info,
                                                                             JSONObject response) {
                                                            if (info.isOK()) {
                                                                String headerKey = response.optString("key");
                                                                // Same request shape as the house edit, keyed by id
                                                                // instead of code.
                                                                OkGo.post("https://api.example/Server/Api/principal/edit")
                                                                        .params("access_token", loginUser.getAccess_token(), new boolean[0])
                                                                        .params("user_id", loginUser.getUser_id(), new boolean[0])
                                                                        .params("id", principalId, new boolean[0])
                                                                        .params("file[0]", headerKey, new boolean[0])
                                                                        .execute(new StringCallback() {
                                                                            @Override
                                                                            public void onSuccess(String s, Call call, Response response) {
                                                                                try {
                                                                                    String code = ResponseUtils.getCode(s);
                                                                                    if (code.equals("100")) {
                                                                                        ToastUtils.showShortToast("上传成功");
                                                                                        org.greenrobot.eventbus.EventBus.getDefault().post(new SwitchFlag(true));
                                                                                    }
                                                                                } catch (JSONException e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void onError(Call call, Response response, Exception e) {
                                                                                super.onError(call, response, e);
                                                                                Glide.with(PoorListDetailActivity.this).load(R.mipmap.ic_launcher);
                                                                            }
                                                                        });

                                                            }
                                                        }
                                                    }, new UploadOptions(null, null, false, new UpProgressHandler() {
                                                @Override
                                                public void progress(String key, double percent) {// 上传进度
                                                }
                                            }, null));
                                        }
                                    }).fetchUploadToken();

                                } else {
                                    ToastUtils.showShortToast("请检查网络连接");
                                }


                            }
                        }

                        @Override
                        public void onHanlderFailure(int i, String s) {

                        }
                    });

                }
                break;

            // Add button: on tabs 0 to 3 it opens a sheet with a picture and an audio/video
            // choice, leading to UploadPicActivity or UploadVideoActivity with the house code. The
            // extras differ only in group and tag: tab 0 gives group "1" tag "1", tab 1 group "3"
            // tag "1", tab 2 group "2" tag "2", tab 3 group "4" tag "2". codetypeTag "4" and
            // tag_where "basic" are the same for all. Tab 4 has no branch, and the button is
            // hidden there anyway.
            case R.id.activity_pordetail_add:


                // Sheet index 0 is the picture entry and opens UploadPicActivity; index 1 opens
                // UploadVideoActivity.
                if (mTabLayout.getSelectedTabPosition() == 0) {
                    List<String> strings = new ArrayList<>();

                    strings.add("图片");
                    strings.add("音视频");
                    DialogUIUtils.showCenterSheet(this, strings, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int index) {
                            if (index == 0) {
                                Intent intent = new Intent(PoorListDetailActivity.this, UploadPicActivity.class);
                                intent.putExtra("group", "1");
                                intent.putExtra("codeadd", houseCode);
                                intent.putExtra("codetypeTag", "4");
                                intent.putExtra("tag", "1");
                                intent.putExtra("tag_where", "basic");
                                startActivity(intent);
                            } else if (index == 1) {
                                Intent intent = new Intent(PoorListDetailActivity.this, UploadVideoActivity.class);
                                intent.putExtra("group", "1");
                                intent.putExtra("codeadd", houseCode);
                                intent.putExtra("codetypeTag", "4");
                                intent.putExtra("tag", "1");
                                intent.putExtra("tag_where", "basic");
                                startActivity(intent);
                            }

                        }
                    }).show();


                }
                // The four position checks are separate ifs, but at most one matches because the
                // selected position is a single value.
                if (mTabLayout.getSelectedTabPosition() == 1) {
                    List<String> strings = new ArrayList<>();

                    strings.add("图片");
                    strings.add("音视频");
                    DialogUIUtils.showCenterSheet(this, strings, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int index) {
                            if (index == 0) {
                                Intent intent = new Intent(PoorListDetailActivity.this, UploadPicActivity.class);
                                intent.putExtra("group", "3");
                                intent.putExtra("codeadd", houseCode);
                                intent.putExtra("codetypeTag", "4");
                                intent.putExtra("tag", "1");
                                intent.putExtra("tag_where", "basic");
                                startActivity(intent);
                            } else if (index == 1) {
                                Intent intent = new Intent(PoorListDetailActivity.this, UploadVideoActivity.class);
                                intent.putExtra("group", "3");
                                intent.putExtra("codeadd", houseCode);
                                intent.putExtra("codetypeTag", "4");
                                intent.putExtra("tag", "1");
                                intent.putExtra("tag_where", "basic");
                                startActivity(intent);
                            }

                        }
                    }).show();


                }

                if (mTabLayout.getSelectedTabPosition() == 2) {
                    List<String> strings = new ArrayList<>();

                    strings.add("图片");
                    strings.add("音视频");
                    DialogUIUtils.showCenterSheet(this, strings, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int index) {
                            if (index == 0) {
                                Intent intent = new Intent(PoorListDetailActivity.this, UploadPicActivity.class);
                                intent.putExtra("group", "2");
                                intent.putExtra("codeadd", houseCode);
                                intent.putExtra("codetypeTag", "4");
                                intent.putExtra("tag", "2");
                                intent.putExtra("tag_where", "basic");
                                startActivity(intent);
                            } else if (index == 1) {
                                Intent intent = new Intent(PoorListDetailActivity.this, UploadVideoActivity.class);
                                intent.putExtra("group", "2");
                                intent.putExtra("codeadd", houseCode);
                                intent.putExtra("codetypeTag", "4");
                                intent.putExtra("tag", "2");
                                intent.putExtra("tag_where", "basic");
                                startActivity(intent);
                            }

                        }
                    }).show();


                }

                if (mTabLayout.getSelectedTabPosition() == 3) {
                    List<String> strings = new ArrayList<>();

                    strings.add("图片");
                    strings.add("音视频");
                    DialogUIUtils.showCenterSheet(this, strings, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int index) {
                            if (index == 0) {
                                Intent intent = new Intent(PoorListDetailActivity.this, UploadPicActivity.class);
                                intent.putExtra("group", "4");
                                intent.putExtra("codeadd", houseCode);
                                intent.putExtra("codetypeTag", "4");
                                intent.putExtra("tag", "2");
                                intent.putExtra("tag_where", "basic");
                                startActivity(intent);
                            } else if (index == 1) {
                                Intent intent = new Intent(PoorListDetailActivity.this, UploadVideoActivity.class);
                                intent.putExtra("group", "4");
                                intent.putExtra("codeadd", houseCode);
                                intent.putExtra("codetypeTag", "4");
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from the content view; the ac_poordetails layout must already be
        // set, or the required lookups fail.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all JZ video players when the activity leaves the foreground, so playback from
        // the tab pages does not continue behind other screens.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The JZ player gets the back press first. When it reports it handled the press, the
        // activity stays open; otherwise the normal back handling runs.
        if (JZVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
