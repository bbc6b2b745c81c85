/*
 * Models an agency with its identifiers, opening days, contact data, optional coordinates and
 * address parts, and formats them into a one-line address.
 */
package fr.lantabex.pulsar.contact.domain.model.agency

import fr.lantabex.pulsar.comm.bapi.model.CoreId
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class Agency(
    override val id: String? = null,
    override val entityCode: String? = null,
    val agencyOpenDays: List<AgencyOpenDaysItem> = emptyList(),
    val phoneNumber: String = "",
    val phoneNumberCode: String = "",
    val mail: String = "",
    val callPricing: StringFactory? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val label: String = "",
    val town: String = "",
    val address: String = "",
    val postalCode: String = ""
) : CoreId {
    /**
     * Removes every occurrence of the postal code and town from address, then appends them. For
     * example, address "1 rue X 75001 Paris" with postalCode "75001" and town "Paris" gives "1 rue
     * X  , 75001 Paris".
     */
    fun getFullAddress(): String = address.withoutZipCode().withoutTown() + ", " + postalCode + " " + town

    // Removes the postal code from the string
    private fun String.withoutZipCode() = replace(postalCode, "")

    // Removes the town from the string
    private fun String.withoutTown() = replace(town, "")
}
