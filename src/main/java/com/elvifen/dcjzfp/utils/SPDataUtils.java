/*
 * Persists the logged-in user's profile and access token in the private SharedPreferences file
 * "sp_login" and rebuilds it as a LoginBean.DataBean on demand. saveLogin writes the fields,
 * clearLogin wipes the file, and getLoginData reads it afresh on each call, so a read after a save
 * sees the new values. getInstance lazily creates one shared instance that holds only the
 * application context.
 */
package com.elvifen.dcjzfp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvifen.dcjzfp.javabean.LoginBean;

/**
 * app内登录数据保存工具类
 */

public class SPDataUtils {

    private SharedPreferences.Editor editor;
    private Context context;

    private SharedPreferences preferences;
    /**
     * Created on the first getInstance call and never replaced; later calls ignore their context
     * argument and return this one.
     */
    private static SPDataUtils instance = null;

    public SPDataUtils(Context context) {
        // Keeps the application context so the instance does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static SPDataUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SPDataUtils(context);
        }
        return instance;
    }

    /*
         *保存登录信息
         */
    public void saveLogin(LoginBean info) {
        // A null bean is ignored; a non-null bean must return a non-null getData(), which every
        // put below reads.
        if (info != null) {
            preferences = context.getSharedPreferences("sp_login", Context.MODE_PRIVATE);
            editor = preferences.edit();
            editor.putString("name", info.getData().getName());
            editor.putString("position", info.getData().getPosition());
            editor.putString("mobile", info.getData().getMobile());
            editor.putString("access_token", info.getData().getAccess_token());
            // user_id and principal_id are turned into strings with + "" so getLoginData can read
            // them back with getString.
            editor.putString("user_id", info.getData().getUser_id() + "");
            editor.putString("principal_id", info.getData().getPrincipal_id() + "");
            editor.putInt("role_id", info.getData().getRole_id());
            editor.putString("remark", info.getData().getRemark());
            // commit writes synchronously, so a getLoginData call or a new NetApi made right after
            // this sees the saved token.
            editor.commit();
        }
    }


    public void clearLogin() {
        context.getSharedPreferences("sp_login", Context.MODE_PRIVATE).edit().clear().commit();
    }

    public LoginBean.DataBean getLoginData() {
        LoginBean.DataBean info = new LoginBean.DataBean();
        preferences = context.getSharedPreferences("sp_login", Context.MODE_PRIVATE);

        String username = preferences.getString("name", "");
        String position = preferences.getString("position", "");
        String mobile = preferences.getString("mobile", "");
        String access_token = preferences.getString("access_token", "");
        String user_id = preferences.getString("user_id", "");
        String principal_id = preferences.getString("principal_id", "");
        // Missing keys yield empty strings and role_id 5, so callers always get a filled bean,
        // never null, even when logged out.
        int role_id = preferences.getInt("role_id", 5);
        String remark = preferences.getString("remark", "");
        info.setRemark(remark);
        info.setName(username);
        info.setPosition(position);
        info.setMobile(mobile);
        info.setAccess_token(access_token);
        info.setUser_id(user_id);
        info.setRole_id(role_id);
        info.setPrincipal_id(principal_id);
        return info;
    }

}
