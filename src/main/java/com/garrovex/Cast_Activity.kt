package com.garrovex

import app.actions.ActionHandler
import app.actions.BaseActivity
import app.actions.CastClickListener

import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class Cast_Activity : BaseActivity() {
    private var backButton: ImageView? = null
    private var refreshButton: ImageView? = null
    /**
     * lateinit: must be assigned before showWifiName first runs, as onCreate does before calling
     * it.
     */
    private lateinit var wifiName: TextView
    private var castLayout: LinearLayout? = null
    @JvmField var refreshTapped = false

    /**
     * The SSID is shown only once the supplicant reports COMPLETED; otherwise the text keeps its
     * previous value.
     */
    fun showWifiName(view: View?) {
        val wifiManager =
            applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo

        if (wifiInfo.supplicantState == SupplicantState.COMPLETED) {
            // The platform returns a UTF-8 SSID wrapped in double quotes, and it is displayed as
            // returned.
            wifiName.setText(wifiInfo.ssid)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_cast)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        onBackPressedDispatcher.addCallback(this, backCallback)

        castLayout = findViewById(R.id.cast_layout)
        wifiName = findViewById(R.id.mywifiname)
        backButton = findViewById(R.id.back)
        refreshButton = findViewById(R.id.refreshButton)

        val sharedPreference = getSharedPreferences("AppSharedScreen", MODE_PRIVATE)
        sharedPreference.edit()

        showWifiName(wifiName)

        // Click codes: 0 for the cast layout, 1 for the back button, 2 for refresh.
        castLayout!!.setOnClickListener(CastClickListener(this@Cast_Activity, DEFAULT_VALUE))
        backButton!!.setOnClickListener(CastClickListener(this@Cast_Activity, DEFAULT_VALUE + 1))
        refreshButton!!.setOnClickListener(CastClickListener(this@Cast_Activity, DEFAULT_VALUE + 2))
    }

    override fun onResume() {
        super.onResume()
        // Re-read on each return to the foreground, since the network may have changed while away.
        showWifiName(wifiName)
        refreshTapped = false
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * ActionHandler type 2 is this screen's back: the interstitial, then CastExitTask 1 closes it.
     */
    @JvmField val backCallback = ActionHandler(this@Cast_Activity, DEFAULT_VALUE + 2)
}
