package com.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import binders.ServiceBinder
import com.garrovex.R
import com.garrovex.WebCastActivity
import server.HttpServer
import server.ScreenCapturer

/**
 * Foreground service that keeps the screen share alive: it runs the web server and holds the
 * screen capture that feeds it.
 */
class AppService : Service() {
    var serverStarted = false
    var httpServer: HttpServer? = null
    var imageServer: ScreenCapturer? = null
    var lastResult = false

    override fun onCreate() {
        super.onCreate()
        isRunning = true
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val open = PendingIntent.getActivity(
            this, 0, Intent(this, WebCastActivity::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        val notification: Notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_web_cast_on)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("Sharing the screen to a browser")
            .setContentIntent(open)
            .setOngoing(true)
            .build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onBind(intent: Intent): IBinder = ServiceBinder(this)

    /** Starts the web server on the port; false when the port cannot be opened. */
    fun startServer(port: Int): Boolean {
        val server = HttpServer()
        httpServer = server
        return server.start(port)
    }

    /** Closes the server's port before it opens on another one. */
    fun prepare() {
        httpServer?.stop()
    }

    /** Opens the server again on the port; the capture keeps feeding the same server. */
    fun restartWith(port: Int): Boolean {
        serverStarted = httpServer!!.start(port)
        return serverStarted
    }

    override fun onDestroy() {
        imageServer?.stop()
        imageServer = null
        httpServer?.stop()
        serverStarted = false
        isRunning = false
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL_ID = "screen_share"
        private const val NOTIFICATION_ID = 1

        /** True from the service's creation until it is destroyed. */
        @JvmField
        var isRunning = false
    }
}
