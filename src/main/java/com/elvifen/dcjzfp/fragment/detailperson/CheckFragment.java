/*
 * Shows and edits a household's manyi status and manyi text, where the household is identified by
 * a code argument. initListeners installs a long-press editor on the text, posts a detail request
 * and then attaches a checked-change listener to the radio group. The detail reply checks one
 * radio button and fills the text. Users whose role id is 2 get disabled radios, and their long
 * press is not consumed. For other users, a radio change or a text edit posts to the edit endpoint
 * with the user id, token and code. The statusShown flag links the loaded state to the listener,
 * so the initial programmatic check is never sent back as an edit.
 */
package com.elvifen.dcjzfp.fragment.detailperson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.elvifen.dcjzfp.base.BaseFrgment;
import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.javabean.poormanage.PoorDetailBean;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

public class CheckFragment extends BaseFrgment {


    @Bind(R.id.radio_manyi)
    RadioButton mRadioManyi;
    @Bind(R.id.radio_nomanyi)
    RadioButton mRadioNomanyi;
    @Bind(R.id.radiogroup)
    RadioGroup mRadiogroup;
    @Bind(R.id.tv_checkcontent)
    TextView mTvCheckcontent;
    /**
     * The household code from the arguments, sent with every request.
     */
    private String code;
    /**
     * Set in initListeners before any request is built. The long-press and radio listeners read
     * its id and token when they fire.
     */
    private LoginBean.DataBean userInfo;
    /**
     * Stays false until the detail reply has checked a radio button. setChecked fires the group's
     * listener, and this flag makes that first, loaded check a no-op.
     */
    private boolean statusShown;

    /**
     * Stores code under "code", which initListeners reads back.
     */
    public static CheckFragment newInstance(String code) {

        Bundle args = new Bundle();
        args.putString("code", code);
        CheckFragment fragment = new CheckFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflater.inflate(R.layout.fg_check, container, false);
    }

    @Override
    public void initListeners() {
        mTvCheckcontent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Login data is read again on each long press. For role id 2 the method returns
                // false, so no dialog opens and the press is not consumed.
                if (2 != SPDataUtils.getInstance(getContext()).getLoginData().getRole_id()) {
                    new MaterialDialog.Builder(getContext())
                            .title("认可度调查")
                            .input("请输入对扶贫工作和帮扶人工作的意见和建议", "", new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    // Empty input only shows a toast, and no request is sent.
                                    if (EmptyUtils.isEmpty(input.toString())) {
                                        ToastUtils.showShortToast("请填写内容");
                                    } else {
                                        // Sends only manyi_text, leaving manyi_status out of this
                                        // request.
                                        PostRequest checkRequest = OkGo.post("https://server.example/Server/Api/house/edit")
                                                .params("access_token", userInfo.getAccess_token())
                                                .params("user_id", userInfo.getUser_id())
                                                .params("code", code)
                                                .params("manyi_text", input.toString());
                                        checkRequest.execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                try {
                                                    // The shown text changes only on a "100" code. On
                                                    // any other code or a parse error, the old text
                                                    // stays.
                                                    if (ResponseUtils.getCode(s).equals("100")) {
                                                        ToastUtils.showShortToast("修改成功");
                                                        mTvCheckcontent.setText(input.toString());
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onError(Call call, Response response, Exception e) {
                                                super.onError(call, response, e);
                                            }
                                        });
                                    }
                                }
                            }).show();
                    return true;
                } else {
                    return false;
                }
            }
        });
        // These are read here, after the long-press listener is set but before it can fire, so its
        // body sees them set.
        code = getArguments().getString("code");
        userInfo = SPDataUtils.getInstance(getContext()).getLoginData();
        PostRequest mRequest = OkGo.post("https://server.example/Server/Api/house/detail")
                .params("user_id", userInfo.getUser_id())
                .params("access_token", userInfo.getAccess_token())
                .params("code", code);
        mRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A null field means the views were unbound, by onDestroyView, before the reply
                // arrived. Returning here stops the callback touching them.
                if (mRadiogroup == null) {
                    return;
                }
                PoorDetailBean poorDetailBean = new com.google.gson.Gson().fromJson(s, PoorDetailBean.class);
                PoorDetailBean.DataBean.InfoBean poorInfo = poorDetailBean.getData().getInfo();
                String manyiStatus = poorInfo.getManyi_status();
                // Only "1" checks mRadioManyi. Every other value, "2" included, checks
                // mRadioNomanyi.
                if (manyiStatus.equals("1")) {
                    mRadioManyi.setChecked(true);
                } else {
                    mRadioNomanyi.setChecked(true);
                }
                // Set after setChecked, so the checked-change those calls just triggered was
                // ignored.
                statusShown = true;
                // With no stored text, a prompt is shown in its place.
                if (EmptyUtils.isEmpty(poorInfo.getManyi_text())) {
                    mTvCheckcontent.setText("请输入对扶贫工作和帮扶人工作的意见和建议");
                } else {
                    mTvCheckcontent.setText(poorInfo.getManyi_text());
                }

            }
        });

        // Role id 2 gets read-only radios.
        if (2 == SPDataUtils.getInstance(getContext()).getLoginData().getRole_id()) {
            mRadiogroup.setEnabled(false);
            mRadioManyi.setEnabled(false);
            mRadioNomanyi.setEnabled(false);
        }
        // The listener is attached synchronously, before the detail reply can arrive, so it is
        // already active when that reply calls setChecked. This is why statusShown exists.
        mRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (!statusShown) {
                    return;
                }
                // Acts on the group's currently checked id. The checkedId parameter is not used.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.radio_manyi:
                        // Posts only while mRadioManyi is actually checked.
                        if (mRadioManyi.isChecked()) {
                            PostRequest checkRequest = OkGo.post("https://server.example/Server/Api/house/edit")
                                    .params("access_token", userInfo.getAccess_token())
                                    .params("user_id", userInfo.getUser_id())
                                    .params("code", code)
                                    .params("manyi_status", "1");
                            checkRequest.execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        if (ResponseUtils.getCode(s).equals("100")) {
                                            // Re-checking a button that is already checked does
                                            // not change its state, so the listener does not fire
                                            // again and no second request is sent.
                                            mRadioManyi.setChecked(true);
                                            mRadioNomanyi.setChecked(false);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                }
                            });
                        }
                        break;
                    case R.id.radio_nomanyi:
                        // The second button sends status "2", with no isChecked test here.
                        PostRequest checkRequest = OkGo.post("https://server.example/Server/Api/house/edit")
                                .params("access_token", userInfo.getAccess_token())
                                .params("user_id", userInfo.getUser_id())
                                .params("code", code)
                                .params("manyi_status", "2");
                        checkRequest.execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    if (ResponseUtils.getCode(s).equals("100")) {
                                        // A failed reply leaves the user's selection on screen
                                        // without reverting it.
                                        mRadioManyi.setChecked(false);
                                        mRadioNomanyi.setChecked(true);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initAfterView() {

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null. The detail callback's mRadiogroup null check depends
        // on this.
        ButterKnife.unbind(this);
    }
}
