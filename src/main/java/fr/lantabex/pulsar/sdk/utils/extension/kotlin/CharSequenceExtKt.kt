/*
 * Copies a sequence while dropping surrogate halves (so emoji and other supplementary characters)
 * and other-symbol characters; null stays null here and becomes "" on string conversion.
 */
package fr.lantabex.pulsar.sdk.utils.extension.kotlin

fun CharSequence?.removeControlChars(): CharSequence? {
    if (this == null) return null
    val sb = StringBuilder()
    for (i in 0 until this.length) {
        val c: Char = this[i]
        if (Character.getType(c) != Character.SURROGATE.toInt() &&
            Character.getType(c) != Character.OTHER_SYMBOL.toInt()
        ) {
            sb.append(c)
        }
    }
    return sb
}

@Suppress("unused")
fun CharSequence?.toStringOrEmpty(): String {
    return this?.toString() ?: ""
}
