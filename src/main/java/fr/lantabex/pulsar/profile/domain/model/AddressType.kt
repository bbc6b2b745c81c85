/*
 * Maps each postal address kind to the string code that getAddressType matches against.
 */
package fr.lantabex.pulsar.profile.domain.model

enum class AddressType (val code: String) {
    CORRESPONDENCE("0"),
    LEGAL("1")
}
