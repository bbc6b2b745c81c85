/*
 * RxJava Function that turns a Meniga organisation result into domain Organizations, one per entry
 * of data, in the same order; empty data yields an empty list.
 */
package fr.lantabex.pulsar.accountssdk.domain.repository

import fr.lantabex.pulsar.accountssdk.domain.model.Organization
import fr.lantabex.pulsar.comm.meniga.model.ResultMeniga
import fr.lantabex.pulsar.comm.meniga.model.organization.OrganizationMeniga
import io.reactivex.rxjava3.functions.Function

internal object OrganizationsMapper :
    Function<ResultMeniga<OrganizationMeniga>, List<Organization>> {

    override fun apply(dto: ResultMeniga<OrganizationMeniga>): List<Organization> {
        return dto.data.map { Organization(it) }
    }
}
