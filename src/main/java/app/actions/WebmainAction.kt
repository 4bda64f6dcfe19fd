/*
 * Each mode runs when the object is invoked as a function. Modes 0 and other return Unit, while
 * mode 1 returns a binding. Mode 1 inflates the layout without attaching it and checks each
 * required child by ID. It throws NullPointerException with the resource name of the first missing
 * child, and otherwise wraps the root and four children. The remaining mode reads the screen's
 * selectedAction string and releases the static click lock held by ScreenMirroringActivity.
 */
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
import app.binding.WebmainBinding
import com.garrovex.Cast_Activity
import com.garrovex.R
import com.garrovex.ScreenMirroringActivity
import com.garrovex.Webmain
import com.google.android.material.card.MaterialCardView
import kotlin.Unit
import views.ViewFinder

/**
 * Mode 0 opens the cast screen, mode 1 builds the WebmainBinding for the webmain layout, and any
 * other mode handles the return from another app.
 */
class WebmainAction(private val webmain: Webmain, private val mode: Int) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0->{
                // The cast activity is started without finishing this screen.
                webmain.startActivity(Intent(webmain, Cast_Activity::class.java))

            }
            1->{
                val layoutInflater: LayoutInflater = webmain.layoutInflater
                // A null parent with attachToRoot false gives a detached tree, and the root's
                // layout attributes are not turned into LayoutParams against any parent.
                val view: View = layoutInflater.inflate(R.layout.webmain, null, false)
                // The root is cast rather than looked up, so the layout's top element must be a
                // ConstraintLayout or a ClassCastException is thrown.
                val root: ConstraintLayout = view as ConstraintLayout
                // Each lookup follows one pattern: the cast to a nullable type lets a missing view
                // come through as null, and the elvis then throws with the full resource name, in
                // the form package:id/adView.
                val adView: MaterialCardView = ViewFinder.findChild(R.id.adView, view) as MaterialCardView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.adView)))

                // frame_ad is cast to MaterialCardView, so the element with this ID must be one. A
                // view of another type makes the cast throw ClassCastException instead of the
                // NullPointerException.
                val frame_ad: MaterialCardView = ViewFinder.findChild(R.id.frame_ad, view) as MaterialCardView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.frame_ad)))

                val layInterstitial: FrameLayout = ViewFinder.findChild(R.id.layInterstitial, view) as FrameLayout?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.layInterstitial)))

                val layInterstitialFacebook: FrameLayout = ViewFinder.findChild(R.id.layInterstitialFacebook, view) as FrameLayout?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.layInterstitialFacebook)))

                val adImageView: ImageView = ViewFinder.findChild(R.id.adImageView, view) as ImageView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.adImageView)))

                val button: ImageView = ViewFinder.findChild(R.id.button, view) as ImageView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.button)))

                val connect1: ImageView = ViewFinder.findChild(R.id.connect1, view) as ImageView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.connect1)))

                val gradient: RelativeLayout = ViewFinder.findChild(R.id.gradient, view) as RelativeLayout?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.gradient)))

                val imgClose: ImageView = ViewFinder.findChild(R.id.imgClose, view) as ImageView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.imgClose)))

                val ivDisableAds: ImageView = ViewFinder.findChild(R.id.ivDisableAds, view) as ImageView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ivDisableAds)))

                val llAdTop: RelativeLayout = ViewFinder.findChild(R.id.llAdTop, view) as RelativeLayout?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.llAdTop)))

                val searchLayout: RelativeLayout = ViewFinder.findChild(R.id.searchLayout, view) as RelativeLayout?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.searchLayout)))

                // The cast is to the AndroidX Toolbar, so the layout must use that widget; a
                // platform Toolbar would fail the cast.
                val myToolbar: Toolbar = ViewFinder.findChild(R.id.myToolbar, view) as Toolbar?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.myToolbar)))

                val searchEdittext: EditText = ViewFinder.findChild(R.id.searchEdittext, view) as EditText?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.searchEdittext)))

                // This is the last required lookup, so reaching the return means every checked ID
                // was found.
                val suggestionlist: RecyclerView = ViewFinder.findChild(R.id.suggestionlist, view) as RecyclerView?
                    ?:throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.suggestionlist)))

                // Only the root and four views are stored; the other views are looked up only to
                // confirm they exist. This mode returns here, not with Unit.
                return WebmainBinding(root,adView,frame_ad,layInterstitial,layInterstitialFacebook)

            }
            else->{
                // The flag is cleared every time this mode runs, whatever selectedAction holds.
                ScreenMirroringActivity.clickLocked = false
                // selectedAction decides the next step: "back" closes the screen, "connect" opens the
                // cast screen, and any other value does nothing.
                if (webmain.selectedAction=="back"){
                    webmain.finish()


                }
                else if (webmain.selectedAction=="connect"){
                    // Opening the cast screen here leaves this screen running, unlike the back
                    // branch, which finishes it.
                    webmain.startActivity(Intent(webmain, Cast_Activity::class.java))

                }
            }
        }
        // Modes 0 and other reach this line; mode 1 has already returned its binding.
        return Unit
    }

}
