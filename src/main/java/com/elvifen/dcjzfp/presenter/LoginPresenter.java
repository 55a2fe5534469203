/*
 * Validates credentials, sends the login request and, on success, stores the session, the user
 * profile and the followed objects before opening MainActivity. The static NetApi.login builds the
 * request. The loading indicator is shown on subscribe and hidden on each reply or error path, and
 * replies are handled on the main thread. A successful reply is parsed with Gson into LoginBean,
 * which feeds SPDataUtils, a PreferencesHelper store and the favorites database, in that order.
 * The Context must be an Activity, because it is finished after navigation.
 */
package com.elvifen.dcjzfp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.elvifen.dcjzfp.dao.DBManager_favorite;
import com.elvifen.dcjzfp.entity.AttentionItem;
import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.javabean.UserInfoBean;
import com.elvifen.dcjzfp.supportpoor.MainActivity;
import com.elvifen.dcjzfp.utils.NetApi;
import com.elvifen.dcjzfp.utils.PreferencesHelper;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 描述：登录的控制类
 */

public class LoginPresenter {
    private Context mContext;
    private LoginView view;

    public LoginPresenter(LoginView view,Context mContext) {
        this.view = view;
        this.mContext=mContext;
    }
    public void login(String username, String password) {
        // If either field is empty, this stops with a toast: no request is made and no loading is
        // shown.
        if (EmptyUtils.isEmpty(username) || EmptyUtils.isEmpty(password)) {
            ToastUtils.showShortToast("用户名或者密码不能为空");
        } else {
            Subscription subscription = NetApi.login(username, password)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Runs when subscribe is called, on the calling thread, so the loading
                            // indicator appears before the request goes out.
                            if (view != null) {
                                view.showLoading();
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((String) o);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                view.hideLoading();
                                view.showMessage(e.toString());
                            }
                        }
                        public void handleResponse(String response) {
                            try {
                                if ("100".equals(ResponseUtils.getCode(response))) {
                                    final LoginBean loginBean = new com.google.gson.Gson().fromJson(response, LoginBean.class);
                                    // Role id 7 is refused even though the code was 100: nothing
                                    // is saved and the current screen stays.
                                    if (loginBean.getData().getRole_id()==7){
                                        ToastUtils.showShortToast("新闻发布员无权限登录");
                                        view.hideLoading();
                                    } else {
                                        SPDataUtils.getInstance(mContext).saveLogin(loginBean);
                                        UserInfoBean data=new UserInfoBean();
                                        data.setName(loginBean.getData().getName());
                                        data.setPhone(loginBean.getData().getMobile());
                                        data.setRemark(loginBean.getData().getRemark());
                                        data.setPostion(loginBean.getData().getPosition());

                                        // The profile is written to the preferences file
                                        // "userdata" under the key "userinfo", as a UserInfoBean
                                        // built from four login fields.
                                        new PreferencesHelper(mContext, "userdata")
                                                .setObject("userinfo", data);

                                        final DBManager_favorite favoriteDb = DBManager_favorite.getInstance(mContext);
                                        // Clearing runs synchronously before the insert thread
                                        // starts, so earlier entries are gone before the new ones
                                        // are written.
                                        favoriteDb.deleteAll();
                                        if (EmptyUtils.isNotEmpty(loginBean.getData().getAttention_objects())) {
                                            // Insertion runs on a plain background thread and is
                                            // not awaited, so MainActivity may open before the
                                            // favorites are stored.
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    List<LoginBean.DataBean.AttentionObjectsBean> attention_objects = loginBean.getData().getAttention_objects();
                                                    ArrayList<AttentionItem> attentionItems = new ArrayList<AttentionItem>();
                                                    for (int i = 0; i < attention_objects.size(); i++) {
                                                        // Each object code serves as both id and code, so it
                                                        // must be a decimal number within long range. For
                                                        // example, "1024" gives objectId 1024, while a
                                                        // non-numeric code throws NumberFormatException on
                                                        // this thread, and nothing is inserted.
                                                        attentionItems.add(new AttentionItem(Long.parseLong(attention_objects.get(i).getObject_code()), attention_objects.get(i).getObject_code(), attention_objects.get(i).getAttention_type()));
                                                    }
                                                    favoriteDb.insertAll(attentionItems);
                                                }
                                            }).start();
                                        }
                                        view.hideLoading();
                                        // MainActivity is started from the stored Context, which
                                        // is then cast to Activity and finished, so the Context
                                        // passed in must be an Activity.
                                        mContext.startActivity(new Intent(mContext,
                                                MainActivity.class));
                                        ((Activity) mContext).finish();
                                    }
                                } else {
                                    // Any code other than 100 shows a fixed credentials-error
                                    // toast rather than the server message.
                                    ToastUtils.showShortToast("账号或密码错误！");
                                    if (view != null) {
                                        view.hideLoading();
                                    }
                                }
                            } catch (JSONException e) {
                                // A reply that cannot be parsed still hides the loading indicator,
                                // so the screen is not left in its loading state.
                                e.printStackTrace();
                                if (view != null) {
                                    view.hideLoading();
                                }
                            }

                        }


                    });
            new CompositeSubscription().add(subscription);

        }
    }
}
