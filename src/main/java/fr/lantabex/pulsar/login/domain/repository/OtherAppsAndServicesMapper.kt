/*
 * Flattens a consent notice settings response into one OtherAppsAndServicesEntity holding a flat
 * list of BusinessPartners, one for each purpose found under any settings item, in the response's
 * order.
 */
package fr.lantabex.pulsar.login.domain.repository

import fr.lantabex.pulsar.comm.bapi.model.otherappsandservices.consentnoticessettings.ConsentNoticesSettingsBapi
import fr.lantabex.pulsar.login.ui.otherappsandservices.BusinessPartners
import fr.lantabex.pulsar.login.ui.otherappsandservices.OtherAppsAndServicesEntity

object OtherAppsAndServicesMapper {

    fun mapToBusinessPartners(consentNoticesSettingsBapi: ConsentNoticesSettingsBapi): OtherAppsAndServicesEntity {
        val businessPartners = mutableListOf<BusinessPartners>()


        // A null item list, business department identity or purposes list is skipped, so a
        // response with none of them yields an entity with an empty list. For example, two items
        // with two and three purposes give five entries.
        consentNoticesSettingsBapi.consentNoticesSettingsItemBapi?.forEach { consentNoticesSettingsItemBapi ->
            consentNoticesSettingsItemBapi.businessDepartmentIdentity?.purposes?.forEach { purpose ->
                val purposeId = purpose.purposeId?.id
                val label = purpose.label
                val comment = purpose.comment
                // Shared data entries whose data is null are dropped, while a null sharedData list
                // stays null.
                val sharedData = purpose.sharedData?.mapNotNull { it.data }
                val consentTypeCode = purpose.consentType?.code
                val consentTypeLabel = purpose.consentType?.label

                businessPartners.add(
                    BusinessPartners(
                        id = purposeId,
                        label = label,
                        comment = comment,
                        sharedData = sharedData,
                        consentTypeCode = consentTypeCode,
                        consentTypeLabel = consentTypeLabel
                    )
                )
            }
        }

        return OtherAppsAndServicesEntity(businessPartners)
    }
}
