package com.garrovex

import app.actions.BaseActivity
import app.actions.ConnectionProgressClickListener
import actions.ProgressCountDownTimer
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.LinearLayout
import app.actions.ActionHandler
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.airbnb.lottie.LottieAnimationView
import holders.ConnectProgressBinding
import views.ViewFinder

/**
 * Shows connection progress with a countdown. Where it goes next depends on action when
 * navigateToTarget is called.
 */
class ConnectionProgressActivity : BaseActivity() {

    lateinit var countDownTimer: ProgressCountDownTimer
    /**
     * Read by navigateToTarget. Only "back" and "progress" lead anywhere, so this initial empty
     * value keeps the screen open.
     */
    var action: String = ""
    var binding: ConnectProgressBinding? = null

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        var updatedBinding: ConnectProgressBinding?
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        val rootView = layoutInflater.inflate(R.layout.activity_connect_progress, null, false)

        // Each resId is assigned before its lookup so the exception text names the view that is
        // absent. Lookups whose result is dropped only check that the view exists in the layout.
        var resId = R.id.adCard
        ViewFinder.findView<LottieAnimationView>(
            R.id.adCard,
            rootView
        ) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(resId)}")

        resId = R.id.backButton
        val backButton = ViewFinder.findView<ImageView>(
            R.id.backButton,
            rootView
        ) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(resId)}")

        resId = R.id.circleFrame
        val circleFrame  =
            ViewFinder.findView<ImageView>(R.id.circleFrame, rootView)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(resId)}")

        resId = R.id.newadLayout
        ViewFinder.findView<ConstraintLayout>(
            R.id.newadLayout,
            rootView
        ) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(resId)}")

        resId = R.id.progressBar
        val progressBar = ViewFinder.findView<ImageView>(
            R.id.progressBar,
            rootView
        ) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(resId)}")

        resId = R.id.progress_indicator_image
        val indicatorImage =
            ViewFinder.findView<ImageView>(R.id.progress_indicator_image, rootView)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(resId)}")

        resId = R.id.ring1
        ViewFinder.findView<LinearLayout>(R.id.ring1, rootView)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(resId)}")

        resId = R.id.ring2
        ViewFinder.findView<LinearLayout>(R.id.ring2, rootView)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(resId)}")

        resId = R.id.ring3
        ViewFinder.findView<LinearLayout>(R.id.ring3, rootView)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(resId)}")

        resId = R.id.ring4
        ViewFinder.findView<LinearLayout>(R.id.ring4, rootView)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(resId)}")

        resId = R.id.touchImage
        val touchImage =
            ViewFinder.findView<ImageView>(R.id.touchImage, rootView)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(resId)}")

        // The layout's root must be a ConstraintLayout, or this cast throws before setContentView
        // runs.
        val mainLayout = rootView as ConstraintLayout
        updatedBinding = ConnectProgressBinding(
            mainLayout,
            backButton,
            circleFrame,
            progressBar,
            indicatorImage,
            touchImage
        )
        binding = updatedBinding
        setContentView(mainLayout)

        // Edge-to-edge lets content draw under the system bars, and padding by their insets keeps
        // it clear of them. Returning the insets unchanged passes them on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }
        // ActionHandler type 6: stop the countdown, then the interstitial, then back to the
        // connection mode screen.
        onBackPressedDispatcher.addCallback(this, backCallback)

        val handler = Handler()
        val progressDialog = Dialog(this)

        updatedBinding = binding
        if (updatedBinding != null) {
            (updatedBinding.backButton as ImageView).setOnClickListener(ConnectionProgressClickListener(this, 0))
        }

        // The timer is cancelled in onPause, onStop and onDestroy and started again in onResume,
        // so it only runs while the screen is in front.
        countDownTimer = ProgressCountDownTimer(this)
        countDownTimer.start()


        // A view keeps a single click listener, so this one, with mode 1, replaces the one set
        // just above.
        updatedBinding = binding
        if (updatedBinding != null) {
            (updatedBinding.backButton as ImageView).setOnClickListener(ConnectionProgressClickListener(this, 1))
        }
    }

    @JvmField val backCallback = ActionHandler(this, 6)

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
    }

    override fun onPause() {
        super.onPause()
        countDownTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        countDownTimer.start()
    }

    override fun onStop() {
        super.onStop()
        countDownTimer.cancel()
    }

    /**
     * Both branches finish this activity so it leaves the back stack. Any other value, including
     * the empty default, does nothing.
     */
    fun navigateToTarget() {
        if (action == "back") {
            startActivity(Intent(this, ConnectionModeActivity::class.java))
            finish()
        } else if (action == "progress") {
            startActivity(Intent(this, ConnectResultActivity::class.java))
            finish()
        }
    }
}
