/*
 * Gathers several unrelated callback interfaces into one class, each method doing its own job with
 * no shared state beyond the kind value fixed at construction. Only the component factory reads
 * kind, to choose between two registrar factory paths. The other methods check hardware bitmap
 * support on one Android release, pad a view by the system-bar insets, rebuild a c_2 object from a
 * Bundle keyed by base-36 strings, turn an event into UTF-8 JSON bytes, and log a permission
 * result. Call order does not matter, since no method writes any state.
 */
package app.compat

import A4.c_2
import C6.V_2
import C6.W_2
import C6.n
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.util.Log
import android.view.View
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.activity.result.ActivityResultCallback
import com.bumptech.glide.util.GlideSuppliers
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.TransportScheduleCallback
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

class MultiCallback(val kind: Int) :
    N3.f_2,
    TransportScheduleCallback,
    Transformer<Any, ByteArray>,
    ComponentFactory<Any>,
    GlideSuppliers.GlideSupplier<Boolean>,
    OnApplyWindowInsetsListener,
    ActivityResultCallback<Any?> {

    /**
     * Every instance built through this constructor gets kind 2, so create takes the
     * FirebaseSessionsRegistrar.a path.
     */
    constructor(source: C6.l_2) : this(2)

    override fun create(registry: ComponentContainer): Any = when (kind) {
        // Kind 4 selects b; every other value, including the 2 set by the secondary constructor,
        // selects a.
        4 -> FirebaseSessionsRegistrar.b(registry)
        else -> FirebaseSessionsRegistrar.a(registry)
    }

    /**
     * Scheduling results, including any exception, are dropped without logging or rethrowing.
     */
    override fun onSchedule(e: java.lang.Exception?) { /* no-op */ }

    /**
     * Returns true only on API 34 and only when a 1x1 hardware copy cannot be made; on any other
     * release it returns false before allocating anything.
     */
    override fun get(): Boolean {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return false
        }
        val probe = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        // Bitmap.copy returns null when the hardware config cannot be produced, and that null
        // alone decides the result.
        val gainmap = probe.copy(Bitmap.Config.HARDWARE, false)
        // The probe is recycled right after copying, because only the outcome of the copy matters.
        probe.recycle()
        val needsDecodeWorkaround = gainmap == null
        if (Log.isLoggable("GainmapWorkaroundCalc", Log.VERBOSE)) {
            Log.v("GainmapWorkaroundCalc", "calculateNeedsGainmapDecodeWorkaround=" + needsDecodeWorkaround)
        }
        // The copy is recycled only after logging; the null-safe call skips it when the copy
        // failed.
        gainmap?.recycle()
        return needsDecodeWorkaround
    }

    // Pads the view so its content clears the window insets.
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {

        // Only system-bar insets are used, so display-cutout or IME insets add no padding.
        val systemBars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        // Any padding set earlier on the view is replaced, not added to.
        v.setPadding(
            systemBars.left,
            systemBars.top,
            systemBars.right,
            systemBars.bottom
        )

        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    /**
     * Each field is read under the key Integer.toString(i, 36), so indexes 0 to 9 map to "0" to
     * "9" and 10 to 16 map to "a" to "g"; a missing field falls back to an unset marker instead of
     * failing.
     */
    override fun d(bundle: Bundle): N3.g_2 {
        var text: CharSequence? =
            bundle.getCharSequence(Integer.toString(0, 36))
        // The serializable values are cast to Layout.Alignment?, so a missing key gives null, but
        // a stored value of another type throws ClassCastException.
        var textAlignment =
            bundle.getSerializable(Integer.toString(1, 36))
                    as Layout.Alignment?
        var multiRowAlignment =
            bundle.getSerializable(Integer.toString(2, 36))
                    as Layout.Alignment?
        var bitmap =
            bundle.getParcelable<android.graphics.Bitmap>(Integer.toString(3, 36))
        val line: Float
        val lineType: Int
        val lineAnchor: Int
        val position: Float
        val positionAnchor: Int
        val textSizeType: Int
        val textSize: Float
        val size: Float
        val bitmapHeight: Float
        val hasWindowColor: Boolean
        val windowColor: Int
        // Line and line type are read only as a pair: a bundle with key "4" but no "5" leaves both
        // unset.
        if (bundle.containsKey(Integer.toString(4, 36)) &&
            bundle.containsKey(Integer.toString(5, 36))
        ) {
            line = bundle.getFloat(Integer.toString(4, 36))
            lineType = bundle.getInt(Integer.toString(5, 36))
        } else {
            // -Float.MAX_VALUE (the most negative float) and Int.MIN_VALUE mark a field as unset.
            line = -Float.MAX_VALUE
            lineType = Int.MIN_VALUE
        }
        lineAnchor = if (bundle.containsKey(Integer.toString(6, 36))) {
            bundle.getInt(Integer.toString(6, 36))
        } else {
            Int.MIN_VALUE
        }
        position = if (bundle.containsKey(Integer.toString(7, 36))) {
            bundle.getFloat(Integer.toString(7, 36))
        } else {
            -Float.MAX_VALUE
        }
        positionAnchor = if (bundle.containsKey(Integer.toString(8, 36))) {
            bundle.getInt(Integer.toString(8, 36))
        } else {
            Int.MIN_VALUE
        }
        // The text size under "a" and its type under "9" are paired in the same way; if either is
        // missing, both get their unset markers.
        if (bundle.containsKey(Integer.toString(10, 36)) &&
            bundle.containsKey(Integer.toString(9, 36))
        ) {
            textSize = bundle.getFloat(Integer.toString(10, 36))
            textSizeType = bundle.getInt(Integer.toString(9, 36))
        } else {
            textSize = -Float.MAX_VALUE
            textSizeType = Int.MIN_VALUE
        }
        size = if (bundle.containsKey(Integer.toString(11, 36))) {
            bundle.getFloat(Integer.toString(11, 36))
        } else {
            -Float.MAX_VALUE
        }
        bitmapHeight = if (bundle.containsKey(Integer.toString(12, 36))) {
            bundle.getFloat(Integer.toString(12, 36))
        } else {
            -Float.MAX_VALUE
        }
        // Without key "d", the color defaults to black and hasWindowColor is false.
        if (bundle.containsKey(Integer.toString(13, 36))) {
            windowColor = bundle.getInt(Integer.toString(13, 36))
            hasWindowColor = true
        } else {
            windowColor = android.graphics.Color.BLACK
            hasWindowColor = false
        }
        // The color only counts as set when the flag is stored as well.
        val windowColorSet = bundle.getBoolean(Integer.toString(14, 36), false) && hasWindowColor
        val verticalType = if (bundle.containsKey(Integer.toString(15, 36))) {
            bundle.getInt(Integer.toString(15, 36))
        } else {
            Int.MIN_VALUE
        }
        // Shear defaults to 0 rather than to an unset marker.
        val shearDegrees = if (bundle.containsKey(Integer.toString(16, 36))) {
            bundle.getFloat(Integer.toString(16, 36))
        } else {
            0.0f
        }
        return c_2(
            text,
            textAlignment,
            multiRowAlignment,
            bitmap,
            line,
            lineType,
            lineAnchor,
            position,
            positionAnchor,
            textSizeType,
            textSize,
            size,
            bitmapHeight,
            windowColorSet,
            windowColor,
            verticalType,
            shearDegrees
        )
    }

    override fun apply(event: Any): ByteArray {
        // The cast throws if the event is not a V_2.
        val sessionEvent: V_2 = event as V_2
        val json: String = W_2.b.s(sessionEvent)
        // The logged type is always SESSION_START, whatever the event holds.
        val eventType: n = n.SESSION_START
        Log.d("FirebaseSessions", "Session Event Type: ${eventType.name}")
        return json.toByteArray(Charsets.UTF_8)
    }

    override fun onActivityResult(result: Any?) {
        // The result must be a non-null Boolean, because the cast throws otherwise.
        val granted = result as Boolean

        if (granted) {
            Log.d("NOTI_PER", "Granted")
        } else {
            Log.d("NOTI_PER", "failed")
        }
    }
}
