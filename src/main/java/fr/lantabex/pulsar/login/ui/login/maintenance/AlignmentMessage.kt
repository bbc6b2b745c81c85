/*
 * Maps the names left, right, center and justify to alignment values; null or any other string
 * falls back to CENTER.
 */
package fr.lantabex.pulsar.login.ui.login.maintenance

enum class AlignmentMessage {
    START, END, CENTER, JUSTIFY;

    companion object {
        fun String?.fromName(): AlignmentMessage {
            return when (this) {
                "left" -> START
                "right" -> END
                "center" -> CENTER
                "justify" -> JUSTIFY
                else -> CENTER
            }
        }
    }
}
