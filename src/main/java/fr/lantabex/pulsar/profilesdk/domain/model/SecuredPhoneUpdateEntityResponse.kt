/*
 * Maps a secured phone update response code to a result, with UNKNOWN for any code that matches no
 * entry.
 */
package fr.lantabex.pulsar.profilesdk.domain.model

enum class SecuredPhoneUpdateEntityResponse(val code: String) {
    OK("00"),
    KO("01"),
    UNKNOWN("");

    companion object {
        fun fromCode(code: String) =
            SecuredPhoneUpdateEntityResponse.entries.firstOrNull { it.code == code }
                ?: UNKNOWN
    }
}
