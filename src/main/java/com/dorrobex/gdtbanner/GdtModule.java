/*
 * Connects a JavaScript page to the com.qq.e ad SDK through the host's UZModule bridge. Each
 * jsmethod_ entry reads its options from the UZModuleContext, checks the required ones, builds an
 * SDK ad object with a listener, and answers through that same context. Bad input or a missing ad
 * goes back through error with status false and a numeric code. SDK events go through success with
 * the callback left open (false), each tagged by an evenType or adEvenType string, so one JS
 * callback receives the whole event stream for its call. Splash, banner, interstitial,
 * full-screen, reward-video and native ads each keep their own fields: a new start call first
 * releases or replaces the previous object of that kind, and the close, hide and show calls act on
 * whatever those fields hold.
 */
package com.dorrobex.gdtbanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.annotation.UzJavascriptMethod;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one web view. Each ad kind has its own fields, and each of those fields
 * holds at most one ad of its kind at a time, because every start call overwrites it. Replies all
 * use the same JSON shape: a status boolean, plus either an err object with code and msg, or event
 * details set directly on the reply object.
 */
public class GdtModule extends UZModule {


    /**
     * Request code passed to startActivityForResult and matched in onActivityResult; a result
     * carrying any other code falls through that switch with no reply.
     */
    static final int ACTIVITY_PERMISSION_CODE = 1002;
    /**
     * Context of the latest requestPermission call. A newer call overwrites it, so only the most
     * recent caller receives the activity's answer.
     */
    private UZModuleContext permissionContext;

    public GdtModule(UZWebView webView) {
        super(webView);
    }


    /**
     * On API 23 (M) and later, permissions are asked for at run time, so the request goes to
     * RequestPermissionActivity and is answered later in onActivityResult. On older versions the
     * method replies status true at once and closes the callback.
     */
    @UzJavascriptMethod
    public void jsmethod_requestPermission(UZModuleContext moduleContext) {
        // Stored before the activity starts because the answer arrives later in onActivityResult,
        // which has no other reference to this caller.
        this.permissionContext = moduleContext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(context(), RequestPermissionActivity.class);
            startActivityForResult(intent, ACTIVITY_PERMISSION_CODE);
        } else {
            // Pre-M branch: no activity is launched and the saved context is never used, since the
            // reply goes straight to moduleContext.
            JSONObject ret = new JSONObject();
            setJSONObject(ret, "status", true);
            moduleContext.success(ret, true);
        }
    }

    /**
     * A reply is sent only when the result is RESULT_OK and the request code matches. A cancelled
     * or failed activity result leaves the saved context with no answer at all.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ACTIVITY_PERMISSION_CODE:

                    // The activity reports its outcome in a boolean extra named status. When that
                    // extra is absent, the result counts as false.
                    boolean status = data.getBooleanExtra("status", false);

                    JSONObject ret = new JSONObject();
                    setJSONObject(ret, "status", status);

                    // Null when no requestPermission call has stored a context; the result is then
                    // dropped.
                    if (permissionContext != null) {
                        // true closes the callback, because a permission request has exactly one
                        // answer.
                        permissionContext.success(ret, true);
                    }
                    break;
            }
        }
    }


    //*************************************************************************************************

    @Override
    protected void onClean() {
        // Runs the base clean-up first, then releases the banner in the same steps as closeBanner:
        // detach the container from the window, empty it, destroy the ad view and clear both
        // fields. The other ad fields are not touched here.
        super.onClean();
        if (bannerContainer != null) {
            this.removeViewFromCurWindow(bannerContainer);
            bannerContainer.removeAllViews();
            bannerContainer = null;
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
    }

    /**
     * 初始化SDK
     *
     * @param moduleContext
     */
    public void jsmethod_initSdk(UZModuleContext moduleContext) {
        // appId is the only required option. An empty one is rejected below with code -1 before
        // any SDK call. None of the ad methods in this module checks whether this call has run.
        String appId = moduleContext.optString("appId");
        boolean enableCollectAppInstallStatus = moduleContext.optBoolean("enableCollectAppInstallStatus", false);
        // The channel defaults to 999 when the caller passes none.
        int channel = moduleContext.optInt("channel", 999);

        // Same rejection shape as every other required-option check in this module: status false
        // on the reply, and code -1 with a message in err, with the callback closed.
        if (TextUtils.isEmpty(appId)) {
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", false);
            setJSONObject(err, "code", -1);
            setJSONObject(err, "msg", "appId不能为空");
            moduleContext.error(ret, err, true);
            return;
        }

        GlobalSetting.setEnableCollectAppInstallStatus(enableCollectAppInstallStatus); // 在SDK初始化之前设置是否收集应用安装状态
        // Init receives the app context and appId. The channel is applied after it, and nothing
        // here checks whether init succeeded.
        GDTAdSdk.init(context(), appId);
        GlobalSetting.setChannel(channel);

        // Status true only means appId was present and the calls above returned without throwing.
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", true);
        moduleContext.success(ret, true);
    }

    /**
     * (可选)设置扩展用户数据
     *
     * @param moduleContext
     */
    public void jsmethod_setExtraUserData(UZModuleContext moduleContext) {
        // Each option is copied into the map without checks, so a missing option goes through as
        // whatever optString returns for it.
        String lng = moduleContext.optString("lng");// 用户所在经度
        String lat = moduleContext.optString("lat");// 用户所在纬度
        String loc_time = moduleContext.optString("locTime");// 用户当前经纬度信息的获取的时间戳
        String wxopenid = moduleContext.optString("wxOpenId");// 公众号的openid

        // The map keys differ from the JS option names: locTime becomes loc_time and wxOpenId
        // becomes wxopenid. The SDK receives the map's own keys.
        Map<String, String> extraUserData = new HashMap<String, String>(); // 设置额外用户数据
        extraUserData.put("lng", lng);
        extraUserData.put("lat", lat);
        extraUserData.put("loc_time", loc_time);
        extraUserData.put("wxopenid", wxopenid);
        // Set through a static GlobalSetting call, not on any ad object this module holds.
        GlobalSetting.setExtraUserData(extraUserData);

        // The reply is always status true; no field value is validated.
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", true);
        moduleContext.success(ret, true);
    }


    //*************************************************************************************************


    private View splashRoot;

    /**
     * 启动开屏广告
     *
     * @param moduleContext
     */
    @UzJavascriptMethod
    public void jsmethod_showSplashAd(final UZModuleContext moduleContext) {
        // posId is required. fetchDelay defaults to 0 and is passed unchanged to the SplashAD
        // constructor.
        String posId = moduleContext.optString("posId");
        int fetchDelay = moduleContext.optInt("fetchDelay", 0); // 拉取广告的超时时长

        if (TextUtils.isEmpty(posId)) {
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", false);
            setJSONObject(err, "code", -1);
            setJSONObject(err, "msg", "posId不能为空");
            moduleContext.error(ret, err, true);
            return;
        }

        // A splash root left from an earlier call is removed first, so at most one splash root is
        // attached at a time.
        if (this.splashRoot != null) {
            this.removeViewFromCurWindow(this.splashRoot);
            this.splashRoot = null;
        }

        // The root is sized to the display's full pixel width and height at position 0,0, so it
        // covers the whole window.
        DisplayMetrics dm = new DisplayMetrics();
        activity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dm.widthPixels, dm.heightPixels);
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = 0;

        // Inflated with a null parent, so its size comes only from the layout params given to
        // insertViewToCurWindow.
        this.splashRoot = LayoutInflater.from(activity()).inflate(R.layout.activity_splash, null);
        // 拦截触摸事件，防止穿透到下层页面
        this.splashRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the root, including touches outside the
                // ad container.
                return true;
            }
        });

        // Attached before the SDK call, so the container looked up below is already in the window
        // when fetchAndShowIn receives it.
        insertViewToCurWindow(this.splashRoot, layoutParams);

        // The ad is drawn into this child of the inflated layout, not into the root itself.
        ViewGroup container = this.splashRoot.findViewById(R.id.splash_container);

        // Every listener event goes to the same context with success(..., false), so the callback
        // stays open. None of these events removes splashRoot. After onADDismissed, the page must
        // call closeSplashAd to take the root and its touch blocking away.
        SplashAD splashAD = new SplashAD(activity(), posId, new SplashADListener() {
            @Override
            public void onADClicked() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADClicked");
                moduleContext.success(ret, false);
            }

            @Override
            public void onADDismissed() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADDismissed");
                // Dismissal is only reported here; the full-screen root stays attached until
                // closeSplashAd runs.
                moduleContext.success(ret, false);
            }

            @Override
            public void onADExposure() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADExposure");
                moduleContext.success(ret, false);
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADLoaded");
                setJSONObject(ret, "expireTimestamp", expireTimestamp);
                moduleContext.success(ret, false);
            }

            @Override
            public void onADPresent() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADPresent");
                moduleContext.success(ret, false);
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADTick");
                // Sent once per tick with the remaining milliseconds, so one load can produce many
                // onADTick events on the same callback.
                setJSONObject(ret, "millisUntilFinished", millisUntilFinished);
                moduleContext.success(ret, false);
            }

            @Override
            public void onNoAD(AdError adError) {
                // A missing ad is reported as a success event with status true. The SDK code and
                // message sit beside evenType on the same object, not in an error object, so the
                // page must check evenType.
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onNoAD");
                setJSONObject(ret, "code", adError.getErrorCode());
                setJSONObject(ret, "msg", adError.getErrorMsg());
                moduleContext.success(ret, false);
            }
        }, fetchDelay);

        // For splash ads, fetching and showing are one SDK call aimed at the container.
        splashAD.fetchAndShowIn(container);
    }

    /**
     * Fails with code -1 when no splash root is attached. Otherwise only the view is removed: the
     * SplashAD object lived in a local of showSplashAd, and no field keeps it.
     */
    @UzJavascriptMethod
    public void jsmethod_closeSplashAd(UZModuleContext moduleContext) {
        if (this.splashRoot == null) {
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", false);
            setJSONObject(err, "code", -1);
            setJSONObject(err, "msg", "开屏广告未开启");
            moduleContext.error(ret, err, true);
            return;
        }

        // Clearing the field lets the next showSplashAd skip its own removal step.
        this.removeViewFromCurWindow(this.splashRoot);
        this.splashRoot = null;
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", true);
        moduleContext.success(ret, true);
    }


    //*************************************************************************************************

    private FrameLayout bannerContainer;
    /**
     * Destroyed and cleared together with bannerContainer in startBanner, closeBanner and onClean.
     * It is null before the first start and after any close.
     */
    private UnifiedBannerView bannerAdView;

    /**
     * 启动Banner广告
     *
     * @param moduleContext
     */
    @UzJavascriptMethod
    public void jsmethod_startBanner(final UZModuleContext moduleContext) {
        // A banner from an earlier call is torn down before the new one is built: the container
        // leaves the window and is emptied, then the old ad view is destroyed. This runs before
        // posId is checked, so a call with an empty posId still removes the existing banner and
        // then returns error -1.
        if (bannerContainer != null) {
            this.removeViewFromCurWindow(bannerContainer);
            if (bannerContainer != null) {
                bannerContainer.removeAllViews();
                bannerContainer = null;
            }
            if (bannerAdView != null) {
                bannerAdView.destroy();
                bannerAdView = null;
            }
        }

        // Rotation interval in seconds. When the option is absent, 0 is passed to setRefresh as
        // is.
        int refresh = moduleContext.optInt("refresh", 0);// 广告轮播时间，单位为s
        String posId = moduleContext.optString("posId");
        String backgroundColor = moduleContext.optString("backgroundColor");

        if (TextUtils.isEmpty(posId)) {
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", false);
            setJSONObject(err, "code", -1);
            setJSONObject(err, "msg", "posId不能为空");
            moduleContext.error(ret, err, true);
            return;
        }

        // RectUtils is built from this call's context. It supplies the layout params and the
        // fixedOn and fixed values that insertViewToCurWindow takes.
        RectUtils rectUtils = new RectUtils(moduleContext);
        RelativeLayout.LayoutParams rlpByCache = rectUtils.getRlpByCache();

        bannerContainer = new FrameLayout(context());
        // A background colour is applied only when given, parsed by UZUtility.parseCssColor.
        // Otherwise the FrameLayout keeps its default background.
        if (!TextUtils.isEmpty(backgroundColor)) {
            bannerContainer.setBackgroundColor(UZUtility.parseCssColor(backgroundColor));
        }

        // The container enters the window before the ad view exists. hideBanner and showBanner
        // therefore work as soon as this method returns, even if no ad has loaded yet.
        insertViewToCurWindow(bannerContainer, rlpByCache, rectUtils.getFixedOn(), rectUtils.isFixed());

        // Listener events reach the page through success(..., false). onNoAD carries the SDK code
        // and msg on the event object, with status true.
        bannerAdView = new UnifiedBannerView(activity(), posId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onNoAD");
                setJSONObject(ret, "code", adError.getErrorCode());
                setJSONObject(ret, "msg", adError.getErrorMsg());
                moduleContext.success(ret, false);
            }

            /**
             * 广告加载成功回调
             */
            @Override
            public void onADReceive() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADReceive");
                moduleContext.success(ret, false);
            }

            /**
             * 广告点击后离开当前应用
             */
            @Override
            public void onADLeftApplication() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADLeftApplication");
                moduleContext.success(ret, false);
            }

            /**
             * 广告曝光回调
             */
            @Override
            public void onADExposure() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADExposure");
                moduleContext.success(ret, false);
            }

            /**
             * 广告关闭回调
             */
            @Override
            public void onADClosed() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADClosed");
                moduleContext.success(ret, false);
            }

            /**
             * 广告点击回调
             */
            @Override
            public void onADClicked() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADClicked");
                moduleContext.success(ret, false);
            }
        });

        // The view joins the container first, then the refresh interval is set, and only then does
        // loadAD request the first ad. This method sends no direct reply; the page learns the
        // outcome from the events.
        bannerContainer.addView(bannerAdView);
        bannerAdView.setRefresh(refresh);
        bannerAdView.loadAD();
    }

    /**
     * 隐藏Banner广告
     *
     * @param moduleContext
     */
    public void jsmethod_hideBanner(final UZModuleContext moduleContext) {
        // Error -1 when no banner has been started or it has been closed.
        if (bannerContainer == null) {
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", false);
            setJSONObject(err, "code", -1);
            setJSONObject(err, "msg", "横幅广告未开启");
            moduleContext.error(ret, err, true);
            return;
        }

        // GONE hides the banner and frees its layout space without destroying anything, so
        // showBanner can bring it back without another load.
        bannerContainer.setVisibility(View.GONE);
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", true);
        moduleContext.success(ret, true);
    }

    /**
     * 显示Banner广告
     *
     * @param moduleContext
     */
    public void jsmethod_showBanner(final UZModuleContext moduleContext) {
        if (bannerContainer == null) {
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", false);
            setJSONObject(err, "code", -1);
            setJSONObject(err, "msg", "横幅广告未开启");
            moduleContext.error(ret, err, true);
            return;
        }

        // Visibility is the only change; the fields keep the same container and ad view.
        bannerContainer.setVisibility(View.VISIBLE);
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", true);
        moduleContext.success(ret, true);
    }

    /**
     * 关闭Banner广告
     *
     * @param moduleContext
     */
    public void jsmethod_closeBanner(final UZModuleContext moduleContext) {
        if (bannerContainer == null) {
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", false);
            setJSONObject(err, "code", -1);
            setJSONObject(err, "msg", "横幅广告未开启");
            moduleContext.error(ret, err, true);
            return;
        }

        // After the state check, the teardown matches startBanner's: remove the container from the
        // window, empty it, destroy the view and clear both fields. Once this has run, hide, show
        // and close all return error -1 until the next startBanner.
        if (bannerContainer != null) {
            this.removeViewFromCurWindow(bannerContainer);
            bannerContainer.removeAllViews();
            bannerContainer = null;
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }

        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", true);
        moduleContext.success(ret, true);
    }


    //*************************************************************************************************

    private UnifiedInterstitialAD interstitialAD;

    /**
     * 显示插屏广告
     *
     * @param moduleContext
     */
    public void jsmethod_showInterstitial(final UZModuleContext moduleContext) {
        // isPopupWindow defaults to true, which selects the no-argument show() once the ad is
        // received.
        String posId = moduleContext.optString("posId");
        final boolean isPopupWindow = moduleContext.optBoolean("isPopupWindow", true);

        if (TextUtils.isEmpty(posId)) {
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", false);
            setJSONObject(err, "code", -1);
            setJSONObject(err, "msg", "posId不能为空");
            moduleContext.error(ret, err, true);
            return;
        }

        // An interstitial from an earlier call is closed and dropped before the new one is
        // created, so that earlier ad's pending onADReceive finds the field no longer pointing at
        // it.
        if (interstitialAD != null) {
            interstitialAD.close();
            interstitialAD = null;
        }

        // The listener knows its own ad, so a close or a new call before it is received leaves that
        // ad unshown and never shows another one.
        final UnifiedInterstitialAD[] own = new UnifiedInterstitialAD[1];
        // The listener is an argument of the constructor, so it cannot name the object being
        // built. The final one-element array gives it a slot that is filled as soon as the
        // constructor returns. Example: call A, then call B before A is received. The field now
        // holds B, so A's onADReceive sees B != A and returns without showing anything or sending
        // onADReceive. closeInterstitial setting the field to null has the same effect.
        interstitialAD = own[0] = new UnifiedInterstitialAD(activity(), posId, new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // Load failures arrive as a success event with status true, with the SDK code and
                // msg beside evenType.
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onNoAD");
                setJSONObject(ret, "code", adError.getErrorCode());
                setJSONObject(ret, "msg", adError.getErrorMsg());
                moduleContext.success(ret, false);
            }


            /**
             * 视频素材缓存成功
             */
            @Override
            public void onVideoCached() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onVideoCached");
                moduleContext.success(ret, false);
            }

            /**
             * 广告加载成功，在此回调中展示广告
             */
            @Override
            public void onADReceive() {
                if (interstitialAD != own[0]) {
                    return;
                }
                if (isPopupWindow) {
                    // 不传activity，以弹窗形式展示广告
                    interstitialAD.show();
                } else {
                    // 传入activity展示广告
                    interstitialAD.show(activity());
                }
                // This event is sent only after show has been called, and only for the ad still
                // held in the field; a stale ad sends nothing here.
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADReceive");
                moduleContext.success(ret, false);
            }

            @Override
            public void onADOpened() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADOpened");
                moduleContext.success(ret, false);
            }

            /**
             * 广告点击后离开当前应用
             */
            @Override
            public void onADLeftApplication() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADLeftApplication");
                moduleContext.success(ret, false);
            }

            /**
             * 广告曝光
             */
            @Override
            public void onADExposure() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADExposure");
                moduleContext.success(ret, false);
            }

            /**
             * 广告被关闭
             */
            @Override
            public void onADClosed() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADClosed");
                moduleContext.success(ret, false);
            }

            /**
             * 广告渲染成功
             */
            @Override
            public void onRenderSuccess() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onRenderSuccess");
                moduleContext.success(ret, false);
            }

            /**
             * 广告渲染失败
             */
            @Override
            public void onRenderFail() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onRenderFail");
                moduleContext.success(ret, false);
            }

            /**
             * 广告点击
             */
            @Override
            public void onADClicked() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADClicked");
                moduleContext.success(ret, false);
            }
        });

        // Only loading starts here. Showing waits for onADReceive, and this method itself sends no
        // reply.
        interstitialAD.loadAD();
    }

    /**
     * 关闭插屏广告
     *
     * @param moduleContext
     */
    public void jsmethod_closeInterstitial(final UZModuleContext moduleContext) {
        // Error -1 when nothing is held, including after an earlier close. Clearing the field also
        // makes any pending onADReceive of the closed ad return early, so it is never shown.
        if (interstitialAD == null) {
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", false);
            setJSONObject(err, "code", -1);
            setJSONObject(err, "msg", "插屏广告未开启");
            moduleContext.error(ret, err, true);
            return;
        }

        interstitialAD.close();
        interstitialAD = null;
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", true);
        moduleContext.success(ret, true);
    }




    //*************************************************************************************************

    private RewardVideoAD rewardVideoAD;

    /**
     * 加载激励视频广告
     *
     * @param moduleContext
     */
    public void jsmethod_loadRewardVideoAd(final UZModuleContext moduleContext) {
        // volumeOn defaults to true. userId and customData go into the server-side verification
        // options set below.
        String posId = moduleContext.optString("posId");
        boolean volumeOn = moduleContext.optBoolean("volumeOn", true);
        String userId = moduleContext.optString("userId");
        String customData = moduleContext.optString("customData");

        // posId is checked before the field is touched, so a rejected call leaves any earlier
        // loaded ad in place for showRewardVideoAd.
        if (TextUtils.isEmpty(posId)) {
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", false);
            setJSONObject(err, "code", -1);
            setJSONObject(err, "msg", "posId不能为空");
            moduleContext.error(ret, err, true);
            return;
        }

        // A new load replaces the field with a new RewardVideoAD, and the earlier object is not
        // closed here. Each listener keeps the context of its own call, so events from the earlier
        // ad still reach the earlier callback.
        rewardVideoAD = new RewardVideoAD(context(), posId, new RewardVideoADListener() {

            /**
             * 广告被点击
             */
            @Override
            public void onADClick() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADClick");
                moduleContext.success(ret, false);
            }

            /**
             * 广告已关闭
             */
            @Override
            public void onADClose() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADClose");
                moduleContext.success(ret, false);
            }

            /**
             * 广告已曝光
             */
            @Override
            public void onADExpose() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADExpose");
                moduleContext.success(ret, false);
            }

            /**
             * 广告加载成功
             */
            @Override
            public void onADLoad() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADLoad");
                moduleContext.success(ret, false);
            }

            /**
             * 广告开始展示
             */
            @Override
            public void onADShow() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADShow");
                moduleContext.success(ret, false);
            }

            /**
             * 广告加载失败
             */
            @Override
            public void onError(AdError error) {
                // Load failures are sent with evenType onNoAD rather than onError, matching the
                // no-ad events of the other ad kinds.
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onNoAD");
                setJSONObject(ret, "code", error.getErrorCode());
                setJSONObject(ret, "msg", error.getErrorMsg());
                moduleContext.success(ret, false);
            }

            /**
             * 激励回调，奖励数据以map形式返回
             */
            @Override
            public void onReward(Map<String, Object> map) {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onReward");
                // The reward map is turned into a nested JSON object under the key map by
                // simpleMapToJson.
                setJSONObject(ret, "map", simpleMapToJson(map));
                moduleContext.success(ret, false);
            }

            /**
             * 视频素材缓存成功
             */
            @Override
            public void onVideoCached() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onVideoCached");
                moduleContext.success(ret, false);
            }

            /**
             * 激励视频播放完毕
             */
            @Override
            public void onVideoComplete() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onVideoComplete");
                moduleContext.success(ret, false);
            }
        }, volumeOn);

        // 设置服务端验证的用户ID和透传字段
        ServerSideVerificationOptions.Builder builder = new ServerSideVerificationOptions.Builder();
        builder.setUserId(userId);
        builder.setCustomData(customData);
        // The options are attached before loadAD is called for this object.
        rewardVideoAD.setServerSideVerificationOptions(builder.build());

        // This call only loads the ad. Showing is a separate call, showRewardVideoAd, which checks
        // the held object first.
        rewardVideoAD.loadAD();
    }

    /**
     * 显示激励广告
     *
     * @param moduleContext
     */
    public void jsmethod_showRewardVideoAd(final UZModuleContext moduleContext) {
        // Two guards apply: -1 when nothing has been loaded, and -2 when hasShown reports that the
        // held ad was already shown. A fresh loadRewardVideoAd is needed before the next show.
        if (rewardVideoAD == null) {
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", false);
            setJSONObject(err, "code", -1);
            setJSONObject(err, "msg", "激励视频广告未开启");
            moduleContext.error(ret, err, true);
            return;
        }

        if (rewardVideoAD.hasShown()) {
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", false);
            setJSONObject(err, "code", -2);
            setJSONObject(err, "msg", "当前广告数据已经展示过");
            moduleContext.error(ret, err, true);
            return;
        }

        // 展示广告
        rewardVideoAD.showAD(activity());

        // Success is returned right after showAD is called, before any onADShow event. It means
        // the show was requested, not that the video has appeared.
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", true);
        moduleContext.success(ret, true);
    }


    //  原生广告1


    private FrameLayout nativeExpressContainer1;
    /**
     * Holds the first ad of the current load once onADLoaded accepts it. It is destroyed on close
     * or when the next load starts.
     */
    private NativeExpressADView nativeExpressADView1;
    /**
     * Replaced by each load call. closeNativeVideoAd1 leaves it set.
     */
    private NativeExpressAD nativeExpressAD1;

    /**
     * 显示原生广告1.0
     *
     * @param moduleContext
     */
    public void jsmethod_loadNativeVideoAd1(final UZModuleContext moduleContext) {
        String posId = moduleContext.optString("posId");
        // When the caller omits them, the defaults of 340 wide and -2 high go straight into
        // ADSize.
        int adWidth = moduleContext.optInt("adWidth", 340);
        int adHeight = moduleContext.optInt("adHeight", -2);

        if (TextUtils.isEmpty(posId)) {
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", false);
            setJSONObject(err, "code", -1);
            setJSONObject(err, "msg", "posId不能为空");
            moduleContext.error(ret, err, true);
            return;
        }

        // The earlier container is taken out of the window and emptied, and its ad view is destroyed,
        // before a new container takes the field.
        if (nativeExpressContainer1 != null) {
            // The old container is removed from the window before being emptied and dropped, so
            // the window never holds two native containers from this module.
            this.removeViewFromCurWindow(nativeExpressContainer1);
            nativeExpressContainer1.removeAllViews();
            nativeExpressContainer1 = null;

            if (nativeExpressADView1 != null) {
                nativeExpressADView1.destroy();
                nativeExpressADView1 = null;
            }
        }

        // Placement comes from RectUtils, as for the banner, and the empty container is inserted
        // into the window before any ad arrives.
        RectUtils rectUtils = new RectUtils(moduleContext);
        RelativeLayout.LayoutParams rlpByCache = rectUtils.getRlpByCache();
        nativeExpressContainer1 = new FrameLayout(context());
        insertViewToCurWindow(nativeExpressContainer1, rlpByCache, rectUtils.getFixedOn(), rectUtils.isFixed());
        // Captured for the listener: the field changes on the next load or close, but this local
        // does not, which lets onADLoaded tell a stale load from the current one. Example: load 1
        // makes container C1, then load 2 replaces it with C2. When load 1's ads arrive, C1 != C2,
        // so that ad is destroyed.
        final FrameLayout container = nativeExpressContainer1;


        ADSize adSize = new ADSize(adWidth, adHeight); // 广告大小
        nativeExpressAD1 = new NativeExpressAD(activity(), adSize, posId,
                new NativeExpressAD.NativeExpressADListener() {
                    /**
                     * 广告加载成功，取第一条广告渲染并加入容器
                     */
                    @Override
                    public void onADLoaded(List<NativeExpressADView> adList) {
                        // Closed or loaded again before this load completed: its ad is destroyed
                        // unshown.
                        if (container != nativeExpressContainer1) {
                            adList.get(0).destroy();
                            return;
                        }
                        // onADLoaded is sent only for the current load; a stale load sends nothing
                        // to its callback.
                        JSONObject ret = new JSONObject();
                        setJSONObject(ret, "status", true);
                        setJSONObject(ret, "evenType", "onADLoaded");
                        moduleContext.success(ret, false);

                        // Only the first ad in the list is used; loadAD(1) below asks for exactly
                        // one.
                        nativeExpressADView1 = adList.get(0);
                        // 广告类型为2时设置视频回调
                        if (nativeExpressADView1.getBoundData().getAdPatternType() == 2) {
                            // Video events are tagged with adEvenType rather than evenType, which
                            // keeps them apart from the load and render events on the same
                            // callback. onVideoError sends no SDK code or message.
                            nativeExpressADView1.setMediaListener(new NativeExpressMediaListener() {
                                /**
                                 * 视频素材缓存成功
                                 */
                                @Override
                                public void onVideoCached(NativeExpressADView nativeExpressADView) {
                                    JSONObject ret = new JSONObject();
                                    setJSONObject(ret, "status", true);
                                    setJSONObject(ret, "adEvenType", "onVideoCached"); // 子类 跟随onADLoaded
                                    moduleContext.success(ret, false);
                                }

                                /**
                                 * 视频播放结束
                                 */
                                @Override
                                public void onVideoComplete(NativeExpressADView nativeExpressADView) {
                                    JSONObject ret = new JSONObject();
                                    setJSONObject(ret, "status", true);
                                    setJSONObject(ret, "adEvenType", "onVideoComplete"); // 子类 跟随onADLoaded
                                    moduleContext.success(ret, false);
                                }

                                /**
                                 * 视频播放出错
                                 */
                                @Override
                                public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
                                    JSONObject ret = new JSONObject();
                                    setJSONObject(ret, "status", true);
                                    setJSONObject(ret, "adEvenType", "onVideoError"); // 子类 跟随onADLoaded
                                    moduleContext.success(ret, false);
                                }

                                /**
                                 * 视频初始化完成
                                 */
                                @Override
                                public void onVideoInit(NativeExpressADView nativeExpressADView) {
                                    JSONObject ret = new JSONObject();
                                    setJSONObject(ret, "status", true);
                                    setJSONObject(ret, "adEvenType", "onVideoInit"); // 子类 跟随onADLoaded
                                    moduleContext.success(ret, false);
                                }

                                /**
                                 * 视频开始加载
                                 */
                                @Override
                                public void onVideoLoading(NativeExpressADView nativeExpressADView) {
                                    JSONObject ret = new JSONObject();
                                    setJSONObject(ret, "status", true);
                                    setJSONObject(ret, "adEvenType", "onVideoLoading"); // 子类 跟随onADLoaded
                                    moduleContext.success(ret, false);
                                }

                                /**
                                 * 视频全屏页关闭
                                 */
                                @Override
                                public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
                                    JSONObject ret = new JSONObject();
                                    setJSONObject(ret, "status", true);
                                    setJSONObject(ret, "adEvenType", "onVideoPageClose"); // 子类 跟随onADLoaded
                                    moduleContext.success(ret, false);
                                }

                                /**
                                 * 视频全屏页打开
                                 */
                                @Override
                                public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
                                    JSONObject ret = new JSONObject();
                                    setJSONObject(ret, "status", true);
                                    setJSONObject(ret, "adEvenType", "onVideoPageOpen"); // 子类 跟随onADLoaded
                                    moduleContext.success(ret, false);
                                }

                                /**
                                 * 视频暂停
                                 */
                                @Override
                                public void onVideoPause(NativeExpressADView nativeExpressADView) {
                                    JSONObject ret = new JSONObject();
                                    setJSONObject(ret, "status", true);
                                    setJSONObject(ret, "adEvenType", "onVideoPause"); // 子类 跟随onADLoaded
                                    moduleContext.success(ret, false);
                                }

                                /**
                                 * 视频素材加载完成
                                 */
                                @Override
                                public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
                                    JSONObject ret = new JSONObject();
                                    setJSONObject(ret, "status", true);
                                    setJSONObject(ret, "adEvenType", "onVideoReady"); // 子类 跟随onADLoaded
                                    moduleContext.success(ret, false);
                                }

                                /**
                                 * 视频播放开始
                                 */
                                @Override
                                public void onVideoStart(NativeExpressADView nativeExpressADView) {
                                    JSONObject ret = new JSONObject();
                                    setJSONObject(ret, "status", true);
                                    setJSONObject(ret, "adEvenType", "onVideoStart"); // 子类 跟随onADLoaded
                                    moduleContext.success(ret, false);
                                }
                            });
                        }
                        // render is called before the view is added to the container. The render
                        // result arrives later through onRenderSuccess or onRenderFail.
                        nativeExpressADView1.render();
                        nativeExpressContainer1.addView(nativeExpressADView1);
                    }

                    /**
                     * 广告加载失败
                     */
                    @Override
                    public void onNoAD(AdError error) {
                        // Load failures leave the container empty but in the window;
                        // closeNativeVideoAd1 still removes it.
                        JSONObject ret = new JSONObject();
                        setJSONObject(ret, "status", true);
                        setJSONObject(ret, "evenType", "onNoAD");
                        setJSONObject(ret, "code", error.getErrorCode());
                        setJSONObject(ret, "msg", error.getErrorMsg());
                        moduleContext.success(ret, false);
                    }

                    /**
                     * 广告渲染失败
                     */
                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        JSONObject ret = new JSONObject();
                        setJSONObject(ret, "status", true);
                        setJSONObject(ret, "evenType", "onRenderFail");
                        moduleContext.success(ret, false);
                    }

                    /**
                     * 广告渲染成功
                     */
                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        JSONObject ret = new JSONObject();
                        setJSONObject(ret, "status", true);
                        setJSONObject(ret, "evenType", "onRenderSuccess");
                        moduleContext.success(ret, false);
                    }

                    /**
                     * 广告曝光
                     */
                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        JSONObject ret = new JSONObject();
                        setJSONObject(ret, "status", true);
                        setJSONObject(ret, "evenType", "onADExposure");
                        moduleContext.success(ret, false);
                    }

                    /**
                     * 广告点击
                     */
                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        JSONObject ret = new JSONObject();
                        setJSONObject(ret, "status", true);
                        setJSONObject(ret, "evenType", "onADClicked");
                        moduleContext.success(ret, false);
                    }

                    /**
                     * 广告被关闭
                     */
                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        JSONObject ret = new JSONObject();
                        setJSONObject(ret, "status", true);
                        setJSONObject(ret, "evenType", "onADClosed");
                        moduleContext.success(ret, false);
                    }

                    /**
                     * 广告点击后离开当前应用
                     */
                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                        JSONObject ret = new JSONObject();
                        setJSONObject(ret, "status", true);
                        setJSONObject(ret, "evenType", "onADLeftApplication");
                        moduleContext.success(ret, false);
                    }
                }
        );

        // 视频选项：自动播放策略0，静音自动播放
        nativeExpressAD1.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
        // Requests a single ad, which matches the onADLoaded code that reads index 0.
        nativeExpressAD1.loadAD(1);
    }

    /**
     * 关闭原生广告1.0
     *
     * @param moduleContext
     */
    public void jsmethod_closeNativeVideoAd1(final UZModuleContext moduleContext) {
        // Closing takes the container out of the window, empties it and destroys the ad view. Calling
        // it again afterwards returns error -1.
        if (nativeExpressContainer1 == null) {
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", false);
            setJSONObject(err, "code", -1);
            setJSONObject(err, "msg", "原生广告1.0未开启");
            moduleContext.error(ret, err, true);
            return;
        }

        this.removeViewFromCurWindow(nativeExpressContainer1);
        nativeExpressContainer1.removeAllViews();
        // If close runs before the load finishes, the ad view is still null. That load's
        // onADLoaded later sees the field differ from its own container and destroys its ad.
        nativeExpressContainer1 = null;
        if (nativeExpressADView1 != null) {
            nativeExpressADView1.destroy();
            nativeExpressADView1 = null;
        }

        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", true);
        moduleContext.success(ret, true);
    }


    //*************************************************************************************************

    private UnifiedInterstitialAD fullScreenAD;

    /**
     * 显示插屏广告（全屏）
     *
     * @param moduleContext
     */
    public void jsmethod_fullScreenInterstitial(final UZModuleContext moduleContext) {
        String posId = moduleContext.optString("posId");

        // posId is checked before the held full-screen ad is closed, so a rejected call leaves the
        // earlier ad untouched.
        if (TextUtils.isEmpty(posId)) {
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", false);
            setJSONObject(err, "code", -1);
            setJSONObject(err, "msg", "posId不能为空");
            moduleContext.error(ret, err, true);
            return;
        }

        // As in showInterstitial, an earlier full-screen ad is closed and dropped before the new
        // one is created. Apart from this line, nothing in this module clears the field.
        if (fullScreenAD != null) {
            fullScreenAD.close();
            fullScreenAD = null;
        }

        // The same one-element holder as in showInterstitial, so onADReceive can compare the field
        // with its own ad.
        final UnifiedInterstitialAD[] own = new UnifiedInterstitialAD[1];
        fullScreenAD = own[0] = new UnifiedInterstitialAD(activity(), posId, new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onNoAD");
                setJSONObject(ret, "code", adError.getErrorCode());
                setJSONObject(ret, "msg", adError.getErrorMsg());
                moduleContext.success(ret, false);
            }


            /**
             * 视频素材缓存成功
             */
            @Override
            public void onVideoCached() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onVideoCached");
                moduleContext.success(ret, false);
            }

            /**
             * 广告加载成功，在此回调中展示广告
             */
            @Override
            public void onADReceive() {
                // 全屏插屏广告. One replaced before it was received is not shown.
                if (fullScreenAD != own[0]) {
                    return;
                }
                // Shown with showFullScreenAD and the activity, to pair with loadFullScreenAD
                // below, rather than with the show() calls of the regular interstitial.
                fullScreenAD.showFullScreenAD(activity());

                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADReceive");
                moduleContext.success(ret, false);
            }

            @Override
            public void onADOpened() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADOpened");
                moduleContext.success(ret, false);
            }

            /**
             * 广告点击后离开当前应用
             */
            @Override
            public void onADLeftApplication() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADLeftApplication");
                moduleContext.success(ret, false);
            }

            /**
             * 广告曝光
             */
            @Override
            public void onADExposure() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADExposure");
                moduleContext.success(ret, false);
            }

            /**
             * 广告被关闭
             */
            @Override
            public void onADClosed() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADClosed");
                moduleContext.success(ret, false);
            }

            /**
             * 广告渲染成功
             */
            @Override
            public void onRenderSuccess() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onRenderSuccess");
                moduleContext.success(ret, false);
            }

            /**
             * 广告渲染失败
             */
            @Override
            public void onRenderFail() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onRenderFail");
                moduleContext.success(ret, false);
            }

            /**
             * 广告点击
             */
            @Override
            public void onADClicked() {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                setJSONObject(ret, "evenType", "onADClicked");
                moduleContext.success(ret, false);
            }
        });

        // Starts the full-screen load. As with showInterstitial, this method sends no direct
        // reply; only the listener's events do.
        fullScreenAD.loadFullScreenAD();
    }


    //*************************************************************************************************

    /**
     * 设置JsonObject值
     *
     * @param jsonObject
     * @param key
     * @param value
     */
    public void setJSONObject(JSONObject jsonObject, String
            key, Object value) {
        try {
            // put throws JSONException for a null key or a non-finite double; the exception is
            // printed and the key is left out, so callers never see it. A null value removes the
            // key instead of storing it.
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 简单map转json
     *
     * @param map
     * @return
     */
    public JSONObject simpleMapToJson(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        // A null or empty map gives an empty object.
        if (null != map && !map.isEmpty()) {
            for (Object key : map.keySet()) {
                // Keys go through String.valueOf and values go in unchanged through setJSONObject,
                // so a null value leaves its key out and nested values are stored as given.
                setJSONObject(jsonObject, String.valueOf(key), map.get(key));
            }
        }
        return jsonObject;
    }


}
