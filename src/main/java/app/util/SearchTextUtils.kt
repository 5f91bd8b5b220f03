package app.util

/**
 * Search text for a name: normalized when the query itself is plain, else unchanged.
 */
object SearchTextUtils {
    @JvmStatic
    fun normalizeForSearch(text: String, normalize: Boolean): String {
        return if (normalize) StringUtils.normalize(text) else text
    }
}
