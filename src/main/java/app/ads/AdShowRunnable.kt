/*
 * Carries up to five untyped values and an integer kind so one Runnable class can do several
 * different jobs, and run casts the slots back for each kind. Kinds 0, 1 and 2 show an
 * interstitial held by AdManager only when the app is in the foreground and the activity is alive
 * and focused. Otherwise they hide the loading view, call finishAdFlow and clear the shared flags
 * in AdStatus and AdDisplayState. Kind 7 links Guava futures, and any other kind runs a block
 * inside an optional trace section and reports the outcome to LiveData and a
 * CallbackToFutureAdapter completer.
 */
package app.ads

import adstate.AdDisplayState
import app.actions.PremiumEventHandler
import android.app.Activity
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.garrovex.PremiumScreenActivity
import com.google.common.util.concurrent.E
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.c0_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Future
import operation.FailureState
import operation.OperationRunner

// Runs one of several deferred tasks; kind selects the task and how the stored values are read.
class AdShowRunnable : Runnable {

    /**
     * Selects the branch in run; every value other than 0, 1, 2 and 7 takes the final traced-block
     * branch.
     */
    private val kind: Int
    /**
     * The slots are untyped and each branch casts them to the types it expects, so a slot holding
     * the wrong type fails with ClassCastException when run executes, not at construction.
     */
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val fourth: Any?
    private val fifth: Any?

    constructor(first: Any?, second: Any?, fourth: Any?, fifth: Any?, activity: Activity?, kind: Int) {
        // Here the activity comes fifth in the argument list but is stored in the third slot,
        // which is where the show branches read it.
        this.kind = kind
        this.first = first
        this.second = second
        this.fourth = fourth
        this.fifth = fifth
        third = activity
    }

    /**
     * Only this overload applies when the fifth argument is not statically an Activity; with an
     * Activity there, overload resolution prefers the first constructor instead.
     */
    constructor(first: Any?, third: Any?, second: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
        this.fourth = fourth
        this.fifth = fifth
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {

                val manager = first as AdManager
                val activity = third as Activity
                val view = second as View?
                val onAdFinished = fourth as AdFinishedAction
                val callback = fifth as FullScreenAdCallback
                // All four checks must pass before showing; if any fails, the skip path completes
                // the flow at once instead of waiting for ad callbacks.
                if (manager.isAppInForeground && !activity.isFinishing && !activity.isDestroyed && activity.hasWindowFocus()) {
                    manager.hideLoadingView(view, activity)
                    manager.interstitialAd?.fullScreenContentCallback = callback
                    manager.interstitialAd?.show(activity)
                    // Only kind 0 clears adSkipped after a successful show; kinds 1 and 2 leave it
                    // unchanged.
                    AdStatus.adSkipped = false
                } else {
                    Log.d("AdmobInterstitialAd_", "Ad skipped: app in background or activity invalid")
                    manager.hideLoadingView(view, activity)
                    manager.finishAdFlow()
                    // The caller's continuation runs before isAdShowing and the display flags are
                    // reset, so it still sees them set.
                    onAdFinished.invoke()
                    manager.isAdShowing = false
                    AdStatus.adSkipped = true
                    AdDisplayState.isAdDisplayed = false
                }
            }
            1 -> {

                val manager = first as AdManager
                // Kind 1 requires the third slot to hold a PremiumScreenActivity; any other
                // Activity fails this cast.
                val activity: Activity = third as PremiumScreenActivity
                val view = second as View?
                val onResult = fourth as PremiumEventHandler
                val callback = fifth as SplashFullScreenCallback
                if (manager.isAppInForeground && !activity.isFinishing && !activity.isDestroyed && activity.hasWindowFocus()) {
                    manager.hideLoadingView(view, activity)
                    manager.splashInterstitialAd?.fullScreenContentCallback = callback
                    manager.splashInterstitialAd?.show(activity)
                } else {
                    Log.d("AdmobInterstitialAd_", "Splash ad skipped: invalid state")
                    AdStatus.adSkipped = true
                    manager.hideLoadingView(view, activity)
                    manager.isAdShowing = false
                    // The handler always receives true on this skip path.
                    onResult.invoke(true)
                    manager.finishAdFlow()
                    AdDisplayState.isAdDisplayed = false
                }
            }
            2 -> {

                val manager = first as AdManager
                val activity = third as Activity
                val view = second as View?
                val onAdFinished = fourth as () -> Unit
                val callback = fifth as FullScreenAdCallback
                if (manager.isAppInForeground && !activity.isFinishing && !activity.isDestroyed && activity.hasWindowFocus()) {
                    // Unlike kind 0, the content callback is attached before the loading view is
                    // hidden.
                    manager.interstitialAd?.fullScreenContentCallback = callback
                    manager.hideLoadingView(view, activity)
                    manager.interstitialAd?.show(activity)
                } else {
                    Log.d("AdmobInterstitialAd_", "Ad skipped: app in background or activity invalid")
                    manager.hideLoadingView(view, activity)
                    manager.finishAdFlow()
                    onAdFinished.invoke()
                    manager.isAdShowing = false
                    AdStatus.adSkipped = true
                    AdDisplayState.isAdDisplayed = false
                }
            }
            7 -> {
                val taskFuture = first as c0_2<*>
                val inputFuture = second as ListenableFuture<Any?>
                val outputFuture = third as com.google.common.util.concurrent.SettableFuture<Any?>
                val completeWithFuture = fourth as Future<*>
                // compareAndSet lets the cancel happen only while state still holds NOT_RUN, so it
                // takes effect at most once; cancel(false) does not interrupt a running task.
                val state = fifth as com.google.common.util.concurrent.F
                // Forward the previous result, or cancel the task if the output was cancelled before it started.
                if (taskFuture.isDone) outputFuture.setFuture(inputFuture) else if (completeWithFuture.isCancelled && state.compareAndSet(
                        com.google.common.util.concurrent.E.NOT_RUN,
                        E.CANCELLED
                    )
                ) taskFuture.cancel(false)
            }
            else -> {
                val runner = first as OperationRunner
                val label = third as String?
                val block = second as () -> Unit
                val liveData = fourth as androidx.lifecycle.MutableLiveData<Any?>
                val completer = fifth as CallbackToFutureAdapter.Completer<Any?>
                // Read once, so beginSection and endSection stay paired even if tracing is
                // switched on or off while the block runs.
                val isTraceEnabled = androidx.tracing.Trace.isEnabled()
                try {
                    if (isTraceEnabled) Trace.beginSection(com.bumptech.glide.h_2.I(label))
                    // Any Throwable from the block, errors included, is both posted to liveData
                    // wrapped in FailureState and set on the completer, so LiveData observers and
                    // future listeners see the same outcome.
                    try {
                        block.invoke()
                        val success = OperationRunner.SUCCESS
                        // postValue delivers to observers later on the main thread, while
                        // completer.set completes the future immediately.
                        liveData.postValue(success)
                        completer.set(success)
                    } catch (t: Throwable) {
                        liveData.postValue(FailureState(t))
                        completer.setException(t)
                    }
                } finally {
                    if (isTraceEnabled) Trace.endSection()
                }
            }
        }
    }
}
