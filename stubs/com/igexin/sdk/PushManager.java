// Stand-in for the Getui push SDK's PushManager (no push network).
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

/**
 * The client id is made and kept on the device and handed (posted to the main thread) to the service registered
 * with registerPushIntentService.
 * <p>Test hook, the one addition to the SDK's API: {@code PushManager.deliverTransmitMessage(byte[] payload)} hands a
 * transmit message with that payload to the registered service's onReceiveMessageData, on the calling thread.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Context context;
    private Class<? extends Service> pushService;
    private Class<? extends GTIntentService> intentServiceClass;
    private GTIntentService intentService;
    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context ctx, Class<? extends Service> pushServiceClass) {
        context = ctx.getApplicationContext();
        pushService = pushServiceClass;
        SharedPreferences sp = context.getSharedPreferences("getui_sdk", Context.MODE_PRIVATE);
        clientId = sp.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("clientid", clientId).apply();
        }
        deliverClientId();
    }

    public void registerPushIntentService(Context ctx, Class<? extends GTIntentService> serviceClass) {
        if (context == null) {
            context = ctx.getApplicationContext();
        }
        intentServiceClass = serviceClass;
        intentService = null;
        deliverClientId();
    }

    public static void deliverTransmitMessage(byte[] payload) {
        INSTANCE.service().onReceiveMessageData(INSTANCE.context, new GTTransmitMessage(payload));
    }

    private void deliverClientId() {
        if (pushService == null || intentServiceClass == null) {
            return;
        }
        final String id = clientId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                service().onReceiveClientId(context, id);
            }
        });
    }

    private GTIntentService service() {
        if (intentService == null) {
            try {
                intentService = intentServiceClass.newInstance();
            } catch (Exception e) {
                throw new RuntimeException("cannot create " + intentServiceClass, e);
            }
            intentService.attach(context);
        }
        return intentService;
    }
}
