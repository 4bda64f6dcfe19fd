package app.media

/** Told which item of a grid was chosen. */
interface PositionListener {
    fun onPositionSelected(position: Int)
}
