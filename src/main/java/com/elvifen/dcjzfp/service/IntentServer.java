/*
 * Getui push service callbacks. Transmitted message payloads are parsed as JSON, and type
 * "getHelpObj" opens PrincipalActivity. A non-empty client ID is saved through SPUtils under file
 * "CIENTID", key "clientid". The remaining callbacks do nothing.
 */
package com.elvifen.dcjzfp.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.SPUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.elvifen.dcjzfp.supportpoor.PrincipalActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送服务类
 */

public class IntentServer extends GTIntentService {
    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        byte[] payload = gtTransmitMessage.getPayload();
        // Uses the platform default charset, which is UTF-8 on Android.
        String string = new String(payload);
        try {
            // A payload that is not a JSON object throws JSONException, which the catch below
            // prints without any further action.
            JSONObject jsonObject = new JSONObject(string);
            // optString returns an empty string when type is missing, so such messages are ignored
            // without an exception.
            String asString = jsonObject.optString("type");
            if ("getHelpObj".equals(asString)){
                Intent login = new Intent(getApplicationContext(), PrincipalActivity.class);
                // 从Service启动Activity需要新任务栈
                login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(login);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> clientid = " + clientid);
        // A null or empty ID is not written, so any previously saved ID stays in place.
        if (EmptyUtils.isNotEmpty(clientid)){
            SPUtils clientid1 = new SPUtils("CIENTID");
            clientid1.putString("clientid",clientid);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }


}
