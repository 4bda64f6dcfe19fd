package app.actions

/**
 * Superclass of the app's screens.
 */
open class BaseActivity : ActivityHost()
