/*
 * Looks up the six login-screen views (two text fields, the submit button and three icons) by id
 * and assigns them to LoginActivity's bound fields; unbind nulls the same six fields. Each
 * assignment names the target's field directly, so renaming a field in LoginActivity requires the
 * same change here.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.view.View;

import butterknife.ButterKnife;

    public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
        /**
         * castView casts each found view to the field's declared type, such as EditText or
         * ImageView, so a layout view of another type fails here.
         */
        @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
            View view;
            view = finder.findRequiredView(source, R.id.login_et_username, "field 'loginEtUsername'");
            target.loginEtUsername = finder.castView(view, R.id.login_et_username, "field 'loginEtUsername'");
            view = finder.findRequiredView(source, R.id.login_et_password, "field 'loginEtPassword'");
            target.loginEtPassword = finder.castView(view, R.id.login_et_password, "field 'loginEtPassword'");
            view = finder.findRequiredView(source, R.id.login_bt_submit, "field 'loginBtSubmit'");
            target.loginBtSubmit = finder.castView(view, R.id.login_bt_submit, "field 'loginBtSubmit'");
            view = finder.findRequiredView(source, R.id.iv_clean_phone, "field 'mIvCleanPhone'");
            target.mIvCleanPhone = finder.castView(view, R.id.iv_clean_phone, "field 'mIvCleanPhone'");
            view = finder.findRequiredView(source, R.id.clean_password, "field 'mCleanPassword'");
            target.mCleanPassword = finder.castView(view, R.id.clean_password, "field 'mCleanPassword'");
            view = finder.findRequiredView(source, R.id.iv_show_pwd, "field 'mIvShowPwd'");
            target.mIvShowPwd = finder.castView(view, R.id.iv_show_pwd, "field 'mIvShowPwd'");
        }

        /**
         * Nulling each field drops the activity's references to its views; LoginActivity.onDestroy
         * reaches this through ButterKnife.unbind.
         */
        @Override public void unbind(T target) {
            target.loginEtUsername = null;
            target.loginEtPassword = null;
            target.loginBtSubmit = null;
            target.mIvCleanPhone = null;
            target.mCleanPassword = null;
            target.mIvShowPwd = null;
        }
    }
