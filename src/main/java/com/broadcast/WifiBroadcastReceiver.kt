package com.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import listeners.WifiStateListener
import network.SharingStateListener

/**
 * On each connectivity change, tells its screen whether Wi-Fi is connected: a WifiStateListener
 * hears it as the Wi-Fi state, a SharingStateListener as whether sharing can go on.
 */
class WifiBroadcastReceiver(private val listener: Context) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        val connected = wifiNetwork != null && wifiNetwork.isConnected
        if (listener is WifiStateListener) {
            listener.onWifiStateChanged(connected)
        }
        if (listener is SharingStateListener) {
            listener.onSharingChanged(connected)
        }
    }
}
