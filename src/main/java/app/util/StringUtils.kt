package app.util

import java.text.Normalizer

/**
 * Text helpers for search: strips accents so "é" matches "e".
 */
object StringUtils {
    private val marks = "\\p{InCombiningDiacriticalMarks}+".toRegex()

    @JvmStatic
    fun normalize(text: String): String {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replace(marks, "")
    }
}
