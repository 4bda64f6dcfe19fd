package I1

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.actions.PremiumEventHandler
import com.admob.inhouseads.data.InHouseModel
import kotlin.jvm.internal.Ref

/**
 * A tap on the in-house ad (kind 0 the card, 1 the install button, 2 the install text of ad type
 * "4"): logs it and opens the promoted app's page.
 */
class InHouseAdClickListener(
    private val eventLogger: PremiumEventHandler,
    private val activity: Activity,
    private val modelRef: Ref.ObjectRef<*>,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val model = modelRef.element as InHouseModel? ?: return
        eventLogger.invoke(if (kind == 0) "SIBF_card_click" else "SIBF_install_click")
        eventLogger.invoke(model.destination_app + "_SIBF_click")
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(model.destination_url)))
    }
}
