/*
 * UI model of a secure phone: media id, reference and comments, each defaulting to an empty
 * string.
 */
package fr.lantabex.pulsar.sdk.ui.person

data class PersonSecurePhone(
    private val mediaId: String = "",
    private val reference: String = "",
    private val comments: String = ""
)
