/*
 * Home screen of the app: it binds thirteen views, wires the menu tiles to one click handler and
 * routes each tap to another screen, checking the stored login data and its role id for several of
 * them. On every resume it reloads the banner carousel, reports the push client id, verifies the
 * session token, checks for updates and asks the server for a path switch whose reply can start a
 * five-minute timer that posts to a handler. A location client is set up in initListeners, started
 * there when a user id is stored, and stopped in onDestroy. Pressing back twice within two seconds
 * opens the launcher.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.SPUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.lypeer.fcpermission.FcPermissions;
import com.lypeer.fcpermission.impl.FcPermissionsCallbacks;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.message.PushAgent;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.BaseApplication;
import com.elvifen.dcjzfp.javabean.CarouselBean;
import com.elvifen.dcjzfp.javabean.LoginBean;
import com.elvifen.dcjzfp.presenter.SessionRequest;
import com.elvifen.dcjzfp.presenter.TokenView;
import com.elvifen.dcjzfp.utils.GlideImageLoader;
import com.elvifen.dcjzfp.utils.LocationUtils;
import com.elvifen.dcjzfp.utils.ResponseUtils;
import com.elvifen.dcjzfp.utils.SPDataUtils;
import com.elvifen.dcjzfp.utils.UpdateManager;
import com.youth.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity listens for its own tile clicks, receives FcPermissions results for the camera
 * request, and is handed to SessionRequest as its TokenView.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, FcPermissionsCallbacks, TokenView {

    @Bind(R.id.main_banner)
    Banner mMainBanner;
    @Bind(R.id.ll_news)
    LinearLayout mLlNews;
    @Bind(R.id.ll_poormanager)
    LinearLayout mLlPoormanager;
    @Bind(R.id.ll_message)
    LinearLayout mLlMessage;
    @Bind(R.id.ll_usercenter)
    LinearLayout mLlUsercenter;
    @Bind(R.id.ll_project)
    LinearLayout mLlProject;
    @Bind(R.id.ll_talk)
    LinearLayout mLlTalk;
    @Bind(R.id.ll_social)
    LinearLayout mLlSocial;
    @Bind(R.id.ll_pooraction)
    LinearLayout mLlPooraction;
    @Bind(R.id.img_scan)
    ImageView mImagScan;
    @Bind(R.id.image_back)
    ImageView mImageBack;
    @Bind(R.id.mytitle)
    TextView mMytitle;
    @Bind(R.id.ll_zengce)
    LinearLayout mLlZengce;
    /**
     * Replaced wholesale by the slider list of each successful carousel response.
     */
    private List<CarouselBean.DataBean.SliderBean> sliderList = new ArrayList<>();


    private LocationClient locationClient;
    /**
     * Created together with the activity, and registered on locationClient in initListeners.
     */
    private LocationCallback locationCallback=new LocationCallback();
    /**
     * Reloaded in onResume. If the stored login record is null, its getters throw
     * NullPointerException, and the surrounding try blocks swallow it.
     */
    private LoginBean.DataBean userData;
    private SessionRequest tokenPresenter;
    /**
     * Created in initListeners with no Looper argument, so it handles messages on the thread that
     * created it, even though the timer task posts from the Timer's own thread.
     */
    private Handler mHandler;
    /**
     * Created eagerly. stopTimer sets both timer and timerTask to null, and startTimer recreates
     * whichever of them is null.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_main);

    }

    @Override
    public void initListeners() {

        // The handler must exist before onResume's server replies can start the timer, because the
        // task sends to mHandler.
        mHandler = new MessageHandler(this);

        BaseApplication.addActivity(this);
        PushAgent.getInstance(this).onAppStart();

        mLlMessage.setOnClickListener(this);
        mLlNews.setOnClickListener(this);
        mLlPoormanager.setOnClickListener(this);
        mLlPooraction.setOnClickListener(this);
        mLlSocial.setOnClickListener(this);
        mLlProject.setOnClickListener(this);
        mLlUsercenter.setOnClickListener(this);
        mLlTalk.setOnClickListener(this);
        mImagScan.setOnClickListener(this);

        // In the shared title bar, the back icon is hidden and the title is set to the app name.
        mImageBack.setVisibility(View.GONE);
        mMytitle.setText(getResources().getString(R.string.app_name));

        mLlZengce.setOnClickListener(this);

        // The application context keeps the location client from holding a reference to this
        // activity.
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationCallback);
        // The options must be set before locationClient.start is called, so that the first request
        // already uses them.
        initLocation();
        try {
            // Location starts only when a stored user id is non-empty. If location services are
            // off, the user sees a toast and the system location settings open. Missing login data
            // ends up in the empty catch, and location is then not started.
            userData = SPDataUtils.getInstance(this).getLoginData();
            if (EmptyUtils.isNotEmpty(userData.getUser_id())) {

                locationClient.start();
                if(!LocationUtils.isLocationEnabled(this)) {
                    ToastUtils.showShortToast("请打开定位服务功能进行定位");
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initAfterView() {

        // All four callbacks are empty, so the outcome of this permission check is not acted on
        // here.
        HiPermission.create(this).checkMutiPermission(new PermissionCallback() {
            @Override
            public void onDeny(String s, int i) {

            }

            @Override
            public void onGuarantee(String s, int i) {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onFinish() {

            }

        });

    }

    @Override
    public void onMyClick(View v) {

        // Routes each tap by view id. The news tile and the policy tile both open NewsActivity and
        // differ only in the pid extra ("5" and "1").
        switch (v.getId()) {
            case R.id.ll_news:
                Intent newsIntent = new Intent(this, NewsActivity.class);
                newsIntent.putExtra("pid", "5");
                startActivity(newsIntent);
                break;
            case R.id.ll_poormanager:
                try {
                    // Role routing for a logged-in user: 6 opens PrincipalActivity, 3 or 4 open
                    // TypeActivity with the role as a string extra (role 4 becomes "4"), 8 gets a
                    // no-permission toast, and any other role opens CountyActivity. An empty user
                    // id or any exception leads to LoginActivity.
                    if (!SPDataUtils.getInstance(this).getLoginData().getUser_id().isEmpty()) {
                        if (6 == SPDataUtils.getInstance(this).getLoginData().getRole_id()) {
                            startActivity(new Intent(this, PrincipalActivity.class));
                        } else if (4 == SPDataUtils.getInstance(this).getLoginData().getRole_id() ||
                                3 == SPDataUtils.getInstance(this).getLoginData().getRole_id()) {
                            Intent intent = new Intent(this, TypeActivity.class);
                            intent.putExtra("roleid", "" + SPDataUtils.getInstance(this).getLoginData().getRole_id());
                            startActivity(intent);
                        } else if (8 == SPDataUtils.getInstance(this).getLoginData().getRole_id()) {
                            ToastUtils.showShortToast("无权限查看");
                        } else {
                            startActivity(new Intent(this, CountyActivity.class));

                        }
                    } else {
                        ToastUtils.showShortToast("您还未登录！");
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                } catch (Exception e) {
                    ToastUtils.showShortToast("您还未登录！");
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.ll_message:
                startActivity(new Intent(this, JianDuActivity.class));
                break;
            case R.id.ll_usercenter:
                // An empty user id shows the not-logged-in toast and opens LoginActivity instead
                // of the user center.
                if (!SPDataUtils.getInstance(this).getLoginData().getUser_id().isEmpty()) {
                    startActivity(new Intent(this, UserCenterActivity.class));
                } else {
                    ToastUtils.showShortToast("您还未登录！");
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.ll_project:
                try {
                    if (!SPDataUtils.getInstance(this).getLoginData().getUser_id().isEmpty()) {
                        startActivity(new Intent(this, SpecialProjectActivity.class));
                    } else {
                        ToastUtils.showShortToast("您还未登录！");
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                } catch (Exception e) {
                    ToastUtils.showShortToast("登录异常！");
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.ll_social:
                // WebShowActivity receives the page to show in its "url" extra.
                Intent intent = new Intent(this, WebShowActivity.class);
                intent.putExtra("url", "http://news.zgshfp.com.cn/");
                startActivity(intent);
                break;
            case R.id.ll_pooraction:
                openActivity(PoorActionActivity.class);
                break;
            case R.id.ll_talk:
                openActivity(PersonTalkActivity.class);
                break;
            case R.id.img_scan:
                try {
                    if (!SPDataUtils.getInstance(this).getLoginData().getUser_id().isEmpty()) {
                        // Role 8 is refused with a toast. Any other logged-in role asks for the
                        // camera permission, and ScanActivity opens only from
                        // onPermissionsGranted.
                        if (8 == SPDataUtils.getInstance(this).getLoginData().getRole_id()) {
                            ToastUtils.showShortToast("权限不足");
                        } else {
                            requestPermission();

                        }

                    } else {
                        ToastUtils.showShortToast("您还未登录！");
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                } catch (Exception e) {
                    ToastUtils.showShortToast("登录异常！");
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.ll_zengce:
                Intent intent2 = new Intent(this, NewsActivity.class);
                intent2.putExtra("pid", "1");
                startActivity(intent2);
                break;
        }


    }

    /**
     * LocationCallback overwrites these coordinates on each fix. They stay 0.0 until the first fix
     * arrives.
     */
    private double latitude = 0.00;
    private double longitude = 0.00;

    @Override
    protected void onResume() {
        super.onResume();
        // The login data is read again on each resume, because it may have changed while another
        // screen was in front.
        userData = SPDataUtils.getInstance(this).getLoginData();
        try {
            //提交cid到服务器
            if (EmptyUtils.isNotEmpty(userData.getUser_id())) {
                // Reads the client id from the "CIENTID" preferences file, key "clientid", and
                // posts it with the user id. The reply is ignored.
                String clientid = new SPUtils("CIENTID").getString("clientid");
                OkGo.post("https://app-server.example/Server/Api/user/updateClientId")
                        .params("user_id", userData.getUser_id())
                        .params("igt_client_id", clientid)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                            }
                        });
            }
        } catch (Exception e) {
        }

        // The carousel is fetched again on every resume, not only once at start.
        loadCarousel();

        try {
            //验证登录token
            if (EmptyUtils.isNotEmpty(userData.getAccess_token())) {
                // Token verification runs only when an access token is stored. Its result arrives
                // through onTokenMessage, which is empty here.
                tokenPresenter = new SessionRequest(this, this);
                tokenPresenter.verifySession();
            }
        } catch (Exception e) {

        }

        // Runs on every resume, whether or not anyone is logged in.
        new UpdateManager(this).checkUpdate();
        try{
            if (EmptyUtils.isNotEmpty(userData.getUser_id())) {
                // Asks for the path switch state. A "data" value of "1" makes the app post
                // path_switch 2, and a reply code of "100" then starts the timer. Any other value
                // starts the timer directly. In both cases the timer starts only if timerTask or
                // timer is null, and only while a user id is stored.
                OkGo.post("https://app-server.example/Server/Api/UserPath/getPathSwitch")
                        .params("user_id", SPDataUtils.getInstance(this).getLoginData().getUser_id())
                        .params("access_token", SPDataUtils.getInstance(this).getLoginData().getAccess_token())
                        .execute(new StringCallback() {

                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String data = jsonObject.optString("data");
                                    // optString returns an empty string when "data" is absent, so
                                    // a missing value takes the else branch.
                                    if (data.equals("1")) {
                                        if (EmptyUtils.isNotEmpty(SPDataUtils.getInstance(MainActivity.this).getLoginData().getUser_id())) {
                                            OkGo.post("https://app-server.example/Server/Api/UserPath/pathSwitch")
                                                    .params("user_id", SPDataUtils.getInstance(MainActivity.this).getLoginData().getUser_id())
                                                    .params("access_token", SPDataUtils.getInstance(MainActivity.this).getLoginData().getAccess_token())
                                                    .params("path_switch", 2)
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Call call, Response response, Exception e) {
                                                            super.onError(call, response, e);
                                                        }

                                                        @Override
                                                        public void onSuccess(String s, Call call, Response response) {
                                                            try {
                                                                JSONObject json = new JSONObject(s);
                                                                String code = json.optString("code");
                                                                if (code.equals("100") && (timerTask == null || timer == null)) {
                                                                    startTimer();
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                        }
                                    } else {
                                        if (EmptyUtils.isNotEmpty(SPDataUtils.getInstance(MainActivity.this).getLoginData().getUser_id())) {
                                            if (timerTask == null || timer == null) {
                                                startTimer();
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }else {
                // With no stored user id, the timer is cancelled and both references are cleared.
                stopTimer();
            }
        }catch (Exception e){}
    }

    /**
     * The task runs once at once and then every 1000*60*5 = 300000 ms (five minutes). Each run
     * posts message 1 to mHandler.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // what = 1 matches the case that MessageHandler checks for.
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }

            };
        }
        if (timer != null && timerTask != null)
            timer.schedule(timerTask, 0, 1000 * 60 * 5);
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so both references are set to null. This
     * lets the next startTimer build new objects.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

    }

    /**
     * The handler is static and holds the activity only weakly, so queued messages do not keep a
     * destroyed activity alive. activityRef.get() may then return null.
     */
    static class MessageHandler extends Handler {
        WeakReference<MainActivity> activityRef;

        public MessageHandler(MainActivity activity) {
            activityRef = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = activityRef.get();
            switch (msg.what) {
                case 1:
                    //定时消息，目前不做处理
                    break;
                default:
                    break;
            }
        }
    }

    private void loadCarousel() {
        // New lists are created on each call and captured by the callback, so a later reload never
        // shares them with an earlier one.
        final ArrayList<Object> imageUrls = new ArrayList<>();
        final ArrayList<String> titles = new ArrayList<>();
        OkGo.post("https://app-server.example/Server/Api/slider/lists")
                .params("status", "1").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // Only a response with code "100" is parsed. Any other code leaves the banner
                    // as it was.
                    if ("100".equals(ResponseUtils.getCode(s))) {
                        imageUrls.clear();
                        CarouselBean carouselBean = new com.google.gson.Gson().fromJson(s, CarouselBean.class);

                        MainActivity.this.sliderList = carouselBean.getData().getSlider();
                        if (EmptyUtils.isNotEmpty(sliderList)) {
                            for (int i = 0; i < sliderList.size(); i++) {
                                String fileurl = sliderList.get(i).getFile_path();
                                // A relative path such as pic/a.jpg gets the server's FileManager
                                // prefix. A path starting with http: or https: gets
                                // ?imageView2/0/w/800/h/800 appended instead. An empty path is
                                // added unchanged.
                                if (fileurl.length() > 0) {
                                    if (!fileurl.startsWith("http:") && !fileurl.startsWith("https:")) {
                                        fileurl = "http://app-server.example/FileManager/" + fileurl;
                                    } else {
                                        fileurl = fileurl + "?imageView2/0/w/" + "800/h/" + "800";
                                    }
                                }

                                imageUrls.add(fileurl);
                                // The titles are added at the same index as their image, so
                                // titles.get(i) labels imageUrls.get(i).
                                titles.add(carouselBean.getData().getSlider().get(i).getName());
                            }

                            //配置轮播图
                            mMainBanner.setBannerStyle(5);
                            //设置图片加载器
                            mMainBanner.setImageLoader(new GlideImageLoader());
                            if (imageUrls != null) {
                                //设置图片集合和标题
                                mMainBanner.setImages(imageUrls);
                                mMainBanner.setBannerTitles(titles);
                            }
                            // The banner is configured only when the slider list is non-empty, so
                            // an empty list leaves it untouched.
                            mMainBanner.setBannerAnimation(com.youth.banner.Transformer.cgG);
                            mMainBanner.isAutoPlay(true);
                            mMainBanner.setDelayTime(3000);
                            mMainBanner.setIndicatorGravity(7);
                            // start applies the images, titles and settings given above, so it
                            // must come after them.
                            mMainBanner.start();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Reached through FcPermissions once the camera permission is granted. The request code
        // and permission list are not checked.
        startActivity(new Intent(this, ScanActivity.class));
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(this, "已被拒绝获取相机权限", Toast.LENGTH_LONG).show();
        // After the denial toast, FcPermissions is given a rationale text and the two button
        // labels, for use when the permission is denied permanently.
        FcPermissions.checkDeniedPermissionsNeverAskAgain(this, "我们需要您提供相机权限以使我们能够更好的为您服务",
                R.string.permission_setting, R.string.permission_cancle, null, perms);
    }

    @Override
    public void onTokenMessage(String message) {
    }

    /**
     * requestCode 是开发者自已定义的Request码
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passing the result to FcPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FcPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void requestPermission() {
        // The 9527 request code comes back in the callbacks, which here ignore it.
        FcPermissions.requestPermissions(this, "允许相机权限，才能进行二维码扫码", 9527,
                Manifest.permission.CAMERA);
    }

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and shows the
     * toast.
     */
    private long lastBackPressTime=0;

    @Override
    public void onBackPressed() {
        exit();
    }

    protected void exit() {
        // Presses at t=0 and t=1500 ms open the launcher. Presses at t=0 and t=2500 ms show the
        // toast again and reset the time.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            ToastUtils.showShortToast("再按一次退出应用程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            goToHome();
        }
    }

    public void goToHome() {
        // Brings the launcher to the front without calling finish, so this activity stays in the
        // background.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds through MainActivity$$ViewBinder. findRequiredView fails if the content view lacks
        // any bound id, and initListeners uses these fields, so binding must happen before it
        // runs.
        ButterKnife.bind(this);
    }

    public class LocationCallback extends BDAbstractLocationListener{

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Each fix replaces the stored coordinates, so only the most recent position is kept.
            double myLatitude = bdLocation.getLatitude();
            double myLongitude = bdLocation.getLongitude();
            latitude=myLatitude;
            longitude=myLongitude;
            bdLocation.tr();
            bdLocation.ts();
        }
    }
    //配置定位参数：省电模式，bd09ll坐标
    private void initLocation(){
        // Battery-saving mode, bd09ll coordinates and a 10000 ms scan span. downSpan works out to
        // 1000*60*5 = 300000.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType("bd09ll");
        int span=10000;
        option.setScanSpan(span);
        option.aL(true);
        option.aO(true);
        option.aM(false);
        option.aN(true);
        option.aQ(false);
        option.aP(false);
        int downSpan=1000*60*5;
        option.eS(downSpan);
        option.aR(false);
        locationClient.setLocOption(option);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates so that the callback no longer writes into a destroyed activity.
        locationClient.stop();
    }
}
