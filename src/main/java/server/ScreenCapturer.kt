package server

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.HandlerThread
import java.io.ByteArrayOutputStream

/**
 * Captures the screen for the web server: the projection mirrors the screen onto a virtual
 * display that draws into an ImageReader, and every frame it delivers is turned into a JPEG that
 * the server answers with.
 */
class ScreenCapturer(projectionIntent: Intent, context: Context, private val httpServer: HttpServer) {
    private val thread = HandlerThread("ImageServer").apply { start() }
    private val handler = Handler(thread.looper)
    val imageReader: ImageReader
    private val projection: MediaProjection
    private val virtualDisplay: VirtualDisplay

    init {
        val metrics = context.resources.displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2)
        imageReader.setOnImageAvailableListener({ reader -> onFrame(reader) }, handler)
        val manager = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        projection = manager.getMediaProjection(Activity.RESULT_OK, projectionIntent)!!
        // Capture stops with the projection, for example when the user revokes it.
        projection.registerCallback(object : MediaProjection.Callback() {
            override fun onStop() {
                stop()
            }
        }, handler)
        virtualDisplay = projection.createVirtualDisplay(
            "ScreenShare", width, height, metrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.surface, null, handler
        )
    }

    /** Turns the image the reader just received into the server's frame. */
    private fun onFrame(reader: ImageReader) {
        val image = reader.acquireNextImage() ?: return
        try {
            val plane = image.planes[0]
            // A row may be longer than the image is wide; the bitmap takes the whole row and is
            // cropped afterwards.
            val rowWidth = plane.rowStride / plane.pixelStride
            val bitmap = Bitmap.createBitmap(rowWidth, image.height, Bitmap.Config.ARGB_8888)
            bitmap.copyPixelsFromBuffer(plane.buffer)
            val screen = Bitmap.createBitmap(bitmap, 0, 0, image.width, image.height)
            val out = ByteArrayOutputStream()
            screen.compress(Bitmap.CompressFormat.JPEG, 70, out)
            httpServer.frame = out.toByteArray()
        } finally {
            image.close()
        }
    }

    /** Ends the capture: the virtual display, the reader and the projection. */
    fun stop() {
        virtualDisplay.release()
        imageReader.close()
        projection.stop()
        thread.quitSafely()
    }
}
