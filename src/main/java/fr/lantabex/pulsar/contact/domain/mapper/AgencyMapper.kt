/*
 * Converts agency payloads from two API versions, V2 and V3, into one Agency domain model. Both
 * public mappers share the open-days and address helpers, replace missing text fields with an
 * empty string, and leave the id, entity code and coordinates nullable. The versions differ in
 * where the phone data sits, how call pricing is converted and whether coordinates exist: V3
 * always yields null latitude and longitude.
 */
package fr.lantabex.pulsar.contact.domain.mapper

import androidx.compose.runtime.internal.StabilityInferred
import fr.lantabex.pulsar.comm.bapi.model.agency.AgencyAddressInformationsBapi
import fr.lantabex.pulsar.comm.bapi.model.agency.AgencyOpenDaysItemBapi
import fr.lantabex.pulsar.comm.bapi.model.agency.v2.AgencyV2Bapi
import fr.lantabex.pulsar.comm.bapi.model.agency.v3.AgencyV3Bapi
import fr.lantabex.pulsar.contact.domain.model.agency.Agency
import fr.lantabex.pulsar.contact.domain.model.agency.AgencyOpenDaysItem
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromNullableText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

@StabilityInferred(parameters = 0)
internal class AgencyMapper {
    /**
     * Converts each open-days entry one to one through AgencyOpenDaysItem.fromBapi and keeps the
     * order; both callers pass an empty list instead of null.
     */
    private fun mapOpenDaysItems(arrayAgencyOpenDaysItemBapi: List<AgencyOpenDaysItemBapi>): List<AgencyOpenDaysItem> {
        return arrayAgencyOpenDaysItemBapi.map { AgencyOpenDaysItem.fromBapi(it) }
    }

    // Joins the non-empty address lines, separated by line breaks
    private fun formatAddressLines(addressInformations: AgencyAddressInformationsBapi?): String {
        // Starts empty so that a null addressInformations, address or location list gives an empty
        // string.
        var formattedLocation = ""
        addressInformations?.address?.location?.forEach { location ->
            if (location.isNotEmpty()) {
                // The separator goes in only before the second and later kept lines, so there is
                // no leading or trailing newline; for lines ["A", "", "B"] the empty entry is
                // skipped and the result is "A\nB".
                if (formattedLocation.isNotEmpty()) {
                    formattedLocation = "$formattedLocation\n"
                }
                formattedLocation += location
            }
        }
        return formattedLocation
    }

    /**
     * V2 reads open days from the nested openDaysItem list and takes phone number, country code
     * and coordinates straight from communicationData; callPricing is passed to fromNullableText
     * even when it is null.
     */
    fun mapAgencyV2(agencyBapi: AgencyV2Bapi) =
        Agency(
            id = agencyBapi.identification?.agencyId?.id,
            entityCode = agencyBapi.identification?.agencyId?.entityCode,
            agencyOpenDays = mapOpenDaysItems(agencyBapi.openDays?.openDaysItem ?: emptyList()),
            phoneNumber = agencyBapi.communicationData?.phoneNumber ?: "",
            phoneNumberCode = agencyBapi.communicationData?.phoneNumberCode ?: "",
            mail = agencyBapi.communicationData?.email ?: "",
            callPricing = agencyBapi.communicationData?.callPricing.fromNullableText(),
            latitude = agencyBapi.communicationData?.latitude,
            longitude = agencyBapi.communicationData?.longitude,
            label = agencyBapi.identification?.label ?: "",
            town = agencyBapi.addressInformations?.townLabel ?: "",
            address = formatAddressLines(agencyBapi.addressInformations),
            postalCode = agencyBapi.addressInformations?.address?.postalCode ?: ""
        )

    /**
     * V3 reads open days as a flat list and takes the number and its country code from a nested
     * phoneNumber object. fromText is called only on a non-null callPricing, so an absent value
     * stays null.
     */
    fun mapAgencyV3(agencyBapi: AgencyV3Bapi) =
        Agency(
            id = agencyBapi.identification?.agencyId?.id,
            entityCode = agencyBapi.identification?.agencyId?.entityCode,
            agencyOpenDays = mapOpenDaysItems(agencyBapi.openDays ?: emptyList()),
            phoneNumber = agencyBapi.communicationData?.phoneNumber?.value ?: "",
            phoneNumberCode = agencyBapi.communicationData?.phoneNumber?.phoneCountryCode ?: "",
            mail = agencyBapi.communicationData?.email ?: "",
            callPricing = agencyBapi.communicationData?.callPricing?.fromText(),
            latitude = null,
            longitude = null,
            label = agencyBapi.identification?.label ?: "",
            town = agencyBapi.addressInformations?.townLabel ?: "",
            address = formatAddressLines(agencyBapi.addressInformations),
            postalCode = agencyBapi.addressInformations?.address?.postalCode ?: ""
        )
}
