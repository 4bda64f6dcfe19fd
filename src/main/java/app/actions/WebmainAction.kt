package app.actions

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import callbacks.Action
import com.garrovex.Cast_Activity
import com.garrovex.ScreenMirroringActivity
import com.garrovex.Webmain
import com.google.android.material.card.MaterialCardView
import common.UnitResult
import databinding.GuideBinding
import util.ImageLoader

/**
 * Mode 0 opens the cast screen, mode 1 builds the GuideBinding for the webmain layout, and any
 * other mode handles the return from another app.
 */
class WebmainAction(private val webmain: Webmain, private val mode: Int) : Action {
    override fun invoke(): Any {
        when (mode) {
            0->{
                webmain.startActivity(Intent(webmain, Cast_Activity::class.java))

            }
            1->{
                val layoutInflater: LayoutInflater = webmain.layoutInflater
                // Inflated with no parent and not attached; the caller places the root.
                val view: View = layoutInflater.inflate(R.layout.webmain, null, false)
                // The root of the layout must be a ConstraintLayout, or this cast throws.
                val constratint: ConstraintLayout = view as ConstraintLayout
                // Each lookup throws a NullPointerException naming the resource if the ID is
                // absent, so a layout missing any of these views fails here and not later.
                val adView: MaterialCardView = ImageLoader.findView(R.id.adView, view) as MaterialCardView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.adView)))

                val frame_ad: MaterialCardView = ImageLoader.findView(R.id.frame_ad, view) as MaterialCardView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.frame_ad)))

                val layInterstitial: FrameLayout = ImageLoader.findView(R.id.layInterstitial, view) as FrameLayout?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.layInterstitial)))

                val layInterstitialFacebook: FrameLayout = ImageLoader.findView(R.id.layInterstitialFacebook, view) as FrameLayout?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.layInterstitialFacebook)))

                val adImageView: ImageView = ImageLoader.findView(R.id.adImageView, view) as ImageView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.adImageView)))

                val button: ImageView = ImageLoader.findView(R.id.button, view) as ImageView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.button)))

                val connect1: ImageView = ImageLoader.findView(R.id.connect1, view) as ImageView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.connect1)))

                val gradient: RelativeLayout = ImageLoader.findView(R.id.gradient, view) as RelativeLayout?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.gradient)))

                val imgClose: ImageView = ImageLoader.findView(R.id.imgClose, view) as ImageView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.imgClose)))

                val ivDisableAds: ImageView = ImageLoader.findView(R.id.ivDisableAds, view) as ImageView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ivDisableAds)))

                val llAdTop: RelativeLayout = ImageLoader.findView(R.id.llAdTop, view) as RelativeLayout?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.llAdTop)))

                val searchLayout: RelativeLayout = ImageLoader.findView(R.id.searchLayout, view) as RelativeLayout?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.searchLayout)))

                val myToolbar: Toolbar = ImageLoader.findView(R.id.myToolbar, view) as Toolbar?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.myToolbar)))

                val searchEdittext: EditText = ImageLoader.findView(R.id.searchEdittext, view) as EditText?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.searchEdittext)))

                val suggestionlist: RecyclerView = ImageLoader.findView(R.id.suggestionlist, view) as RecyclerView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.suggestionlist)))

                // Only the root and four views are stored; the other views are looked up only to
                // confirm they exist. This mode returns here, not with UnitResult.
                return GuideBinding(constratint,adView,frame_ad,layInterstitial,layInterstitialFacebook)

            }
            else->{
                // The flag is cleared every time this mode runs, whatever lastQuery holds.
                ScreenMirroringActivity.returnedFromExternalApp = false
                // lastQuery decides the next step: "back" closes the screen, "connect" opens the
                // cast screen, and any other value does nothing.
                if (webmain.lastQuery=="back"){
                    webmain.finish()


                }
                else if (webmain.lastQuery=="connect"){
                    webmain.startActivity(Intent(webmain, Cast_Activity::class.java))

                }
            }
        }
        return UnitResult
    }

}
