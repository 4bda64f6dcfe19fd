package app.runnables

import app.actions.PremiumAnimationEndListener
import app.ads.AdManager
import app.ads.ThemeState
import app.ads.AdState

import N3.G0_2
import N3.h0

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.garrovex.PremiumScreenActivity
import com.applovin.impl.a1_2
import com.applovin.impl.e3_2
import com.applovin.impl.e5_2
import com.applovin.impl.f2_2
import com.applovin.impl.f5_2
import com.applovin.impl.g1_2
import com.applovin.impl.g2_2
import com.applovin.impl.h1_2
import com.applovin.impl.h4_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.n7_2
import com.applovin.impl.n8_2
import com.applovin.impl.p8
import com.applovin.impl.r5_2
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.AppLovinError
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.u4_2
import com.applovin.impl.v2_2
import com.applovin.impl.w0_2
import com.applovin.impl.y1_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinPostbackListener

import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runs one deferred action chosen by taskId. The runtime types of firstArg, secondArg and thirdArg
 * depend on taskId, so a mismatch fails with ClassCastException when run() executes, not when the
 * object is built.
 */
class TaskRunnable(val firstArg: Any?, val secondArg: Any?, val thirdArg: Any?,val taskId:Int) : Runnable {

    override fun run() {
        // Ids 0 to 28 have their own branches. Any other id falls to the last branch, so an
        // unknown id is cast and forwarded to y1_2.m rather than ignored.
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
                val onAdDismissedCallback=thirdArg as T7.a_2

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
            7 ->{
                // Branches 7 to 28 and the default branch only cast the three arguments to
                // nullable types and forward them in order. A null passes through to the callee,
                // while a non-null value of the wrong type throws here.
                a1_2.b(firstArg as a1_2?,secondArg as w0_2?,thirdArg as Activity?)
            }
            8 ->{
             com.applovin.impl.adview.a_2.n(firstArg as com.applovin.impl.adview.a_2?,secondArg as String?,thirdArg as String?)
            }
            9->{
                g1_2.b(firstArg as g1_2?,secondArg as h1_2?,thirdArg as v.p_2? )
            }
            10->{
                g1_2.a(firstArg as g1_2?,secondArg as List<Nothing>?,thirdArg as v.p_2? )
            }
            11->{
                g2_2.b(firstArg as g2_2?,secondArg as f2_2?,thirdArg as List<Nothing>?)
            }
            12->{
                h4_2.d(firstArg as h4_2?,secondArg as String?,thirdArg as Runnable?)
            }
            13->{
                h4_2.a(firstArg as h4_2?,secondArg as View?,thirdArg as List<Nothing>?)
            }
            14->{
                MaxAdViewImpl.l(firstArg as MaxAdViewImpl?,secondArg as com.applovin.impl.mediation.ads.a_2.a_3?,thirdArg as com.applovin.impl.i_2?)
            }
            15->{
                MaxFullscreenAdImpl.b_2.d(firstArg as MaxFullscreenAdImpl.b_2?,secondArg as e3_2?,thirdArg as MaxAd?)
            }
            16->{
                MaxFullscreenAdImpl.b_2.b(firstArg as MaxFullscreenAdImpl.b_2?,secondArg as String?,thirdArg as MaxError?)
            }
            17->{

                n7_2.b(firstArg as com.applovin.impl.sdk.l_2?,secondArg as String?,thirdArg as com.applovin.impl.sdk.ad.b_2?)
            }
            18->{
                n8_2.g(firstArg as n8_2?,secondArg as com.applovin.impl.sdk.network.e_2?,thirdArg as AppLovinPostbackListener?)
            }
            19->{
                p8.b(firstArg as WebView?,secondArg as String?,thirdArg as u4_2?)
            }
            20->{
                r5_2.e(firstArg as r5_2?,secondArg as f5_2?,thirdArg as e5_2.a_2?)
            }
            21->{
                // The order changes on the way through: the ad, taken from thirdArg, goes before
                // the listener, taken from secondArg.
                val adService = firstArg as AppLovinAdServiceImpl?
                val loadListener = secondArg as AppLovinAdLoadListener?
                AppLovinAdServiceImpl.f(adService,thirdArg as AppLovinAd?,loadListener)
            }
            22->{
                AppLovinAdServiceImpl.b(firstArg as AppLovinAdServiceImpl?,secondArg as AppLovinError?,thirdArg as AppLovinAdLoadListener?)
            }
            23->{
                com.applovin.impl.sdk.d_2.a(firstArg as com.applovin.impl.sdk.d_2?,secondArg as com.applovin.impl.sdk.ad.b_2?,thirdArg as com.applovin.impl.sdk.d_2.b_2?)
            }
            24->{
                com.applovin.impl.sdk.network.b_2.e(firstArg as com.applovin.impl.sdk.network.b_2?,secondArg as com.applovin.impl.sdk.network.d_2?,thirdArg as AppLovinPostbackListener?)
            }
            25->{
                // thirdArg is forwarded without a cast.
                com.applovin.impl.sdk.o.a(firstArg as com.applovin.impl.sdk.o?,secondArg as Long?,thirdArg)
            }
            26->{
                ImageViewUtils.f(firstArg as com.applovin.impl.sdk.l_2?,secondArg as Bitmap?,thirdArg as ImageView?)
            }
            27->{
                u4_2.a(firstArg as u4_2?,secondArg as Executor?,thirdArg as u4_2.b_2?)
            }
            28->{
                v2_2.j(firstArg as MaxAdReviewListener?,secondArg as String?,thirdArg as MaxAd?)
            }
            else->{
                y1_2.m(firstArg as y1_2?,secondArg as com.applovin.impl.b_2?,thirdArg as u4_2?)
            }
        }
    }

}
