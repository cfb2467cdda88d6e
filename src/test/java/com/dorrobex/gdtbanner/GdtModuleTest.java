/*
 * Checks the module's JS methods end to end under Robolectric. Each test opens a fresh page with a
 * new GdtModule and calls jsmethod_ functions with JSON built in call. It then compares the
 * answers JS would get, kept in order in answers, along with the views left in the page. Ad work
 * is posted to the main looper, so tests idle it or advance its clock with pass before reading
 * answers.
 */
package com.dorrobex.gdtbanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.StandIn;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.uzmap.pkg.EntranceActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GdtModuleTest {

    /**
     * The same permissions in the same order as RequestPermissionActivity asks for them; the
     * denial path compares the order too.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Every answer from every call in a test lands here in arrival order; tests clear it to look
     * at one step alone.
     */
    private final List<String> answers = new ArrayList<String>();
    private ActivityController<EntranceActivity> page;
    private EntranceActivity activity;
    private UZWebView window;
    private GdtModule module;

    @Before
    public void openPage() {
        // appId is static, so a value set by an earlier test's initSdk would otherwise carry over
        // into tests that expect none.
        StandIn.appId = null;
        page = Robolectric.buildActivity(EntranceActivity.class).setup();
        activity = page.get();
        window = activity.getWebView();
        module = new GdtModule(window);
    }

    /** A JS call's context: its answers are kept as JS gets them. */
    private UZModuleContext call(String args) throws Exception {
        // A success is stored as ret's JSON text. An error is stored as the word error, ret and
        // err joined by spaces, the same shape the error helper builds.
        return new UZModuleContext(new JSONObject(args), (ret, err, delete) ->
                answers.add(err == null ? ret.toString() : "error " + ret + " " + err));
    }

    private void pass(int seconds) {
        // Idling first runs what is already due; idleFor then moves the looper clock on by the
        // given seconds, firing delayed work such as refreshes and countdowns.
        shadowOf(getMainLooper()).idle();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void initSdk() throws Exception {
        module.jsmethod_initSdk(call("{\"appId\":\"1110000001\"}"));
        // The initSdk answer is dropped so the ad answers that follow start at index 0.
        answers.clear();
    }

    private static String event(String name) {
        // evenType is the key as the module spells it; event("onADReceive") gives
        // {"status":true,"evenType":"onADReceive"}.
        return "{\"status\":true,\"evenType\":\"" + name + "\"}";
    }

    private static String error(int code, String msg) {
        // For example, error(-1, "m") gives: error {"status":false} {"code":-1,"msg":"m"}.
        return "error {\"status\":false} {\"code\":" + code + ",\"msg\":\"" + msg + "\"}";
    }

    /** Plays the system for the permission activity: grants beforehand, or denies when it asks. */
    private void answerPermissionActivity(boolean grant) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RequestPermissionActivity.class.getName(), started.intent.getComponent().getClassName());
        if (grant) {
            // Granting before the activity is built means its onCreate finds nothing missing and
            // finishes at once, with no permission request.
            shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        }
        Activity asked = Robolectric.buildActivity(RequestPermissionActivity.class, started.intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asked).getLastRequestedPermission();
        // When nothing was granted, the activity must have asked for all three permissions; the
        // refusal is then fed back through onRequestPermissionsResult.
        if (!grant) {
            assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
            int[] denied = new int[PERMISSIONS.length];
            Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
            asked.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        }
        // Both paths must leave the activity finishing, with its result already set.
        assertTrue(asked.isFinishing());
        // The page receives the activity's result code and intent the way onActivityResult would
        // deliver them.
        shadowOf(activity).receiveResult(started.intent, shadowOf(asked).getResultCode(), shadowOf(asked).getResultIntent());
    }

    @Test
    public void requestPermissionAnswersStatusOfTheGrant() throws Exception {
        module.jsmethod_requestPermission(call("{}"));
        answerPermissionActivity(true);
        assertEquals(Arrays.asList("{\"status\":true}"), answers);
    }

    @Test
    public void requestPermissionDeniedCancelledAndBelowApi23() throws Exception {
        module.jsmethod_requestPermission(call("{}"));
        answerPermissionActivity(false);
        assertEquals(Arrays.asList("{\"status\":false}"), answers);

        answers.clear();
        module.jsmethod_requestPermission(call("{}"));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled result with no intent must produce no answer at all.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(new ArrayList<String>(), answers);

        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is lowered to 22, below runtime permissions, and restored in finally so later
        // tests see the real level. The test expects status true at once, with no activity
        // started.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            module.jsmethod_requestPermission(call("{}"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(Arrays.asList("{\"status\":true}"), answers);
    }

    @Test
    public void initSdkStartsTheSdkAndAppliesItsSettings() throws Exception {
        module.jsmethod_initSdk(call("{\"appId\":\"1110000001\",\"enableCollectAppInstallStatus\":true}"));
        assertEquals(Arrays.asList("{\"status\":true}"), answers);
        assertEquals("1110000001", StandIn.appId);
        assertTrue(GlobalSetting.isEnableCollectAppInstallStatus());
        // initSdk is expected to set the channel to 999 along with the appId.
        assertEquals(999, GlobalSetting.getChannel());
    }

    @Test
    public void setExtraUserDataHandsTheSdkItsKeys() throws Exception {
        module.jsmethod_setExtraUserData(call("{\"lng\":\"116.4\",\"lat\":\"39.9\",\"locTime\":\"1765800000\",\"wxOpenId\":\"oAb1\"}"));
        assertEquals(Arrays.asList("{\"status\":true}"), answers);
        Map<String, String> data = GlobalSetting.getExtraUserData();
        assertEquals("116.4", data.get("lng"));
        assertEquals("39.9", data.get("lat"));
        // The module renames the JS keys: locTime becomes loc_time and wxOpenId becomes wxopenid,
        // while lng and lat keep their names.
        assertEquals("1765800000", data.get("loc_time"));
        assertEquals("oAb1", data.get("wxopenid"));
    }

    @Test
    public void splashCoversTheWindowCountsDownAndCloses() throws Exception {
        initSdk();
        module.jsmethod_showSplashAd(call("{\"posId\":\"4001\",\"fetchDelay\":3000}"));
        // The splash is expected as one overlay laid over the whole width of the screen, in
        // pixels.
        assertEquals(1, window.getChildCount());
        View overlay = window.getChildAt(0);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, overlay.getLayoutParams().width);
        // Five seconds cover the load, the countdown from 5000 ms and the dismissal. Only the
        // first four answers and the last one are checked, not the ticks in between.
        pass(5);
        // onADLoaded is matched only by its start, so the expireTimestamp value is not checked.
        assertTrue(answers.get(0).startsWith("{\"status\":true,\"evenType\":\"onADLoaded\",\"expireTimestamp\":"));
        assertEquals(Arrays.asList(event("onADPresent"), event("onADExposure"),
                "{\"status\":true,\"evenType\":\"onADTick\",\"millisUntilFinished\":5000}"), answers.subList(1, 4));
        assertEquals(event("onADDismissed"), answers.get(answers.size() - 1));
        // After dismissal the ad view is still inside splash_container; only closeSplashAd takes
        // the overlay out of the page.
        assertEquals(1, ((ViewGroup) overlay.findViewById(R.id.splash_container)).getChildCount());

        answers.clear();
        module.jsmethod_closeSplashAd(call("{}"));
        assertEquals(Arrays.asList("{\"status\":true}"), answers);
        assertEquals(0, window.getChildCount());
    }

    @Test
    public void bannerIsPlacedRefreshedHiddenShownAndClosed() throws Exception {
        initSdk();
        module.jsmethod_startBanner(call("{\"posId\":\"4005\",\"rect\":{\"x\":10,\"y\":20,\"h\":60},\"backgroundColor\":\"#333333\"}"));
        // A second startBanner for the same placement must replace the first, as the child count
        // of one shows, and it turns on a 30-second refresh.
        module.jsmethod_startBanner(call("{\"posId\":\"4005\",\"rect\":{\"x\":10,\"y\":20,\"h\":60},"
                + "\"backgroundColor\":\"#333333\",\"refresh\":30}"));
        assertEquals(1, window.getChildCount());
        FrameLayout container = (FrameLayout) window.getChildAt(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        // Robolectric's default density is mdpi, where one dp is one pixel, so x 10 and y 20
        // arrive unchanged; the xhdpi test below shows the doubling.
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
        // #333333 is expected to be parsed with full alpha, giving 0xFF333333.
        assertEquals(0xFF333333, ((ColorDrawable) container.getBackground()).getColor());
        assertTrue(container.getChildAt(0) instanceof UnifiedBannerView);
        // UnifiedBannerView posts its load, so nothing is answered until the looper idles.
        // Exposure follows receipt because the container is shown.
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(event("onADReceive"), event("onADExposure")), answers);
        pass(30);
        // Thirty seconds fire the refresh once, adding a third answer that is again onADReceive.
        assertEquals(event("onADReceive"), answers.get(2));

        answers.clear();
        module.jsmethod_hideBanner(call("{}"));
        assertEquals(View.GONE, container.getVisibility());
        module.jsmethod_showBanner(call("{}"));
        assertEquals(View.VISIBLE, container.getVisibility());
        module.jsmethod_closeBanner(call("{}"));
        assertEquals(0, window.getChildCount());
        // hide, show and close each answer status true, and close removes the container from the
        // page.
        assertEquals(Arrays.asList("{\"status\":true}", "{\"status\":true}", "{\"status\":true}"), answers);
    }

    @Test
    public void interstitialShowsOnReceiveAndCloses() throws Exception {
        initSdk();
        ViewGroup content = activity.findViewById(android.R.id.content);
        module.jsmethod_showInterstitial(call("{\"posId\":\"4004\"}"));
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(event("onADReceive"), event("onRenderSuccess"), event("onADOpened"),
                event("onADExposure")), answers);
        // The page's own content view plus the centred ad make two children.
        assertEquals(2, content.getChildCount());

        answers.clear();
        module.jsmethod_closeInterstitial(call("{}"));
        // onADClosed from the ad arrives before the module's own success answer.
        assertEquals(Arrays.asList(event("onADClosed"), "{\"status\":true}"), answers);
        assertEquals(1, content.getChildCount());

        // Closed, or replaced by a second show, before it is received: only the last one is shown.
        module.jsmethod_showInterstitial(call("{\"posId\":\"4004\"}"));
        module.jsmethod_closeInterstitial(call("{}"));
        shadowOf(getMainLooper()).idle();
        // closeInterstitial before the load is received must leave nothing shown once the looper
        // runs.
        assertEquals(1, content.getChildCount());
        module.jsmethod_showInterstitial(call("{\"posId\":\"4004\"}"));
        module.jsmethod_showInterstitial(call("{\"posId\":\"4004\"}"));
        shadowOf(getMainLooper()).idle();
        // Two shows in a row must add only one ad, for a total of two children.
        assertEquals(2, content.getChildCount());
    }

    @Test
    public void fullScreenInterstitialShowsOnReceive() throws Exception {
        initSdk();
        ViewGroup content = activity.findViewById(android.R.id.content);
        module.jsmethod_fullScreenInterstitial(call("{\"posId\":\"4002\"}"));
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(event("onADReceive"), event("onVideoCached"), event("onRenderSuccess"),
                event("onADOpened"), event("onADExposure")), answers);
        // The full-screen ad is expected to take the whole width of the content view.
        assertEquals(content.getWidth(), content.getChildAt(1).getWidth());

        // Called again before the first is received: the first is not shown.
        pass(15);
        // The pass(15) above first lets the earlier video close itself after its fifteen seconds,
        // bringing content back to one child before these two calls.
        module.jsmethod_fullScreenInterstitial(call("{\"posId\":\"4002\"}"));
        module.jsmethod_fullScreenInterstitial(call("{\"posId\":\"4002\"}"));
        shadowOf(getMainLooper()).idle();
        assertEquals(2, content.getChildCount());
    }

    @Test
    public void rewardVideoLoadsShowsOnceAndRewards() throws Exception {
        initSdk();
        module.jsmethod_loadRewardVideoAd(call("{\"posId\":\"4003\",\"userId\":\"user-7\",\"customData\":\"level=3\"}"));
        shadowOf(getMainLooper()).idle();
        module.jsmethod_showRewardVideoAd(call("{}"));
        // Fifteen seconds let the video play to its end. The answers run: load, cache, the show
        // call's success, show, exposure, then reward, completion and close.
        pass(15);
        assertEquals(Arrays.asList(event("onADLoad"), event("onVideoCached"), "{\"status\":true}", event("onADShow"),
                event("onADExpose")), answers.subList(0, 5));
        // The reward answer carries a map with the userId and customData given to
        // loadRewardVideoAd, plus a non-empty transId.
        JSONObject reward = new JSONObject(answers.get(5));
        assertEquals("onReward", reward.getString("evenType"));
        assertEquals("user-7", reward.getJSONObject("map").getString("userId"));
        assertEquals("level=3", reward.getJSONObject("map").getString("customData"));
        assertFalse(reward.getJSONObject("map").getString("transId").isEmpty());
        assertEquals(Arrays.asList(event("onVideoComplete"), event("onADClose")), answers.subList(6, 8));

        answers.clear();
        module.jsmethod_showRewardVideoAd(call("{}"));
        // An ad already shown cannot be shown again: the second call gets code -2.
        assertEquals(Arrays.asList(error(-2, "当前广告数据已经展示过")), answers);
    }

    @Test
    public void nativeVideoAdRendersInItsContainerAndCloses() throws Exception {
        initSdk();
        // adWidth 300 is expected as the rendered view's width, 300 pixels at this density; rect
        // places the container.
        module.jsmethod_loadNativeVideoAd1(call("{\"posId\":\"4006\",\"adWidth\":300,\"rect\":{\"x\":10,\"y\":200}}"));
        pass(15);
        assertEquals(Arrays.asList(event("onADLoaded"), event("onRenderSuccess"), event("onADExposure"),
                "{\"status\":true,\"adEvenType\":\"onVideoInit\"}"), answers.subList(0, 4));
        assertEquals("{\"status\":true,\"adEvenType\":\"onVideoComplete\"}", answers.get(answers.size() - 1));
        FrameLayout container = (FrameLayout) window.getChildAt(0);
        View ad = container.getChildAt(0);
        assertTrue(ad instanceof NativeExpressADView);
        assertEquals(300, ((ViewGroup) ad).getChildAt(0).getWidth());

        answers.clear();
        module.jsmethod_closeNativeVideoAd1(call("{}"));
        assertEquals(Arrays.asList("{\"status\":true}"), answers);
        assertEquals(0, container.getChildCount());

        // Closed before it loads, or replaced by a second load: only the last load's ad is shown.
        module.jsmethod_loadNativeVideoAd1(call("{\"posId\":\"4006\"}"));
        module.jsmethod_closeNativeVideoAd1(call("{}"));
        shadowOf(getMainLooper()).idle();
        module.jsmethod_loadNativeVideoAd1(call("{\"posId\":\"4006\"}"));
        module.jsmethod_loadNativeVideoAd1(call("{\"posId\":\"4006\"}"));
        shadowOf(getMainLooper()).idle();
        // Whatever containers this sequence leaves, the last one added must hold only the ad of
        // the final load.
        assertEquals(1, ((ViewGroup) window.getChildAt(window.getChildCount() - 1)).getChildCount());
    }

    @Test
    public void closingThePageTakesTheBannerOutOfTheWindow() throws Exception {
        initSdk();
        module.jsmethod_startBanner(call("{\"posId\":\"4005\"}"));
        // Destroying the page must take the banner out of the web view without any close call.
        page.pause().stop().destroy();
        assertEquals(0, window.getChildCount());
    }

    @Test
    public void emptyPosIdOrAppIdIsRefused() throws Exception {
        // initSdk with no appId is refused and leaves StandIn.appId null.
        module.jsmethod_initSdk(call("{}"));
        assertNull(StandIn.appId);
        String[] calls = {"showSplashAd", "startBanner", "showInterstitial", "fullScreenInterstitial",
                "loadRewardVideoAd", "loadNativeVideoAd1"};
        for (String method : calls) {
            // Each method is called by reflection with an empty posId; each must answer the same
            // refusal with code -1 and add no view.
            GdtModule.class.getMethod("jsmethod_" + method, UZModuleContext.class).invoke(module, call("{\"posId\":\"\"}"));
        }
        List<String> expected = new ArrayList<String>();
        expected.add(error(-1, "appId不能为空"));
        for (String method : calls) {
            expected.add(error(-1, "posId不能为空"));
        }
        assertEquals(expected, answers);
        assertEquals(0, window.getChildCount());
    }

    @Test
    public void whatWasNeverStartedCannotBeHiddenShownOrClosed() throws Exception {
        module.jsmethod_closeSplashAd(call("{}"));
        module.jsmethod_hideBanner(call("{}"));
        module.jsmethod_showBanner(call("{}"));
        module.jsmethod_closeBanner(call("{}"));
        module.jsmethod_closeInterstitial(call("{}"));
        module.jsmethod_showRewardVideoAd(call("{}"));
        module.jsmethod_closeNativeVideoAd1(call("{}"));
        // Each kind of ad answers its own not-started message with code -1; the three banner calls
        // share one message.
        assertEquals(Arrays.asList(error(-1, "开屏广告未开启"), error(-1, "横幅广告未开启"), error(-1, "横幅广告未开启"),
                error(-1, "横幅广告未开启"), error(-1, "插屏广告未开启"), error(-1, "激励视频广告未开启"),
                error(-1, "原生广告1.0未开启")), answers);
    }

    @Test
    public void loadsBeforeInitSdkHearNoAd() throws Exception {
        module.jsmethod_startBanner(call("{\"posId\":\"4005\"}"));
        module.jsmethod_loadRewardVideoAd(call("{\"posId\":\"4003\"}"));
        shadowOf(getMainLooper()).idle();
        // Before initSdk, loads still answer with status true, reporting onNoAD with StandIn's
        // NOT_STARTED code and message rather than an error.
        String noAd = "{\"status\":true,\"evenType\":\"onNoAD\",\"code\":" + StandIn.NOT_STARTED + ",\"msg\":\""
                + StandIn.NOT_STARTED_MSG + "\"}";
        assertEquals(Arrays.asList(noAd, noAd), answers);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void rectUtilsTurnsTheRectToPixelsWithItsDefaults() throws Exception {
        // At xhdpi one dp is two pixels: x 10, y 20, w 100 and h 50 become 20, 40, 200 and 100.
        RectUtils placed = new RectUtils(call("{\"rect\":{\"x\":10,\"y\":20,\"w\":100,\"h\":50},\"fixedOn\":\"main\",\"fixed\":false}"));
        RelativeLayout.LayoutParams params = placed.getRlpByCache();
        assertEquals(Arrays.asList(20, 40, 200, 100), Arrays.asList(params.leftMargin, params.topMargin, params.width, params.height));
        assertEquals("main", placed.getFixedOn());
        assertFalse(placed.isFixed());

        // With no arguments the result is margins 0, full width, wrapped height and fixed true.
        RectUtils plain = new RectUtils(call("{}"));
        params = plain.getRlpByCache();
        assertEquals(Arrays.asList(0, 0, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT),
                Arrays.asList(params.leftMargin, params.topMargin, params.width, params.height));
        assertTrue(plain.isFixed());
    }
}
