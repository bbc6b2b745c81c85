/*
 * Reads agency details and business departments from the org API and maps each reply to domain
 * models. The BAPI_ORG_V3 feature flag in the shared configuration chooses the agency endpoint and
 * its matching mapper. The user's bank code from the same configuration scopes the business
 * department lookup, together with the given mission type code.
 */
package fr.lantabex.pulsar.contact.domain.repository

import fr.lantabex.pulsar.comm.bapi.services.org.OrgApi
import fr.lantabex.pulsar.contact.configuration.ContactFeatures
import fr.lantabex.pulsar.contact.domain.mapper.AgencyMapper
import fr.lantabex.pulsar.contact.domain.mapper.BusinessDepartmentsMapper
import fr.lantabex.pulsar.contact.domain.model.agency.Agency
import fr.lantabex.pulsar.contact.domain.model.businessdepartments.OptimalBusinessDepartments
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled

import io.reactivex.rxjava3.core.Single

internal class ContactOrgRepository(
    private val orgApi: OrgApi,
    private val configuration: PulsarConfiguration,
    private val agencyMapper: AgencyMapper,
    private val businessDepartmentsMapper: BusinessDepartmentsMapper
) {
    fun getAgency(agencyId: String): Single<Agency> =
        if (configuration.isFeatureEnabled(ContactFeatures.BAPI_ORG_V3)) {
            orgApi.getAgencyV3(agencyId).map {
                agencyMapper.mapAgencyV3(it.agency)
            }
        } else {
            orgApi.getAgency(agencyId).map {
                agencyMapper.mapAgencyV2(it.agency)
            }
        }


    fun getBusinessDepartments(missionTypeCode: String): Single<OptimalBusinessDepartments> =
        orgApi.getBusinessDepartmentsByBankCodeAndMissionType(
            bankCode = configuration.userParameters.bankCode,
            missionTypeCode = missionTypeCode
        ).map {
            // A null mapping result throws inside map and fails the Single.
            businessDepartmentsMapper.mapBusinessDepartments(it)!!
        }
}
