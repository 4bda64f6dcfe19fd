package app.media

import android.content.Context

/**
 * The screen that last registered itself. Permission dialogs and settings intents are built on it.
 */
object CurrentScreenHolder {

    @JvmStatic
    lateinit var context: Context
}
