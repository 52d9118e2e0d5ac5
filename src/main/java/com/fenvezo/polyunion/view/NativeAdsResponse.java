/*
 * Wraps one native ad from any of several sources behind a single object: FENVEZO video responses,
 * EC responses, and the GDT, TOUTIAO, KUAISHOU and BAIDU SDK objects. Hosts use it to read
 * creative data, render or bind views, and receive callbacks. Each static from... factory fills
 * exactly one source field and sets adSource, channel, the application context and a style (0
 * self-render, 1 express); most factories also copy title, images and app-compliance fields. The
 * host then calls setNativeActionListener, and either render() for express ads or
 * registerNativeClickableView for self-render ads. Those calls attach SDK listeners that report
 * impressions, clicks, video and download events through channel and AdEventTracker, and pass them
 * to the host through this object's own NativeAdsResponseListener methods. onDestroy releases SDK
 * objects, the visibility tracker and pending handler work.
 */
package com.fenvezo.polyunion.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenvezo.polyunion.AdConstants;
import com.fenvezo.polyunion.AdEventTracker;
import com.fenvezo.polyunion.AdInfoUtils;
import com.fenvezo.polyunion.AdReporter;
import com.fenvezo.polyunion.AdUtils;
import com.fenvezo.polyunion.DownloadConfirmDialog;
import com.fenvezo.polyunion.EcNativeResponse;
import com.fenvezo.polyunion.R;
import com.fenvezo.polyunion.VisibilityTracker;
import com.fenvezo.polyunion.bean.AdSource;
import com.fenvezo.polyunion.listener.FenveZoAppDownloadListener;
import com.fenvezo.polyunion.listener.KsApkDownloadListener;
import com.fenvezo.polyunion.listener.NativeAdsResponseListener;
import com.fenvezo.polyunion.util.Log;
import com.fenvezo.polyunion.util.UIUtils;
import com.fenvezo.union.NativeVideoResponse;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.StyleParams;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Instances come only from the static factories below, because the constructor is private. SDK
 * listeners never call the host directly: they call this object's NativeAdsResponseListener
 * methods through getNativeActionListener(), which returns this. Those methods null-check the host
 * listener and keep the click countdown.
 */
public class NativeAdsResponse implements Serializable, NativeAdsResponseListener {

    /**
     * Values returned by getSelfRenderAdMediaType. UNKNOWN stays in place for instances whose
     * factory never classifies the creative: fromEc, fromGdtExpress, fromKsFeed, fromTTExpress,
     * fromBaiduExpress, and fromBaidu when the channel style is not 0.
     */
    public static final int NATIVE_AD_MEDIA_TYPE_UNKNOWN = -1;
    public static final int NATIVE_AD_MEDIA_TYPE_TEXT = 0;
    public static final int NATIVE_AD_MEDIA_TYPE_IMAGE = 1;
    public static final int NATIVE_AD_MEDIA_TYPE_VIDEO = 2;

    /**
     * Values returned by getSelfRenderAdStyle. Only fromFenvezo sets anything other than NONE, for
     * native types 1, 2 and 3. Every other source leaves NONE.
     */
    public static final int NATIVE_AD_STYLE_NONE = 0;
    public static final int NATIVE_AD_STYLE_LARGE_IMAGE = 1;
    public static final int NATIVE_AD_STYLE_SMALL_IMAGE = 2;
    public static final int NATIVE_AD_STYLE_GROUP_IMAGE = 3;

    /**
     * One-shot guard shared by every impression path: SDK exposure callbacks, FENVEZO registration
     * and EC registration. It ensures channel.reportImpression and onAdShow run at most once per
     * response. Anonymous listeners read and write it through impressionReportedOf and
     * setImpressionReported.
     */
    private boolean impressionReported = false;
    /**
     * Holds the application context taken in each factory. Reports, KS view creation and the KS
     * download toast all use it. setContext may replace it, and getExpressAdView and
     * onCloseBtnClicked return early when it is null.
     */
    private Context context;
    /**
     * Starts as an empty list that factories append to. fromEc and fromGdtData (pattern type 3)
     * replace it with the SDK's own list, and fromEc explicitly allows that list to be null, so
     * getImageUrls can return null for EC ads.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Every factory overwrites this default. registerNativeClickableView uses it to pick the
     * binder for the source.
     */
    private AdSource adSource = AdSource.FENVEZO;
    /**
     * Only one of the following ad objects is non-null in a given instance, and the factory that
     * built it decides which one. getAdObject, getExpressAdView and getVideoView test them in
     * their own fixed orders.
     */
    private TTNativeExpressAd expressAd;
    private TTFeedAd feedAd;
    private NativeVideoResponse fenvezoResponse;

    private KsFeedAd ksFeedAd;
    private KsNativeAd ksNativeAd;

    private NativeResponse baiduResponse;
    // 样式: 0-自渲染, 1-模板式
    private int style = -1;
    /**
     * Reporting target for impressions, clicks, closes, dislikes and viewability. It also supplies
     * getClickCount, getStyle, getAppId and getSlotId. Most listeners dereference it without a
     * check, so it must be non-null whenever they fire.
     */
    private AdReporter.AdItem channel;
    private String desc;
    private String title;
    private String imageUrl;
    /**
     * Logo bitmap taken from TTFeedAd.getAdLogo. Only fromTTFeed sets it.
     */
    private Bitmap csjAdLogo;
    private String logoUrl;
    private String brandName;
    private String packageName;
    private String downloadAppName;
    private String appVersion;
    private String permissionInfoUrl;
    private String developerName;
    private String privacyUrl;
    /**
     * Permission name map from the TT feed compliance info. Only fromTTFeed sets it; otherwise it
     * stays null.
     */
    private Map<String, String> permissionsMap;
    /**
     * Score from the GDT or KS app ad. It stays 0 for other sources.
     */
    private float appScore = 0f;
    /**
     * Display app name. It stays "" unless fromBaidu, fromGdtData (with MIIT info) or fromKsNative
     * fills it, and those may store null.
     */
    private String appName = "";
    private String ctaText = "";
    // 自渲染广告类型 {@see #NATIVE_AD_MEDIA_TYPE_UNKNOWN, #NATIVE_AD_MEDIA_TYPE_TEXT, #NATIVE_AD_MEDIA_TYPE_IMAGE, #NATIVE_AD_MEDIA_TYPE_VIDEO}
    private int selfRenderAdMediaType = NATIVE_AD_MEDIA_TYPE_UNKNOWN;
    // 自渲染广告样式 {@see #NATIVE_AD_STYLE_NONE, #NATIVE_AD_STYLE_LARGE_IMAGE, #NATIVE_AD_STYLE_SMALL_IMAGE, #NATIVE_AD_STYLE_GROUP_IMAGE}
    private int selfRenderAdStyle = NATIVE_AD_STYLE_NONE;

    //0-其他 1-网页广告 2-应用广告
    private int interactionType = 0;

    /**
     * Flag the host can set and read through setAdImpression and isAdImpression. The binding code
     * here tracks impressions with impressionReported instead.
     */
    private boolean adImpression = false;

    /**
     * Host download listener. The TT feed, KS native, GDT and BAIDU download handlers push
     * progress, pause, finish, install, failure and idle events to it. When it is null, events are
     * still reported to AdEventTracker but nothing is forwarded.
     */
    private FenveZoAppDownloadListener appDownloadListener;

    //下载广告下载开始标记，统计用
    private boolean downloadStartReported;

    /**
     * Click countdown. setNativeActionListener seeds it from channel.getClickCount(), onAdClick
     * decrements it, and it is passed to every reportClick. Example: a click count of 2 gives 1
     * after the first click and 0 after the second. At 0 the remove listener fires, and it fires
     * again on any later click while the count stays at or below 0.
     */
    private int clickSize = 0;


    /**
     * Set once the tracked view has been seen and a viewable report was sent. After that,
     * setVisibility returns at once. It is atomic because the tracker callback and host calls may
     * run at different times.
     */
    private AtomicBoolean visibilityHandled = new AtomicBoolean(false);
    /**
     * Set by the TT and BAIDU express render callbacks and by render's fallback runnable. The host
     * can also set it through setRenderFinished. scheduleExpressTimeout checks it to decide
     * whether the timeout callback still fires.
     */
    public boolean renderFinished = false;


    /**
     * Callback contract the host implements. This class has methods of the same names from
     * NativeAdsResponseListener, and each forwards to the host implementation only when one is
     * set.
     */
    public interface NativeActionListener {
        void onAdClick(String clickUrl);

        void onAdShow();

        void onAdClose(String reason);

        void onDislikeDialogShow();

        void onError(String error);

        void onExpressRenderSuccess(View adView, float width, float height);

        void onExpressRenderFail(String error);

        void onDownloadConfirmDialogDismissed();

        void onExpressRenderTimeout();
    }

    /**
     * Called by onAdClick once the click countdown seeded from the channel reaches zero or below.
     */
    public interface NativeClickRemoveListener {
        void onClickRemove();
    }

    /**
     * Host callbacks. Every forwarding method checks this for null, so events before
     * setNativeActionListener are dropped without error, and so is the click countdown.
     */
    private NativeActionListener actionListener;
    //点击记录收回监听
    private NativeClickRemoveListener clickRemoveListener;

    /**
     * Express view from fromGdtExpress. render() renders it, and onDestroy destroys it after a 200
     * ms delay.
     */
    private NativeExpressADView gdtExpressView;
    /**
     * Self-render data from fromGdtData. bindGdtSelfRender binds it, onResume resumes it and
     * onDestroy destroys it.
     */
    private NativeUnifiedADData gdtData;
    /**
     * Express response from fromBaiduExpress. render() attaches its listeners and renders it.
     * getBaiduResponse returns this object, not baiduResponse.
     */
    private ExpressResponse baiduExpressResponse;

    /**
     * Video view that fromGdtData creates only for pattern type 2. getVideoView returns it and
     * bindGdtSelfRender binds it, so the host must place it in its layout to show the video.
     */
    private MediaView mediaView;
    /**
     * Playback options passed unchanged to gdtData.bindMediaView.
     */
    private VideoOption videoOption;

    // 下载状态
    private int ttDownloadState = AdConstants.STATE_NONE;
    //广告信息
    private EcNativeResponse ecResponse;
    //快手
    private KsAdVideoPlayConfig ksPlayConfig;
    /**
     * State of the last reported KS download event. It keeps finish, failure and install reports
     * from repeating on duplicate callbacks.
     */
    private int ksDownloadState = AdConstants.STATE_NONE;
    /**
     * Copied from requestConfig by fromBaiduExpress, fromGdtData and fromGdtExpress, and returned
     * by isShowConfirmDialog. It stays false for the other factories.
     */
    private boolean showConfirmDialog = false;
    // GDT、百度下载状态
    private int adDownloadState = AdConstants.STATE_NONE;
    /**
     * Set only by the BAIDU and GDT factories, so it is null for EC, FENVEZO, KS and TT instances.
     * Binders that may run for those sources null-check it before calling
     * isShowDownloadConfirmDialog.
     */
    private AdRequestConfig requestConfig;
    /**
     * Main-looper handler, created lazily by whichever path first needs it. It is shared by the
     * render fallback, the render timeout, the GDT express destroy and the confirm-dialog dismiss
     * callback. The runnable posted by onDestroy clears every pending message on it, including any
     * render timeout still queued.
     */
    public Handler handler;
    /**
     * Static, so setExpressRenderTimeOut changes the delay for every instance. The value is read
     * when scheduleExpressTimeout posts its check, so timeouts already posted keep their old
     * delay.
     */
    private static long expressRenderTimeoutMs = 5000L;
    /**
     * Source logo URL. It is set only by fromKsNative and by fromBaidu when the channel style is
     * 0.
     */
    private String dspLogoUrl;
    /**
     * Download count text. Only fromKsNative sets it.
     */
    private String downloadCountsDes;
    /**
     * Current viewability tracker. setVisibility replaces it, and it is destroyed once the view is
     * seen or when onDestroy runs.
     */
    private VisibilityTracker visibilityTracker;

    /**
     * Only GDT self-render data supports a separate CTA view. The view is passed as a one-element
     * list to bindCTAViews. The false result for every other source tells the host to handle the
     * CTA itself.
     */
    public boolean bindCtaView(View ctaView) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(ctaView);
        if (gdtData != null) {
            gdtData.bindCTAViews(clickViews);
            return true;
        }
        return false;
    }

    /**
     * Builds an ImageView for the ad tag drawable and sizes it from the bitmap's pixel size
     * divided by 1.5, treated as dp. Example: a 90x30 bitmap gives 60x20 dp, which is 180x60 px at
     * density 3. The bitmap is decoded again on each call.
     */
    public ImageView getAdIcon(Context context) {
        ImageView adIcon = new ImageView(context);
        Bitmap bitmap = loadAdTagBitmap(context);
        adIcon.setImageBitmap(bitmap);
        // dp2px receives the quotient as dp, so the final pixel size also scales with screen
        // density.
        int width = UIUtils.dp2px(context, (float) (bitmap.getWidth() / 1.5));
        int height = UIUtils.dp2px(context, (float) (bitmap.getHeight() / 1.5));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        adIcon.setLayoutParams(params);
        return adIcon;
    }

    /**
     * Returns the first non-null ad object in a fixed priority order. The FENVEZO response and the
     * BAIDU express response are not in this list, so instances from fromFenvezo and
     * fromBaiduExpress return null here.
     */
    public Object getAdObject() {
        if (gdtExpressView != null) {
            return gdtExpressView;
        }
        if (ecResponse != null){
            return ecResponse;
        }
        if (gdtData != null) {
            return gdtData;
        }
        if (feedAd != null) {
            return feedAd;
        }
        if (ksFeedAd != null) {
            return ksFeedAd;
        }
        if (ksNativeAd != null) {
            return ksNativeAd;
        }
        if (baiduResponse != null) {
            return baiduResponse;
        }
        if (expressAd != null) {
            return expressAd;
        }

        return null;
    }

    /**
     * Returns null for non-express styles and when context is null, otherwise the first express
     * view found in a fixed order. The KS feed view is created with the application context. The
     * BAIDU branch serves fromBaidu instances whose channel style is 1 and builds a new
     * FeedNativeView on each call, so callers should keep the view they get.
     */
    public View getExpressAdView(Context activityContext) {

        if (!isExpressAd() || context == null) {
            return null;
        }

        if (expressAd != null) {
            return expressAd.getExpressAdView();
        }

        if (gdtExpressView != null) {
            return gdtExpressView;
        }

        if (ksFeedAd != null) {
            return ksFeedAd.getFeedView(context);
        }

        if (baiduExpressResponse != null) {
            return baiduExpressResponse.getExpressAdView();
        }

        if (baiduResponse != null) {
            // The caller's Activity is preferred for the BAIDU feed view, with the stored
            // application context as fallback.
            if (activityContext == null) {
                activityContext = context;
            }
            FeedNativeView mFeedNativeView = new FeedNativeView(activityContext);

            if (mFeedNativeView.getParent() != null) {
                ((ViewGroup) mFeedNativeView.getParent()).removeView(mFeedNativeView);
            }
            mFeedNativeView.setAdData((XAdNativeResponse) baiduResponse);
            // Whether the view shows the download dialog frame follows the request config. This
            // branch is only reached through fromBaidu, which stores the config, but it is
            // dereferenced without a check, so that config must be non-null.
            mFeedNativeView.changeViewLayoutParams(new StyleParams.Builder().setShowDialogFrame(requestConfig.isShowDownloadConfirmDialog()).build());
            ((XAdNativeResponse) baiduResponse).setAdDislikeListener(new NativeResponse.AdDislikeListener() {
                @Override
                public void onDislikeClick() {
                    dislikeAndClose(AdEventTracker.selfRenderExtrasOf(baiduResponseOf(NativeAdsResponse.this)),"");
                }
            });
            return mFeedNativeView;
        }

        return null;
    }

    /**
     * Returns "" instead of null when no package name was parsed, so callers can skip null checks.
     */
    public String getPackageName() {
        if (AdUtils.isEmpty(packageName)) {
            return "";
        } else {
            return packageName;
        }
    }

    /**
     * Like getPackageName, maps a null or empty title to "". Factories store titles already
     * trimmed.
     */
    public String getTitle() {
        if (AdUtils.isEmpty(title)) {
            return "";
        } else {
            return title;
        }
    }

    /**
     * Video view lookup. TT feed returns its ad view. GDT returns the MediaView from fromGdtData,
     * which is null unless the pattern type was 2. KS native builds a new view on each call with
     * the application context and ksPlayConfig. Every other source gets null.
     */
    public View getVideoView() {
        if (feedAd != null) {
            return feedAd.getAdView();
        } else if (gdtData != null) {
            return mediaView;
        } else if (ksNativeAd != null) {
            return ksNativeAd.getVideoView(context, ksPlayConfig);
        }
        return null;
    }

    /**
     * Every SDK click path calls this through getNativeActionListener. After forwarding to the
     * host it decrements clickSize. When the channel has a non-zero click count and the countdown
     * is at or below 0, it notifies the remove listener. Example: count 1 → the first click leaves
     * 0 and fires it.
     */
    @Override
    public void onAdClick(String clickUrl) {
        if (actionListener != null) {
            actionListener.onAdClick(clickUrl);

            // The countdown runs only when a host listener is set, because it sits inside the null
            // check.
            clickSize -= 1;
            if (channel != null && channel.getClickCount() != 0 && clickSize <= 0) {
                if (clickRemoveListener != null) {
                    clickRemoveListener.onClickRemove();
                }
            }
        }
    }

    @Override
    public void onAdClose(String reason) {
        if (actionListener != null) {
            actionListener.onAdClose(reason);
        }
    }

    @Override
    public void onAdShow() {
        if (actionListener != null) {
            actionListener.onAdShow();
        }
    }

    /**
     * Reports a close through the channel with no extras. Nothing is sent when the channel is
     * missing, or when an express ad has lost its context.
     */
    public void onCloseBtnClicked() {
        if (channel == null) {
            return;
        }
        if (isExpressAd() && context == null) {
            return;
        }
        channel.reportClose(context, null);
    }

    /**
     * Releases source objects. GDT data and TT express are destroyed, while KS feed, BAIDU express
     * and TT feed references are only cleared. The GDT express view is destroyed 200 ms later on
     * the main handler, and the visibility tracker is released at once.
     */
    public void onDestroy() {
        if (gdtData != null) {
            gdtData.destroy();
        }
        if (mediaView != null) {
            mediaView = null;
        }
        if (expressAd != null) {
            expressAd.destroy();
        }
        if (ksFeedAd != null) {
            ksFeedAd = null;
        }
        if (baiduExpressResponse != null) {
            baiduExpressResponse = null;
        }
        if (feedAd != null) {
            feedAd = null;
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // The delayed runnable destroys the GDT express view and then clears every callback on the
        // shared handler. This also cancels a pending render timeout or fallback, so no render
        // events reach the host after destruction.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (gdtExpressViewOf(NativeAdsResponse.this) != null) {
                    gdtExpressViewOf(NativeAdsResponse.this).destroy();
                }
                handler.removeCallbacksAndMessages(null);
            }
        }, 200);

        releaseVisibilityTracker();
    }

    @Override
    public void onDislikeDialogShow() {
        if (actionListener != null) {
            actionListener.onDislikeDialogShow();
        }
    }

    @Override
    public void onDownloadConfirmDialogDismissed() {
        if (actionListener != null) {
            actionListener.onDownloadConfirmDialogDismissed();
        }
    }

    @Override
    public void onError(String error) {
        if (actionListener != null) {
            actionListener.onError(error);
        }
    }

    @Override
    public void onExpressRenderFail(String error) {
        if (actionListener != null) {
            actionListener.onExpressRenderFail(error);
        }
    }

    @Override
    public void onExpressRenderSuccess(View adView, float width, float height) {
        if (actionListener != null) {
            actionListener.onExpressRenderSuccess(adView, width, height);
        }
    }

    @Override
    public void onExpressRenderTimeout() {
        if (actionListener != null) {
            actionListener.onExpressRenderTimeout();
        }
    }

    /**
     * Only GDT self-render data has a resume hook, so this does nothing for other sources.
     */
    public void onResume() {
        if (gdtData != null) {
            gdtData.resume();
        }
    }

    /**
     * Registers with no download button and no explicit Activity. The container's own context is
     * used.
     */
    public void registerNativeClickableView(ViewGroup viewGroup) {
        registerNativeClickableView(viewGroup, null);
    }

    /**
     * Starts express rendering and then always schedules the render timeout. TT express and BAIDU
     * express set renderFinished from their render callbacks. GDT express only gets a video media
     * listener here. Any instance with none of these three objects gets a simulated success after
     * 200 ms.
     */
    public void render() {
        if (expressAd != null) {
            // For TT express, render() is called first and the interaction listener is attached
            // afterwards. That listener replaces the one bindTTExpressListener set in the factory,
            // and reports the same events with extra click logging.
            expressAd.render();
            expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    Log.i("mTTExpressResponse onAdClicked");
                    getNativeActionListener().onAdClick("");
                    channelOf(NativeAdsResponse.this).reportClick(contextOf(NativeAdsResponse.this),clickSizeOf(NativeAdsResponse.this), AdEventTracker.extrasOf(expressAdOf(NativeAdsResponse.this)));
                }

                @Override
                public void onAdShow(View view, int type) {
                    Log.i("mTTExpressResponse onAdShow");
                    // Impression is reported once per response no matter how often the SDK calls
                    // onAdShow. The same guard covers every other impression callback.
                    if (!impressionReportedOf(NativeAdsResponse.this)) {
                        setImpressionReported(NativeAdsResponse.this,true);
                        channelOf(NativeAdsResponse.this).reportImpression(contextOf(NativeAdsResponse.this), AdEventTracker.extrasOf(expressAdOf(NativeAdsResponse.this)));
                        getNativeActionListener().onAdShow();
                    }
                }

                //渲染失败
                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.i("mTTExpressResponse onRenderFail: " + code + msg);
                    // Failure also counts as finished, so the timeout does not fire after an
                    // explicit render failure.
                    renderFinished = true;
                    getNativeActionListener().onExpressRenderFail("code: " + code + " msg: " + msg);
                    Map<String, String> data = new HashMap<>();
                    data.put("err_code", "" + code);
                    data.put("err_msg", msg);
                    data.put("success", AdConstants.FAILURE);
                    // The render result event carries the SDK error code and message, plus
                    // AdConstants.FAILURE in the success field.
                    AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "AD_RENDER_RESULT", data, AdEventTracker.extrasOf(expressAdOf(NativeAdsResponse.this)));
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    Log.i("mTTExpressResponse onRenderSuccess--w: " + width + " h: " + height);
                    renderFinished = true;
                    getNativeActionListener().onExpressRenderSuccess(view, width, height);
                    Map<String, String> data = new HashMap<>();
                    data.put("success", AdConstants.SUCCESS);
                    AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "AD_RENDER_RESULT", data, AdEventTracker.extrasOf(expressAdOf(NativeAdsResponse.this)));
                }
            });
        } else if (gdtExpressView != null) {
            // 2: 视频广告
            if (gdtExpressView.getBoundData().getAdPatternType() == 2) {
                // The media listener is attached only when the bound data reports pattern type 2
                // (per the comment above, video). Each media callback becomes an AdEventTracker
                // event with the GDT express extras.
                gdtExpressView.setMediaListener(new NativeExpressMediaListener() {
                    @Override
                    public void onVideoInit(NativeExpressADView nativeExpressADView) {
                        AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "VIDEO_INIT", null, AdEventTracker.extrasOf(gdtExpressViewOf(NativeAdsResponse.this)));
                    }

                    @Override
                    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
                        AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "VIDEO_LOADING", null, AdEventTracker.extrasOf(gdtExpressViewOf(NativeAdsResponse.this)));
                    }

                    @Override
                    public void onVideoReady(NativeExpressADView nativeExpressADView, long duration) {
                        Map<String, String> data = new HashMap<>();
                        data.put("duration", "" + duration);
                        // The duration is sent exactly as the SDK gives it, converted to a string.
                        AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "VIDEO_READY", data, AdEventTracker.extrasOf(gdtExpressViewOf(NativeAdsResponse.this)));
                    }

                    @Override
                    public void onVideoStart(NativeExpressADView nativeExpressADView) {
                        AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "VIDEO_START", null, AdEventTracker.extrasOf(gdtExpressViewOf(NativeAdsResponse.this)));
                    }

                    @Override
                    public void onVideoPause(NativeExpressADView nativeExpressADView) {
                        AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "VIDEO_PAUSE", null, AdEventTracker.extrasOf(gdtExpressViewOf(NativeAdsResponse.this)));
                    }

                    @Override
                    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
                        AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "VIDEO_COMPLETE", null, AdEventTracker.extrasOf(gdtExpressViewOf(NativeAdsResponse.this)));
                    }

                    @Override
                    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
                        // When the SDK gives no error object, the data map stays null and only the
                        // event name is reported.
                        Map<String, String> data = null;
                        if (adError != null) {
                            data = new HashMap<>();
                            data.put("err_code", "" + adError.getErrorCode());
                            data.put("err_msg", adError.getErrorMsg());
                        }
                        AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "VIDEO_ERROR", data, AdEventTracker.extrasOf(gdtExpressViewOf(NativeAdsResponse.this)));
                    }

                    @Override
                    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
                        AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "VIDEO_PAGE_OPEN", null, AdEventTracker.extrasOf(gdtExpressViewOf(NativeAdsResponse.this)));
                    }

                    @Override
                    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
                        AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "VIDEO_PAGE_CLOSE", null, AdEventTracker.extrasOf(gdtExpressViewOf(NativeAdsResponse.this)));
                    }

                    @Override
                    public void onVideoCached(NativeExpressADView nativeExpressADView) {
                        Map<String, String> data = new HashMap<>();
                        data.put("success", AdConstants.SUCCESS);
                        // A cached video is reported as a successful VIDEO_LOAD_RESULT, the same
                        // event TT uses for onVideoLoad.
                        AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "VIDEO_LOAD_RESULT", data, AdEventTracker.extrasOf(gdtExpressViewOf(NativeAdsResponse.this)));
                    }
                });
            }
            // GDT express render is requested only after the media listener is in place, so early
            // video events are not missed.
            gdtExpressView.render();
        } else if (baiduExpressResponse != null) {
            // BAIDU express listeners are all attached before render(), so exposure, click and
            // render results go through this object.
            baiduExpressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                @Override
                public void onAdClick() {
                    Log.i("BaiduSDK ExpressAd onAdClick");
                    getNativeActionListener().onAdClick("");
                    // Only onAdClick counts as a click. onAdUnionClick below only logs.
                    channelOf(NativeAdsResponse.this).reportClick(contextOf(NativeAdsResponse.this), clickSizeOf(NativeAdsResponse.this), AdEventTracker.extrasOf(baiduExpressResponseOf(NativeAdsResponse.this)));
                }

                @Override
                public void onAdUnionClick() {
                    Log.i("BaiduSDK ExpressAd onAdUnionClick");
                }

                @Override
                public void onAdExposed() {
                    Log.i("BaiduSDK ExpressAd onAdExposed");
                    if (!impressionReportedOf(NativeAdsResponse.this)) {
                        setImpressionReported(NativeAdsResponse.this,true);
                        channelOf(NativeAdsResponse.this).reportImpression(contextOf(NativeAdsResponse.this), AdEventTracker.extrasOf(baiduExpressResponseOf(NativeAdsResponse.this)));
                        getNativeActionListener().onAdShow();
                    }
                }

                @Override
                public void onAdRenderFail(View view, String reason, int errCode) {
                    Log.i("BaiduSDK ExpressAd onAdRenderFail");
                    setRenderFinished(true);
                    getNativeActionListener().onExpressRenderFail("BaiduSDK ExpressAd onAdRenderFailed：" + errCode + reason);
                    Map<String, String> data = new HashMap<>();
                    data.put("success", AdConstants.FAILURE);
                    AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "AD_RENDER_RESULT", data, AdEventTracker.extrasOf(baiduExpressResponseOf(NativeAdsResponse.this)));
                }

                @Override
                public void onAdRenderSuccess(View view, float width, float height) {
                    Log.i("BaiduSDK ExpressAd onAdRenderSuccess");
                    setRenderFinished(true);
                    // BAIDU success passes the response's own express view with -1 for width and
                    // height, since this callback's size values are not passed on.
                    getNativeActionListener().onExpressRenderSuccess(baiduExpressResponseOf(NativeAdsResponse.this).getExpressAdView(), -1, -1);
                    Map<String, String> data = new HashMap<>();
                    data.put("success", AdConstants.SUCCESS);
                    AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "AD_RENDER_RESULT", data, AdEventTracker.extrasOf(baiduExpressResponseOf(NativeAdsResponse.this)));
                }
            });

            // Privacy and download-window callbacks only log. Nothing is reported or sent to the
            // host.
            baiduExpressResponse.setAdPrivacyListener(new ExpressResponse.ExpressAdDownloadWindowListener() {
                @Override
                public void onADPermissionShow() {
                    Log.i("BaiduSDK ExpressAd onADPermissionShow");
                }

                @Override
                public void onADPermissionClose() {
                    Log.i("BaiduSDK ExpressAd onADPermissionClose");
                }

                @Override
                public void onADPrivacyClick() {
                    Log.i("BaiduSDK ExpressAd onADPrivacyClick");
                }

                @Override
                public void adDownloadWindowShow() {
                    Log.i("BaiduSDK ExpressAd adDownloadWindowShow");
                }

                @Override
                public void adDownloadWindowClose() {
                    Log.i("BaiduSDK ExpressAd adDownloadWindowClose");
                }
            });

            baiduExpressResponse.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
                @Override
                public void onDislikeWindowShow() {
                    Log.i("BaiduSDK ExpressAd onDislikeWindowShow");
                    getNativeActionListener().onDislikeDialogShow();
                }

                @Override
                public void onDislikeItemClick(String reason) {
                    Log.i("BaiduSDK ExpressAd onDislikeItemClick");
                    // A chosen dislike reason is reported with the express extras and passed to
                    // onAdClose.
                    dislikeAndClose(AdEventTracker.extrasOf(baiduExpressResponseOf(NativeAdsResponse.this)),reason);
                }

                @Override
                public void onDislikeWindowClose() {
                    Log.i("BaiduSDK ExpressAd onDislikeWindowClose");
                }
            });
            // render() is requested only while the SDK says the ad is still available. Otherwise
            // no render result arrives, and the timeout scheduled below fires for express ads.
            if (baiduExpressResponse.isAdAvailable()) {
                baiduExpressResponse.render();
            }
        } else {
            // Fallback for instances with no express object, such as KS feed, a style-1 fromBaidu
            // or any self-render ad. After 200 ms it marks rendering finished and reports success
            // with a null view and -1 sizes.
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    renderFinished = true;
                    getNativeActionListener().onExpressRenderSuccess(null, -1, -1);
                }
            }, 200);
        }
        // Scheduled on every path, but the posted check fires onExpressRenderTimeout only if
        // renderFinished is still false and the ad is express.
        scheduleExpressTimeout();
    }

    /**
     * Installs a confirm-dialog listener on the GDT express view (type 1) or the GDT self-render
     * data (type 0), but only when the request config enables the confirm dialog. Any other type,
     * or a missing GDT object, leaves the SDK unchanged. The config must be non-null for a GDT
     * instance.
     */
    public void setGDTDownloadConfirmDialogDismissListener(int type) {
        DownloadConfirmListener downloadConfirmListener = new DownloadConfirmListener() {
            @Override
            public void onDownloadConfirm(Activity activity, int confirmType, String apkInfoUrl, DownloadConfirmCallBack callBack) {
                // The dialog is shown only for a live Activity. If the Activity is finishing, the
                // SDK's callback is not handed to any dialog.
                if (activity != null && !activity.isFinishing()) {
                    DownloadConfirmDialog dialog = new DownloadConfirmDialog(activity, apkInfoUrl, callBack);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            if (handler == null) {
                                handler = new Handler(Looper.getMainLooper());
                            }
                            // Dismissal reaches the host 200 ms later through the shared main
                            // handler, not directly from the dialog callback.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getNativeActionListener().onDownloadConfirmDialogDismissed();
                                }
                            }, 200);
                        }
                    });
                    dialog.show();
                }
            }
        };
        if (type == 1 && gdtExpressView != null && requestConfig.isShowDownloadConfirmDialog()) {
            gdtExpressView.setDownloadConfirmListener(downloadConfirmListener);
        } else if (type == 0 && gdtData != null && requestConfig.isShowDownloadConfirmDialog()) {
            gdtData.setDownloadConfirmListener(downloadConfirmListener);
        }
    }

    /**
     * Replacing the listener also reseeds the click countdown from the channel. Calling it again
     * therefore restarts the count, and an instance whose channel is null keeps its current count.
     */
    public void setNativeActionListener(NativeActionListener listener) {
        this.actionListener = listener;

        if (channel != null) {
            clickSize = channel.getClickCount();
        }
    }

    /**
     * Needs an Activity. A null Activity only logs. For BAIDU express the Activity is bound for
     * interaction. For TT express the SDK dislike dialog is attached, where a selection reports a
     * dislike and closes with the chosen text and a cancel does nothing.
     */
    public void setTTDefaultDislikeDialog(final Activity activity) {
        if (activity == null) {
            Log.e("setTTDefaultDislikeDialog需要传入上下文为空");
            return;
        }

        if (baiduExpressResponse != null) {
            baiduExpressResponse.bindInteractionActivity(activity);
        }

        if (expressAd != null) {
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    dislikeAndClose(AdEventTracker.extrasOf(expressAdOf(NativeAdsResponse.this)), value);
                }

                @Override
                public void onShow() {
                    getNativeActionListener().onDislikeDialogShow();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Starts one-shot viewability tracking of view. Each call discards the previous tracker, and
     * after a successful report later calls return at once. When the view first appears among the
     * visible views, it stops tracking it, reports viewable through the channel and releases the
     * tracker. Any exception is caught and printed.
     */
    public void setVisibility(final Context context, final View view) {
        try {
            if (visibilityHandled.get()) return;
            android.util.Log.e("FENVEZO_", "setVisibility: ");

            releaseVisibilityTracker();
            // The tracker uses the application context, so it does not hold the Activity passed
            // in.
            visibilityTracker = new VisibilityTracker(context.getApplicationContext());
            visibilityTracker.addView(view, 0, null);
            visibilityTracker.setVisibilityListener(new VisibilityTracker.VisibilityListener() {
                @Override
                public void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews) {

                    if (visibleViews != null) {
                        try {
                            for (int i = 0; i < visibleViews.size(); i++) {
                                if (visibleViews.get(i) == view) {
                                    visibilityTrackerOf(NativeAdsResponse.this).removeView(view);
                                    android.util.Log.e("FENVEZO_", "setVisibility:setFenvezoAdImpression ");
                                    // The handled flag is set only when a channel exists to
                                    // report. Without one, the tracker is still released, but a
                                    // later call to setVisibility starts tracking again.
                                    if (channelOf(NativeAdsResponse.this) != null) {
                                        visibilityHandledOf(NativeAdsResponse.this).set(true);
                                        channelOf(NativeAdsResponse.this).reportViewable(context);
                                    }
                                    releaseVisibilityTrackerOf(NativeAdsResponse.this);
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes sure a self-render container's content sits inside one
     * NativeSelfRenderAdInnerContainer at child index 0, the layout the TT, KS native, BAIDU and
     * GDT binders expect. On the first registration every direct child is moved into a new inner
     * container and tagged "NativeAdsResponse".
     */
    private void wrapChildrenInInnerContainer(ViewGroup container) {
        if (!(container instanceof NativeSelfRenderAdContainer) || context == null) {
            return;
        }
        NativeSelfRenderAdContainer selfContainer = (NativeSelfRenderAdContainer) container;
        // On a repeat registration, the depth-first search finds the inner container built before,
        // even when it has since been wrapped, for example in GDT's NativeAdContainer.
        NativeSelfRenderAdInnerContainer innerContainer = findInnerContainer(container);
        if (innerContainer != null) {
            NativeSelfRenderAdInnerContainer handledContainer = new NativeSelfRenderAdInnerContainer(context);
            int childCount = innerContainer.getChildCount();
            List<View> childViews = new ArrayList<>();
            for (int i = 0; i < childCount; i++) {
                childViews.add(innerContainer.getChildAt(i));
            }
            for (View childView : childViews) {
                innerContainer.removeView(childView);
                // Only children tagged on the first pass are carried over. Any other view found in
                // the old inner container is dropped.
                if ("NativeAdsResponse".equals(childView.getTag())) {
                    handledContainer.addView(childView);
                }
            }

            // Clears the outer container, which removes earlier wrappers and extras such as the
            // shake view, before adding the rebuilt inner container. Example:
            // [NativeAdContainer[inner[title,image]]] becomes [inner[title,image]].
            selfContainer.removeAllViews();
            selfContainer.addView(handledContainer);
        } else {
            NativeSelfRenderAdInnerContainer handledContainer = new NativeSelfRenderAdInnerContainer(context);
            int childCount = selfContainer.getChildCount();
            List<View> childViews = new ArrayList<>();
            for (int i = 0; i < childCount; i++) {
                childViews.add(selfContainer.getChildAt(i));
            }
            for (View childView : childViews) {
                selfContainer.removeView(childView);
                // The tag marks the host's original views so that a later registration can tell
                // them from views added during binding.
                childView.setTag("NativeAdsResponse");
                handledContainer.addView(childView);
            }
            selfContainer.addView(handledContainer);
        }
    }

    /**
     * Attaches video reporting to TT express ads whose image mode is either video mode. Other
     * modes get no video listener. Each callback maps to one AdEventTracker event with the express
     * extras, and progress updates are ignored.
     */
    private void bindTTExpressVideo() {
        if (expressAd != null && (expressAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO || expressAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL)) {
            expressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onVideoLoad() {
                    Map<String, String> data = new HashMap<>();
                    data.put("success", AdConstants.SUCCESS);
                    AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "VIDEO_LOAD_RESULT", data, AdEventTracker.extrasOf(expressAdOf(NativeAdsResponse.this)));
                }

                @Override
                public void onVideoError(int code, int extra) {
                    Map<String, String> data = new HashMap<>();
                    data.put("err_code", String.valueOf(code));
                    // The SDK's second error int goes into err_msg as a number string, since this
                    // callback gives no message text.
                    data.put("err_msg", String.valueOf(extra));
                    AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "VIDEO_ERROR", data, AdEventTracker.extrasOf(expressAdOf(NativeAdsResponse.this)));
                }

                @Override
                public void onVideoAdStartPlay() {
                    AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "VIDEO_START", null, AdEventTracker.extrasOf(expressAdOf(NativeAdsResponse.this)));
                }

                @Override
                public void onVideoAdPaused() {
                    AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "VIDEO_PAUSE", null, AdEventTracker.extrasOf(expressAdOf(NativeAdsResponse.this)));
                }

                @Override
                public void onVideoAdContinuePlay() {
                    AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "VIDEO_RESUME", null, AdEventTracker.extrasOf(expressAdOf(NativeAdsResponse.this)));
                }

                @Override
                public void onProgressUpdate(long current, long duration) {

                }

                @Override
                public void onVideoAdComplete() {
                    AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "VIDEO_COMPLETE", null, AdEventTracker.extrasOf(expressAdOf(NativeAdsResponse.this)));
                }

                @Override
                public void onClickRetry() {
                    AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "VIDEO_RETRY", null, AdEventTracker.extrasOf(expressAdOf(NativeAdsResponse.this)));
                }
            });
        }
    }

    /**
     * Attaches download tracking to TT feed ads of the download interaction type. Each callback is
     * passed to the host listener when one is set. Reports are sent only when ttDownloadState
     * changes, so repeated active callbacks report START once.
     */
    private void bindTTFeedDownload() {
        // 4: 下载类广告
        if (feedAd != null && feedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            feedAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (downloadListenerOf(NativeAdsResponse.this) != null && totalBytes != 0) {
                        // Host progress is computed in float and truncated to a percentage, and
                        // skipped when the total is 0 to avoid dividing by zero. Example:
                        // 2,500,000 of 10,000,000 bytes gives 25. A negative result is clamped to
                        // 0.
                        int progress = (int) (currBytes * 100f / totalBytes);
                        if (progress < 0) {
                            progress = 0;
                        }
                        downloadListenerOf(NativeAdsResponse.this).onProgressUpdate(progress);
                    }
                    if (ttDownloadStateOf(NativeAdsResponse.this) != AdConstants.STATE_START) {
                        setTtDownloadState(NativeAdsResponse.this, AdConstants.STATE_START);
                        Map<String, String> data = new HashMap<>();
                        if (totalBytes > 0) {
                            // The reported progress uses integer long arithmetic and is attached
                            // only for a positive total. Example: 999 of 1000 bytes gives 99.
                            data.put("app_progress", String.valueOf((int) (currBytes * 100 / totalBytes)));
                        }
                        data.put("app_name", appName);
                        AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "APP_DOWNLOAD_START", data, AdEventTracker.extrasOf(feedAdOf(NativeAdsResponse.this)));
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    if (downloadListenerOf(NativeAdsResponse.this) != null) {
                        Log.i("tt download pause");
                        downloadListenerOf(NativeAdsResponse.this).onDownloadPaused();
                    }
                    if (ttDownloadStateOf(NativeAdsResponse.this) != AdConstants.STATE_PAUSE) {
                        setTtDownloadState(NativeAdsResponse.this, AdConstants.STATE_PAUSE);
                        Map<String, String> data = new HashMap<>();
                        if (totalBytes > 0) {
                            data.put("app_progress", String.valueOf((int) (currBytes * 100 / totalBytes)));
                        }
                        data.put("app_name", appName);
                        AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "APP_DOWNLOAD_PAUSE", data, AdEventTracker.extrasOf(feedAdOf(NativeAdsResponse.this)));
                    }
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.i("tt download failed");
                    if (downloadListenerOf(NativeAdsResponse.this) != null) {
                        downloadListenerOf(NativeAdsResponse.this).onDownloadFailed();
                    }
                    if (ttDownloadStateOf(NativeAdsResponse.this) != AdConstants.STATE_FAILED) {
                        setTtDownloadState(NativeAdsResponse.this, AdConstants.STATE_FAILED);
                        Map<String, String> data = new HashMap<>();
                        if (totalBytes > 0) {
                            data.put("app_progress", String.valueOf((int) (currBytes * 100 / totalBytes)));
                        }
                        data.put("app_name", appName);
                        data.put("success", AdConstants.FAILURE);
                        AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "APP_DOWNLOAD_RESULT", data, AdEventTracker.extrasOf(feedAdOf(NativeAdsResponse.this)));
                    }
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    Log.i("tt download success");
                    if (downloadListenerOf(NativeAdsResponse.this) != null) {
                        downloadListenerOf(NativeAdsResponse.this).onDownloadFinished();
                    }
                    if (ttDownloadStateOf(NativeAdsResponse.this) != AdConstants.STATE_FINISH) {
                        setTtDownloadState(NativeAdsResponse.this, AdConstants.STATE_FINISH);
                        Map<String, String> data = new HashMap<>();
                        data.put("app_name", appName);
                        data.put("success", AdConstants.SUCCESS);
                        AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "APP_DOWNLOAD_RESULT", data, AdEventTracker.extrasOf(feedAdOf(NativeAdsResponse.this)));
                    }
                }

                @Override
                public void onIdle() {
                    // Idle is passed to the host but never reported, and it leaves ttDownloadState
                    // unchanged.
                    Log.i("tt download idle");
                    if (downloadListenerOf(NativeAdsResponse.this) != null) {
                        downloadListenerOf(NativeAdsResponse.this).onIdle();
                    }
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    Log.i("tt download installed");
                    if (downloadListenerOf(NativeAdsResponse.this) != null) {
                        downloadListenerOf(NativeAdsResponse.this).onInstalled();
                    }
                    if (ttDownloadStateOf(NativeAdsResponse.this) != AdConstants.STATE_INSTALLED) {
                        setTtDownloadState(NativeAdsResponse.this, AdConstants.STATE_INSTALLED);
                        Map<String, String> data = new HashMap<>();
                        data.put("app_name", appName);
                        AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "APP_INSTALL_SUCCESS", data, AdEventTracker.extrasOf(feedAdOf(NativeAdsResponse.this)));
                    }
                }
            });
        }
    }

    /**
     * Attaches video reporting to TT feed ads in either video image mode, with the same event
     * mapping as bindTTExpressVideo, using feed extras and adding VIDEO_RESUME.
     */
    private void bindTTFeedVideo() {
        if (feedAd != null && (feedAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO || feedAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL)) {
            feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                @Override
                public void onVideoLoad(TTFeedAd ttFeedAd) {
                    Map<String, String> data = new HashMap<>();
                    data.put("success", AdConstants.SUCCESS);
                    AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "VIDEO_LOAD_RESULT", data, AdEventTracker.extrasOf(feedAdOf(NativeAdsResponse.this)));
                }

                @Override
                public void onVideoError(int code, int extra) {
                    Map<String, String> data = new HashMap<>();
                    data.put("err_code", String.valueOf(code));
                    data.put("err_msg", String.valueOf(extra));
                    AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "VIDEO_ERROR", data, AdEventTracker.extrasOf(feedAdOf(NativeAdsResponse.this)));
                }

                @Override
                public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {
                    AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "VIDEO_START", null, AdEventTracker.extrasOf(feedAdOf(NativeAdsResponse.this)));
                }

                @Override
                public void onVideoAdPaused(TTFeedAd ttFeedAd) {
                    AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "VIDEO_PAUSE", null, AdEventTracker.extrasOf(feedAdOf(NativeAdsResponse.this)));
                }

                @Override
                public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {
                    AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "VIDEO_RESUME", null, AdEventTracker.extrasOf(feedAdOf(NativeAdsResponse.this)));
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                }

                @Override
                public void onVideoAdComplete(TTFeedAd ttFeedAd) {
                    AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "VIDEO_COMPLETE", null, AdEventTracker.extrasOf(feedAdOf(NativeAdsResponse.this)));
                }
            });
        }
    }

    /**
     * Posts a one-time check after the current static timeout (5000 ms by default). Nothing
     * cancels it except onDestroy's clearing of the handler, so renderFinished is the only thing
     * that stops the callback once rendering completes.
     */
    private void scheduleExpressTimeout() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!renderFinished && isExpressAd()) {
                    getNativeActionListener().onExpressRenderTimeout();
                }
            }
        }, expressRenderTimeoutMs);
    }

    /**
     * Destroys and forgets the current tracker. Calling it when no tracker exists is harmless,
     * which lets setVisibility and onDestroy call it without checks.
     */
    private void releaseVisibilityTracker() {
        if (visibilityTracker != null) {
            visibilityTracker.destroy();
            visibilityTracker = null;
        }
    }

    /**
     * Reads the BAIDU download status and maps it to reports and host callbacks, only for download
     * ads. Values 0–100 are treated as progress percent, and 101–104 as finish, pause, install and
     * failure. Anything else counts as idle. Reports are deduplicated through
     * downloadStartReported and adDownloadState.
     */
    private void updateBaiduDownloadStatus() {
        if (baiduResponse != null && AdInfoUtils.isDownloadAd(baiduResponse)) {
            boolean selfCallback = false;
            // Host callbacks run only for self-render (style 0) instances. Express-style BAIDU
            // instances still report events but do not notify the download listener.
            if (style == 0) {
                selfCallback = true;
            }
            int status = baiduResponse.getDownloadStatus();
            if (status >= 0 && status <= 100) {
                if (selfCallback && appDownloadListener != null) {
                    // Progress is passed on for every value but logged only at multiples of 10.
                    // Example: 37 is sent quietly and 40 is logged.
                    if (status % 10 == 0) {
                        Log.i("bd download progress: " + status);
                    }
                    appDownloadListener.onProgressUpdate(status);
                }
                // Any progress value, 0 included, counts as the download start the first time it
                // is seen.
                if (!downloadStartReported) {
                    downloadStartReported = true;
                    AdEventTracker.report(context, channel, "APP_DOWNLOAD_START", null, AdEventTracker.selfRenderExtrasOf(baiduResponse));
                }
            } else if (status == 101) {
                if (adDownloadState != AdConstants.STATE_FINISH) {
                    adDownloadState = AdConstants.STATE_FINISH;
                    Map<String, String> data = new HashMap<>();
                    data.put("success", AdConstants.SUCCESS);
                    AdEventTracker.report(context, channel, "APP_DOWNLOAD_RESULT", data, AdEventTracker.selfRenderExtrasOf(baiduResponse));
                }
                if (selfCallback && appDownloadListener != null) {
                    Log.i("bd download success");
                    appDownloadListener.onDownloadFinished();
                }
            } else if (status == 102) {
                if (adDownloadState != AdConstants.STATE_PAUSE) {
                    adDownloadState = AdConstants.STATE_PAUSE;
                    AdEventTracker.report(context, channel, "APP_DOWNLOAD_PAUSE", null, AdEventTracker.selfRenderExtrasOf(baiduResponse));
                }
                if (selfCallback && appDownloadListener != null) {
                    Log.i("bd download pause");
                    appDownloadListener.onDownloadPaused();
                }
            } else if (status == 103) {
                if (adDownloadState != AdConstants.STATE_INSTALLED) {
                    adDownloadState = AdConstants.STATE_INSTALLED;
                    AdEventTracker.report(context, channel, "APP_INSTALL_SUCCESS", null, AdEventTracker.selfRenderExtrasOf(baiduResponse));
                }
                if (selfCallback && appDownloadListener != null) {
                    Log.i("bd download installed");
                    appDownloadListener.onInstalled();
                }
            } else if (status == 104) {
                if (adDownloadState != AdConstants.STATE_FAILED) {
                    adDownloadState = AdConstants.STATE_FAILED;
                    Map<String, String> data = new HashMap<>();
                    data.put("success", AdConstants.FAILURE);
                    AdEventTracker.report(context, channel, "APP_DOWNLOAD_RESULT", data, AdEventTracker.selfRenderExtrasOf(baiduResponse));
                }
                if (selfCallback && appDownloadListener != null) {
                    Log.i("bd download failed");
                    appDownloadListener.onDownloadFailed();
                }
            } else {
                if (selfCallback && appDownloadListener != null) {
                    Log.i("bd download idle");
                    appDownloadListener.onIdle();
                }
            }
        }
    }

    /**
     * Registers without an explicit Activity. The download button is passed through to the source
     * binder.
     */
    public void registerNativeClickableView(ViewGroup viewGroup, View downloadBtn) {
        registerNativeClickableView(viewGroup, null, downloadBtn);
    }

    /**
     * Main binding entry for self-render ads and the FENVEZO and EC sources. It resolves a
     * context, starts viewability tracking, wraps style-0 containers, then dispatches on adSource
     * to the matching binder. The BAIDU self-render response also gets a logging privacy listener,
     * and FENVEZO ads get their impression and container click wired here.
     */
    public void registerNativeClickableView(ViewGroup viewGroup, Context actContext, View downloadBtn) {
        if (viewGroup == null) {
            Log.e("registerNativeClickableView viewGroup can not be null");
            return;
        }

        Context context = viewGroup.getContext();
        Log.d("registerNativeClickableView:getActivityInfo-getContext=" + context);

        // 容器的上下文不是Activity时，优先使用传入的Activity
        if (!(context instanceof Activity) && actContext instanceof Activity) {
            context = actContext;
        }

        // Falls back to the stored application context. The KS native binder casts the context to
        // Activity, so KS native ads need an Activity context by this point.
        if (context == null) {
            context = this.context;
        }
        if (context == null) {
            Log.i("registerNativeClickableView context be recycled");
            return;
        }

        // Viewability tracking starts for every source, before any binding, and is independent of
        // the SDK exposure callbacks.
        setVisibility(context, viewGroup);
        // Wrapping runs only for self-render ads, because the binders that expect the inner
        // container at index 0 read it right after this step.
        if (style == 0) {
            wrapChildrenInInnerContainer(viewGroup);
        }

        if (adSource == AdSource.FENVEZO) {
            setFenvezoImpression(viewGroup, context);
        } else if (adSource == AdSource.GDT) {
            bindGdtSelfRender(context, viewGroup, downloadBtn);
        } else if (adSource == AdSource.TOUTIAO) {
            bindTTSelfRender(viewGroup, downloadBtn);
        } else if (adSource == AdSource.KUAISHOU) {
            bindKsSelfRender(context, viewGroup, downloadBtn);
        } else if (adSource == AdSource.BAIDU) {
            bindBaiduSelfRender(viewGroup, downloadBtn);
        }else if (adSource == AdSource.EC){
            bindEcClick(viewGroup);
        }

        // Independent of the adSource dispatch above, so it also applies to the express-styled
        // fromBaidu response when it is registered this way.
        if (baiduResponse != null) {
            baiduResponse.setAdPrivacyListener(new NativeResponse.AdDownloadWindowListener() {
                @Override
                public void adDownloadWindowClose() {
                    Log.i("adDownloadWindowClose");
                }

                @Override
                public void adDownloadWindowShow() {
                    Log.i("adDownloadWindowShow");
                }

                @Override
                public void onADPermissionClose() {
                    Log.i("onADPermissionClose");
                }

                @Override
                public void onADPermissionShow() {
                    Log.i("onADPermissionShow");
                }

                @Override
                public void onADPrivacyClick() {
                    Log.i("onADPrivacyClick");
                }
            });
        }

        // FENVEZO ads count their impression at registration, not on a visibility callback, and only
        // once per response. channel must be set here.
        if (fenvezoResponse != null) {
            if (!impressionReported) {
                impressionReported = true;
                channel.reportImpression(context, null);
                getNativeActionListener().onAdShow();
            }
            // The whole container is the click target, and each click asks the FENVEZO response for
            // the click URL to forward.
            viewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fenvezoResponseOf(NativeAdsResponse.this) != null) {
                        String clickUrl = fenvezoResponseOf(NativeAdsResponse.this).setAdClick(contextOf(NativeAdsResponse.this));
                        getNativeActionListener().onAdClick(clickUrl);
                        channelOf(NativeAdsResponse.this).reportClick(contextOf(NativeAdsResponse.this),clickSizeOf(NativeAdsResponse.this),null);
                    }
                }
            });
        }
    }

    /**
     * Private so that objects come only from the factories, which set the source, channel and
     * context every method relies on.
     */
    private NativeAdsResponse() {

    }

    /**
     * Passes the channel's app and slot ids with the container to the FENVEZO response, so the
     * channel must be set.
     */
    private void setFenvezoImpression(ViewGroup viewGroup, Context context) {
        if (fenvezoResponse != null) {
            fenvezoResponse.setAdImpression(viewGroup, context, channel.getAppId(), channel.getSlotId());
        }
    }

    /**
     * Attached in fromTTExpress so that shows, clicks and render results are reported even before
     * render() replaces it. It does nothing when no TT express ad is held.
     */
    private void bindTTExpressListener() {
        if (expressAd == null) {
            return;
        }
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                getNativeActionListener().onAdClick("");
                channelOf(NativeAdsResponse.this).reportClick(contextOf(NativeAdsResponse.this),clickSizeOf(NativeAdsResponse.this),AdEventTracker.extrasOf(expressAdOf(NativeAdsResponse.this)));
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.i("mTTExpressResponse onAdShow");
                if (!impressionReportedOf(NativeAdsResponse.this)) {
                    setImpressionReported(NativeAdsResponse.this,true);
                    channelOf(NativeAdsResponse.this).reportImpression(contextOf(NativeAdsResponse.this), AdEventTracker.extrasOf(expressAdOf(NativeAdsResponse.this)));
                    getNativeActionListener().onAdShow();
                }
            }

            //渲染失败
            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.i("mTTExpressResponse onRenderFail: " + code + msg);
                renderFinished = true;
                getNativeActionListener().onExpressRenderFail("code: " + code + " msg: " + msg);
                Map<String, String> data = new HashMap<>();
                data.put("err_code", "" + code);
                data.put("err_msg", msg);
                data.put("success", AdConstants.FAILURE);
                AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "AD_RENDER_RESULT", data, AdEventTracker.extrasOf(expressAdOf(NativeAdsResponse.this)));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.i("mTTExpressResponse onRenderSuccess--w: " + width + " h: " + height);
                // This flag keeps the express timeout from firing once the SDK has reported a
                // render result.
                renderFinished = true;
                getNativeActionListener().onExpressRenderSuccess(view, width, height);
                Map<String, String> data = new HashMap<>();
                data.put("success", AdConstants.SUCCESS);
                AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "AD_RENDER_RESULT", data, AdEventTracker.extrasOf(expressAdOf(NativeAdsResponse.this)));
            }
        });
    }

    /**
     * Registers the BAIDU self-render response. Style 1 binds the whole container. Style 0
     * requires the wrapped inner container at index 0 and stops otherwise. The download button
     * becomes a creative view only when a config exists and disables the confirm dialog. The whole
     * container is the click view.
     */
    private void bindBaiduSelfRender(ViewGroup viewGroup, View downloadBtn) {
        if (baiduResponse == null) {
            return;
        }

        ViewGroup container = null;
        if (style == 1) {
            container = viewGroup;
        } else if (style == 0) {
            if (!(viewGroup instanceof NativeSelfRenderAdContainer)) {
                return;
            }
            View childView = ((NativeSelfRenderAdContainer) viewGroup).getChildAt(0);
            if (!(childView instanceof NativeSelfRenderAdInnerContainer)) {
                return;
            }
            container = (NativeSelfRenderAdInnerContainer) childView;
        }

        List<View> clickViews = new ArrayList<>();
        List<View> creativeViews = new ArrayList<>();
        if (downloadBtn != null && requestConfig != null && !requestConfig.isShowDownloadConfirmDialog()) {
            creativeViews.add(downloadBtn);
        }

        clickViews.add(viewGroup);
        baiduResponse.registerViewForInteraction(container, clickViews, creativeViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                Log.i("BaiduSDK NativeAd onADExposed");
                if (!impressionReportedOf(NativeAdsResponse.this)) {
                    setImpressionReported(NativeAdsResponse.this,true);
                    channelOf(NativeAdsResponse.this).reportImpression(contextOf(NativeAdsResponse.this), AdEventTracker.selfRenderExtrasOf(baiduResponseOf(NativeAdsResponse.this)));
                    getNativeActionListener().onAdShow();
                }
            }

            @Override
            public void onADExposureFailed(int reason) {
            }

            @Override
            public void onADStatusChanged() {
                // Status changes refresh the download state, which reports any transition and
                // updates the host.
                refreshBaiduDownload(NativeAdsResponse.this);
            }

            @Override
            public void onAdClick() {
                Log.i("BaiduSDK NativeAd onAdClick");
                getNativeActionListener().onAdClick("");
                channelOf(NativeAdsResponse.this).reportClick(contextOf(NativeAdsResponse.this),clickSizeOf(NativeAdsResponse.this), AdEventTracker.selfRenderExtrasOf(baiduResponseOf(NativeAdsResponse.this)));
            }

            @Override
            public void onAdUnionClick() {
            }
        });
        // Pushes the current download state once at bind time, so a download already in progress
        // shows up without waiting for a status change.
        updateBaiduDownloadStatus();
    }

    /**
     * Binds GDT self-render data. It attaches the event listener, pushes the current download
     * state, then, for a wrapped self-render container, moves the inner container into a GDT
     * NativeAdContainer. It binds that, and for pattern type 2 it also binds the media view.
     * Containers of any other type get only the listener and status push.
     */
    private void bindGdtSelfRender(final Context context, ViewGroup viewGroup, View downloadBtn) {
        if (gdtData == null || context == null) {
            return;
        }

        gdtData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADError(AdError adError) {
                // The SDK error object is read without a check, so this callback assumes a
                // non-null error.
                String msg = "GDT NativeSelfRender onADError: " + adError.getErrorCode() + ", " + adError.getErrorMsg();
                Log.d(msg);
                getNativeActionListener().onError(msg);
                Map<String, String> data = new HashMap<>();
                data.put("err_code", "" + adError.getErrorCode());
                data.put("err_msg", adError.getErrorMsg());
                AdEventTracker.report(context, channelOf(NativeAdsResponse.this), "AD_ERROR", data, AdEventTracker.selfRenderExtrasOf(gdtDataOf(NativeAdsResponse.this)));
            }

            @Override
            public void onADExposed() {
                Log.d("GDT NativeSelfRender onADExposed");
                if (!impressionReportedOf(NativeAdsResponse.this)) {
                    setImpressionReported(NativeAdsResponse.this,true);
                    channelOf(NativeAdsResponse.this).reportImpression(context, AdEventTracker.selfRenderExtrasOf(gdtDataOf(NativeAdsResponse.this)));
                    getNativeActionListener().onAdShow();
                }
            }

            @Override
            public void onADStatusChanged() {
                // Status changes go through the static helper so this nested listener can reach
                // the private update method with the current data.
                refreshGdtDownload(NativeAdsResponse.this, NativeAdsResponse.gdtDataOf(NativeAdsResponse.this));
            }

            @Override
            public void onADClicked() {
                Log.d("GDT NativeSelfRender onADClicked");
                getNativeActionListener().onAdClick("");
                channelOf(NativeAdsResponse.this).reportClick(context,clickSizeOf(NativeAdsResponse.this), AdEventTracker.selfRenderExtrasOf(gdtDataOf(NativeAdsResponse.this)));
            }
        });
        updateGdtDownloadStatus(gdtData);
        if (viewGroup instanceof NativeSelfRenderAdContainer) {
            NativeSelfRenderAdContainer container = (NativeSelfRenderAdContainer) viewGroup;
            View childView = container.getChildAt(0);
            if (!(childView instanceof NativeSelfRenderAdInnerContainer)) {
                return;
            }
            NativeSelfRenderAdInnerContainer innerContainer = (NativeSelfRenderAdInnerContainer) childView;
            // The inner container's current layout params are reused. When it has none, it fills
            // the width and wraps the height inside the new NativeAdContainer.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) childView.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            NativeAdContainer actualContainer = new NativeAdContainer(context);
            container.removeView(innerContainer);
            actualContainer.addView(innerContainer, params);
            container.addView(actualContainer);

            // Click views are the NativeAdContainer's children, which after the move is just the
            // inner container.
            List<View> clickViews = new ArrayList<>();
            for (int i = 0; i < actualContainer.getChildCount(); i++) {
                clickViews.add(actualContainer.getChildAt(i));
            }
            List<View> creativeViews = new ArrayList<>();
            // With the confirm dialog disabled, the download button is the creative view, or the
            // whole NativeAdContainer when no button was given. With the dialog enabled, or with
            // no config, no creative views are passed.
            if (requestConfig != null && !requestConfig.isShowDownloadConfirmDialog()) {
                if (downloadBtn != null) {
                    creativeViews.add(downloadBtn);
                } else {
                    creativeViews.add(actualContainer);
                }
            }
            gdtData.bindAdToView(context, actualContainer, new FrameLayout.LayoutParams(0, 0), clickViews, creativeViews);
            // 2: 视频广告
            if (gdtData.getAdPatternType() == 2) {
                gdtData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                    @Override
                    public void onVideoInit() {
                        AdEventTracker.report(context, channelOf(NativeAdsResponse.this), "VIDEO_INIT", null, AdEventTracker.selfRenderExtrasOf(gdtDataOf(NativeAdsResponse.this)));
                    }

                    @Override
                    public void onVideoLoading() {
                        AdEventTracker.report(context, channelOf(NativeAdsResponse.this), "VIDEO_LOADING", null, AdEventTracker.selfRenderExtrasOf(gdtDataOf(NativeAdsResponse.this)));
                    }

                    @Override
                    public void onVideoStart() {
                        AdEventTracker.report(context, channelOf(NativeAdsResponse.this), "VIDEO_START", null, AdEventTracker.selfRenderExtrasOf(gdtDataOf(NativeAdsResponse.this)));
                    }

                    @Override
                    public void onVideoResume() {
                        AdEventTracker.report(context, channelOf(NativeAdsResponse.this), "VIDEO_RESUME", null, AdEventTracker.selfRenderExtrasOf(gdtDataOf(NativeAdsResponse.this)));
                    }

                    @Override
                    public void onVideoPause() {
                        AdEventTracker.report(context, channelOf(NativeAdsResponse.this), "VIDEO_PAUSE", null, AdEventTracker.selfRenderExtrasOf(gdtDataOf(NativeAdsResponse.this)));
                    }

                    @Override
                    public void onVideoStop() {
                        AdEventTracker.report(context, channelOf(NativeAdsResponse.this), "VIDEO_STOP", null, AdEventTracker.selfRenderExtrasOf(gdtDataOf(NativeAdsResponse.this)));
                    }

                    @Override
                    public void onVideoCompleted() {
                        AdEventTracker.report(context, channelOf(NativeAdsResponse.this), "VIDEO_COMPLETE", null,AdEventTracker.selfRenderExtrasOf(gdtDataOf(NativeAdsResponse.this)));
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        // The log message falls back to "unknown error" for a null error, while
                        // the report then sends no data map.
                        String errMsg;
                        if (error == null) {
                            errMsg = "unknown error";
                        } else {
                            errMsg = error.getErrorCode() + "|" + error.getErrorMsg();
                        }
                        Log.d("GDT NativeSelfRender onVideoError: " + errMsg);
                        Map<String, String> data = null;
                        if (error != null) {
                            data = new HashMap<>();
                            data.put("err_code", "" + error.getErrorCode());
                            data.put("err_msg", error.getErrorMsg());
                        }
                        AdEventTracker.report(context, channelOf(NativeAdsResponse.this), "VIDEO_ERROR", data, AdEventTracker.selfRenderExtrasOf(gdtDataOf(NativeAdsResponse.this)));
                    }

                    @Override
                    public void onVideoReady() {
                        AdEventTracker.report(context, channelOf(NativeAdsResponse.this), "VIDEO_READY", null, AdEventTracker.selfRenderExtrasOf(gdtDataOf(NativeAdsResponse.this)));
                    }

                    @Override
                    public void onVideoClicked() {
                    }

                    @Override
                    public void onVideoLoaded(int videoDuration) {
                        Map<String, String> data = new HashMap<>();
                        data.put("duration", String.valueOf(videoDuration));
                        data.put("success", AdConstants.SUCCESS);
                        AdEventTracker.report(context, channelOf(NativeAdsResponse.this), "VIDEO_LOAD_RESULT", data, AdEventTracker.selfRenderExtrasOf(gdtDataOf(NativeAdsResponse.this)));
                    }
                });
            }
        }
    }

    /**
     * Depth-first, pre-order search that returns the first NativeSelfRenderAdInnerContainer found,
     * the container itself included. Any exception during the walk is swallowed and ends the
     * search with null.
     */
    private NativeSelfRenderAdInnerContainer findInnerContainer(ViewGroup container) {
        try {
            if (container instanceof NativeSelfRenderAdInnerContainer) {
                return (NativeSelfRenderAdInnerContainer) container;
            }
            if (container.getChildCount() > 0) {
                int childCount = container.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childView = container.getChildAt(i);
                    if (childView instanceof ViewGroup) {
                        NativeSelfRenderAdInnerContainer foundTemp = findInnerContainer((ViewGroup) childView);
                        if (foundTemp != null) {
                            return foundTemp;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * KS feed (express) ads get an interaction listener that reports clicks and a single
     * impression, and closes on dislike. KS native ads require the wrapped inner container at
     * index 0, register both the container and the download button, then attach download tracking.
     */
    private void bindKsSelfRender(final Context context, ViewGroup viewGroup, View downloadBtn) {
        if (ksFeedAd != null) {
            ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                @Override
                public void onDownloadTipsDialogShow() {
                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }


                @Override
                public void onAdClicked() {
                    Log.i("mKsResponse onAdClicked");
                    getNativeActionListener().onAdClick("");
                    channelOf(NativeAdsResponse.this).reportClick(contextOf(NativeAdsResponse.this),clickSizeOf(NativeAdsResponse.this), AdEventTracker.extrasOf(ksFeedAdOf(NativeAdsResponse.this)));
                }

                @Override
                public void onAdShow() {
                    Log.i("mKsResponse onAdShow");
                    if (!impressionReportedOf(NativeAdsResponse.this)) {
                        setImpressionReported(NativeAdsResponse.this,true);
                        channelOf(NativeAdsResponse.this).reportImpression(contextOf(NativeAdsResponse.this), AdEventTracker.extrasOf(ksFeedAdOf(NativeAdsResponse.this)));
                        getNativeActionListener().onAdShow();
                    }
                }

                @Override
                public void onDislikeClicked() {
                    dislikeAndClose(AdEventTracker.extrasOf(ksFeedAdOf(NativeAdsResponse.this)),"");
                }
            });
        } else if (ksNativeAd != null) {
            if (!(viewGroup instanceof NativeSelfRenderAdContainer)) {
                return;
            }
            View childView = ((NativeSelfRenderAdContainer) viewGroup).getChildAt(0);
            if (!(childView instanceof NativeSelfRenderAdInnerContainer)) {
                return;
            }
            NativeSelfRenderAdInnerContainer container = (NativeSelfRenderAdInnerContainer) childView;

            // 点击视图及其交互类型
            Map<View, Integer> clickViews = new HashMap<>();
            // Both views get the int 2 when there is no button, no config, or the confirm dialog
            // is enabled, and 1 otherwise. These values go unchanged to
            // registerViewForInteraction.
            if (downloadBtn == null || requestConfig == null || requestConfig.isShowDownloadConfirmDialog()) {
                clickViews.put(viewGroup, 2);
                clickViews.put(downloadBtn, 2);
            } else {
                clickViews.put(viewGroup, 1);
                clickViews.put(downloadBtn, 1);
            }

            // The context is cast to Activity here, so registration for KS native ads needs an
            // Activity context.
            ksNativeAd.registerViewForInteraction((Activity) context, container, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    Log.i("mKsSelfRenderResponse onAdClicked");
                    getNativeActionListener().onAdClick("");
                    channelOf(NativeAdsResponse.this).reportClick(contextOf(NativeAdsResponse.this),clickSizeOf(NativeAdsResponse.this), AdEventTracker.extrasOf(ksNativeAdOf(NativeAdsResponse.this)));
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    Log.i("mKsSelfRenderResponse onAdShow");
                    if (!impressionReportedOf(NativeAdsResponse.this)) {
                        setImpressionReported(NativeAdsResponse.this,true);
                        channelOf(NativeAdsResponse.this).reportImpression(contextOf(NativeAdsResponse.this), AdEventTracker.extrasOf(ksNativeAdOf(NativeAdsResponse.this)));
                        getNativeActionListener().onAdShow();
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                }

                @Override
                public void onDownloadTipsDialogShow() {
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener clickListener) {
                    // Returning false leaves the download dialog to the SDK.
                    return false;
                }
            });
            bindKsDownload();
        }
    }

    /**
     * EC ads report their single impression as soon as the container is registered, with no SDK
     * exposure callback. The whole container then becomes the click target, running the EC click
     * handler before forwarding and reporting the click.
     */
    private void bindEcClick(ViewGroup viewGroup) {
        if (ecResponse == null) {
            return;
        }
        if (!impressionReported) {
            impressionReported = true;
            channel.reportImpression(context, AdEventTracker.extrasOf(ecResponse));
            getNativeActionListener().onAdShow();
        }

        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ecResponseOf(NativeAdsResponse.this) != null) {
                    ecResponseOf(NativeAdsResponse.this).handleClick();
                    getNativeActionListener().onAdClick("");
                    channelOf(NativeAdsResponse.this).reportClick(contextOf(NativeAdsResponse.this), clickSizeOf(NativeAdsResponse.this), AdEventTracker.extrasOf(ecResponseOf(NativeAdsResponse.this)));
                }
            }
        });
    }

    /**
     * Attaches download tracking to KS native ads whose raw interaction type is 1, which
     * fromKsNative maps to app interaction 2. Finish, failure and install are reported once per
     * state change through ksDownloadState. onDownloadStarted and onPaused do nothing.
     */
    private void bindKsDownload() {
        if (ksNativeAd != null && ksNativeAd.getInteractionType() == 1) {
            ksNativeAd.setDownloadListener(new KsApkDownloadListener() {
                @Override
                public void onProgressUpdate(int progress) {
                    // The first progress callback shows a short toast with the app name and
                    // reports APP_DOWNLOAD_START once, using the same flag as the GDT and BAIDU
                    // paths.
                    if (!downloadStartedOf(NativeAdsResponse.this) && contextOf(NativeAdsResponse.this) != null) {
                        setDownloadStarted(NativeAdsResponse.this,true);
                        Toast.makeText(contextOf(NativeAdsResponse.this), "开始下载 " + ksNativeAdOf(NativeAdsResponse.this).getAppName(), Toast.LENGTH_SHORT).show();
                        AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "APP_DOWNLOAD_START", null, AdEventTracker.extrasOf(ksNativeAdOf(NativeAdsResponse.this)));
                    }
                    if (downloadListenerOf(NativeAdsResponse.this) != null) {
                        downloadListenerOf(NativeAdsResponse.this).onProgressUpdate(progress);
                    }
                }

                @Override
                public void onDownloadFinished() {
                    if (ksDownloadStateOf(NativeAdsResponse.this) != AdConstants.STATE_FINISH) {
                        setKsDownloadState(NativeAdsResponse.this, AdConstants.STATE_FINISH);
                        Map<String, String> data = new HashMap<>();
                        data.put("success", AdConstants.SUCCESS);
                        AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "APP_DOWNLOAD_RESULT", data, AdEventTracker.extrasOf(ksNativeAdOf(NativeAdsResponse.this)));
                    }
                    if (downloadListenerOf(NativeAdsResponse.this) != null) {
                        Log.i("ks download success");
                        downloadListenerOf(NativeAdsResponse.this).onDownloadFinished();
                    }
                }

                @Override
                public void onDownloadFailed() {
                    if (ksDownloadStateOf(NativeAdsResponse.this) != AdConstants.STATE_FAILED) {
                        setKsDownloadState(NativeAdsResponse.this, AdConstants.STATE_FAILED);
                        Map<String, String> data = new HashMap<>();
                        data.put("success", AdConstants.FAILURE);
                        AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "APP_DOWNLOAD_RESULT", data, AdEventTracker.extrasOf(ksNativeAdOf(NativeAdsResponse.this)));
                    }
                    if (downloadListenerOf(NativeAdsResponse.this) != null) {
                        Log.i("ks download failed");
                        downloadListenerOf(NativeAdsResponse.this).onDownloadFailed();
                    }
                }

                @Override
                public void onIdle() {
                    if (downloadListenerOf(NativeAdsResponse.this) != null) {
                        Log.i("ks download idle");
                        downloadListenerOf(NativeAdsResponse.this).onIdle();
                    }
                }

                @Override
                public void onInstalled() {
                    if (ksDownloadStateOf(NativeAdsResponse.this) != AdConstants.STATE_INSTALLED) {
                        setKsDownloadState(NativeAdsResponse.this, AdConstants.STATE_INSTALLED);
                        AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "APP_INSTALL_SUCCESS", null, AdEventTracker.extrasOf(ksNativeAdOf(NativeAdsResponse.this)));
                    }
                    if (downloadListenerOf(NativeAdsResponse.this) != null) {
                        Log.i("ks download success");
                        downloadListenerOf(NativeAdsResponse.this).onInstalled();
                    }
                }

                @Override
                public void onDownloadStarted() {

                }

                @Override
                public void onPaused(int progress) {

                }
            });
        }
    }


    /**
     * Maps GDT app status codes to host callbacks and reports, for app ads only. 0, 2 and unknown
     * values count as idle, 4 as progress (with a one-time start report), and 32, 8, 1 and 16 as
     * pause, finish, installed and failed. Reports for the last four are deduplicated through
     * adDownloadState.
     */
    private void updateGdtDownloadStatus(NativeUnifiedADData data) {
        if (data != null && data.isAppAd()) {
            switch (data.getAppStatus()) {
                case 0:
                case 2:
                    if (appDownloadListener != null) {
                        Log.i("gdt download idle");
                        appDownloadListener.onIdle();
                    }
                    break;
                case 4:
                    if (!downloadStartReported) {
                        downloadStartReported = true;
                        AdEventTracker.report(context, channel, "APP_DOWNLOAD_START", null, AdEventTracker.selfRenderExtrasOf(data));
                    }
                    if (appDownloadListener != null) {
                        // Progress is taken from the data object as given, not computed here.
                        appDownloadListener.onProgressUpdate(data.getProgress());
                    }
                    break;
                case 32:
                    if (isDownloadStateChanged(AdConstants.STATE_PAUSE)) {
                        adDownloadState = AdConstants.STATE_PAUSE;
                        AdEventTracker.report(context, channel, "APP_DOWNLOAD_PAUSE", null, AdEventTracker.selfRenderExtrasOf(data));
                    }
                    if (appDownloadListener != null) {
                        Log.i("gdt download pause");
                        appDownloadListener.onDownloadPaused();
                    }
                    break;
                case 8:
                    if (isDownloadStateChanged(AdConstants.STATE_FINISH)) {
                        adDownloadState = AdConstants.STATE_FINISH;
                        Map<String, String> downloadData = new HashMap<>();
                        downloadData.put("success", AdConstants.SUCCESS);
                        AdEventTracker.report(context, channel, "APP_DOWNLOAD_RESULT", downloadData, AdEventTracker.selfRenderExtrasOf(data));
                    }
                    if (appDownloadListener != null) {
                        Log.i("gdt download success");
                        appDownloadListener.onDownloadFinished();
                    }
                    break;
                case 1:
                    if (isDownloadStateChanged(AdConstants.STATE_INSTALLED)) {
                        adDownloadState = AdConstants.STATE_INSTALLED;
                        AdEventTracker.report(context, channel, "APP_INSTALL_SUCCESS", null, AdEventTracker.selfRenderExtrasOf(data));
                    }
                    if (appDownloadListener != null) {
                        Log.i("gdt download installed");
                        appDownloadListener.onInstalled();
                    }
                    break;
                case 16:
                    if (isDownloadStateChanged(AdConstants.STATE_FAILED)) {
                        adDownloadState = AdConstants.STATE_FAILED;
                        Map<String, String> downloadData = new HashMap<>();
                        downloadData.put("success", AdConstants.FAILURE);
                        AdEventTracker.report(context, channel, "APP_DOWNLOAD_RESULT", downloadData, AdEventTracker.selfRenderExtrasOf(data));
                    }
                    if (appDownloadListener != null) {
                        Log.i("gdt download failed");
                        appDownloadListener.onDownloadFailed();
                    }
                    break;
                default:
                    if (appDownloadListener != null) {
                        Log.i("gdt download idle");
                        appDownloadListener.onIdle();
                    }
                    break;
            }
        }
    }

    /**
     * True when state differs from the last reported GDT or BAIDU state, meaning a report is due.
     */
    private boolean isDownloadStateChanged(int state) {
        return adDownloadState != state;
    }

    /**
     * Replaces the context that factories set to the application context. Reports, views and
     * toasts created afterwards use whatever context is passed here.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Builds a self-render (style 0) EC instance. The response is dereferenced directly, so it
     * must be non-null. The first image URL becomes imageUrl, and the list itself is kept as
     * returned, null included.
     */
    public static NativeAdsResponse fromEc(Context context, EcNativeResponse response, AdReporter.AdItem channel) {
        NativeAdsResponse nativeAdsResponse = new NativeAdsResponse();
        nativeAdsResponse.ecResponse = response;
        nativeAdsResponse.adSource = AdSource.EC;
        nativeAdsResponse.channel = channel;
        nativeAdsResponse.context = context.getApplicationContext();
        nativeAdsResponse.desc = response.getDesc();
        if (!AdUtils.isEmpty(response.getTitle())) {
            nativeAdsResponse.title = response.getTitle().trim();
        }

        List<String> imageUrls = response.getImageUrls();
        nativeAdsResponse.imageUrls = imageUrls;
        if (imageUrls != null && !imageUrls.isEmpty()) {
            nativeAdsResponse.imageUrl = imageUrls.get(0);
        }

        nativeAdsResponse.style = 0;
        return nativeAdsResponse;
    }

    /**
     * Builds a BAIDU native instance with its style taken from the channel. App-compliance fields
     * are copied for any style. Creative fields and the media type are filled only for style 0,
     * where HTML or an unrecognised material type returns null. The request config is stored for
     * later binding.
     */
    public static NativeAdsResponse fromBaidu(Context context, NativeResponse response, AdReporter.AdItem channel, AdRequestConfig requestConfig) {
        if (response == null) {
            return null;
        }

        NativeAdsResponse nativeAdsResponse = new NativeAdsResponse();
        nativeAdsResponse.baiduResponse = response;
        nativeAdsResponse.adSource = AdSource.BAIDU;
        nativeAdsResponse.channel = channel;
        nativeAdsResponse.context = context.getApplicationContext();

        nativeAdsResponse.style = channel.getStyle();
        nativeAdsResponse.requestConfig = requestConfig;


        nativeAdsResponse.appName = response.getBrandName();
        //下载类广告
        nativeAdsResponse.downloadAppName = response.getBrandName();
        nativeAdsResponse.appVersion = response.getAppVersion();
        nativeAdsResponse.developerName = response.getPublisher();
        nativeAdsResponse.privacyUrl = response.getAppPrivacyLink();
        nativeAdsResponse.permissionInfoUrl = response.getAppPermissionLink();
        // Download ads are marked 2 (app) and everything else 1 (web). BAIDU responses never get
        // 0.
        nativeAdsResponse.interactionType = AdInfoUtils.isDownloadAd(response) ? 2 : 1;


        if (channel.getStyle() == 0) {
            if (!AdUtils.isEmpty(response.getTitle())) {
                nativeAdsResponse.title = response.getTitle().trim();
            }
            if (!AdUtils.isEmpty(response.getAppPackage())) {
                nativeAdsResponse.packageName = response.getAppPackage().trim();
            }
            nativeAdsResponse.desc = response.getDesc();

            nativeAdsResponse.logoUrl = response.getIconUrl();
            nativeAdsResponse.dspLogoUrl = response.getBaiduLogoUrl();
            nativeAdsResponse.brandName = response.getBrandName();
            nativeAdsResponse.imageUrl = response.getImageUrl();

            String adMaterialType = response.getAdMaterialType();
            if (NativeResponse.MaterialType.HTML == NativeResponse.MaterialType.parse(adMaterialType)) {
                return null;
            } else if (NativeResponse.MaterialType.VIDEO == NativeResponse.MaterialType.parse(adMaterialType)) {
                nativeAdsResponse.selfRenderAdMediaType = NativeAdsResponse.NATIVE_AD_MEDIA_TYPE_VIDEO;
            } else if (NativeResponse.MaterialType.NORMAL == NativeResponse.MaterialType.parse(adMaterialType)) {
                // Normal material collects the main image and then every non-empty URL from the
                // multi-picture list, in that order.
                nativeAdsResponse.selfRenderAdMediaType = NativeAdsResponse.NATIVE_AD_MEDIA_TYPE_IMAGE;
                String imageUrl = response.getImageUrl();
                if (AdUtils.isNotEmpty(imageUrl)) {
                    nativeAdsResponse.imageUrls.add(imageUrl);
                }
                List<String> mulImageUrlList = response.getMultiPicUrls();
                if (mulImageUrlList != null) {

                    for (String url : mulImageUrlList) {
                        if (AdUtils.isNotEmpty(url)) {
                            nativeAdsResponse.imageUrls.add(url);
                        }
                    }
                }
            } else {
                return null;
            }

        }

        return nativeAdsResponse;
    }

    /**
     * Builds a BAIDU express (style 1) instance. The request config is dereferenced here to copy
     * the confirm-dialog flag, so it must be non-null.
     */
    public static NativeAdsResponse fromBaiduExpress(Context context, ExpressResponse response, AdReporter.AdItem channel, AdRequestConfig requestConfig) {
        if (response == null) {
            return null;
        }
        NativeAdsResponse nativeAdsResponse = new NativeAdsResponse();
        nativeAdsResponse.baiduExpressResponse = response;
        nativeAdsResponse.requestConfig = requestConfig;
        nativeAdsResponse.adSource = AdSource.BAIDU;
        nativeAdsResponse.channel = channel;
        nativeAdsResponse.context = context.getApplicationContext();
        nativeAdsResponse.style = 1;
        nativeAdsResponse.showConfirmDialog = requestConfig.isShowDownloadConfirmDialog();
        return nativeAdsResponse;
    }

    /**
     * Builds a self-render FENVEZO instance. Native types 0–5 set the media type, and types 1–3
     * also set the image style. Any other type returns null. For image types the URL list comes
     * from the JSON array's non-empty entries, or from the single image URL when the array is
     * missing or empty.
     */
    public static NativeAdsResponse fromFenvezo(Context context, NativeVideoResponse response, AdReporter.AdItem channel) {
        if (response == null) {
            return null;
        }
        NativeAdsResponse nativeAdsResponse = new NativeAdsResponse();
        nativeAdsResponse.fenvezoResponse = response;
        nativeAdsResponse.adSource = AdSource.FENVEZO;
        nativeAdsResponse.channel = channel;
        nativeAdsResponse.context = context.getApplicationContext();

        nativeAdsResponse.style = 0;
        nativeAdsResponse.imageUrl = response.getImg_url();
        nativeAdsResponse.desc = response.getDesc();
        nativeAdsResponse.logoUrl = response.getLogo_url();
        if (!AdUtils.isEmpty(response.getTitle())) {
            nativeAdsResponse.title = response.getTitle().trim();
        }

        nativeAdsResponse.interactionType = response.isAppAd() ? 2 : 1;

        int nativeType = response.getNative_type();
        if (nativeType == 0) {
            nativeAdsResponse.selfRenderAdMediaType = NATIVE_AD_MEDIA_TYPE_TEXT;
        } else if (nativeType == 1) {
            nativeAdsResponse.selfRenderAdMediaType = NATIVE_AD_MEDIA_TYPE_IMAGE;
            nativeAdsResponse.selfRenderAdStyle = NATIVE_AD_STYLE_LARGE_IMAGE;
        } else if (nativeType == 2) {
            nativeAdsResponse.selfRenderAdMediaType = NATIVE_AD_MEDIA_TYPE_IMAGE;
            nativeAdsResponse.selfRenderAdStyle = NATIVE_AD_STYLE_SMALL_IMAGE;
        } else if (nativeType == 3) {
            nativeAdsResponse.selfRenderAdMediaType = NATIVE_AD_MEDIA_TYPE_IMAGE;
            nativeAdsResponse.selfRenderAdStyle = NATIVE_AD_STYLE_GROUP_IMAGE;
        } else if (nativeType == 4) {
            nativeAdsResponse.selfRenderAdMediaType = NATIVE_AD_MEDIA_TYPE_VIDEO;
        } else if (nativeType == 5) {
            // Type 5 is an image with no specific style, so selfRenderAdStyle stays NONE.
            nativeAdsResponse.selfRenderAdMediaType = NATIVE_AD_MEDIA_TYPE_IMAGE;
        } else {
            return null;
        }

        if (nativeAdsResponse.selfRenderAdMediaType == NATIVE_AD_MEDIA_TYPE_IMAGE) {
            JSONArray imgUrls = response.getImgUrls();
            if (imgUrls != null && imgUrls.length() > 0) {
                for (int i = 0; i < imgUrls.length(); i++) {
                    String url = imgUrls.optString(i);
                    if (AdUtils.isNotEmpty(url)) {
                        nativeAdsResponse.imageUrls.add(url);
                    }
                }
            } else {
                if (AdUtils.isNotEmpty(response.getImg_url()))
                    nativeAdsResponse.imageUrls.add(response.getImg_url());
            }
        }

        return nativeAdsResponse;
    }

    /**
     * Builds GDT self-render data with creative fields, a package name parsed from the APK info
     * URL, and MIIT app info when present. Pattern types 1 and 4 add the main image, 2 creates a
     * MediaView on the application context, and 3 takes the SDK image list. Any other pattern
     * returns null after the fields are filled.
     */
    public static NativeAdsResponse fromGdtData(Context context, AdRequestConfig requestConfig, NativeUnifiedADData response, VideoOption videoOption, AdReporter.AdItem channel) {
        if (response == null) {
            return null;
        }
        NativeAdsResponse nativeAdsResponse = new NativeAdsResponse();
        nativeAdsResponse.gdtData = response;
        nativeAdsResponse.videoOption = videoOption;
        nativeAdsResponse.adSource = AdSource.GDT;
        nativeAdsResponse.channel = channel;
        nativeAdsResponse.context = context.getApplicationContext();
        nativeAdsResponse.style = 0;

        nativeAdsResponse.requestConfig = requestConfig;

        nativeAdsResponse.ctaText = response.getCTAText();
        nativeAdsResponse.imageUrl = response.getImgUrl();
        nativeAdsResponse.logoUrl = response.getIconUrl();
        nativeAdsResponse.desc = response.getDesc();
        if (!AdUtils.isEmpty(response.getTitle())) {
            nativeAdsResponse.title = response.getTitle().trim();
        }
        if (!AdUtils.isEmpty(response.getApkInfoUrl())) {
            String packageName = AdInfoUtils.parsePackageName(response.getApkInfoUrl());
            if (!AdUtils.isEmpty(packageName)) {
                nativeAdsResponse.packageName = packageName.trim();
            }
        }

        NativeUnifiedADAppMiitInfo appMiitInfo = response.getAppMiitInfo();
        if (appMiitInfo != null) {
            nativeAdsResponse.appVersion = appMiitInfo.getVersionName();
            nativeAdsResponse.developerName = appMiitInfo.getAuthorName();
            nativeAdsResponse.permissionInfoUrl = appMiitInfo.getPermissionsUrl();
            nativeAdsResponse.privacyUrl = appMiitInfo.getPrivacyAgreement();

            nativeAdsResponse.downloadAppName = appMiitInfo.getAppName();
            nativeAdsResponse.appName = appMiitInfo.getAppName();

        }
        nativeAdsResponse.appScore = response.getAppScore();

        nativeAdsResponse.style = 0;
        // The request config is dereferenced here, so it must be non-null for GDT data.
        nativeAdsResponse.showConfirmDialog = requestConfig.isShowDownloadConfirmDialog();

        Log.v("GDT_mLogoUrl: " + nativeAdsResponse.logoUrl);
        Log.v("GDT_mImageUrls: " + nativeAdsResponse.getImageUrls());
        Log.v("GDT_mDesc: " + nativeAdsResponse.desc);
        Log.v("GDT_mTitle: " + nativeAdsResponse.title);
        Log.v("GDT_AdPatternType: " + response.getAdPatternType());

        nativeAdsResponse.interactionType = response.isAppAd() ? 2 : 1;

        // 1、4: 图片 2: 视频 3: 组图
        int adPatternType = response.getAdPatternType();
        if (adPatternType == 1 || adPatternType == 4) {
            // The main image URL is added without an emptiness check, unlike the FENVEZO, KS and
            // TT factories.
            nativeAdsResponse.imageUrls.add(response.getImgUrl());
            nativeAdsResponse.selfRenderAdMediaType = NativeAdsResponse.NATIVE_AD_MEDIA_TYPE_IMAGE;
        } else if (adPatternType == 2) {
            nativeAdsResponse.selfRenderAdMediaType = NativeAdsResponse.NATIVE_AD_MEDIA_TYPE_VIDEO;
            nativeAdsResponse.mediaView = new MediaView(nativeAdsResponse.context);
        } else if (adPatternType == 3) {
            nativeAdsResponse.selfRenderAdMediaType = NativeAdsResponse.NATIVE_AD_MEDIA_TYPE_IMAGE;
            nativeAdsResponse.imageUrls = response.getImgList();
        } else {
            return null;
        }

        return nativeAdsResponse;
    }

    /**
     * Builds a GDT express (style 1) instance. Only the title and the package name parsed from the
     * APK info URL are copied, and the request config must be non-null because its confirm flag is
     * read.
     */
    public static NativeAdsResponse fromGdtExpress(Context context, AdRequestConfig requestConfig, NativeExpressADView nativeExpressADView, AdReporter.AdItem channel) {
        if (nativeExpressADView == null) {
            return null;
        }
        NativeAdsResponse nativeAdsResponse = new NativeAdsResponse();
        nativeAdsResponse.gdtExpressView = nativeExpressADView;
        nativeAdsResponse.requestConfig = requestConfig;
        nativeAdsResponse.adSource = AdSource.GDT;
        nativeAdsResponse.channel = channel;
        nativeAdsResponse.context = context.getApplicationContext();
        nativeAdsResponse.style = 1;
        nativeAdsResponse.showConfirmDialog = requestConfig.isShowDownloadConfirmDialog();

        if (!AdUtils.isEmpty(nativeExpressADView.getBoundData().getTitle())) {
            nativeAdsResponse.title = nativeExpressADView.getBoundData().getTitle().trim();
        }
        if (!AdUtils.isEmpty(nativeExpressADView.getApkInfoUrl())) {
            String packageName = AdInfoUtils.parsePackageName(nativeExpressADView.getApkInfoUrl());
            if (!AdUtils.isEmpty(packageName)) {
                nativeAdsResponse.packageName = packageName.trim();
            }
        }
        return nativeAdsResponse;
    }

    /**
     * Builds a KS native self-render instance and copies its compliance and display fields. Raw
     * interaction 1 maps to 2 (app), 2 to 1 (web), and anything else to 0. Material 1 gets a video
     * play listener, 2 and 3 collect image URLs, and any other material returns null. The response
     * is not null-checked.
     */
    public static NativeAdsResponse fromKsNative(final Context context, final KsNativeAd response, KsAdVideoPlayConfig playConfig, final AdReporter.AdItem channel) {
        NativeAdsResponse nativeAdsResponse = new NativeAdsResponse();
        nativeAdsResponse.ksPlayConfig = playConfig;
        nativeAdsResponse.ksNativeAd = response;
        nativeAdsResponse.adSource = AdSource.KUAISHOU;
        nativeAdsResponse.channel = channel;
        nativeAdsResponse.context = context.getApplicationContext();

        nativeAdsResponse.developerName = response.getCorporationName();
        nativeAdsResponse.permissionInfoUrl = response.getPermissionInfoUrl();
        nativeAdsResponse.privacyUrl = response.getAppPrivacyUrl();
        nativeAdsResponse.downloadAppName = response.getAppName();
        nativeAdsResponse.appVersion = response.getAppVersion();
        nativeAdsResponse.dspLogoUrl = response.getAdSourceLogoUrl(1);
        nativeAdsResponse.desc = response.getAdDescription();
        nativeAdsResponse.brandName = response.getAdSource();
        nativeAdsResponse.logoUrl = response.getAppIconUrl();
        nativeAdsResponse.appName = response.getAppName();
        nativeAdsResponse.downloadCountsDes = response.getAppDownloadCountDes();
        nativeAdsResponse.appScore = response.getAppScore();

        if (!AdUtils.isEmpty(response.getProductName())) {
            nativeAdsResponse.title = response.getProductName().trim();
        }
        if (!AdUtils.isEmpty(response.getAppPackageName())) {
            nativeAdsResponse.packageName = response.getAppPackageName().trim();
        }

        nativeAdsResponse.style = 0;

        switch (response.getInteractionType()) {
            case 1:
                nativeAdsResponse.interactionType = 2;
                break;
            case 2:
                nativeAdsResponse.interactionType = 1;
                break;
            default:
                nativeAdsResponse.interactionType = 0;
                break;
        }

        // 素材类型 1: 视频 2: 图片 3: 组图
        if (response.getMaterialType() == 1) {
            nativeAdsResponse.selfRenderAdMediaType = NativeAdsResponse.NATIVE_AD_MEDIA_TYPE_VIDEO;

            // The listener reports with the context passed to the factory, not the stored
            // application context.
            response.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                @Override
                public void onVideoPlayStart() {
                    AdEventTracker.report(context, channel, "VIDEO_START", null, AdEventTracker.extrasOf(response));
                }

                @Override
                public void onVideoPlayComplete() {
                    AdEventTracker.report(context, channel, "VIDEO_COMPLETE", null, AdEventTracker.extrasOf(response));
                }

                @Override
                public void onVideoPlayPause() {
                    AdEventTracker.report(context, channel, "VIDEO_PAUSE", null, AdEventTracker.extrasOf(response));
                }

                @Override
                public void onVideoPlayResume() {
                    AdEventTracker.report(context, channel, "VIDEO_RESUME", null, AdEventTracker.extrasOf(response));
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    String err = "code=" + code + ",extra=" + extra;
                    Log.e("KS selfrender video play error: " + err);
                    Map<String, String> data = new HashMap<>();
                    data.put("err_code", "" + code);
                    data.put("err_msg", "" + extra);
                    AdEventTracker.report(context, channel, "VIDEO_ERROR", data, AdEventTracker.extrasOf(response));
                }

                @Override
                public void onVideoPlayReady() {
                    AdEventTracker.report(context, channel, "VIDEO_READY", null, AdEventTracker.extrasOf(response));
                }
            });

        } else if (response.getMaterialType() == 2 || response.getMaterialType() == 3) {
            nativeAdsResponse.selfRenderAdMediaType = NativeAdsResponse.NATIVE_AD_MEDIA_TYPE_IMAGE;

            List<KsImage> imgList = response.getImageList();

            // The first image becomes imageUrl, and every non-empty URL is collected in order.
            if (imgList != null && !imgList.isEmpty()) {
                KsImage image = imgList.get(0);
                if (image != null) {
                    nativeAdsResponse.imageUrl = image.getImageUrl();
                }
                for (int i = 0; i < imgList.size(); i++) {
                    String url = imgList.get(i).getImageUrl();
                    if (AdUtils.isNotEmpty(url))
                        nativeAdsResponse.imageUrls.add(url);
                }
            }
        } else {
            return null;
        }

        return nativeAdsResponse;
    }

    /**
     * Builds a KS feed (express) instance. No creative fields are copied, since the SDK supplies
     * the whole view through getExpressAdView.
     */
    public static NativeAdsResponse fromKsFeed(Context context, KsFeedAd response, AdReporter.AdItem channel) {
        if (response == null) {
            return null;
        }
        NativeAdsResponse nativeAdsResponse = new NativeAdsResponse();
        nativeAdsResponse.ksFeedAd = response;
        nativeAdsResponse.adSource = AdSource.KUAISHOU;
        nativeAdsResponse.channel = channel;
        nativeAdsResponse.context = context.getApplicationContext();

        nativeAdsResponse.style = 1;
        return nativeAdsResponse;
    }

    /**
     * Builds a TT express instance, parses the package name and maps interaction types 2 and 3 to
     * 1, 4 to 2 and 5 to 3. Interaction, download and video listeners are attached at
     * construction, so events before render() are still reported.
     */
    public static NativeAdsResponse fromTTExpress(Context context, TTNativeExpressAd response, AdReporter.AdItem channel) {
        NativeAdsResponse nativeAdsResponse = new NativeAdsResponse();
        nativeAdsResponse.expressAd = response;
        nativeAdsResponse.adSource = AdSource.TOUTIAO;
        nativeAdsResponse.channel = channel;
        nativeAdsResponse.context = context.getApplicationContext();
        nativeAdsResponse.style = 1;
        String packageName = AdInfoUtils.getPackageName(response);
        if (!AdUtils.isEmpty(packageName)) {
            nativeAdsResponse.packageName = packageName.trim();
        }

        switch (response.getInteractionType()) {
            case 2:
            case 3:
                nativeAdsResponse.interactionType = 1;
                break;
            case 4:
                nativeAdsResponse.interactionType = 2;
                break;
            case 5:
                nativeAdsResponse.interactionType = 3;
                break;
            default:
                nativeAdsResponse.interactionType = 0;
                break;
        }

        nativeAdsResponse.bindTTExpressListener();
        nativeAdsResponse.bindTTExpressDownload();
        nativeAdsResponse.bindTTExpressVideo();
        return nativeAdsResponse;
    }

    /**
     * Builds a TT feed self-render instance. Feed ads in either video image mode or mode -1 return
     * null before anything is built. Modes 16, 2, 3 and 4 collect image URLs, and other modes
     * return null. Compliance info, title, package, source name, icon and the video listener are
     * set on the way.
     */
    public static NativeAdsResponse fromTTFeed(Context context, TTFeedAd response, AdReporter.AdItem channel) {
        int imageMode = response.getImageMode();
        if (imageMode == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL || imageMode == TTAdConstant.IMAGE_MODE_VIDEO || imageMode == -1) {
            Log.i("NativeAdsResponse CSJ VIDEO============");
            return null;
        }
        NativeAdsResponse nativeAdsResponse = new NativeAdsResponse();
        nativeAdsResponse.feedAd = response;
        nativeAdsResponse.adSource = AdSource.TOUTIAO;
        nativeAdsResponse.channel = channel;
        nativeAdsResponse.context = context.getApplicationContext();
        nativeAdsResponse.csjAdLogo = response.getAdLogo();

        nativeAdsResponse.desc = response.getDescription();
        ComplianceInfo complianceInfo = response.getComplianceInfo();
        if (complianceInfo != null) {
            nativeAdsResponse.downloadAppName = complianceInfo.getAppName();
            nativeAdsResponse.appVersion = complianceInfo.getAppVersion();
            nativeAdsResponse.developerName = complianceInfo.getDeveloperName();
            nativeAdsResponse.privacyUrl = complianceInfo.getPrivacyUrl();
            nativeAdsResponse.permissionsMap = complianceInfo.getPermissionsMap();
        }
        if (!AdUtils.isEmpty(response.getTitle())) {
            nativeAdsResponse.title = response.getTitle().trim();
        }
        String packageName = AdInfoUtils.getPackageName(response);
        if (!AdUtils.isEmpty(packageName)) {
            nativeAdsResponse.packageName = packageName.trim();
        }
        nativeAdsResponse.brandName = response.getSource();

        nativeAdsResponse.style = 0;

        switch (response.getInteractionType()) {
            case 2:
            case 3:
                nativeAdsResponse.interactionType = 1;
                break;
            case 4:
                nativeAdsResponse.interactionType = 2;
                break;
            case 5:
                nativeAdsResponse.interactionType = 3;
                break;
            default:
                nativeAdsResponse.interactionType = 0;
                break;
        }

        // 获取广告自渲染图片资源
        if (imageMode == 16 || imageMode == 2 || imageMode == 3 || imageMode == 4) {
            nativeAdsResponse.selfRenderAdMediaType = NATIVE_AD_MEDIA_TYPE_IMAGE;
            // The first image becomes imageUrl. Null entries are skipped and only non-empty URLs
            // are collected.
            List<TTImage> imgList = response.getImageList();
            if (imgList != null && !imgList.isEmpty()) {
                TTImage image = imgList.get(0);
                if (image != null) {
                    nativeAdsResponse.imageUrl = image.getImageUrl();
                }

                for (TTImage ttImage : imgList) {
                    if (ttImage == null) {
                        continue;
                    }
                    String url = ttImage.getImageUrl();
                    if (AdUtils.isNotEmpty(url))
                        nativeAdsResponse.imageUrls.add(url);
                }
            }
        } else if (imageMode == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL || imageMode == TTAdConstant.IMAGE_MODE_VIDEO) {
            nativeAdsResponse.selfRenderAdMediaType = NATIVE_AD_MEDIA_TYPE_VIDEO;
        } else {
            return null;
        }

        TTImage logo = response.getIcon();
        if (logo != null) {
            nativeAdsResponse.logoUrl = logo.getImageUrl();
        }

        nativeAdsResponse.bindTTFeedVideo();

        return nativeAdsResponse;
    }

    /**
     * Registers a TT feed ad on a wrapped self-render container, binding the inner container at
     * index 0 as the click view. For channel style 8 a shake layout is added to the outer
     * container after the inner one, so the inner container stays at index 0. Download tracking is
     * attached at the end.
     */
    private void bindTTSelfRender(final ViewGroup viewGroup, View downloadBtn) {
        if (feedAd != null && viewGroup instanceof NativeSelfRenderAdContainer) {
            View innerView = ((NativeSelfRenderAdContainer) viewGroup).getChildAt(0);
            if (!(innerView instanceof NativeSelfRenderAdInnerContainer)) {
                return;
            }
            // 样式8时额外添加摇一摇视图
            if (channel.getStyle() == 8) {
                LayoutInflater inflaterShakeView = LayoutInflater.from(context);
                viewGroup.addView(inflaterShakeView.inflate(R.layout.fenvezo_poly_native_shake, null, false));
            }
            NativeSelfRenderAdInnerContainer selfRenderAdContainer = (NativeSelfRenderAdInnerContainer) innerView;
            List<View> clickViews = new ArrayList<>();
            clickViews.add(selfRenderAdContainer);
            List<View> creativeViews = new ArrayList<>();
            // TT factories store no request config, so with the null check here the download
            // button is not added as a creative view for TT feed ads.
            if (downloadBtn != null && requestConfig != null && !requestConfig.isShowDownloadConfirmDialog()) {
                creativeViews.add(downloadBtn);
            }
            feedAd.registerViewForInteraction(selfRenderAdContainer, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                    Log.d("TT NativeAd onAdCreativeClick");
                    // Creative clicks are the only TT feed clicks counted and reported.
                    // onAdClicked below only logs.
                    getNativeActionListener().onAdClick("");
                    channelOf(NativeAdsResponse.this).reportClick(contextOf(NativeAdsResponse.this),clickSizeOf(NativeAdsResponse.this), AdEventTracker.extrasOf(feedAdOf(NativeAdsResponse.this)));
                }

                @Override
                public void onAdShow(TTNativeAd ttNativeAd) {
                    Log.d("TT NativeAd onAdShow");
                    if (!impressionReportedOf(NativeAdsResponse.this)) {
                        setImpressionReported(NativeAdsResponse.this,true);
                        channelOf(NativeAdsResponse.this).reportImpression(contextOf(NativeAdsResponse.this), AdEventTracker.extrasOf(feedAdOf(NativeAdsResponse.this)));
                        getNativeActionListener().onAdShow();
                    }

                }

                @Override
                public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                    Log.d("TT NativeAd onAdClick");
                }
            });

            bindTTFeedDownload();
        }
    }

    /**
     * Style 1 alone marks an express ad. It controls getExpressAdView, onCloseBtnClicked and
     * whether the render timeout fires.
     */
    public boolean isExpressAd() {
        return style == 1;
    }


    /**
     * Returns the reporting channel passed to the factory.
     */
    public AdReporter.AdItem getCurrentChannel() {
        return channel;
    }

    public String getDesc() {
        return desc;
    }

    public AdSource getAdSource() {
        return adSource;
    }


    public NativeUnifiedADData getGDTSelfRenderAdResponse() {
        return gdtData;
    }

    public TTNativeExpressAd getTTExpressAdResponse() {
        return expressAd;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getClickSize() {
        return clickSize;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public int getStyle() {
        return style;
    }


    /**
     * Same value as getAdSource.
     */
    public AdSource getmAdSource() {
        return adSource;
    }

    public TTNativeExpressAd getmTTExpressResponse() {
        return expressAd;
    }

    public TTFeedAd getmTTResponse() {
        return feedAd;
    }

    public KsFeedAd getmKsResponse() {
        return ksFeedAd;
    }

    public KsNativeAd getmKsSelfRenderResponse() {
        return ksNativeAd;
    }

    public NativeVideoResponse getFenveZoResponse() {
        return fenvezoResponse;
    }

    /**
     * Returns the GDT express view. GDT self-render data comes from getGDTSelfRenderAdResponse.
     */
    public NativeExpressADView getmGdtResponse() {
        return gdtExpressView;
    }

    /**
     * Returns the BAIDU self-render response from fromBaidu. getBaiduResponse returns the express
     * response instead.
     */
    public NativeResponse getmBaiduResponse() {
        return baiduResponse;
    }

    public EcNativeResponse getmEcNativeResponse() {
        return ecResponse;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public Bitmap getCSJAdLogo() {
        return csjAdLogo;
    }

    public String getPermissionInfoUrl() {
        return permissionInfoUrl;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDownloadAppName() {
        return downloadAppName;
    }

    public Map<String, String> getPermissionsMap() {
        return permissionsMap;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    /**
     * 1 : 网页广告 2 : 应用广告
     */
    public int getInteractionType() {
        return interactionType;
    }

    public String getBrandName() {
        return brandName;
    }

    public AdRequestConfig getRequestConfig() {
        return requestConfig;
    }

    public boolean isShowConfirmDialog() {
        return showConfirmDialog;
    }

    public int getSelfRenderAdMediaType() {
        return selfRenderAdMediaType;
    }

    public int getSelfRenderAdStyle() {
        return selfRenderAdStyle;
    }

    /**
     * The listener set here is notified by onAdClick when the click countdown runs out.
     */
    public void setNativeClickRemoveListener(NativeClickRemoveListener clickRemoveListener) {
        this.clickRemoveListener = clickRemoveListener;
    }

    public void setAdImpression(boolean adImpression) {
        this.adImpression = adImpression;
    }

    public boolean isAdImpression() {
        return adImpression;
    }

    /**
     * Set before registration so the first status push from the GDT and BAIDU binders reaches the
     * host. Progress callbacks that arrive later also read it.
     */
    public void setAppDownloadListener(FenveZoAppDownloadListener appDownloadListener) {
        this.appDownloadListener = appDownloadListener;
    }

    public FenveZoAppDownloadListener getAppDownloadListener() {
        return appDownloadListener;
    }

    public float getAppScore() {
        return appScore;
    }

    public String getAppName() {
        return appName;
    }

    public String getCtaText() {
        return ctaText;
    }

    /**
     * Attaches download reporting to TT express ads of the download interaction type. Unlike the
     * feed version, nothing is forwarded to the host listener and idle is ignored. Reports are
     * deduplicated through ttDownloadState.
     */
    private void bindTTExpressDownload() {
        // 4: 下载类广告
        if (expressAd != null && expressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            expressAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (ttDownloadStateOf(NativeAdsResponse.this) != AdConstants.STATE_START) {
                        setTtDownloadState(NativeAdsResponse.this, AdConstants.STATE_START);
                        Map<String, String> data = new HashMap<>();
                        if (totalBytes > 0) {
                            data.put("app_progress", String.valueOf((int) (currBytes * 100 / totalBytes)));
                        }
                        data.put("app_name", appName);
                        AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "APP_DOWNLOAD_START", data, AdEventTracker.extrasOf(expressAdOf(NativeAdsResponse.this)));
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    if (ttDownloadStateOf(NativeAdsResponse.this) != AdConstants.STATE_PAUSE) {
                        setTtDownloadState(NativeAdsResponse.this, AdConstants.STATE_PAUSE);
                        Map<String, String> data = new HashMap<>();
                        if (totalBytes > 0) {
                            data.put("app_progress", String.valueOf((int) (currBytes * 100 / totalBytes)));
                        }
                        data.put("app_name", appName);
                        AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "APP_DOWNLOAD_PAUSE", data, AdEventTracker.extrasOf(expressAdOf(NativeAdsResponse.this)));
                    }
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    if (ttDownloadStateOf(NativeAdsResponse.this) != AdConstants.STATE_FAILED) {
                        setTtDownloadState(NativeAdsResponse.this, AdConstants.STATE_FAILED);
                        Map<String, String> data = new HashMap<>();
                        if (totalBytes > 0) {
                            data.put("app_progress", String.valueOf((int) (currBytes * 100 / totalBytes)));
                        }
                        data.put("app_name", appName);
                        data.put("success", AdConstants.FAILURE);
                        AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "APP_DOWNLOAD_RESULT", data, AdEventTracker.extrasOf(expressAdOf(NativeAdsResponse.this)));
                    }
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (ttDownloadStateOf(NativeAdsResponse.this) != AdConstants.STATE_FINISH) {
                        setTtDownloadState(NativeAdsResponse.this, AdConstants.STATE_FINISH);
                        Map<String, String> data = new HashMap<>();
                        data.put("app_name", appName);
                        data.put("success", AdConstants.SUCCESS);
                        AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "APP_DOWNLOAD_RESULT", data, AdEventTracker.extrasOf(expressAdOf(NativeAdsResponse.this)));
                    }
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    if (ttDownloadStateOf(NativeAdsResponse.this) != AdConstants.STATE_INSTALLED) {
                        setTtDownloadState(NativeAdsResponse.this, AdConstants.STATE_INSTALLED);
                        Map<String, String> data = new HashMap<>();
                        data.put("app_name", appName);
                        AdEventTracker.report(contextOf(NativeAdsResponse.this), channelOf(NativeAdsResponse.this), "APP_INSTALL_SUCCESS", data, AdEventTracker.extrasOf(expressAdOf(NativeAdsResponse.this)));
                    }
                }
            });
        }
    }

    /**
     * Decodes the ad tag drawable and returns null if decoding throws.
     */
    private Bitmap loadAdTagBitmap(Context context) {
        try {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.fenvezo_poly_ad_tag3);
        } catch (Throwable e) {
        }
        return null;
    }

    public void setRenderFinished(boolean renderFinished) {
        this.renderFinished = renderFinished;
    }

    /**
     * Static accessors and setters that take the instance explicitly. The listeners in this class
     * use them to read and update shared state such as the impression flag, download states and
     * SDK objects.
     */
    public static EcNativeResponse ecResponseOf(final NativeAdsResponse response) {
        return response.ecResponse;
    }

    public static boolean impressionReportedOf(final NativeAdsResponse response) {
        return response.impressionReported;
    }

    public static boolean setImpressionReported(final NativeAdsResponse response, boolean reported) {
        response.impressionReported = reported;
        return reported;
    }

    /**
     * Returns the BAIDU express response from fromBaiduExpress, not the self-render baiduResponse.
     */
    public ExpressResponse getBaiduResponse() {
        return baiduExpressResponse;
    }

    /**
     * Returns this object, so every SDK callback goes through its null-safe forwarding methods and
     * the click countdown, not directly to the host.
     */
    public NativeAdsResponseListener getNativeActionListener() {
        return this;
    }

    public String getDownloadCountsDes() {
        return downloadCountsDes;
    }

    /**
     * Returns the stored URL, which is null unless fromKsNative or a style-0 fromBaidu set it.
     */
    public String getDspLogoUrl() {
        if (dspLogoUrl == null) {
            return null;
        }
        return dspLogoUrl;
    }

    public static int clickSizeOf(final NativeAdsResponse response) {
        return response.clickSize;
    }

    public static Context contextOf(final NativeAdsResponse response) {
        return response.context;
    }

    /**
     * Changes the timeout for all instances. Only checks scheduled after the call use the new
     * delay.
     */
    public static void setExpressRenderTimeOut(long mills) {
        expressRenderTimeoutMs = mills;
    }

    public static NativeVideoResponse fenvezoResponseOf(final NativeAdsResponse response) {
        return response.fenvezoResponse;
    }

    public static VisibilityTracker visibilityTrackerOf(final NativeAdsResponse response) {
        return response.visibilityTracker;
    }

    public static void releaseVisibilityTrackerOf(final NativeAdsResponse response) {
        response.releaseVisibilityTracker();
    }

    public static AtomicBoolean visibilityHandledOf(final NativeAdsResponse response) {
        return response.visibilityHandled;
    }

    public static int ttDownloadStateOf(final NativeAdsResponse response) {
        return response.ttDownloadState;
    }

    public static boolean downloadStartedOf(final NativeAdsResponse response) {
        return response.downloadStartReported;
    }

    public static int ksDownloadStateOf(final NativeAdsResponse response) {
        return response.ksDownloadState;
    }

    public static AdReporter.AdItem channelOf(final NativeAdsResponse response) {
        return response.channel;
    }

    public static FenveZoAppDownloadListener downloadListenerOf(final NativeAdsResponse response) {
        return response.appDownloadListener;
    }

    public static TTNativeExpressAd expressAdOf(final NativeAdsResponse response) {
        return response.expressAd;
    }

    public static NativeExpressADView gdtExpressViewOf(final NativeAdsResponse response) {
        return response.gdtExpressView;
    }

    public static ExpressResponse baiduExpressResponseOf(final NativeAdsResponse response) {
        return response.baiduExpressResponse;
    }

    public static NativeResponse baiduResponseOf(final NativeAdsResponse response) {
        return response.baiduResponse;
    }

    public static NativeUnifiedADData gdtDataOf(final NativeAdsResponse response) {
        return response.gdtData;
    }

    public static TTFeedAd feedAdOf(final NativeAdsResponse response) {
        return response.feedAd;
    }

    public static KsFeedAd ksFeedAdOf(final NativeAdsResponse response) {
        return response.ksFeedAd;
    }

    public static KsNativeAd ksNativeAdOf(final NativeAdsResponse response) {
        return response.ksNativeAd;
    }

    public static int setTtDownloadState(final NativeAdsResponse response, int state) {
        response.ttDownloadState = state;
        return state;
    }

    /**
     * Lets the nested BAIDU listener rerun the private status update on this instance.
     */
    public static void refreshBaiduDownload(final NativeAdsResponse response) {
        response.updateBaiduDownloadStatus();
    }

    public static boolean setDownloadStarted(final NativeAdsResponse response, boolean started) {
        response.downloadStartReported = started;
        return started;
    }

    public static int setKsDownloadState(final NativeAdsResponse response, int state) {
        response.ksDownloadState = state;
        return state;
    }

    /**
     * Lets the nested GDT listener rerun the private status update with the given data.
     */
    public static void refreshGdtDownload(final NativeAdsResponse response, NativeUnifiedADData data) {
        response.updateGdtDownloadStatus(data);
    }

    // 不感兴趣/关闭：上报后通知关闭
    public void dislikeAndClose(JSONObject extras,String info){
        if (channel != null && context != null) {
            channel.reportDislike(context, extras, info);
        }
        Log.i("dislike dialog clicked");
        getNativeActionListener().onAdClose(info);
    }

}
