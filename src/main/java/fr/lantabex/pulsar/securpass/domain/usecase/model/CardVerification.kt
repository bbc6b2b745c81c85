/*
 * Card details used for verification, plus a derived, localized expiration label.
 */
package fr.lantabex.pulsar.securpass.domain.usecase.model

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.securpass.R

data class CardVerification(
    val cardHolder: String,
    val expirationDate: String,
    val primaryAccountNumberMask: String,
    val controlToken: String?,
    val visualId: String,
    val companyName: String
) {
    /**
     * Only the last two characters go to the string resource, so "1227" gives "27"; a shorter
     * value is passed whole.
     */
    val maskedExpirationDate: StringFactory
        get() = fromResources(R.string.k0, expirationDate.takeLast(2))
}
