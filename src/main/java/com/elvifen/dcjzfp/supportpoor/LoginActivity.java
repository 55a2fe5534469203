/*
 * Runs the login screen: two text fields whose clear icons appear only while the field has text, a
 * password field limited to letters and digits with a show/hide toggle, and a submit button that
 * passes the typed name and password to a new LoginPresenter. The LoginView callbacks show a
 * loading dialog, hide it and toast messages; the success, failure and load callbacks do nothing
 * here. Pressing back erases the stored login before leaving.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.presenter.LoginPresenter;
import com.elvifen.dcjzfp.presenter.LoginView;
import com.elvifen.dcjzfp.utils.SPDataUtils;

/**
 * 描述：登录页
 */
public class LoginActivity extends BaseActivity implements LoginView {


    @Bind(R.id.login_et_username)
    EditText loginEtUsername;
    @Bind(R.id.login_et_password)
    EditText loginEtPassword;
    @Bind(R.id.login_bt_submit)
    Button loginBtSubmit;
    private String name;
    private String password;


    @Bind(R.id.iv_clean_phone)
    ImageView mIvCleanPhone;
    @Bind(R.id.clean_password)
    ImageView mCleanPassword;
    @Bind(R.id.iv_show_pwd)
    ImageView mIvShowPwd;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_loginnew);
    }

    @Override
    public void initListeners() {
        // setStatusBarColor exists only from Lollipop on; the two layout flags let content draw
        // under the now transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置状态栏为透明色
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }


    }

    @Override
    public void initView() {
        // The four ids registered here are the four cases handled in onMyClick.
        loginBtSubmit.setOnClickListener(this);

        //输入框左边图标和右边显示隐藏密码选项点击事件
        mIvCleanPhone.setOnClickListener(this);
        mIvShowPwd.setOnClickListener(this);

        mCleanPassword.setOnClickListener(this);



    }

    @Override
    public void initData() {

    }

    @Override
    public void initAfterView() {

        loginEtUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // VISIBLE is set only while the icon is GONE, so further typing does not set it
                // again; emptying the field hides it, including when the clear icon sets the text
                // to "".
                if (!TextUtils.isEmpty(s) && mIvCleanPhone.getVisibility() == View.GONE) {
                    mIvCleanPhone.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(s)) {
                    mIvCleanPhone.setVisibility(View.GONE);
                }


            }
        });
        loginEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {



            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && mCleanPassword.getVisibility() == View.GONE) {
                    mCleanPassword.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(s)) {
                    mCleanPassword.setVisibility(View.GONE);
                }


                // 密码只允许数字或字母，删除最后输入的非法字符
                if (!s.toString().isEmpty() && !s.toString().matches("[A-Za-z0-9]+")) {
                    String temp = s.toString();
                    s.delete(temp.length() - 1, temp.length());
                    // Puts the cursor back at the end of the shortened text.
                    loginEtPassword.setSelection(s.length());
                }

            }
        });
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.login_bt_submit:

                // Both values are read at click time, so the presenter receives whatever the
                // fields hold then, empty strings included.
                name = loginEtUsername.getText().toString();
                password = loginEtPassword.getText().toString();
                //判断用户是否连接网络
                NetworkUtils.isAvailableByPing();
                LoginPresenter loginPresenter = new LoginPresenter(this, this);
                loginPresenter.login(name, password);
                break;
            case R.id.iv_clean_phone:
                loginEtUsername.setText("");
                break;

            case R.id.clean_password:
                loginEtPassword.setText("");
                break;

            case R.id.iv_show_pwd:
                //显示密码：判断输入框此刻输入类型，不是显示密码时切换为显示密码，否则切换为输入类型 129不显示密码
                if (loginEtPassword.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    loginEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mIvShowPwd.setImageResource(R.mipmap.login_eyeshow);
                } else {
                    loginEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mIvShowPwd.setImageResource(R.mipmap.login_eyegone);
                }
                // Keeps the cursor after the last character once the input type has changed;
                // skipped when the field is empty.
                String pwdString = loginEtPassword.getText().toString();
                if (!TextUtils.isEmpty(pwdString)) {
                    loginEtPassword.setSelection(pwdString.length());
                }
                break;

            default:
                break;

        }
    }


    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onLoginFailed() {


    }

    @Override
    public void showLoading() {

        com.dou361.dialogui.b_2.a(this, "登录中...").show();
    }

    @Override
    public void hideLoading() {
        com.dou361.dialogui.DialogUIUtils.dismiss();

    }

    @Override
    public void showMessage(String o) {
        ToastUtils.showShortToast(o);
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onCancel() {

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        // Stored login data is cleared before super.onBackPressed lets the activity close.
        SPDataUtils.getInstance(LoginActivity.this).clearLogin();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Runs after super.onDestroy and releases the bound views through the generated
        // ViewBinder's unbind, which nulls all six fields.
        ButterKnife.unbind(this);

    }


}
