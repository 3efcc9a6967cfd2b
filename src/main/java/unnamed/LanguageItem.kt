package unnamed

/** A language row: the name shown and the code handed to LanguageManager. */
data class LanguageItem(val name: String, val code: String)
