/*
 * Maps each user function to the short service code it is matched against.
 */
package fr.lantabex.pulsar.cards.ui.model.card

enum class UserFunctionServiceCode(val code: String) {
    LOCKING("VER"),
    BLOCKING("OPP"),
    ECOMBLOCKING("VAD"),
    GEOBLOCKING("VAE"),
    MOBPAY("EPM"),
    THRESHOLDS("LIR"),
    INCREASE("LIU"),
    PIN("PIN"),
    DOUBT_REMOVAL("LDD"),
    CODES_VISUALIZATION("CVV"),
    DIGITAL_CARD_ACTIVATION("ACT"),
    UNKNOWN("")
    ;
    companion object {
        fun fromString(serviceCode: String?): UserFunctionServiceCode {
            // The search is an exact, case-sensitive match on code, and null or unmatched input
            // falls back to UNKNOWN, so callers never receive null.
            return UserFunctionServiceCode.entries.firstOrNull { it.code == serviceCode } ?: UNKNOWN
        }
    }
}
