/*
 * Maps the two address kinds to string codes, read through code().
 */
package fr.lantabex.pulsar.profilesdk.domain.model

enum class AddressType(private val code: String) {
    CORRESPONDENCE("0"),
    LEGAL("1");

    fun code() = code
}
