package com.garrovex

import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.format.Formatter
import android.widget.TextView
import app.actions.ActionHandler
import app.actions.BaseActivity
import app.actions.MultiTypeHelper
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat

class WebCast : BaseActivity() {

    lateinit var browse: TextView
    private val onBackPressedCallback = ActionHandler(this, 23)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_webcast)

        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.main),
            MultiTypeHelper(4)
        )

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        browse = findViewById(R.id.browse_tv)
        val wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        val ip = Formatter.formatIpAddress(wifiManager.connectionInfo.ipAddress)

        // Plain http, with no port appended.
        browse.text = "http://${ip}"

    }
}
