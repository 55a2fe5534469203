/*
 * Shows the logged-in user from stored preferences and lets one list switch between favourites and
 * the user's records, alongside password change, phone change and log out. showList picks the
 * adapter and restarts at page 1. load clears both lists on page 1 and calls one of three loaders,
 * chosen by showingRecords and recordStatus. The loaders answer through showAttentions or
 * showDetails, which append. Refresh and load-more only move page and call load, so page,
 * showingRecords and recordStatus together decide what the next load fetches.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weavey.loading.lib.LoadingLayout;
import com.elvifen.dcjzfp.adpter.AttentionAdapter;
import com.elvifen.dcjzfp.adpter.poorinfo.BasicVideoItem;
import com.elvifen.dcjzfp.adpter.poorinfo.DetailItemDelegate;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.BaseApplication;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.elvifen.dcjzfp.javabean.AttentionBean;
import com.elvifen.dcjzfp.javabean.UserInfoBean;
import com.elvifen.dcjzfp.javabean.poormanage.BasicBean;
import com.elvifen.dcjzfp.presenter.AttentionListView;
import com.elvifen.dcjzfp.presenter.AttentionRequest;
import com.elvifen.dcjzfp.presenter.BasicDetailView;
import com.elvifen.dcjzfp.presenter.BasicListPresenter;
import com.elvifen.dcjzfp.presenter.BasicSearchPresenter;
import com.elvifen.dcjzfp.presenter.PasswordPresenter;
import com.elvifen.dcjzfp.presenter.PasswordView;
import com.elvifen.dcjzfp.presenter.SubmitPresenter;
import com.elvifen.dcjzfp.presenter.SubmitView;
import com.elvifen.dcjzfp.utils.PreferencesHelper;
import com.elvifen.dcjzfp.utils.SPDataUtils;
import com.elvifen.dcjzfp.utils.UpdateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心: the stored user, my favourites, my records, notices, password, phone, update check and log out.
 * One panel shows at a time: the list (favourites or records), the password form or the phone form.
 */
public class UserCenterActivity extends BaseActivity implements PasswordView, AttentionListView, BasicDetailView, SubmitView {

    private TextView mName;
    private TextView mPhone;
    private TextView mPosition;
    private View mPasswordPanel;
    private View mEditPanel;
    private EditText mOldPwd;
    private EditText mNewPwd;
    private EditText mRePwd;
    private EditText mEditPhone;
    private LoadingLayout mLoadingLayout;
    /**
     * One recycler serves both lists; showList swaps its adapter.
     */
    private XRecyclerView mRecycle;

    /**
     * Preferences named "userdata". Their "userinfo" object is read in initData and written back
     * after a phone change.
     */
    private PreferencesHelper userData;
    /**
     * Null when nothing is stored, in which case showUser leaves the labels as they are.
     */
    private UserInfoBean user;
    private List<AttentionBean.DataBean.ResultsBean> attentions = new ArrayList<>();
    private List<BasicBean.DataBean.DetailBean> records = new ArrayList<>();
    private AttentionAdapter attentionAdapter;
    private com.zhy.adapter.recyclerview.MultiItemTypeAdapter<BasicBean.DataBean.DetailBean> recordAdapter;
    /**
     * Chooses the loader in load: false means favourites, true means records filtered by
     * recordStatus.
     */
    private boolean showingRecords;
    /** "" all my records, "0" waiting for review, "1" passed */
    private String recordStatus = "";
    /**
     * The next page to load. Page 1 clears the lists first.
     */
    private int page = 1;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_user_center);
    }

    @Override
    public void initListeners() {
        mName = (TextView) findViewById(R.id.tv_uc_name);
        mPhone = (TextView) findViewById(R.id.tv_uc_phone);
        mPosition = (TextView) findViewById(R.id.tv_uc_position);
        mPasswordPanel = findViewById(R.id.ll_uc_password);
        mEditPanel = findViewById(R.id.ll_uc_edit);
        mOldPwd = (EditText) findViewById(R.id.et_uc_oldpwd);
        mNewPwd = (EditText) findViewById(R.id.et_uc_newpwd);
        mRePwd = (EditText) findViewById(R.id.et_uc_repwd);
        mEditPhone = (EditText) findViewById(R.id.et_uc_phone);
        mLoadingLayout = (LoadingLayout) findViewById(R.id.uc_loadinglayout);
        mRecycle = (XRecyclerView) findViewById(R.id.uc_recycle);
        // Each id listed here is matched in onMyClick's switch, so a new button needs its id both
        // here and there.
        int[] buttons = {R.id.bt_uc_attention, R.id.bt_uc_records, R.id.bt_uc_pending, R.id.bt_uc_passed,
                R.id.bt_uc_notice, R.id.bt_uc_password, R.id.bt_uc_edit, R.id.bt_uc_logout,
                R.id.bt_uc_password_submit, R.id.bt_uc_edit_submit};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initView() {
        new TitleBarWithUpdate(this).setTitle("个人中心")
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setUpdateVisible(true)
                .setUpdateClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new UpdateManager(UserCenterActivity.this).checkUpdate();
                    }
                });
        attentionAdapter = new AttentionAdapter(this, R.layout.item_uc_attention, attentions);
        // A change to a favourite does not reload the list.
        attentionAdapter.setAttentionListener(new AttentionAdapter.AttentionListener() {
            @Override
            public void onAttentionChanged(Boolean isChanged) {
            }
        });
        recordAdapter = new com.zhy.adapter.recyclerview.MultiItemTypeAdapter<BasicBean.DataBean.DetailBean>(this, records);
        recordAdapter.addItemViewDelegate(new DetailItemDelegate(this, "", true));
        recordAdapter.addItemViewDelegate(new BasicVideoItem(this, "", true));
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        mRecycle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh restarts at page 1, which clears the current rows in load.
                page = 1;
                load();
                mRecycle.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Load more asks for the next page, whose rows are appended by showAttentions or
                // showDetails.
                page++;
                load();
            }
        });
    }

    @Override
    public void initData() {
        userData = new PreferencesHelper(this, "userdata");
        user = userData.getObject("userinfo", UserInfoBean.class);
        showUser();
    }

    @Override
    public void initAfterView() {
        showList(false);
    }

    private void showUser() {
        if (user != null) {
            mName.setText(user.getName());
            mPhone.setText(user.getPhone());
            // Shows the remark and then the postion, separated by a space.
            mPosition.setText(user.getRemark() + " " + user.getPostion());
        }
    }

    private void showPanel(View panel) {
        // After each call at most one of the three panels is visible. Passing any other view hides
        // all three.
        mPasswordPanel.setVisibility(panel == mPasswordPanel ? View.VISIBLE : View.GONE);
        mEditPanel.setVisibility(panel == mEditPanel ? View.VISIBLE : View.GONE);
        mLoadingLayout.setVisibility(panel == mLoadingLayout ? View.VISIBLE : View.GONE);
    }

    /** Shows my favourites (false) or my records of recordStatus (true) from their first page. */
    private void showList(boolean recordList) {
        showPanel(mLoadingLayout);
        showingRecords = recordList;
        page = 1;
        // Turned back on at every switch, because showDetails may have turned it off for the
        // previous list.
        mRecycle.setLoadingMoreEnabled(true);
        mRecycle.setAdapter(recordList ? recordAdapter : attentionAdapter);
        load();
    }

    private void load() {
        // Page 1 empties both lists whichever is shown, so switching lists never shows the other
        // list's rows.
        if (page == 1) {
            attentions.clear();
            records.clear();
            attentionAdapter.notifyDataSetChanged();
            recordAdapter.notifyDataSetChanged();
        }
        if (!showingRecords) {
            new AttentionRequest(this, this).loadAttention(page);
        } else if (recordStatus.isEmpty()) {
            new BasicListPresenter(this, this).loadDetails(page);
        } else {
            new BasicSearchPresenter(this, this).searchDetails(recordStatus, page);
        }
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.bt_uc_attention:
                showList(false);
                break;
            case R.id.bt_uc_records:
                // Each records button sets recordStatus before showList, since load reads it
                // there.
                recordStatus = "";
                showList(true);
                break;
            case R.id.bt_uc_pending:
                recordStatus = "0";
                showList(true);
                break;
            case R.id.bt_uc_passed:
                recordStatus = "1";
                showList(true);
                break;
            case R.id.bt_uc_notice:
                openActivity(NoticeActivity.class);
                break;
            case R.id.bt_uc_password:
                showPanel(mPasswordPanel);
                break;
            case R.id.bt_uc_password_submit:
                new PasswordPresenter(this, this).changePassword(mOldPwd.getText().toString(),
                        mNewPwd.getText().toString(), mRePwd.getText().toString());
                break;
            case R.id.bt_uc_edit:
                showPanel(mEditPanel);
                break;
            case R.id.bt_uc_edit_submit:
                // The same phone text fills two arguments. showSubmitResult later stores its data
                // as the user's phone.
                String phone = mEditPhone.getText().toString();
                new SubmitPresenter(this, this).submit("mobile", phone,
                        SPDataUtils.getInstance(this).getLoginData().getUser_id(), phone);
                break;
            case R.id.bt_uc_logout:
                // Clears the stored login, closes the open activities, then opens LoginActivity,
                // in that order.
                SPDataUtils.getInstance(this).clearLogin();
                BaseApplication.finishAllActivities();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void showAttentions(List<AttentionBean.DataBean.ResultsBean> ress) {
        // Appends, because load already cleared the list for page 1. For example, two pages of 10
        // give 20 rows.
        attentions.addAll(ress);
        attentionAdapter.notifyDataSetChanged();
        mRecycle.loadMoreComplete();
    }

    @Override
    public void showDetails(List<BasicBean.DataBean.DetailBean> detailBeans, boolean canLoadMore) {
        records.addAll(detailBeans);
        recordAdapter.notifyDataSetChanged();
        mRecycle.loadMoreComplete();
        // The loader's canLoadMore turns load-more off once the records run out.
        mRecycle.setLoadingMoreEnabled(canLoadMore);
        // Empty records set the same status as showEmpty; otherwise the status matches
        // showContent.
        mLoadingLayout.setStatus(records.isEmpty() ? 1 : 0);
    }

    @Override
    public void showSubmitResult(String response, String data) {
        // Stored back under "userinfo" so the new phone is read again on the next initData, then
        // the labels are redrawn.
        user.setPhone(data);
        userData.setObject("userinfo", user);
        showUser();
        ToastUtils.showShortToast("修改成功");
    }

    @Override
    public void showLoading() {
        // The loading status is set only while no favourites are listed, so a load-more on
        // favourites keeps the current rows visible.
        if (attentions.isEmpty()) {
            mLoadingLayout.setStatus(4);
        }
    }

    @Override
    public void hideLoading() {
        // Sets the same status as showContent.
        mLoadingLayout.setStatus(0);
    }

    @Override
    public void showEmpty() {
        mLoadingLayout.setStatus(1);
    }

    @Override
    public void showError() {
        mLoadingLayout.setStatus(2);
    }

    @Override
    public void showNoNetwork() {
        mLoadingLayout.setStatus(3);
    }

    @Override
    public void showContent() {
        mLoadingLayout.setStatus(0);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShortToast(message);
    }
}
