/*
 * Runs one of seven short jobs picked by taskId, with three untyped arguments that each branch
 * casts to the types it needs, so the argument order must match the id. The jobs start an emoji
 * font load on a given executor, slide up a premium screen container, remove a shown ad view, show
 * an interstitial with a fallback, show a paced preloaded interstitial, refresh a list of units
 * and end a view transition.
 */
package app.runnables

import app.actions.PremiumAnimationEndListener
import app.ads.AdManager
import app.ads.PreloadedAdPacing
import inhouse.AdState

import N3.G0_2
import N3.h0

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout

import com.garrovex.PremiumScreenActivity
import com.garrovex.R

import com.google.common.collect.ImmutableList

import java.util.concurrent.ThreadPoolExecutor

class TaskRunnable(val firstArg: Any?, val secondArg: Any?, val thirdArg: Any?,val taskId:Int) : Runnable {

    override fun run() {
        // Ids 0 to 6 have their own branches. Any other id does nothing.
        when(taskId){
            0->{
                val emojiCompat = firstArg as A0.q_2
                val listener = secondArg as F8.k_2
                val threadPoolExecutor = thirdArg as ThreadPoolExecutor

                try {
                    // A missing font config throws and is handled by the catch below like any
                    // other failure.
                    val fontConfig = G7.y_2.g(emojiCompat.a)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = fontConfig.b as A0.z_2
                    synchronized(loader.d) {
                        // The executor is stored on the loader under its d lock before load
                        // starts.
                        loader.f = threadPoolExecutor
                    }
                    (fontConfig.b as androidx.emoji2.text.EmojiCompat.MetadataRepoLoader).load(A0.p_2(listener, threadPoolExecutor))
                } catch (t: Throwable) {
                    // On any failure the listener gets the error and the executor is shut down, so
                    // it accepts no further tasks.
                    listener.r(t)
                    threadPoolExecutor.shutdown()
                }
            }
            1 ->{
                val activity=firstArg as PremiumScreenActivity
                val container=secondArg as ConstraintLayout
                val premiumActivity=thirdArg as PremiumScreenActivity

                val animation = AnimationUtils.loadAnimation(premiumActivity, R.anim.slide_up)
               container.startAnimation(animation)

                // The listener is attached after startAnimation, within the same call.
                animation.setAnimationListener(PremiumAnimationEndListener(activity,container,premiumActivity))
            }
            2 ->{
                val container=firstArg as ViewGroup
                val adView=secondArg as View?
                val onAdDismissedCallback=thirdArg as () -> Any?

                container.removeView(adView)
                // The shared AdState is reset after removal and before the callback, so the
                // callback already sees no ad showing.
                AdState.adView = null
                AdState.isShowing=false
                onAdDismissedCallback.invoke()
            }
            3 ->{
               val adManager= firstArg as AdManager
                val activity=secondArg as Activity
                val loadingView=thirdArg as View?
                adManager.hideLoadingView(loadingView,activity)

                val interstitial = adManager.interstitialAd
                // The primary interstitial is shown if present, otherwise the fallback, and
                // adCallback is set after show; when both are null nothing is shown, though the
                // loading view is still hidden.
                if (interstitial != null) {
                    interstitial.show(activity)
                    adManager.interstitialAd?.fullScreenContentCallback = adManager.adCallback
                } else {
                    adManager.fallbackInterstitialAd?.show(activity)

                    adManager.fallbackInterstitialAd?.fullScreenContentCallback = adManager.adCallback

                }
            }
            4 ->{
                val pacing=firstArg as PreloadedAdPacing
                val activity=secondArg as Activity
                val loadingView=thirdArg as View?
                PreloadedAdPacing.prepareAdView(loadingView,activity)

                // Both calls do nothing when interstitialAd is null.
                pacing.interstitialAd?.show(activity)
                pacing.interstitialAd?.fullScreenContentCallback = pacing.adCallback
            }
            5->{
                val cleanupHelper = firstArg as h0
                val b5Data = secondArg as B5.D
                val controller = thirdArg as p4.z_2?

                val ads = cleanupHelper.c
                val bannerUnits = b5Data.e()

                // b always gets a fresh immutable copy, but e and f change only for a non-empty
                // list, so an empty list keeps the previous e and f.
                ads.d.b = ImmutableList.copyOf(bannerUnits)
                if (bannerUnits.isNotEmpty()) {
                    ads.d.e = bannerUnits[0] as p4.z_2
                    ads.d.f = controller
                }

                // d is built only on a run where it is still null, and kept afterwards.
                if (ads.d.d == null) {
                    ads.d.d = D8.g_2.p(ads.g, ads.d.b as ImmutableList<*>, ads.d.e as p4.z_2?, ads.d.a_5 as G0_2?)
                }

                ads.d.z((ads.g as N3.G).z())
            }
            6->{

                val attachListener=firstArg as androidx.fragment.app.m_2
                val view=secondArg as View?
                val cleanupHelper=thirdArg as androidx.fragment.app.h_2


                // The view transition ends before the helper's a() runs.
                attachListener.a.endViewTransition(view)
                cleanupHelper.a()


            }
        }
    }

}
