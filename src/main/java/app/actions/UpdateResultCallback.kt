/*
 * Works as a one-argument function whose type selects the action. Type 0 logs the argument as an
 * analytics event name. Type 1 and every other type cast the argument to a_2 and call d_2.c with
 * the activity when its a field matches. Only type 1 then registers the activity's
 * installStateListener with its appUpdateManager. Every call returns Unit.
 */
package app.actions

import android.content.IntentSender
import analytics.AnalyticsLogger
import com.garrovex.ScreenMirroringActivity
import com.garrovex.ScreenMirroringController
import s5.a_2
import s5.d_2
import s5.k_2

class UpdateResultCallback(
    val activity: ScreenMirroringActivity,
    val type: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (type) {
            0 -> {
                val event = arg as String

                AnalyticsLogger.logEvent(activity, activity, event)
            }

            1 -> {
                val updateInfo = arg as a_2

                // Both conditions must hold: a equal to 2 and a non-null result from a(k_2.a(1)).
                // Otherwise nothing happens.
                if (updateInfo.a == 2 && updateInfo.a(k_2.a(1)) != null) {
                    try {
                        d_2.c(
                            updateInfo,
                            1,
                            activity
                        )

                        val manager = activity.appUpdateManager
                        val listener = activity.installStateListener

                        // Registration happens only if d_2.c returns without throwing. A
                        // SendIntentException skips it and is only printed.
                        manager.registerListener(listener)

                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                val appUpdateInfo = arg as a_2

                if (appUpdateInfo.a == 3) {

                    // d_2.c gets 1 as its second argument while isForeground is true and 0
                    // otherwise.
                    if (ScreenMirroringController.isForeground) {
                        try {
                            d_2.c(
                                appUpdateInfo,
                                1,
                                activity
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            e.printStackTrace()
                        }
                    } else {
                        try {
                            d_2.c(
                                appUpdateInfo,
                                0,
                                activity
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        return Unit
    }
}
