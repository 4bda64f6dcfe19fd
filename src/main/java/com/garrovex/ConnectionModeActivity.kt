/*
 * Sets up a connection-mode screen: onCreate inflates the layout, confirms eleven child views in a
 * fixed order, and wraps seven of them in a ModeBinding before making the root the content. Four
 * of the binding's views get a ConnectionModeClickListener with codes 0 to 3, and the back key
 * goes to an ActionHandler with code 5. handleNavigation reads action and replaces this screen
 * with ConnectionProgressActivity or TvSelectionActivity.
 */
package com.garrovex

import app.actions.ActionHandler
import app.actions.BaseActivity
import app.actions.ConnectionModeClickListener
import layouts.ModeBinding
import views.ViewFinder

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class ConnectionModeActivity : BaseActivity() {

    /**
     * An instance field, unlike the companion binding in Audio_Activity; it stays null if any view
     * check fails, since onCreate then throws before assigning it.
     */
    @JvmField var binding: ModeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val view = layoutInflater.inflate(R.layout.activity_connection_mode, null, false)
        // Every required child view must be present, otherwise the id of the missing one is reported
        var id = R.id.checkInternetBtnId
        // Lookups go in this order and stop at the first null, whose id is left in id for the
        // exception at the end.
        val progressLayout = ViewFinder.findChild(id, view) as ConstraintLayout?
        if (progressLayout != null) {
            id = R.id.closePopupBtnId
            val closeBtn = ViewFinder.findChild(id, view) as ImageView?
            if (closeBtn != null) {
                id = R.id.backarrowIconBtnId
                val backArrow = ViewFinder.findChild(id, view) as ImageView?
                if (backArrow != null) {
                    id = R.id.eyeBtnId
                    if ((ViewFinder.findChild(id, view) as ConstraintLayout?) != null) {
                        id = R.id.openWifiSettingsBtnId
                        if ((ViewFinder.findChild(id, view) as ConstraintLayout?) != null) {
                            id = R.id.eyeIconId
                            if ((ViewFinder.findChild(id, view) as ConstraintLayout?) != null) {
                                id = R.id.main2
                                if ((ViewFinder.findChild(id, view) as ImageView?) != null) {
                                    // The layout's root must itself be a ConstraintLayout, or this
                                    // cast throws ClassCastException.
                                    val mainLayout = view as ConstraintLayout
                                    id = R.id.manualSetupIconId
                                    val manualSetupIcon = ViewFinder.findChild(id, view) as ImageView?
                                    if (manualSetupIcon != null) {
                                        id = R.id.manualSetupPopupId
                                        val popupLayout = ViewFinder.findChild(id, view) as ConstraintLayout?
                                        if (popupLayout != null) {
                                            id = R.id.submitBtnId
                                            val submitBtn = ViewFinder.findChild(id, view) as AppCompatButton?
                                            if (submitBtn != null) {
                                                id = R.id.ipAddressId
                                                if ((ViewFinder.findChild(id, view) as TextView?) != null) {
                                                    // Views that are only checked for presence, such as
                                                    // eyeBtnId, openWifiSettingsBtnId, eyeIconId, main2
                                                    // and ipAddressId, are not stored in the binding.
                                                    binding = ModeBinding(mainLayout, progressLayout, closeBtn, backArrow, manualSetupIcon, popupLayout, submitBtn)
                                                    setContentView(mainLayout)
                                                    ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
                                                        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                                                        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                                                        insets
                                                    }

                                                    // Tied to this activity's lifecycle, so the
                                                    // dispatcher drops the callback when the activity is
                                                    // destroyed.
                                                    onBackPressedDispatcher.addCallback(this, backCallback)

                                                    try {
                                                        val dialog = Dialog(this)
                                                    } catch (e: Exception) {
                                                        // Ignore any Dialog creation errors
                                                    }

                                                    // binding is a mutable property, so Kotlin cannot
                                                    // smart-cast it after the assignment above; each let
                                                    // works on a non-null snapshot instead.
                                                    binding?.let {
                                                        // The codes 0 to 3 are the only thing that tells the
                                                        // four listeners apart, since each one gets this
                                                        // same activity.
                                                        it.closeButton.setOnClickListener(ConnectionModeClickListener(this, 0))
                                                    }

                                                    binding?.let {
                                                        it.progressLayout.setOnClickListener(ConnectionModeClickListener(this, 1))
                                                    }

                                                    binding?.let {
                                                        it.manualSetupLayout.setOnClickListener(ConnectionModeClickListener(this, 2))
                                                    }

                                                    binding?.let {
                                                        it.connectButton.setOnClickListener(ConnectionModeClickListener(this, 3))
                                                    }
                                                    // Returning here is the only path that skips the
                                                    // missing-view exception.
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form, so the message names the first view
        // that was not found.
        val missingId: String? = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }


    /**
     * Set from outside as a plain field; only "progress" and "back" lead anywhere, and the empty
     * default does nothing.
     */
    @JvmField var action = ""

    fun handleNavigation() {
        when (action) {
            "progress" -> {
                // Each branch calls finish after startActivity, so this screen is removed from the
                // back stack once the next one opens.
                val intent = Intent(
                    this@ConnectionModeActivity,
                    ConnectionProgressActivity::class.java
                )
                startActivity(intent)
                finish()
            }

            "back" -> {
                val intent = Intent(
                    this@ConnectionModeActivity,
                    TvSelectionActivity::class.java
                )
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Created at construction, so it is ready when onCreate registers it; code 5 sets it apart
     * from the ActionHandler codes 0, 1 and 2 used by the other activities here.
     */
    @JvmField val backCallback = ActionHandler(
        this@ConnectionModeActivity,
        5
    )
}
