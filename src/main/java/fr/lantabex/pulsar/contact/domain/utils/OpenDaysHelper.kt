/*
 * Normalises an agency opening time string into a short hour label, and returns "NC" when no time
 * can be extracted.
 */
package fr.lantabex.pulsar.contact.domain.utils

internal object OpenDaysHelper {

    fun formatOpeningTime(time: String): String =
        try {
            // Example: "at 12:34 pm" has its first colon at index 5 and is cut to "12:34". If the
            // cut runs past the end of the string, the exception leads to "NC".
            when {
                //Case String with format "12:34:56"
                time.length == 8 -> time

                //Case String with format "... 12:34 ..." | "... 1:23 ..." | "...12:34..."
                time.indexOf(":") >= 2 && time.length >= 5 ->
                    time.substring(
                        startIndex = time.indexOf(":", 2) - 2,
                        endIndex = time.indexOf(":", 2) + 3
                    )

                else -> NOT_COMMUNICATED
            }
        } catch (exe: Exception) {
            NOT_COMMUNICATED
        }.let {
            // "12:34:56" or "12:34" becomes "12h34", while "NC" has only 2 characters and is
            // returned unchanged.
            if (it.length > 4) {
                it.slice(0..4).replace(":", "h")
            } else {
                it
            }
        }

    private const val NOT_COMMUNICATED = "NC"
}
