/*
 * Turns one native ad into an interstitial. The constructor at once requests a single ad through
 * NativeAd. The result then takes one of two paths: the non-template path downloads the image and
 * logo bitmaps on a worker thread, and the template path renders an express view on the main
 * thread. Each path ends by building a NativeShowInfo, setting adReady and calling the listener's
 * onAdReady, after which showAd passes that data to InterstitialShowController. State such as
 * adResponse, showData, adReady and the bitmaps is written from request callbacks and a worker
 * thread, then read on the main thread. onDestroyAd releases these resources.
 */
package com.fenvezo.polyunion.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.fenvezo.polyunion.AdUtils;
import com.fenvezo.polyunion.InterstitialShowController;
import com.fenvezo.polyunion.NativeShowInfo;
import com.fenvezo.polyunion.ThreadHelper;
import com.fenvezo.polyunion.bean.AdSource;
import com.fenvezo.polyunion.listener.NativeAdsListener;
import com.fenvezo.polyunion.listener.NativeInterstialAdListener;
import com.fenvezo.polyunion.util.Log;
import com.fenvezo.polyunion.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NativeInterstialAd {
    private NativeAd nativeAd;
    private NativeInterstialAdListener listener;
    private AdRequestConfig requestConfig;
    /**
     * Main-thread handler: results from the worker thread and all template-view work are posted
     * through it so listener callbacks and view calls run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private WeakReference<Activity> activityRef;
    private InterstitialShowController showController;
    private AtomicBoolean loading = new AtomicBoolean(false);
    private NativeAdsResponse adResponse;
    /**
     * Set only once showData has been built; showAd clears it before showing, so each loaded ad is
     * shown at most once.
     */
    private boolean adReady = false;
    /**
     * Express view from getExpressAdView, kept as a fallback when the render-success callback
     * passes a null view.
     */
    private View adView;
    /**
     * Downloaded bitmaps owned by this object; onDestroyAd recycles them.
     */
    private Bitmap image;
    private Bitmap logo;
    private NativeShowInfo showData;



    //构造函数
    public NativeInterstialAd(Activity context, AdRequestConfig adRequestConfig) {
        activityRef = new WeakReference<>(context);
        this.requestConfig = adRequestConfig;
        showController = new InterstitialShowController();
        initNativeAdRequest();
    }

    //发起单条广告请求
    private void initNativeAdRequest() {
        loading.set(true);
        // Requests exactly one ad, narrowed by 30 dp in both units; for example widthDp 360
        // becomes 330, and at a density of 3 widthPx drops by 90 pixels.
        AdRequestConfig data = new AdRequestConfig.Builder()
                .slotId(requestConfig.getSlotId())
                .widthDp(requestConfig.getWidthDp() - 30)
                .heightDp(requestConfig.getHeightDp())
                .widthPX(requestConfig.getWidthPx() - UIUtils.dp2px(activityRef.get(), 30.0F))
                .heightPX(requestConfig.getHeightPx())
                .requestTimeOutMillis(requestConfig.getRequestTimeout())
                .videoAutoPlayPolicy(requestConfig.getVideoAutoPlayPolicy())
                .showConfirmDownloadNoWifi(requestConfig.confirmDownloadWhenNoWifi())
                .showDownloadConfirmDialog(requestConfig.isShowDownloadConfirmDialog())
                .setJDAdAspectRatio(requestConfig.getJdAdAspectRatio())
                .isNativeAd(false)
                .requestCount(1)
                .build();


        nativeAd = new NativeAd(activityRef.get(), data);
        nativeAd.setListener(new NativeAdsListener() {
            @Override
            public void onAdReady(List<NativeAdsResponse> list) {
                // Only the first element is used; a null list, an empty list and a null first
                // element all end in onAdFailed with the same message.
                if (list != null && list.size() > 0) {
                    adResponse = list.get(0);
                    if (adResponse == null) {
                        loading.set(false);
                        getListener().onAdFailed("onAdReady but data is null.");
                        return;
                    }
                    // isExpressAd picks the path: non-template ads are drawn from title,
                    // description and bitmaps, while template ads render their own view.
                    if (!adResponse.isExpressAd()) { //非模板渲染
                        initNativeAd();
                    } else { //模板渲染
                        initExpressAd();
                    }
                } else {
                    loading.set(false);
                    getListener().onAdFailed("onAdReady but data is null.");
                }
            }

            @Override
            public void onAdFailed(String reason) {
                loading.set(false);
                getListener().onAdFailed(reason);
            }
        });
    }

    //非模板
    private void initNativeAd() {
        // Bitmap downloads block for up to the 6000 timeout each, so they run off the main thread.
        ThreadHelper.runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                if (adResponse == null) {
                    loading.set(false);
                    getListener().onAdFailed("initAd error 304");
                    return;
                }
                String title = adResponse.getTitle();
                String desc = adResponse.getDesc();
                List<String> images = adResponse.getImageUrls();
                String imageUrl = (images == null || images.isEmpty()) ? "" : images.get(0);
                String logoUrl = adResponse.getLogoUrl();
                image = AdUtils.loadBitmap(imageUrl, 6000);
                logo = AdUtils.loadBitmap(logoUrl, 6000);
                // Loading fails only when both downloads fail; a missing image falls back to the
                // logo so the show data still has a main picture, while a missing logo stays null.
                if (image == null && logo == null) {
                    loading.set(false);
                    getListener().onAdFailed("getnotExpressAdBitmap---error!!!");
                    return;
                }
                if (image == null) {
                    image = logo;
                }
                // The show data is built and onAdReady is fired on the main thread, where showAd
                // is required to run.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any interaction type other than 2 is normalised to 1, so 3 or 0 both
                        // become 1.
                        int interactionType = adResponse.getInteractionType() == 2 ? 2 : 1;
                        showData = new NativeShowInfo(adResponse, title, desc, interactionType, imageUrl, logoUrl, image, logo,
                                requestConfig.isShowCountdown(), requestConfig.getCountdownTime());
                        adReady = true;
                        adResponse.setNativeActionListener(nativeActionListener);
                        adResponse.setNativeClickRemoveListener(new NativeAdsResponse.NativeClickRemoveListener() {
                            @Override
                            public void onClickRemove() {
                                closeAd();
                            }
                        });
                        getListener().onAdReady();
                    }
                });
            }
        });
    }


    /**
     * Forwards ad events from the response to the public listener. For template ads it also
     * finishes loading, because readiness is signalled from onExpressRenderSuccess and not from
     * initExpressAd.
     */
    private NativeAdsResponse.NativeActionListener nativeActionListener = new NativeAdsResponse.NativeActionListener() {
        @Override
        public void onAdShow() {
            getListener().onAdShow();
        }

        @Override
        public void onAdClick(String clickUrl) {
            getListener().onAdClick(clickUrl);
        }

        @Override
        public void onDislikeDialogShow() {
            getListener().onDisLikeDialogShow();
        }

        @Override
        public void onDownloadConfirmDialogDismissed() {

        }

        @Override
        public void onAdClose(String reason) {
            Log.i("NativeInterstialAd.NativeActionListener onAdClose: " + reason);
            // A close reported by the ad is passed to the show controller, which owns the
            // displayed interstitial.
            handleAdClose();
        }

        @Override
        public void onError(String error) {
            loading.set(false);
            getListener().onError(error);
        }

        @Override
        public void onExpressRenderSuccess(View view, float adWidth, float adHeight) {
            Log.i("NativeInterstialAd.NativeActionListener onExpressRenderSuccess!!!");
            // Uses the view supplied by the render callback, or the stored adView when that is
            // null, then marks the ad ready.
            showData = new NativeShowInfo(adResponse, view == null ? adView : view, requestConfig.isShowCountdown(), requestConfig.getCountdownTime());
            adReady = true;
            getListener().onAdReady();
        }

        @Override
        public void onExpressRenderFail(String error) {
            // A render failure is reported through onAdFailed, but a render timeout below goes
            // through onError, so a listener has to handle both methods.
            loading.set(false);
            getListener().onAdFailed("onExpressRenderFail");
        }

        @Override
        public void onExpressRenderTimeout() {
            Log.i("NativeInterstialAd.NativeActionListener onExpressRenderTimeout!!!");
            loading.set(false);
            getListener().onError("onExpressRenderTimeout");
        }
    };

    //模板
    private void initExpressAd() {
        // Template ads create and render views, so this whole path runs in a runnable posted to
        // the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adResponse == null) {
                    loading.set(false);
                    getListener().onAdFailed("initAd error: 168");
                } else {
                    if (activityRef.get() == null) {
                        getListener().onAdFailed("context be recycled");
                        return;
                    }

                    AdSource source = adResponse.getAdSource();

                    // Both listeners are attached before render() so results delivered through
                    // nativeActionListener during rendering are not missed.
                    adResponse.setNativeActionListener(nativeActionListener);

                    adResponse.setNativeClickRemoveListener(new NativeAdsResponse.NativeClickRemoveListener() {
                        @Override
                        public void onClickRemove() {
                            closeAd();
                        }
                    });

                    adResponse.render();


                    // Only TOUTIAO sources get the default dislike dialog, bound to the current
                    // activity.
                    if (source == AdSource.TOUTIAO) {
                        adResponse.setTTDefaultDislikeDialog(activityRef.get());
                    }

                    // The view is fetched right after render(), but the ad is not marked ready
                    // here; that waits for onExpressRenderSuccess.
                    adView = adResponse.getExpressAdView(activityRef.get());
                    if (adView == null) {
                        loading.set(false);
                        getListener().onAdFailed("initAd error 205");
                        return;
                    }
                    // A white background is set so the express view shows on a solid fill inside
                    // the interstitial.
                    adView.setBackgroundColor(Color.WHITE);
                }
            }
        });
    }

    /**
     * When no listener is set, a new no-op listener is returned on each call, so callers can
     * invoke callbacks without null checks.
     */
    public NativeInterstialAdListener getListener() {
        NativeInterstialAdListener current = this.listener;
        return current == null ? new NativeInterstialAdListener() {
            @Override
            public void onAdReady() {

            }

            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onAdFailed(String msg) {

            }

            @Override
            public void onAdClick(String md5) {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onDisLikeDialogShow() {

            }
        } : current;
    }

    public void setListener(NativeInterstialAdListener listener) {
        // Null is ignored, so a listener that has already been set cannot be cleared through this
        // method.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public boolean isAdReady() {
        return adReady;
    }

    /**
     * Two preconditions apply: the ad must be ready and the call must come from the main thread.
     * If either fails, an error is logged and nothing is shown.
     */
    public void showAd(Activity activity) {
        if (!adReady) {
            com.fenvezo.polyunion.util.Log.e("广告未准备就绪或广告已展示，isAdReady()为true时可以调用该接口展现广告");
            return;
        }

        if (Looper.myLooper() != Looper.getMainLooper()) {
            com.fenvezo.polyunion.util.Log.e("禁止在非主线程调用该接口!!!");
            return;
        }

        if (showData != null) {
            adReady = false;
            // Without an express view the ad is non-template and is shown using the configured
            // native interstitial show type; otherwise the rendered view is shown as it is.
            if (showData.getExpressView() == null) {
                showWithType(showData, activity);
            } else {
                show(showData, activity);
            }
        }
    }

    private void show(NativeShowInfo data, Activity activity) {
        if (showController != null) {
            showController.showExpressAd(activity, this, data);
        }
    }

    private void showWithType(NativeShowInfo data, Activity activity) {
        if (requestConfig != null && showController != null) {
            showController.showNativeAd(activity, this, requestConfig.getNativeInterstialAdShowType(), data);
        }
    }

    public void hide() {
        if (showController != null) {
            showController.hide();
        }
    }

    /**
     * Lets the controller dismiss the interstitial after the ad reports a close.
     */
    private void handleAdClose() {
        if (requestConfig != null && showController != null) {
            showController.onAdClose();
        }
    }


    /**
     * Also called when the response's click-remove callback fires, so a click can close the
     * interstitial.
     */
    public void closeAd() {
        if (showController != null) {
            showController.close();
        }
    }

    /**
     * Teardown order: the bitmaps are recycled, the response is destroyed, and then pending
     * handler posts are removed so a queued ready or render runnable cannot run afterwards.
     * Finally the request is destroyed and set to null, which makes getAdSource return null from
     * then on.
     */
    public void onDestroyAd() {
        if (image != null && !image.isRecycled()) {
            image.recycle();
        }
        if (logo != null && !logo.isRecycled()) {
            logo.recycle();
        }
        if (adResponse != null) {
            adResponse.onDestroy();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (nativeAd != null) {
            nativeAd.onDestroy();
            nativeAd = null;
        }
    }


    /**
     * Passes the activity resume on to the loaded response, if there is one.
     */
    public void onResume() {
        if (adResponse != null) {
            adResponse.onResume();
        }
    }

    /**
     * Asks the request for its ad source, so this returns null before construction completes a
     * request object or after onDestroyAd.
     */
    public AdSource getAdSource() {
        if (nativeAd != null) {
            return nativeAd.getAdSource();
        } else {
            return null;
        }
    }

}
