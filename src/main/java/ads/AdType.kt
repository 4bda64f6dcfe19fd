package ads

/** The kind of ad an [AdLoader] puts into its slot. */
enum class AdType {
    BANNER,
    NATIVE
}
