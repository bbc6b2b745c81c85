/*
 * Lists the in-app review configuration keys, each pairing an enum entry with a slash-separated
 * parameter path.
 */
package fr.lantabex.pulsar.sdk.configuration.inappreview

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

internal enum class InAppReviewFeatures(
    override val paramKey: String?
) : ConfigurationKey {
    GLOBAL("General/InAppReview"),
    LOGOUT("UserAccess/InAppReview"),
    TRANSFER("Transfer/InAppReview"),
    MINIMUM_API("General/ActivationNoteApiMin")
}
