/*
 * Asks the server whether a newer app build exists and, if so, offers to open its download link.
 * checkUpdate posts the saved user_id and access_token, and on a "100" response it stores the
 * server's version number and download path in fields that showUpdateDialog's button handlers read
 * later. Choosing to postpone writes the current time under "time" in the "cache_time" store, and
 * checkUpdate skips the request until five minutes have passed since then.
 */
package com.elvifen.dcjzfp.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.blankj.utilcode.utils.SPUtils;
import com.google.gson.Gson;
import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.javabean.VersionBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

public class UpdateManager {
    private Context mContext;
    //    服务器获取到的最新版本号
    private String versionCode;
    //    服务器获取到的下载地址
    private String downloadPath;

    public UpdateManager(Context context) {
        this.mContext = context;
    }


    /**
     * 检查软件更新，距上次选择"稍后更新"不足5分钟时跳过
     */
    public void checkUpdate() {
        SPUtils spUtils = new SPUtils("cache_time");
        // Five minutes is 300000 ms: after postponing at time T, a call at T + 120000 is skipped,
        // and a call at T + 300000 sends the request.
        if (System.currentTimeMillis() - spUtils.getLong("time") >= 5 * 60 * 1000) {
            LoginBean.DataBean info = SPDataUtils.getInstance(mContext).getLoginData();
            PostRequest r = OkGo.post("https://api.example/Server/Api/user/versionCompare").params("user_id", info.getUser_id() + "").params("access_token", info.getAccess_token());
            r.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        // Only code "100" is parsed further; "203" and any other code leave the
                        // fields unchanged and show nothing.
                        if ("100".equals(ResponseUtils.getCode(s))) {
                            VersionBean versionBean = new Gson().fromJson(s, VersionBean.class);
                            versionCode = versionBean.getData().getVersionCode();
                            downloadPath = versionBean.getData().getDownloadPath();
                            if (!versionCode.isEmpty()) {
                                Log.v("version", downloadPath + "=====" + getVersionCode(mContext) + "=====" + versionCode);
                                // The server value is parsed as an int and must be strictly
                                // greater than the installed versionCode: server "12" against
                                // installed 12 shows no dialog, while "13" does.
                                if (Integer.parseInt(versionCode) > getVersionCode(mContext)) {
                                    showUpdateDialog();
                                }
                            }
                        } else if ("203".equals(ResponseUtils.getCode(s))) {
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 获取软件版本号
     */
    public static int getVersionCode(Context context) {
        // Stays 0 if the package lookup fails, so any positive server version then counts as
        // newer.
        int versionCode = 0;
        try {
//            获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 显示软件更新对话框
     */
    private void showUpdateDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("软件更新");
        builder.setMessage("检测到新版本，需要更新吗？");
//        更新
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // Uses the downloadPath saved by the latest successful check and hands it to
                // whatever app handles ACTION_VIEW for that URI.
                Uri content_url = Uri.parse(downloadPath);
                intent.setData(content_url);
                mContext.startActivity(intent);
            }
        });
        builder.setNegativeButton("稍后更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Writes the same "cache_time"/"time" pair that checkUpdate reads, starting the
                // five-minute quiet period; choosing update writes nothing, so the next
                // checkUpdate can prompt again.
                SPUtils spUtils = new SPUtils("cache_time");
                spUtils.putLong("time", System.currentTimeMillis());
            }
        });
//        显示弹出窗口
        builder.create().show();
    }

}
