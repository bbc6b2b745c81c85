/*
 * Turns an accessible-services calculation into the list of mission types it allows.
 */
package fr.lantabex.pulsar.contact.domain.mapper

import androidx.compose.runtime.internal.StabilityInferred
import fr.lantabex.pulsar.comm.bapi.model.extendedservice.AccessibleServicesCalculationBapi
import fr.lantabex.pulsar.contact.domain.model.extendedservice.MissionType

@StabilityInferred(parameters = 0)
internal class ExtendedServiceMapper {
    fun mapAccessibleServices(accessibleServicesCalculation: AccessibleServicesCalculationBapi): List<MissionType> {
        // mapNotNull drops services whose code MissionType.fromId does not resolve, and missing
        // characteristics or services give an empty list.
        return accessibleServicesCalculation.characteristics?.accessibleServices?.mapNotNull {
            MissionType.fromId(it.missionType?.code)
        } ?: emptyList()
    }
}
