/*
 * Maps each DQE e-mail lookup status code to a name. DqeEmailLookupMapper matches response error
 * codes against these values and throws on any code not listed.
 */
package fr.lantabex.pulsar.comm.ria.services

enum class Lookup(val code: String) {
    VALID("00"),
    UNCLEAR("01"),
    INVALID("02"),
    INBOX_FULL("03"),
    INBOX_EMPTY("04"),
    SYNTAX_ERROR("91"),
    DOMAIN_UNKNOWN("92"),
    DOMAIN_BLACKLIST("93"),
    UNAUTHORIZED_NAME("94"),
    JUNK("95"),
    SERVICE_UNAVAILABLE("96"),
    REGEX("REGEX")
}
