/*
 * Drives one native ad load for a slot. It first gets a list of ad source entries, from the server
 * or from a cached path when a local lookup finds data. It then asks NativeAdLoader to load them
 * either all together or one at a time. Setting a listener starts the flow through prepareAd,
 * while requestCachedAd starts it without one. A main-looper timeout and the shared active flag
 * stop later steps; each outcome is appended to responses and sent to AdReporter, and a report may
 * trigger one more load. Loader results come back through onAdReady and onAdFailed.
 */
package com.fenvezo.polyunion.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenvezo.polyunion.AdReporter.AdItem;
import com.fenvezo.polyunion.CachedAd;
import com.fenvezo.polyunion.AppConfig;
import com.fenvezo.polyunion.AdRequestRecord;
import com.fenvezo.polyunion.AdUtils;
import com.fenvezo.polyunion.CachedAdPrefetcher;
import com.fenvezo.polyunion.CsjPermissionDialog;
import com.fenvezo.polyunion.LocalCacheLookup;
import com.fenvezo.polyunion.NativeAdLoader;
import com.fenvezo.polyunion.ThreadHelper;
import com.fenvezo.polyunion.bean.AdSource;
import com.fenvezo.polyunion.listener.DspInfoBack;
import com.fenvezo.polyunion.listener.NativeAdsListener;
import com.fenvezo.polyunion.listener.NativeListener;
import com.fenvezo.polyunion.util.Log;
import com.fenvezo.sdk.ecommerce.EcWebActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class NativeAd implements NativeListener {
    /**
     * Held weakly, so each step that needs a context reads it again and fails the request if it
     * has been collected.
     */
    public WeakReference<Context> contextRef;
    public Handler mainHandler;
    /**
     * Cleared by the timeout runnable, onDestroy, stopAdRequest, and an empty or failed DSP
     * answer; requestAd and requestAllAd test it through checkInterrupted.
     */
    public AtomicBoolean active;
    public boolean adDestroyed;
    /**
     * Set only by the timeout runnable and reset only before a server-requested reload. It is
     * checked before active, so a timeout is reported as a timeout rather than as an interruption.
     */
    public boolean requestTimedOut;
    public AdRequestRecord currentResponse;
    /**
     * Per-attempt outcome records gathered for the final report; created lazily, so every writer
     * checks for null first.
     */
    public List<AdRequestRecord> responses;
    public AdItem currentDspInfo;
    public List<AdItem> dspInfos;
    public NativeAdsListener adsListener;
    public long requestTime;
    /**
     * 0 when the local lookup found nothing and the server DSP request ran, 1 when the cached
     * DSP-info request ran.
     */
    private int cacheState;
    private int sourceCode;
    private String sourceName;
    private int errorCode;
    private AdRequestConfig requestConfig;
    /**
     * The timing fields use -1 to mean not yet measured, which checkTimeout tests before putting
     * them into its time text.
     */
    private long loadStartTime;
    private long dspCallbackTime;
    public long dspResponseTime;
    private long elapsedTime;
    private long dspElapsedTime;
    /**
     * Stamped by the first requestAd or requestAllAd and never cleared, so it keeps the time of
     * the first load attempt.
     */
    private Long firstRequestTime;
    private AdReporter monitor;
    /**
     * Load mode from the DSP answer: 1 or 3 load all entries together, 2 loads them one at a time
     * by dspIndex, and anything else fails; it is -1 until an answer arrives.
     */
    private int adParallel;
    /**
     * Cursor into dspInfos for one-at-a-time loading; reset to 0 on each DSP answer and in
     * requestDspAgain, advanced by requestNextDsp.
     */
    private int dspIndex;
    /**
     * True for loads started by requestCachedAd(true). It selects the cached-ad fallback in
     * requestNextDsp, and onAdFailed and the non-cache prepareAd path clear it.
     */
    private boolean cachedRequest;
    private boolean isDestroyed;
    /**
     * Set once requestDspAgain has run, so the next time dspInfos runs out the request ends
     * instead of falling back to cached ads again.
     */
    private boolean dspAgain;
    /**
     * Taken from the DSP answer's retry state; a value of 1 makes the next reportDetail start one
     * more load.
     */
    private int reloadFlag;

    /**
     * Creates a fresh AdReporter and a Handler bound to the main looper; no request starts until
     * setListener or requestCachedAd is called.
     */
    public NativeAd(@NonNull Context context, @NonNull AdRequestConfig config) {
        mainHandler = new Handler(Looper.getMainLooper());
        active = new AtomicBoolean(true);
        adDestroyed = false;
        requestTimedOut = false;
        sourceCode = -99;
        sourceName = "";
        errorCode = 0;
        loadStartTime = -1L;
        requestTime = -1L;
        dspCallbackTime = -1L;
        dspResponseTime = -1L;
        elapsedTime = -1L;
        dspElapsedTime = -1L;
        firstRequestTime = null;
        adParallel = -1;
        dspIndex = 0;
        cachedRequest = false;
        isDestroyed = false;
        dspAgain = false;
        contextRef = new WeakReference<>(context);
        requestConfig = config;
        monitor = new AdReporter();
    }

    public static void CSJPermissionSkip(Context context, Map<String, String> map) {
        new CsjPermissionDialog(context, map).show();
    }

    /**
     * A null or empty URL is ignored. FLAG_ACTIVITY_NEW_TASK lets this start an activity from a
     * non-Activity context such as an application context.
     */
    public static void UrlSkip(Context context, String url) {
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(context, EcWebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("dest_url", url);
        context.startActivity(intent);
    }

    /**
     * Drops the message when no listener is set or the ad was destroyed; otherwise the callback is
     * posted through ThreadHelper instead of run inline.
     */
    private void notifyAdFailed(final String message) {
        if (adsListener != null && !isDestroyed) {
            ThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    adsListener.onAdFailed(message);
                }
            });
        }
    }

    /**
     * Loads the single entry at dspIndex. The timeout and interruption checks report and notify on
     * their own, so this method just returns after them.
     */
    private void requestAd() {
        if (checkTimeout() || checkInterrupted()) {
            return;
        }

        if (contextRef.get() == null) {
            String message = "requestAd context be recycled";
            notifyAdFailed(message);
            Log.i(message);
            return;
        }

        // An index at or past the list size means the list ran out, which requestNextDsp normally
        // catches first.
        if (dspInfos.size() <= dspIndex) {
            notifyAdFailed("abnormal condition");
            return;
        }

        currentDspInfo = dspInfos.get(dspIndex);
        if (currentDspInfo == null) {
            notifyAdFailed("currentDspInfo null");
            return;
        }

        currentDspInfo.setCached(cachedRequest);
        // Each attempt gets a new record with the entry's app id, slot id and SDK type;
        // requestNextDsp and the report methods later add a reason to it.
        currentResponse = new AdRequestRecord(currentDspInfo.getAppId(), currentDspInfo.getSlotId(), "", "" + currentDspInfo.getSdkType());
        if (firstRequestTime == null) {
            firstRequestTime = System.currentTimeMillis();
        }

        NativeAdLoader.getInstance().loadAd(this, contextRef.get(), requestConfig, currentDspInfo, adParallel, cachedRequest, dspAgain);
    }

    /**
     * Hands the whole entry list to NativeAdLoader at once, with a time budget for the loads.
     */
    private void requestAllAd() {
        if (checkTimeout() || checkInterrupted()) {
            return;
        }

        if (contextRef.get() == null) {
            String message = "requestAllAd context be recycled";
            notifyAdFailed(message);
            Log.i(message);
            return;
        }

        if (firstRequestTime == null) {
            firstRequestTime = System.currentTimeMillis();
        }

        // what is left of the request timeout after the DSP info request, else 3 seconds
        long timeout = requestConfig.getRequestTimeout();
        long elapsed = firstRequestTime - requestTime;
        // Example: a 5000 ms timeout with the first load starting 1200 ms after the DSP request
        // gives 3800 ms; an elapsed time of zero or less, or above 5000, gives 3000.
        long remainingTime = elapsed > 0L && elapsed <= timeout ? timeout - elapsed : 3000L;

        NativeAdLoader.getInstance().loadAds(this, contextRef.get(), requestConfig, dspInfos, adParallel, cachedRequest, remainingTime, dspAgain);
    }

    /**
     * Runs once active is false: it adds a stop record noting whether onDestroy caused the stop,
     * reports failure and notifies the listener.
     */
    private boolean checkInterrupted() {
        if (!active.get()) {
            AdRequestRecord record = new AdRequestRecord(AppConfig.getAppId(), requestConfig.getSlotId(), "STOP_REQUESTAD,isAdDestroyed: " + adDestroyed, "FenveZoSDK");
            if (responses == null) {
                responses = new ArrayList<>();
            }

            responses.add(record);
            reportResult(false);
            String message = "The request was interrupted";
            notifyAdFailed(message);
            return true;
        } else {
            return false;
        }
    }

    /**
     * With no records yet, the failure is reported with time text made of the DSP response time
     * and the time since requestTime, e.g. "800,5000", or ",5000" if the DSP time was never
     * measured. Otherwise a timeout record is appended and a plain failure is reported.
     */
    private boolean checkTimeout() {
        if (requestTimedOut) {
            reportStatus(1);
            AdRequestRecord record;
            if (responses == null || responses.size() == 0) {
                responses = new ArrayList<>();
                record = new AdRequestRecord(AppConfig.getAppId(), requestConfig.getSlotId(), "合并接口调用超时", "FenveZoSDK");
                responses.add(record);
                String timeInfo = "";
                if (dspResponseTime != -1) {
                    timeInfo = "" + dspResponseTime;
                }

                if (requestTime != -1) {
                    timeInfo = timeInfo + "," + (System.currentTimeMillis() - requestTime);
                }

                reportDetail(false, timeInfo, "", null, false);
            } else {
                record = new AdRequestRecord(AppConfig.getAppId(), requestConfig.getSlotId(), "SDK_TIMEOUT", "FenveZoSDK");
                responses.add(record);
                reportResult(false);
            }

            notifyAdFailed("Request timed out");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts a full load: it checks the app id and context, arms the timeout, then requests the
     * source list, passing reload to the server request. Any throwable from these steps becomes a
     * listener failure.
     */
    private void loadAd(boolean reload) {
        loadStartTime = System.currentTimeMillis();
        if (!AdUtils.isValidAppId(AppConfig.getAppId())) {
            String message = "应用ID为空";
            notifyAdFailed(message);
        } else {
            if (contextRef.get() == null) {
                notifyAdFailed("context be recycled");
                Log.i("realTimeAd context be recycled");
                return;
            }

            try {
                // The timeout only flips flags. Work already running is not stopped, but the next
                // requestAd or requestAllAd sees the flags and ends the request.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        active.set(false);
                        requestTimedOut = true;
                    }
                }, requestConfig.getRequestTimeout());
                requestTime = System.currentTimeMillis();
                // Time from entering loadAd to issuing the DSP request.
                elapsedTime = requestTime - loadStartTime;
                DspInfoBack dspInfoBack = new DspInfoBack() {
                    // Success callback of the DSP request. Its errorCode parameter hides the
                    // field, so the field is written through NativeAd.this.
                    @Override
                    public void onDspInfosBack(com.fenvezo.polyunion.AdReporter response, long responseTime, int errorCode) {
                        dspCallbackTime = System.currentTimeMillis();
                        dspResponseTime = responseTime;
                        dspElapsedTime = System.currentTimeMillis() - requestTime;
                        reloadFlag = response.getRetryState();
                        NativeAd.this.errorCode = errorCode;
                        sourceCode = response.getErrorCode();
                        sourceName = response.getSourceName();
                        // Resetting dspIndex lets a reload start again from the first entry of the
                        // new list.
                        dspIndex = 0;
                        dspInfos = response.getAdItems();
                        if (monitor != null) {
                            monitor.reportDspInfo(contextRef.get(), dspInfos, responseTime, AppConfig.getAppId(), requestConfig.getSlotId(), sourceName, sourceCode, "", NativeAd.this.errorCode);
                        }

                        // A null or empty list ends the request: active is cleared, the error is
                        // reported, and the listener gets a generic failure.
                        if (dspInfos != null && dspInfos.size() != 0) {
                            adParallel = response.getAdParallel();
                            ThreadHelper.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i("adParallel: " + adParallel);
                                    if (adParallel != 1 && adParallel != 3) {
                                        if (adParallel == 2) {
                                            requestAd();
                                        } else {
                                            notifyAdFailed("adParallel error");
                                        }
                                    } else {
                                        requestAllAd();
                                    }

                                }
                            });
                        } else {
                            active.set(false);
                            String message = "SDK httpGetDspInfo back eror";
                            reportError(message);
                            message = "SDK error";
                            notifyAdFailed(message);
                        }

                    }

                    // Error callback of the DSP request. Codes 49000 and 49001 do not reach the
                    // listener, while 49009 reaches the listener but skips all state updates and
                    // reporting.
                    @Override
                    public void onError(String error, String name, int source, int code, long responseTime) {
                        if (code != 49000 && code != 49001) {
                            notifyAdFailed(error);
                        }

                        if (code == 49009) return;

                        dspResponseTime = responseTime;
                        dspElapsedTime = System.currentTimeMillis() - requestTime;
                        NativeAd.this.errorCode = code;
                        sourceCode = source;
                        sourceName = name;
                        // errorCode here is the field just set from code, so this tests code; only
                        // this code clears a pending reload.
                        if (errorCode == 49001) {
                            reloadFlag = 0;
                        }

                        // Records from earlier attempts are dropped, so the error report covers
                        // only this failure.
                        if (responses != null) {
                            responses.clear();
                        }

                        active.set(false);
                        reportError(error);
                        if (monitor != null) {
                            monitor.reportDspInfo(contextRef.get(), null, responseTime, AppConfig.getAppId(), requestConfig.getSlotId(), sourceName, sourceCode, error, NativeAd.this.errorCode);
                        }

                    }
                };
                // A non-empty local lookup for the slot switches to the cached DSP-info request,
                // which takes no reload argument; cacheState records which path ran.
                String cachedDspInfo = (new LocalCacheLookup()).lookup(contextRef.get(), requestConfig.getSlotId());
                if (TextUtils.isEmpty(cachedDspInfo)) {
                    cacheState = 0;
                    AdUtils.requestDspInfo(contextRef.get().getApplicationContext(), AppConfig.getAppId(), requestConfig.getSlotId(), dspInfoBack, cachedRequest, reload);
                } else {
                    cacheState = 1;
                    AdUtils.requestCachedDspInfo(contextRef.get().getApplicationContext(), AppConfig.getAppId(), requestConfig.getSlotId(), dspInfoBack, cachedRequest);
                }
            } catch (Throwable throwable) {
                notifyAdFailed(throwable.getMessage());
                Log.e(throwable);
            }

        }
    }

    public void reportError(String msg) {
        reportDetail(false, "", msg, null, false);
    }

    public void reportResult(boolean success) {
        reportDetail(success, "", "", null, false);
    }

    public void reportResponses(List<AdRequestRecord> records) {
        reportDetail(true, "", "", records, true);
    }

    /**
     * Every report passes through here and hands the full timing and source state to AdReporter;
     * records and hasResponses are set only by reportResponses.
     */
    public void reportDetail(boolean success, String timeInfo, String errorMsg, List<AdRequestRecord> records, boolean hasResponses) {
        if (responses == null) {
            responses = new ArrayList<>();
        }

        if (monitor != null) {
            monitor.reportResult(contextRef.get(), success, currentDspInfo, AppConfig.getAppId(), requestConfig.getSlotId(), timeInfo, errorMsg, records, responses, currentResponse, hasResponses, cachedRequest, cacheState, errorCode, loadStartTime, firstRequestTime, dspCallbackTime, elapsedTime, requestTime, dspResponseTime, sourceName, sourceCode, dspElapsedTime);
        }

        // the server asked for one more load after this report
        if (reloadFlag == 1) {
            // Cleared before loadAd, so the reload's own reports start another load only if the
            // new DSP answer sets the flag again.
            reloadFlag = 0;
            monitor = new AdReporter();
            if (!isDestroyed) {
                // Removes the pending timeout runnable and anything else posted on this handler
                // before re-arming the flags, so the old timer cannot cut the reload short.
                mainHandler.removeCallbacksAndMessages(null);
                requestTimedOut = false;
                active.set(true);
            }
            loadAd(true);
        }

    }

    /**
     * Only the first non-null listener is kept, and storing it starts the load; later calls are
     * ignored.
     */
    public void setListener(@NonNull NativeAdsListener listener) {
        if (listener != null && adsListener == null) {
            adsListener = listener;
            prepareAd();
        }

    }

    /**
     * Ends the request from outside with a reason. The reason becomes a record in responses, and
     * currentResponse is cleared so the report carries none. A positive reportType also sends a
     * status report. The listener is not called.
     */
    public void stopAdRequest(int reportType, String reason) {
        active.set(false);
        currentResponse = new AdRequestRecord(AppConfig.getAppId(), requestConfig.getSlotId(), reason, "FenveZo");
        if (responses == null) {
            responses = new ArrayList<>();
        }

        responses.add(currentResponse);
        currentResponse = null;
        if (reportType > 0) {
            reportStatus(reportType);
        }

        reportResult(false);
    }

    /**
     * Fallback for a cache-prefetch load whose entries ran out. It uses the newest cached ad for
     * the slot: the first time, it marks that ad and reloads with its config; once marked, it
     * reports the failure. With no cached ads for the slot, nothing happens.
     */
    public void requestAdFailed(String slotId) {
        List<CachedAd> cachedAds = NativeCachedAdUtil.getInstance().adsMap.get(slotId);
        if (cachedAds != null && cachedAds.size() != 0) {
            if (cachedAds.get(cachedAds.size() - 1).isRequestedAgain()) {
                sendRealResMonitor();
            } else {
                cachedAds.get(cachedAds.size() - 1).setRequestedAgain(true);
                requestDspAgain(cachedAds.get(cachedAds.size() - 1).getRequestConfig());
            }

        }
    }

    /**
     * Closes the current attempt with a no-ad reason and reports the whole request as failed,
     * without notifying the listener.
     */
    public void sendRealResMonitor() {
        if (currentResponse != null) {
            currentResponse.setReason("无广告返回");
            if (responses == null) {
                responses = new ArrayList<>();
            }

            responses.add(currentResponse);
            currentResponse = null;
        }

        reportResult(false);
    }

    private void reportStatus(int reportType) {
        if (monitor != null) {
            monitor.reportStatus(contextRef.get(), reportType, AppConfig.getAppId(), requestConfig.getSlotId(), cachedRequest, sourceName, sourceCode);
        }

    }

    /**
     * Entry point used by NativeCachedAdUtil: the load runs without a listener, so every
     * notifyAdFailed call is dropped.
     */
    public void requestCachedAd(boolean cachedRequest) {
        this.cachedRequest = cachedRequest;
        loadAd(false);
    }

    /**
     * Cache-enabled configs go to CachedAdPrefetcher with this object passed along; others load
     * directly with cachedRequest cleared.
     */
    public void prepareAd() {
        if (requestConfig.isCache()) {
            if (contextRef.get() == null) {
                notifyAdFailed("context be recycled");
                Log.i("realTimeAd context be recycled");
                return;
            }

            (new CachedAdPrefetcher()).prefetch(contextRef.get(), requestConfig.getSlotId(), this);
        } else {
            cachedRequest = false;
            loadAd(false);
        }

    }

    /**
     * Restarts one-at-a-time loading from entry 0 with a new config, and dspAgain blocks a second
     * cached-ad fallback. currentResponse is logged but not cleared here; requestAd builds a new
     * one.
     */
    public void requestDspAgain(AdRequestConfig config) {
        requestConfig = config;
        dspAgain = true;
        dspIndex = 0;
        if (currentResponse != null) {
            currentResponse.setReason("no ad returned");
            if (responses == null) {
                responses = new ArrayList<>();
            }

            responses.add(currentResponse);
        }

        requestAd();
    }

    /**
     * Example with three entries: after entry 0 fails, the index moves to 1, then 2. At 3, a
     * cache-prefetch load not yet retried goes to requestAdFailed; any other load reports failure
     * and notifies the listener.
     */
    public void requestNextDsp(String reason) {
        if (currentResponse != null) {
            currentResponse.setReason(reason);
            if (responses == null) {
                responses = new ArrayList<>();
            }

            responses.add(currentResponse);
            currentResponse = null;
        }

        ++dspIndex;
        if (dspInfos != null && dspInfos.size() != dspIndex) {
            requestAd();
        } else if (cachedRequest && !dspAgain) {
            requestAdFailed(requestConfig.getSlotId());
        } else {
            reportResult(false);
            notifyAdFailed(reason);
        }

    }

    /**
     * Forwards loaded ads unless onDestroy has run.
     */
    @Override
    public void onAdReady(List<NativeAdsResponse> responses) {
        if (!isDestroyed) {
            adsListener.onAdReady(responses);
        }

    }

    @Override
    public void onAdFailed(boolean reload, String message) {
        // Loader failure: cachedRequest is cleared and, when reload is true, a fresh non-reload
        // load starts.
        cachedRequest = false;
        if (reload) {
            loadAd(false);
        }

    }

    /**
     * Removes the pending timeout and any other posted work, then marks the object destroyed;
     * later steps stop in checkInterrupted and listener calls are suppressed.
     */
    public void onDestroy() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }

        isDestroyed = true;
        active.set(false);
        adDestroyed = true;
    }

    /**
     * Source of the entry most recently picked by requestAd, or null before one is picked.
     */
    public AdSource getAdSource() {
        return currentDspInfo != null ? currentDspInfo.getAdSource() : null;
    }
}
