package com.model

/** One language of the language list: its name, flag, code and whether it is chosen. */
class LanguageData(
    var languageName: String,
    var flag: Int,
    var languageCode: String,
    private var selected: Boolean
) {
    fun isSelected(): Boolean = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
