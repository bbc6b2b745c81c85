/*
 * Lists ineligibility reasons, each tied to a three-digit string code running from 001 to 009 in
 * declaration order.
 */
package fr.lantabex.pulsar.comm.bapi.services.card

enum class MobPayIneligibilityReasons(val code: String) {
    LEGAL_PERSON("001"),
    MINOR("002"),
    DEATH_REASON("003"),
    NO_SECURE_PHONE("004"),
    NO_ELIGIBLE_CARD("005"),
    ELIGIBILITY_UNCHECK("006"),
    PROVIDER_INACTIF("007"),
    CARD_UNAUTHORISED("008"),
    PROVIDER_UNAVAILABLE("009"),
}
