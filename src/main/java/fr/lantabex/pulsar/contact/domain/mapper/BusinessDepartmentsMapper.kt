/*
 * Reduces a business-departments response to the contact data and opening hours of its first
 * department. mapBusinessDepartments picks that item, mapDepartment splits its identity into
 * communication data and open days, and the open-days helpers convert each entry along with its
 * day type. Missing pieces become null rather than raising an error, except a missing open-days
 * list, which becomes an empty list.
 */
package fr.lantabex.pulsar.contact.domain.mapper

import androidx.compose.runtime.internal.StabilityInferred
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.businessdepartments.BusinessDepartmentsBapi
import fr.lantabex.pulsar.comm.bapi.model.businessdepartments.BusinessDepartmentsCommunicationDataBapi
import fr.lantabex.pulsar.comm.bapi.model.businessdepartments.BusinessDepartmentsIdentityBapi
import fr.lantabex.pulsar.comm.bapi.model.businessdepartments.BusinessDepartmentsItemBapi
import fr.lantabex.pulsar.comm.bapi.model.businessdepartments.BusinessDepartmentsOpenDaysItemBapi
import fr.lantabex.pulsar.contact.domain.model.businessdepartments.OptimalBusinessDepartments
import fr.lantabex.pulsar.contact.domain.model.businessdepartments.OptimalCommunicationData
import fr.lantabex.pulsar.contact.domain.model.businessdepartments.OptimalDayType
import fr.lantabex.pulsar.contact.domain.model.businessdepartments.OptimalOpenDaysItem

@StabilityInferred(parameters = 0)
internal class BusinessDepartmentsMapper {
    private fun mapDepartment(businessDepartmentsItemBapi: BusinessDepartmentsItemBapi): OptimalBusinessDepartments {
        // When the identity is null, both communicationData and openDays of the result are null,
        // not empty.
        val identity = businessDepartmentsItemBapi.businessDepartmentIdentity
        return OptimalBusinessDepartments(
            communicationData = identity?.let { mapCommunication(it) },
            openDays = identity?.let { mapIdentityOpenDays(it) }
        )
    }

    private fun mapCommunication(businessDepartmentIdentity: BusinessDepartmentsIdentityBapi): OptimalCommunicationData? {
        // Returns null when the identity carries no communicationData.
        return businessDepartmentIdentity.communicationData?.toCommunicationData()
    }

    private fun mapDayType(dayType: ShortTypologyBapi?): OptimalDayType {
        // Always builds a day type; with a null input, both code and label are null.
        return OptimalDayType(dayType?.code, dayType?.label)
    }

    private fun mapIdentityOpenDays(businessDepartmentIdentity: BusinessDepartmentsIdentityBapi): List<OptimalOpenDaysItem> {
        return mapOpenDaysItems(businessDepartmentIdentity.openDays)
    }

    private fun mapOpenDaysItem(businessDepartmentsOpenDaysItemBapi: BusinessDepartmentsOpenDaysItemBapi): OptimalOpenDaysItem {
        // A null openDaysItem still produces an entry, with null times and an all-null day type.
        val openDaysItem = businessDepartmentsOpenDaysItemBapi.openDaysItem
        return OptimalOpenDaysItem(
            dayType = mapDayType(openDaysItem?.dayType),
            openingTime = openDaysItem?.openingTime,
            closingTime = openDaysItem?.closingTime
        )
    }

    private fun mapOpenDaysItems(openDays: List<BusinessDepartmentsOpenDaysItemBapi>?): List<OptimalOpenDaysItem> {
        // A null list maps to an empty list, so this helper never returns null.
        return openDays?.map { mapOpenDaysItem(it) } ?: emptyList()
    }

    /**
     * Copies the three fields unchanged and applies no defaults to null values.
     */
    private fun BusinessDepartmentsCommunicationDataBapi.toCommunicationData(): OptimalCommunicationData {
        return OptimalCommunicationData(
            phoneNumber = phoneNumber,
            callPricing = callPricing,
            email = email
        )
    }

    /**
     * Only the first item is used and any further items are ignored; an empty items list returns
     * null.
     */
    fun mapBusinessDepartments(businessDepartmentsBapi: BusinessDepartmentsBapi) =
        businessDepartmentsBapi.items.firstOrNull()?.let { mapDepartment(it) }
}
