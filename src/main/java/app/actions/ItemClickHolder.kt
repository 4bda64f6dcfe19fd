package app.actions

/** Holds what a tap on a list row at a position does. */
interface ItemClickHolder {
    val onItemClick: (Int) -> Unit
}
