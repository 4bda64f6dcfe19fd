/*
 * Integration tests in which WebCastActivity and AppService run together, and the test reaches the
 * app's HTTP server over real local sockets with HttpURLConnection. startSharing walks through the
 * steps in order: write the port preference, report Wi-Fi, tap the toggle, answer the capture
 * consent, create the started service and register its binder for bindService, then let 1500 ms of
 * simulated time pass. The tests cover the served page and frame, the address label, port changes,
 * a disconnected service and the loss of Wi-Fi; the last test checks the separate WebCast screen
 * against WifiManager. Static state (AppService.isRunning and the last click time) is reset before
 * each test, and every service created is destroyed afterwards, so no server keeps holding its
 * port. Native graphics mode is needed so the drawn frame and the decoded JPEG carry real pixels.
 */
package com.garrovex

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.projection.IMediaProjection
import android.media.projection.MediaProjectionManager
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.NetworkInfo.DetailedState
import android.net.wifi.WifiManager
import android.os.Binder
import android.os.Bundle
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import analytics.AnalyticsLogger
import com.services.AppService
import config.PortConfig
import java.lang.reflect.Proxy
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import storage.TinyDB

/**
 * Mirroring the screen to a browser over the app's own server (reached here at 127.0.0.1 on the
 * configured port), and the phone's address. The test stands in for the system: it gives the
 * capture consent's projection token, creates the started service and delivers its binder, and
 * draws a frame into the capture's surface as the virtual display would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebCastTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Every service built by startSharing, kept so tearDown can destroy any that are still
     * running.
     */
    private val services = ArrayList<ServiceController<AppService>>()
    private val address = "192.0.2.23"

    @Before
    fun setUp() {
        // Puts the last click 600 ms before the clock's start, so the first tap of a test falls
        // outside the debounce window.
        AnalyticsLogger.lastClickTime = -600L
        // This static flag is read by the activity (see the port test); clearing it stops one
        // test's service from changing the next test.
        AppService.isRunning = false
    }

    @After
    fun tearDown() = services.forEach { if (AppService.isRunning) it.destroy() }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun tap(view: View) {
        // Waiting 600 ms of simulated time first puts every tap outside the debounce window of the
        // previous one.
        idle(600)
        view.performClick()
    }

    /**
     * Binding to port 0 makes the OS pick a free port; closing the socket releases it for the
     * app's server.
     */
    private fun freePort() = ServerSocket(0).use { it.localPort }

    /**
     * The port is stored as a string under "port". commit() writes synchronously, and the tests
     * expect the activity to see the change by the time this returns.
     */
    private fun setPort(port: Int) =
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("port", port.toString()).commit()

    private fun ipText(activity: Activity) = activity.findViewById<TextView>(R.id.ip).text.toString()

    /** Wi-Fi with an address, as the connectivity service reports it, and its broadcast. */
    private fun wifi(connected: Boolean) {
        // Fills in both the legacy NetworkInfo for TYPE_WIFI and a Network with the Wi-Fi
        // transport and a /24 address on wlan0, so lookups by type and lookups by capabilities
        // both find Wi-Fi. It then sends the broadcast and lets the receiver run.
        val manager = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val info = ShadowNetworkInfo.newInstance(
            if (connected) DetailedState.CONNECTED else DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, connected
        )
        manager.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info)
        val network = ShadowNetwork.newInstance(7)
        manager.addNetwork(network, info)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        manager.setNetworkCapabilities(network, capabilities)
        manager.setLinkProperties(network, LinkProperties().apply {
            interfaceName = "wlan0"
            addLinkAddress(LinkAddress("$address/24"))
        })
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
    }

    /** The consent's result: a projection token the platform would hand over. */
    private fun consent(): Intent {
        val binder = Binder()
        // A dynamic proxy answers every IMediaProjection call from its return type: the binder for
        // IBinder, true for boolean, 0 for int, and null for anything else.
        val token = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IMediaProjection::class.java)) { _, method, _ ->
            when (method.returnType) {
                android.os.IBinder::class.java -> binder
                java.lang.Boolean.TYPE -> true
                Integer.TYPE -> 0
                else -> null
            }
        } as IMediaProjection
        // Attaching the proxy as the binder's local interface means a lookup of that descriptor on
        // the binder returns the proxy in-process, with no IPC.
        binder.attachInterface(token, "android.media.projection.IMediaProjection")
        // The token goes under EXTRA_MEDIA_PROJECTION, the extra from which MediaProjectionManager
        // reads the projection in a consent result.
        val extras = Bundle().apply { putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, binder) }
        return Intent().putExtras(extras)
    }

    /** Opens the screen on the port, taps the toggle, consents, and lets the service connect. */
    private fun startSharing(port: Int): Pair<ActivityController<WebCastActivity>, AppService> {
        // The port is written before the activity is built, so the activity reads it at creation.
        setPort(port)
        val controller = Robolectric.buildActivity(WebCastActivity::class.java).setup()
        val activity = controller.get()
        wifi(true)
        tap(activity.findViewById(R.id.toggle_icon))
        // The toggle asks for consent with startActivityForResult; the test answers RESULT_OK with
        // the fake token.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(101, request.requestCode)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, consent())
        // The pause and resume stand for the consent screen closing over this one.
        controller.pause().resume()

        // Robolectric records the start but does not run the service, so the test builds and
        // creates it from the started intent.
        val started = shadowOf(app).nextStartedService
        assertEquals(AppService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(AppService::class.java, started).create().also { services.add(it) }
        // Maps the component to the service's onBind result, so the activity's bindService call
        // connects to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(started.component, service.get().onBind(started))
        idle(1500)
        return controller to service.get()
    }

    /**
     * Opens a real connection to the loopback server and returns the status code. The body is read
     * only on 200; any other code gives an empty array.
     */
    private fun get(port: Int, path: String): Pair<Int, ByteArray> {
        val connection = URL("http://127.0.0.1:$port$path").openConnection() as HttpURLConnection
        val code = connection.responseCode
        return code to (if (code == HttpURLConnection.HTTP_OK) connection.inputStream.readBytes() else ByteArray(0))
    }

    /**
     * A ConnectException means nothing is listening. Any answer at all, whatever its status, fails
     * the test.
     */
    private fun assertClosed(port: Int) {
        try {
            get(port, "/")
            fail("port $port still answers")
        } catch (expected: ConnectException) {
        }
    }

    @Test
    fun theScreenIsServedToABrowserOnThePortUntilSharingStops() {
        val port = freePort()
        val (controller, service) = startSharing(port)
        val activity = controller.get()
        assertEquals("http://$address:$port", ipText(activity))
        assertEquals(activity.getString(R.string.web_text), activity.findViewById<TextView>(R.id.toggle_label).text)
        // A running share posts a foreground notification.
        assertNotNull(shadowOf(service).lastForegroundNotification)

        assertTrue(String(get(port, "/").second).contains("/frame.jpg"))
        // Draws red into the capture ImageReader's surface, in place of the virtual display.
        val surface = service.imageServer!!.imageReader.surface
        val canvas = surface.lockHardwareCanvas()
        canvas.drawColor(Color.RED)
        surface.unlockCanvasAndPost(canvas)
        var frame = get(port, "/frame.jpg")
        // The frame is encoded off the main thread, so the test polls up to 50 times with a 100 ms
        // real sleep between tries, about five seconds in all, until the server returns 200.
        for (i in 0 until 50) {
            if (frame.first == HttpURLConnection.HTTP_OK) break
            Thread.sleep(100)
            frame = get(port, "/frame.jpg")
        }
        val image = BitmapFactory.decodeByteArray(frame.second, 0, frame.second.size)
        val pixel = image.getPixel(image.width / 2, image.height / 2)
        // The thresholds leave room for JPEG loss; the centre pixel only needs to stay clearly
        // red.
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 40 && Color.blue(pixel) < 40)

        // Toggling again unbinds, stores the off state and stops the service.
        tap(activity.findViewById(R.id.toggle_icon))
        assertEquals(AppService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(1, shadowOf(app).unboundServiceConnections.size)
        assertFalse(TinyDB(app).getBoolean("checksharingstate"))
        assertEquals(activity.getString(R.string.main_desc), activity.findViewById<TextView>(R.id.toggle_label).text)
        // Destroying the service clears isRunning and closes its socket, so the port stops
        // answering.
        services.single().destroy()
        assertFalse(AppService.isRunning)
        assertClosed(port)
    }

    @Test
    fun thePortComesFromThePreferenceOrTheDefaultAndFollowsItsChanges() {
        val activity = Robolectric.buildActivity(WebCastActivity::class.java).setup().get()
        // With no stored preference, the activity falls back to PortConfig.DEFAULT_PORT.
        assertEquals(PortConfig.DEFAULT_PORT, activity.port)
        wifi(true)
        assertEquals("http://$address:${PortConfig.DEFAULT_PORT}", ipText(activity))

        val port = freePort()
        setPort(port)
        // Changing the preference while the screen is open updates both the port and the label at
        // once.
        assertEquals(port, activity.port)
        assertEquals("http://$address:$port", ipText(activity))

        // A service still running before this screen is bound to it: the new port only shows.
        AppService.isRunning = true
        setPort(freePort())
        assertEquals("http://$address:${activity.port}", ipText(activity))
    }

    @Test
    fun aChangedPortRestartsTheServerThere() {
        val first = freePort()
        val (controller, _) = startSharing(first)
        val second = freePort()
        setPort(second)
        // After the port changes, the server answers on the new port and the old one is closed.
        assertEquals(HttpURLConnection.HTTP_OK, get(second, "/").first)
        assertClosed(first)
        assertEquals("http://$address:$second", ipText(controller.get()))
    }

    @Test
    fun aServiceThatDiesTurnsTheToggleOff() {
        val (controller, _) = startSharing(freePort())
        val activity = controller.get()
        // Calls the connection's disconnect callback directly, as the system would if the service
        // died; the toggle label is expected to go back to main_desc.
        activity.serviceConnection!!.onServiceDisconnected(ComponentName(app, AppService::class.java))
        assertEquals(activity.getString(R.string.main_desc), activity.findViewById<TextView>(R.id.toggle_label).text)
    }

    @Test
    fun losingWifiStopsSharingAndTheDialogClosesTheScreen() {
        val (controller, _) = startSharing(freePort())
        // Losing Wi-Fi during a share stops the service, clears checksharingstate and shows a
        // dialog; its OK button closes the dialog and finishes the screen.
        wifi(false)
        assertEquals(AppService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertFalse(TinyDB(app).getBoolean("checksharingstate"))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        tap(dialog.findViewById(R.id.custom_dialog_library_ok_button))
        idle()
        assertFalse(dialog.isShowing)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun webCastShowsThePhonesWifiAddress() {
        val wifiInfo = ShadowWifiInfo.newInstance()
        // The WebCast screen reads the address from WifiManager's connection info and shows it
        // with no port.
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName(address))
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(wifiInfo)
        val webCast = Robolectric.buildActivity(WebCast::class.java).setup().get()
        assertEquals("http://$address", webCast.browse.text.toString())
    }
}
