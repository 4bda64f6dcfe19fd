package app.audio.player

/** The language screen: stores the chosen language and moves on. */
interface LanguageSelector {
    fun saveAndContinue()
}
