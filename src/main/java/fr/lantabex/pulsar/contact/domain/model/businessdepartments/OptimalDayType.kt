/*
 * Pairs a day code with a private label, exposed only as formattedLabel through capitalizeFirst,
 * so a null label yields null.
 */
package fr.lantabex.pulsar.contact.domain.model.businessdepartments

import fr.lantabex.pulsar.sdk.utils.extension.kotlin.capitalizeFirst

data class OptimalDayType(
    val code: String?,
    private val label: String?,
) {
    val formattedLabel: String?
        get() = label?.capitalizeFirst()
}
