package listeners

/** Told when the Wi-Fi connection comes or goes. */
interface WifiStateListener {
    fun onWifiStateChanged(isConnected: Boolean)
}
