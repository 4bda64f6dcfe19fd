package app.runnables

import app.actions.PremiumAnimationEndListener
import app.ads.AdManager
import app.ads.ThemeState
import inhouse.AdState

import N3.G0_2
import N3.h0

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout

import com.garrovex.PremiumScreenActivity

import java.util.concurrent.ThreadPoolExecutor

/**
 * Runs one deferred action chosen by taskId. The runtime types of firstArg, secondArg and thirdArg
 * depend on taskId, so a mismatch fails with ClassCastException when run() executes, not when the
 * object is built.
 */
class TaskRunnable(val firstArg: Any?, val secondArg: Any?, val thirdArg: Any?,val taskId:Int) : Runnable {

    override fun run() {
        // Ids 0 to 6 have their own branches. Any other id does nothing.
        when(taskId){
            0->{
                val emojiCompat = firstArg as A0.q_2
                val listener = secondArg as F8.k_2
                val threadPoolExecutor = thirdArg as ThreadPoolExecutor

                try {
                    // A null font config is turned into an exception so it takes the same path as
                    // any other failure: the listener is told and the executor is shut down.
                    val fontConfig = G7.y_2.g(emojiCompat.a)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = fontConfig.b as A0.z_2
                    // The executor is stored under loader.d, the same lock the metadata load in
                    // ActionRunnable takes around its shared state.
                    synchronized(loader.d) {
                        loader.f = threadPoolExecutor
                    }
                    (fontConfig.b as A0.l_2).b(A0.p_2(listener, threadPoolExecutor))
                } catch (t: Throwable) {
                    // The executor is shut down on failure because no load will be queued on it
                    // after this point.
                    listener.r(t)
                    threadPoolExecutor.shutdown()
                }
            }
            1 ->{
                val context1=firstArg as PremiumScreenActivity
                val includeCarAds=secondArg as ConstraintLayout
                val context2=thirdArg as PremiumScreenActivity

                val animation = AnimationUtils.loadAnimation(context2, 2130772014)
               includeCarAds.startAnimation(animation)

                animation.setAnimationListener(PremiumAnimationEndListener(context1,includeCarAds,context2))
            }
            2 ->{
                val parentViewGroup=firstArg as ViewGroup
                val putApRet=secondArg as View?
                val onAdDismissedCallback=thirdArg as () -> Any?

                // The view is removed and AdState is reset before the callback runs, so the
                // callback already sees adView as null and isShowing as false.
                parentViewGroup.removeView(putApRet)
                AdState.adView = null
                AdState.isShowing=false
                onAdDismissedCallback.invoke()
            }
            3 ->{
               val adManager= firstArg as AdManager
                val context=secondArg as Activity
                val nativeView=thirdArg as View?
                adManager.prepareAdView(nativeView,context)

                // The fallback is used only when the primary interstitial is null. If both are
                // null, nothing is shown and no callback is attached.
                val interstitial = adManager.interstitialAd
                if (interstitial != null) {
                    interstitial.show(context)
                    // This re-reads the field instead of using interstitial. If the field is null
                    // at this point, the callback is not assigned.
                    adManager.interstitialAd?.fullScreenContentCallback = adManager.adCallback
                } else {
                    adManager.fallbackInterstitialAd?.show(context)

                    adManager.fallbackInterstitialAd?.fullScreenContentCallback = adManager.adCallback

                }
            }
            4 ->{
                val themeState=firstArg as ThemeState
                val themechangeactivity=secondArg as Activity
                val nativeAdView=thirdArg as View?
                ThemeState.prepareAdView(nativeAdView,themechangeactivity)

                // Both calls are null-safe. Without an interstitial, nothing is shown and no
                // callback is set.
                themeState.interstitialAd?.show(themechangeactivity)
                themeState.interstitialAd?.fullScreenContentCallback = themeState.adCallback
            }
            5->{
                val cleanupHelper = firstArg as h0
                val b5Data = secondArg as B5.D
                val controller = thirdArg as p4.z_2?

                val ads = cleanupHelper.c
                val bannerUnits = b5Data.e()

                // b is replaced on every run, even with an empty list. e and f change only when
                // the list is non-empty, so an empty list keeps the previous first unit and
                // controller.
                ads.d.b = B5.H.l(bannerUnits)
                if (bannerUnits.isNotEmpty()) {
                    ads.d.e = bannerUnits[0] as p4.z_2
                    ads.d.f = controller
                }

                // d is built only once. Later runs reuse it even if b, e or f have changed since.
                if (ads.d.d == null) {
                    ads.d.d = D8.g_2.p(ads.g, ads.d.b as B5.H, ads.d.e as p4.z_2?, ads.d.a_5 as G0_2?)
                }

                ads.d.z((ads.g as N3.G).z())
            }
            6->{

                val attachListener=firstArg as androidx.fragment.app.m_2
                val context=secondArg as View?
                val cleanupHelper=thirdArg as androidx.fragment.app.h_2


                attachListener.a.endViewTransition(context)
                cleanupHelper.a()


            }
        }
    }

}
