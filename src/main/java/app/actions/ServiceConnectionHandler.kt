/*
 * Implements one ServiceConnection shared by several owners, with mode deciding how target is cast
 * and what connect and disconnect do. Mode 0 stores the bound service on a web cast activity and
 * starts its server on the activity's port. It also builds a screen capturer when a projection
 * intent is present and switches the UI between sharing and reset. Mode 1 stores an override
 * billing service and its state, and every other mode logs the event and posts a task holding this
 * connection to the owner's handler. A target of the wrong type for its mode fails with
 * ClassCastException.
 */
package app.actions

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import billing.BillingClientCore
import billing.BillingResults
import binders.ServiceBinder
import com.garrovex.WebCastActivity
import com.google.android.gms.internal.play_billing.zzax
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzja
import com.google.android.gms.internal.play_billing.zzjk
import com.google.android.gms.internal.play_billing.zzjr
import playcore.PlayCoreServiceHandle
import playcore.ServiceConnectedTask
import playcore.ServiceTask
import review.ReviewServiceConnector
import review.ReviewServiceTask
import reviewtasks.ReviewTaskCallback
import server.ScreenCapturer
import java.util.Objects

class ServiceConnectionHandler(private val target: Any, private val mode: Int) : ServiceConnection {
    override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        when (mode) {
            0 -> {
                val activity = target as WebCastActivity
                Log.e(activity.logTag, "Service Started")
                try {
                    // The UI is reset first, before the server's state is known; the branch below
                    // then sets the final UI.
                    activity.resetUi()
                    // The binder must be a ServiceBinder; otherwise the cast throws and the catch
                    // below prints the exception.
                    val binder = (iBinder as ServiceBinder).service
                    activity.appService = binder
                    val projectionIntent = activity.projectionIntent
                    val port = activity.port
                    val context = activity.applicationContext
                    // The startServer result is kept on the service, so the check further down
                    // reads it from there, not from a local.
                    binder.serverStarted = binder.startServer(port)
                    // connected is false when the server did not start, and otherwise equals
                    // serverStarted, which is true. A missing projection intent, context or
                    // httpServer leaves imageServer null without changing connected.
                    val connected = if (!binder.serverStarted) {
                        false
                    } else {
                        var imageServer: ScreenCapturer? = null
                        if (projectionIntent != null) {
                            val service = binder.httpServer
                            if (service != null && context != null) {
                                imageServer = ScreenCapturer(projectionIntent, context, service)
                            }
                        }
                        binder.imageServer = imageServer
                        binder.serverStarted
                    }

                    if (connected) {
                        activity.setSharingUi()
                    } else {
                        activity.resetUi()
                    }

                    // If the server did not start, capture is requested again through
                    // requestCaptureIfOnTop.
                    if (!activity.appService!!.serverStarted) {
                        activity.requestCaptureIfOnTop()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                zzc.zzn("BillingClientTesting", "Billing Override Service connected.")
                val billingClient = target as BillingClientCore
                // overrideService and overrideState are set together here, and
                // onServiceDisconnected clears the service and sets the state to 0.
                billingClient.overrideService = zzax.zzb(iBinder)
                billingClient.overrideState = 2
                val apiSuccess: zzja = BillingResults.apiSuccess(26, zzjk.zza)
                // requireNonNull throws NullPointerException with this message if apiSuccess is
                // null, before any logging is tried.
                Objects.requireNonNull(apiSuccess, "ApiSuccess should not be null")
                val logger = billingClient.logger
                // Any Throwable from logging is caught and reported, so a logging failure leaves
                // the stored service and state in place.
                try {
                    logger.log(apiSuccess, logger.clientInfo as zzjr)
                } catch (e: Throwable) {
                    zzc.zzp("BillingLogger", "Unable to log.", e)
                }
            }

            2 -> {
                val playCoreServiceHandle = target as PlayCoreServiceHandle
                playCoreServiceHandle.logger.info(
                    "ServiceConnectionImpl.onServiceConnected(%s)",
                    componentName
                )
                // The connection and binder are handed to a task that is posted to the owner's
                // handler, so this callback returns without doing that work itself.
                val connectedTask = ServiceConnectedTask(this, iBinder)
                playCoreServiceHandle.handler().post(connectedTask)
            }

            else -> {
                val serviceConnector = target as ReviewServiceConnector
                serviceConnector.logger.info("ServiceConnectionImpl.onServiceConnected(%s)", componentName)
                val reviewTaskCallback = ReviewTaskCallback(this, iBinder)
                serviceConnector.handler().post(reviewTaskCallback)
            }
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName) {
        when (mode) {
            0 -> {
                val activity = target as WebCastActivity
                // Clearing appService means later reads of it see no service, and the UI is reset
                // to match.
                activity.appService = null
                activity.resetUi()
                Log.e(activity.logTag, "Service unexpectedly exited")
            }

            1 -> {
                zzc.zzo("BillingClientTesting", "Billing Override Service disconnected.")
                val billingClient = target as BillingClientCore
                billingClient.overrideService = null
                billingClient.overrideState = 0
            }

            2 -> {
                val playCoreServiceHandle = target as PlayCoreServiceHandle
                playCoreServiceHandle.logger.info(
                    "ServiceConnectionImpl.onServiceDisconnected(%s)",
                    componentName
                )
                // As with connect, the disconnect is posted to the owner's handler as a task
                // instead of being handled inline.
                val disconnectedTask = ServiceTask(this, 1)
                playCoreServiceHandle.handler().post(disconnectedTask)
            }

            else -> {
                val serviceConnector = target as ReviewServiceConnector
                serviceConnector.logger.info(
                    "ServiceConnectionImpl.onServiceDisconnected(%s)",
                    componentName
                )
                val reviewTaskCallback = ReviewServiceTask(this, 1)
                serviceConnector.handler().post(reviewTaskCallback)
            }
        }
    }
}
