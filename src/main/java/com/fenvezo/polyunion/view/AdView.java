/*
 * Drives one ad request for a slot. A listener setter creates an AdLoader and calls prepareAd,
 * which checks the app ID, builds the splash container when needed, arms a timeout and asks for
 * the DSP list from the local cache or the network. The DSP callback stores the returned ad items.
 * selectAndRequest then takes the head item, initialises its ad source if needed and hands it to
 * AdLoader.loadAd. requestNextDsp (an AdLogicListener callback, also used when ad-source init
 * fails) records each failure, drops that item and tries the next until the list is empty. The
 * flags and timing fields are shared by these steps and feed reportResult, which sends one monitor
 * report and may restart the flow once with a backup DSP request; static initSDK sets up the
 * config database, AppConfig, logging and the union SDK on a ThreadHelper task.
 */
package com.fenvezo.polyunion.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.fenvezo.polyunion.AdEventTracker;
import com.fenvezo.polyunion.AdReporter;
import com.fenvezo.polyunion.AdRequestRecord;
import com.fenvezo.polyunion.AdSdkInitializer;
import com.fenvezo.polyunion.AdUtils;
import com.fenvezo.polyunion.AppConfig;
import com.fenvezo.polyunion.ConfigDatabase;
import com.fenvezo.polyunion.LocalCacheLookup;
import com.fenvezo.polyunion.ThreadHelper;
import com.fenvezo.polyunion.bean.AdSource;
import com.fenvezo.polyunion.listener.AdLogicListener;
import com.fenvezo.polyunion.listener.AdViewListener;
import com.fenvezo.polyunion.listener.DspInfoBack;
import com.fenvezo.polyunion.listener.InitCallback;
import com.fenvezo.polyunion.listener.RewardVideoListener;
import com.fenvezo.polyunion.util.Log;
import com.fenvezo.union.util.DeviceUtil;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdView extends RelativeLayout implements AdLogicListener {
    /**
     * Returned by getSDKVersion; it is public and non-final, so any caller can overwrite it.
     */
    public static String SDK_VERSION = "10.0.0.57";
    /**
     * Application context captured by initSdkInternal; it stays null until that task runs, and
     * sendRealReqMonitor skips its report while it is null.
     */
    public static Context appContext;

    public Context context;
    /**
     * Main-thread handler used only for the request timeout; onDestroyAd clears all its callbacks,
     * so a pending timeout cannot fire after destroy.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdRequestConfig requestConfig;
    /**
     * -99 and the empty source name hold until the DSP callback or onError overwrites them;
     * reportResult sends whatever values are current.
     */
    private int errorCode = -99;
    private String sourceName = "";
    private long prepareStartTime = -1;
    private AdMonitor reporter;
    private AdLoader adLoader;
    /**
     * Time of the first initSDK call, set once under the class lock; later calls keep the first
     * value.
     */
    public static Long sdkInitTime;

    // DSP回来之后赋值
    public List<AdReporter.AdItem> adItems;

    // 每次轮询结束加入
    public List<AdRequestRecord> requestRecords;

    // 上报所用的时间
    private long dspRequestTime = -1;//DSP请求开始
    private long dspBackTime = -1;//DSP返回
    private long serverTime = -1;//服务器响应时间
    private long prepareDuration = -1;//DSP开始请求前的准备时间

    private long dspCostTime = -1;//DSP请求耗时

    /**
     * Set by the first selectAndRequest that finds an item and never reset, so a backup retry
     * keeps the original start time.
     */
    private Long firstRequestTime = null;//流程开始的标志

    /**
     * Starts true so prepareAd can proceed; the timeout, destroy, an empty DSP list and errors
     * clear it, and selectAndRequest checks it before each attempt. reportResult sets it back to
     * true for the single retry.
     */
    public AtomicBoolean isRequesting = new AtomicBoolean(true);
    public boolean isDestroyed = false;
    /**
     * Written by the main-thread timeout runnable and read by selectAndRequest, which runs from
     * ThreadHelper.post, hence volatile.
     */
    public volatile boolean isTimeout = false;
    private int errorKind = 0;

    private int retryState; // 等于1时重新请求一次
    /**
     * Limits the retry in reportResult to one; onDestroyAd also clears it, so a destroyed view
     * never re-requests.
     */
    private boolean shouldRetry = true;

    private RewardVideoListener rewardVideoListener;
    private AdViewListener listener;
    public FrameLayout mSplashRootContainer;
    /**
     * 0 when the DSP list came from the network, 1 when a locally cached response was used; it is
     * sent with each result report.
     */
    private int loadMode;

    /**
     * Item and attempt record for the DSP being tried; requestNextDsp files currentRequest into
     * requestRecords and removes currentAdItem from adItems.
     */
    public AdReporter.AdItem currentAdItem;
    public AdRequestRecord currentRequest;

    /**
     * No request starts here; a request begins only when setListener or setRewardVideoListener is
     * called.
     */
    public AdView(@NonNull Context context, @NonNull AdRequestConfig config) {
        super(context);
        this.context = context;
        this.requestConfig = config;
        reporter = new AdMonitor();
    }

    /**
     * Accepts only the first non-null listener and starts the request right away, so the request
     * config must be complete before this call.
     */
    public void setListener(AdViewListener listener) {

        //判断是否为激励视频广告
        if (requestConfig.getAdSize() == 20151021) {
            Log.e("setListener接口不适用于激励视频广告");
            return;
        }

        if (listener == null) return;

        // A second call is ignored, which also keeps prepareAd from running twice.
        if (this.listener != null) {
            return;
        }
        this.listener = listener;
        // 开屏广告，无容器时直接回调失败
        if (requestConfig.getAdSize() == 20151019 && requestConfig.getSplashContainer() == null) {
            this.listener.onAdFailed("开屏广告需要先调用setAdContainer()设置容器");
            return;
        }
        // The loader gets the general listener and no reward listener; setRewardVideoListener
        // builds it the other way round.
        adLoader = new AdLoader(this.listener, null);
        adLoader.setAdView(this);
        prepareAd();
    }

    public void setRewardVideoListener(RewardVideoListener rewardVideoListener) {
        //判断是否为激励视频广告
        if (requestConfig.getAdSize() != 20151021) {
            Log.e("setRewardVideoListener接口只适用于激励视频广告");
            return;
        }

        if (rewardVideoListener == null) return;

        if (this.rewardVideoListener != null) {
            return;
        }
        this.rewardVideoListener = rewardVideoListener;
        adLoader = new AdLoader(null, rewardVideoListener);
        adLoader.setAdView(this);
        prepareAd();
    }

    /**
     * A missing app ID ends the flow at once with a failed report and noticeEnd, before any timer
     * is set.
     */
    public void prepareAd() {

        prepareStartTime = System.currentTimeMillis();

        //判断appId是否可用
        boolean ok = AdUtils.isNotEmpty(AppConfig.getAppId());
        if (!ok) {
            isRequesting.set(false);
            reportResult(false, "", "error：应用ID为空");
            noticeEnd("error：应用ID为空");
            return;
        }

        // Only splash slots get a child FrameLayout; for other sizes initSplashViewIfNecessary
        // returns without changes.
        if (requestConfig.getSplashContainer() != null) {
            initSplashViewIfNecessary();
        }

        // Stops here if onDestroyAd or an earlier failure already cleared the flag.
        if (!isRequesting.get()) {
            return;
        }

        // 开启定时，超时后停止请求
        if (requestConfig.getAdSize() != 20151018) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTimeout = true;
                    isRequesting.set(false);
                }
            }, requestConfig.getRequestTimeout());
        }
        // Example: prepareStartTime 1000 and now 1012 give a prepareDuration of 12 ms, which is
        // sent later with the result report.
        prepareDuration = System.currentTimeMillis() - prepareStartTime;

        //得到dsp信息
        requestDspInfo(false);
    }

    /**
     * Records the first init time synchronously and hands the rest to ThreadHelper.execute;
     * exceptions thrown while submitting are logged, not rethrown.
     */
    public static void initSDK(@NonNull Context context, @NonNull InitSDKConfig config) {
        Log.d("initPolySDK");
        synchronized (AdView.class) {
            if (sdkInitTime == null) {
                sdkInitTime = System.currentTimeMillis();
            }
        }
        try {
            ThreadHelper.execute(()-> initSdkInternal(context, config));
        } catch (Exception e) {
            Log.e("initSDK error", e);
        }
    }

    /**
     * The database is opened first, then AppConfig and logging are set up; the union SDK is
     * configured only when the supplied config carries an app ID.
     */
    private static void initSdkInternal(Context context, InitSDKConfig config) {
        if (context == null) {
            return;
        }

        // 1. 初始化数据库系统
        appContext = context.getApplicationContext();
        ConfigDatabase.init(context.getApplicationContext(), "config.db");

        // 2.初始化配置
        AppConfig.init(context.getApplicationContext(), config);

        // 3.初始化日志系统
        Log.init(context.getApplicationContext());

        // 4.初始化联盟SDK
        if (AdUtils.isNotEmpty(config.getAppId())) {
            com.fenvezo.union.AdView.setAllowedNetworkType(AppConfig.getAllowedNetworkType());
            com.fenvezo.union.AdView.preLoad(context.getApplicationContext(), config.getClientId(), config.getChannelId(),
                    config.getOaidProvider());
            //初始化日志开关
            com.fenvezo.union.AdView.setLogSwitch(config.isLogSwitchOn());
            //初始化调试日志
            com.fenvezo.union.AdView.setIsDebug(AppConfig.isDebug());
        } else {
            Log.e("initSDK Failed_需要调用AppId()正确设置appid");// appid未设置初始化错误
        }
    }

    /**
     * isBackup is true only for the single retry from reportResult, and only the network path
     * receives it; the cached path does not take it.
     */
    private void requestDspInfo(boolean isBackup) {
        if (context == null) {
            isRequesting.set(false);
            noticeEnd("Context null");
            return;
        }
        dspRequestTime = System.currentTimeMillis();// 设置请求开始时间
        // Success path: records timing and error metadata and sends a DSP monitor report. It then
        // ends the flow when no items came back, or schedules selectAndRequest through
        // ThreadHelper.
        DspInfoBack info = new DspInfoBack() {
            @Override
            public void onDspInfosBack(AdReporter filled, final long serverTime, int errorKind) {
                dspBackTime = System.currentTimeMillis();
                setServerTime(AdView.this, serverTime);
                dspCostTime = System.currentTimeMillis() - dspRequestTime;
                setErrorKind(AdView.this, errorKind);
                setErrorCode(AdView.this, filled.getErrorCode());
                setSourceName(AdView.this, filled.getSourceName());

                adItems = filled.getAdItems();

                // A retry state of 1 makes the next reportResult call start one backup request.
                setRetryState(AdView.this, filled.getRetryState());

                if (reporter != null) {
                    reporter.sendDspInfoMonitor(appContext, adItems, serverTime, AppConfig.getAppId(),
                            requestConfig.getSlotId(), sourceName, errorCode, "", errorKind);
                }

                //广告填充数据adItems为空时结束请求
                if (adItems == null || adItems.size() == 0) {
                    isRequesting.set(false);
                    reportResult(false, "", "SDK httpGetDspInfo back error");
                    noticeEnd("SDK error");
                    return;
                }
                ThreadHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        selectAndRequest();
                    }
                });
            }

            @Override
            public void onError(final String errMsg, String sourceName, int dspErrcode, int errorKind, final long serverTime) {
                if (errorKind != 49000 && errorKind != 49001) {
                    noticeEnd(errMsg);
                }
                if (errorKind == 49009) {
                    return;
                }
                setServerTime(AdView.this, serverTime);
                dspCostTime = System.currentTimeMillis() - dspRequestTime;
                setErrorKind(AdView.this, errorKind);
                setErrorCode(AdView.this, dspErrcode);
                setSourceName(AdView.this, sourceName);

                // Zeroing retryState here means reportResult below will not start a backup request
                // for this kind.
                if (errorKind == 49001) {
                    setRetryState(AdView.this, 0);
                }
                if (requestRecords != null) {
                    requestRecords.clear();
                }

                reportResult(false, "", errMsg);
                isRequesting.set(false);
                if (reporter != null) {
                    reporter.sendDspInfoMonitor(appContext, null, serverTime, AppConfig.getAppId(),
                            requestConfig.getSlotId(), sourceName, errorCode, errMsg, errorKind);
                }
            }
        };
        // 根据广告位id，获取本地缓存的dsp信息
        String adResponseString = new LocalCacheLookup().lookup(context, requestConfig.getSlotId());
        // The lookup is keyed by slot ID only; any non-empty cached string selects the cached
        // path.
        if (TextUtils.isEmpty(adResponseString)) {
            loadMode = 0;
            //本地无缓存
            AdUtils.requestDspInfo(context.getApplicationContext(), AppConfig.getAppId(), requestConfig.getSlotId(), info, false, isBackup); // request
        } else {
            loadMode = 1;
            AdUtils.requestCachedDspInfo(context.getApplicationContext(), AppConfig.getAppId(), requestConfig.getSlotId(), info, false); // request
        }

    }

    /**
     * Null until selectAndRequest picks an item, and null again after requestNextDsp drops it.
     */
    public AdSource getAdSource() {
        if (currentAdItem == null) return null;
        return currentAdItem.getAdSource();
    }

    /**
     * -1 when no listener has been set, since the loader is created only by the listener setters.
     */
    public int getSplashAdMaterialType() {
        if (adLoader != null) {
            return adLoader.getSplashAdMaterialType();
        }

        return -1;
    }

    /**
     * Always takes the head of adItems and relies on requestNextDsp to remove a failed head before
     * calling again; callers check that the list is non-empty, because get(0) on an empty list
     * throws. currentAdItem is set before the checks, and handleTimeout passes it to the tracker.
     */
    private void selectAndRequest() {

        //直接顺序选择
        currentAdItem = adItems.get(0);
        // Timeout is checked before the stop flag because the timeout runnable also clears
        // isRequesting; checking it first gives a timeout-specific report instead of the generic
        // stop report.
        if (handleTimeout()) return;
        if (handleStopRequest()) return;
        if (context == null) return;

        if (currentAdItem != null) {
            // One record per attempt; it stays in currentRequest until requestNextDsp files it
            // with its fail reason.
            currentRequest = new AdRequestRecord(currentAdItem.getAppId(),
                    currentAdItem.getSlotId(), "", "" + currentAdItem.getSdkType());

            if (firstRequestTime == null) {
                firstRequestTime = System.currentTimeMillis();
            }
            initAdSourceThenShow();
        }

    }

    /**
     * Shows the ad at once when its source is already initialised. Otherwise it initialises the
     * source and, on success, shows through showAdAfterInit, or on failure moves to the next DSP;
     * both outcomes are re-posted through ThreadHelper.
     */
    private void initAdSourceThenShow() {
        if (context == null || currentAdItem==null) {
            return;
        }

        if (currentAdItem.getAdSource().isInitialized()) {
            showAd();
        } else {
            AdSdkInitializer.getInstance(context).init(currentAdItem.getAdSource(),
                    currentAdItem.getAppId(), currentAdItem.getInitConfig(),
                    new InitCallback() {
                        @Override
                        public void success() {
                            ThreadHelper.post(new Runnable() {
                                @Override
                                public void run() {
                                    showAdAfterInit(AdView.this);
                                }
                            });
                        }

                        @Override
                        public void fail(int code, String msg) {
                            ThreadHelper.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Example: code 3 and msg "x" give the reason "onError: 3x",
                                    // with no separator.
                                    requestNextDsp("onError: " + code + msg);
                                }
                            });
                        }
                    });
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adLoader != null && context != null) {
            adLoader.onDetached();
        }
    }

    /**
     * Ends the flow for good: clears the requesting and retry flags, cancels the pending timeout,
     * lets the loader release the ad for this size and drops context. After that, showAd,
     * refreshBannerNow and selectAndRequest return early.
     */
    public void onDestroyAd() {

        isRequesting.set(false);
        isDestroyed = true;
        shouldRetry = false;
        // 清除handler相关信息
        mainHandler.removeCallbacksAndMessages(null);
        if (adLoader != null) {
            adLoader.destroy(requestConfig.getAdSize());
        }
        context = null;
    }

    @Override
    public void onAdFailed(String errMsg) {
        isRequesting.set(false);
        reportResult(false, "", "SDK httpGetDspInfo back error");
        noticeEnd("SDK error");
    }

    @Override
    public void requestNextDsp(String errMsg) {

        if (currentRequest != null) {
            currentRequest.setFailReason(errMsg);
            if (requestRecords == null) requestRecords = new ArrayList<>();
            requestRecords.add(currentRequest);
            currentRequest = null;
        }
        if (adItems != null && currentAdItem != null && adItems.contains(currentAdItem)) {
            adItems.remove(currentAdItem);
            currentAdItem = null;
        }

        // 如果没有广告数据了，就结束了
        if (adItems == null || adItems.size() == 0) {
            isRequesting.set(false);
            // 全部请求结束，上报最终结果
            sendRealResMonitor(false);
            noticeEnd(errMsg);
            return;
        }
        selectAndRequest();
    }

    /**
     * Forwards the current isRequesting value with the refresh; does nothing before a listener is
     * set or after destroy.
     */
    public void refreshBannerNow() {
        if (adLoader != null && context != null) {
            adLoader.refreshBanner(context, requestConfig.getAdSize(), isRequesting.get());
        }
    }

    /**
     * mSplashRootContainer is null for non-splash slots or when no container was set.
     */
    private void showAd() {
        if (adLoader != null && context != null) {
            adLoader.loadAd(context, this, currentAdItem,  requestConfig.getAdSize(), requestConfig,mSplashRootContainer);
        }
    }

    // 直接弹出插屏广告
    public void showInterstialAd(Activity activity) {
        if (adLoader != null) {
            adLoader.showInterstitialAd(activity, requestConfig.getAdSize());
        }
    }

    public void showInterstialAdByPopup(Activity activity) {
        if (adLoader != null) {
            adLoader.showInterstitialAdByPopup(activity, requestConfig.getAdSize());
        }
    }

    /**
     * Returns true for any splash slot, even when no container is set and nothing is added. Each
     * call with a container adds a new full-size FrameLayout to it.
     */
    public boolean initSplashViewIfNecessary() {
        if (requestConfig.getAdSize() != 20151019)
            return false;
        if (requestConfig.getSplashContainer() != null) {
            mSplashRootContainer = new FrameLayout(context);
            mSplashRootContainer.setId(AdUtils.generateViewId());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            requestConfig.getSplashContainer().addView(mSplashRootContainer, params);
        }
        return true;
    }

    public boolean isInterstialAdOk() {
        if (adLoader != null) {
            return adLoader.isInterstitialAdOk(requestConfig.getAdSize());
        }
        return false;
    }

    public boolean isRewardVideoOk() {
        if (adLoader != null) {
            return adLoader.isRewardVideoOk(requestConfig.getAdSize());
        }
        return false;
    }

    // 统一处理结束的方法
    public void noticeEnd(String errMsg) {
        if (adLoader != null) {
            adLoader.noticeEnd(requestConfig.getAdSize(), errMsg);
        }
    }



    public void showRewardVideoAd(Activity activity) {
        if (adLoader != null) {
            adLoader.showRewardVideoAd(activity, requestConfig.getAdSize());
        }
    }

    /**
     * Deletes the stored device info and the config.db database created by initSdkInternal; any
     * failure is printed and swallowed.
     */
    public static void removeInformation(Context context) {
        if (context == null) return;
        try {
            DeviceUtil.removeDeviceInfo(context);
            context.deleteDatabase("config.db");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same switch to each installed ad network separately; a failure in one is logged
     * and does not stop the others. For the TOUTIAO source it sends personal_ads_type "1" or "0"
     * as a JSON array in the ad config.
     */
    public static void enablePersonalizedRecommendAd(boolean switchOn) {
        if (AdSource.TOUTIAO.isAdSourceInstalled()) {
            try {
                JSONObject gdpr = new JSONObject();
                gdpr.put("name", "personal_ads_type");
                gdpr.put("value", switchOn ? "1" : "0");
                JSONArray array = new JSONArray();
                array.put(gdpr);

                TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                        .data(array.toString())
                        .build());
            } catch (Throwable e) {
                Log.d(e);
            }
        }
        if (AdSource.GDT.isAdSourceInstalled()) {
            try {
                GlobalSetting.setAgreePrivacyStrategy(switchOn);
            } catch (Throwable e) {
                Log.d(e);
            }
        }
        if (AdSource.KUAISHOU.isAdSourceInstalled()) {
            try {
                KsAdSDK.setPersonalRecommend(switchOn);
            } catch (Throwable e) {
                Log.d(e);
            }
        }
    }

    /**
     * Adds a STOP record noting whether destroy caused it, sends the final result and ends the
     * flow; returning true makes selectAndRequest stop.
     */
    private boolean handleStopRequest() {
        //是否停止请求判断
        if (!isRequesting.get()) {
            //广告位DSP轮询记录
            AdRequestRecord rq = new AdRequestRecord(AppConfig.getAppId(), requestConfig.getSlotId(), "STOP_REQUESTAD,isAdDestroyed: " + isDestroyed, "FenveZoSDK");
            if (requestRecords == null) requestRecords = new ArrayList<>();
            requestRecords.add(rq);
            // 全部请求结束，上报最终结果
            sendRealResMonitor(false);
            noticeEnd("请求被中断");
            return true;
        }
        return false;
    }

    /**
     * There are two cases. When attempts are already recorded, a timeout record is added and
     * everything is reported. When none exist, no DSP attempt has failed yet, so a record for the
     * combined call is reported with a timing string.
     */
    private boolean handleTimeout() {
        if (isTimeout) {
            // 如果超时，写入请求超时的请求结果上报
            AdEventTracker.track(context, currentAdItem, "AD_REQ_TIMEOUT", null, null);
            sendRealReqMonitor(1);
            if (requestRecords != null && requestRecords.size() != 0) {
                AdRequestRecord rq = new AdRequestRecord(AppConfig.getAppId(), requestConfig.getSlotId(), "SDK_TIMEOUT", "FenveZoSDK");
                requestRecords.add(rq);
                // 上报所有结果
                sendRealResMonitor(false);
            } else {// 合并接口请求超时，不走其他流程
                requestRecords = new ArrayList<>();
                // 记录合并请求类的失败
                AdRequestRecord rq = new AdRequestRecord(AppConfig.getAppId(), requestConfig.getSlotId(), "合并接口调用超时", "FenveZoSDK");
                requestRecords.add(rq);
                // Example: serverTime 120 and a DSP request started 800 ms ago give "120,800".
                // With serverTime -1 the string is ",800", and with neither time set it is empty.
                String r = serverTime != -1 ? serverTime + "" : "";
                r = dspRequestTime != -1 ? r + "," + (System.currentTimeMillis() - dspRequestTime) : r;
                reportResult(false, r, "");
            }
            noticeEnd("请求超时");
            return true;
        }
        return false;
    }

    /**
     * Sends one result report with all collected records and timings. If the DSP response asked
     * for a retry and none has happened yet, it then swaps in a fresh AdMonitor and starts a
     * backup DSP request, so a failure report can be followed by a second full attempt.
     * requestRecords and firstRequestTime carry over into that attempt.
     */
    public void reportResult(boolean req, String rep, String errMsg) {

        // Created on demand, so the reporter always receives a non-null list.
        if (requestRecords == null) requestRecords = new ArrayList<>();
        if (reporter != null) {
            reporter.sendResMonitor(appContext, req,
                    currentRequest, requestRecords,
                    currentAdItem, rep,
                    AppConfig.getAppId(), requestConfig.getSlotId(),
                    sourceName, errorCode, loadMode,
                    errorKind, prepareStartTime, firstRequestTime,
                    dspBackTime, prepareDuration, dspRequestTime,
                    serverTime, dspCostTime, errMsg);
        }
        if (retryState == 1 && shouldRetry) {
            retryState = 0;
            shouldRetry = false;
            reporter = new AdMonitor();
            isRequesting.set(true);
            requestDspInfo(true);
        }
    }

    @Override
    public void sendRealResMonitor(boolean mRest) {
        reportResult(mRest, "", "");
    }

    /**
     * Skipped until initSdkInternal has set appContext.
     */
    public void sendRealReqMonitor(int mResType) {
        if (reporter != null && appContext != null) {
            reporter.sendReqMonitor(appContext, mResType, AppConfig.getAppId(), requestConfig.getSlotId(), sourceName, errorCode, "");
        }
    }

    public AdViewListener getListener() {
        return listener;
    }

    /**
     * These static setters write the field and return the value written, so callers such as the
     * DSP callbacks can set fields on a given AdView.
     */
    public static long setDspBackTime(AdView adView, long mDspBackTime) {
        adView.dspBackTime = mDspBackTime;
        return mDspBackTime;
    }

    public static long setServerTime(AdView adView, long mServerTime) {
        adView.serverTime = mServerTime;
        return mServerTime;
    }

    public static long setDspCostTime(AdView adView, long mDspCostTime) {
        adView.dspCostTime = mDspCostTime;
        return mDspCostTime;
    }

    public static long getDspRequestTime(AdView adView) {
        return adView.dspRequestTime;
    }

    public static int setErrorKind(AdView adView, int mErrorKind) {
        adView.errorKind = mErrorKind;
        return mErrorKind;
    }

    public static int getErrorKind(AdView adView) {
        return adView.errorKind;
    }

    public static AdRequestConfig getRequestConfig(AdView adView) {
        return adView.requestConfig;
    }

    public static int setErrorCode(AdView adView, int mErrorCode) {
        adView.errorCode = mErrorCode;
        return mErrorCode;
    }

    public static String setSourceName(AdView adView, String mSourceName) {
        adView.sourceName = mSourceName;
        return mSourceName;
    }

    public static int setRetryState(AdView adView, int mRetryState) {
        adView.retryState = mRetryState;
        return mRetryState;
    }

    public static AdMonitor getReporter(AdView adView) {
        return adView.reporter;

    }

    public static int getDspErrorCode(AdView adView) {
        return adView.errorCode;
    }

    public static String getSourceName(AdView adView) {
        return adView.sourceName;
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    /**
     * Static entry points into the private showAd and selectAndRequest; startRequest needs a
     * non-empty adItems, because selectAndRequest reads its first item.
     */
    public static void showAdAfterInit(AdView adView) {
        adView.showAd();
    }

    public static void startRequest(AdView adView) {
        adView.selectAndRequest();
    }

}
