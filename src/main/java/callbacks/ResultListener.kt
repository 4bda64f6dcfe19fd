package callbacks

/** Marks a screen that takes results from the screens it starts. */
interface ResultListener
