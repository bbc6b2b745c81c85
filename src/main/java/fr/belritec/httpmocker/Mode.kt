/*
 * Interceptor modes, each printing as a short phrase for log messages.
 */
package fr.belritec.httpmocker

enum class Mode(private val status: String) {
    DISABLED("disabled"),
    ENABLED("enabled"),
    MIXED("in mixed mode"),
    RECORD("recording");

    override fun toString(): String {
        return status
    }

}
