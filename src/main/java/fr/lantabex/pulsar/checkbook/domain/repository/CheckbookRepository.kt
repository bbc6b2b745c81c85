/*
 * Adapts the checkbook document API to domain types. Both lookups take an entity code and account
 * id, ask the API for either the account's capacity or its eligibility, and wrap the response in a
 * CheckbookOrderInformation. Sending converts the order to its API request form.
 */
package fr.lantabex.pulsar.checkbook.domain.repository

import fr.lantabex.pulsar.checkbook.domain.model.CheckbookOrder
import fr.lantabex.pulsar.checkbook.domain.model.CheckbookOrderInformation
import fr.lantabex.pulsar.checkbook.domain.model.toRequestBapi
import fr.lantabex.pulsar.comm.bapi.services.checkbookdocument.CheckbookDocumentApi
import io.reactivex.rxjava3.core.Single

internal class CheckbookRepository(
    private val checkbookApi: CheckbookDocumentApi
) {
    fun getAccountCheckbookOrderInformationFromAccountCapacity(
        accountEntityCode: String,
        accountId: String
    ): Single<CheckbookOrderInformation> {
        return checkbookApi.getCheckbookAccountCapacity(
            accountEntityCode,
            accountId
        ).map {
            CheckbookOrderInformation(it)
        }
    }

    fun getAccountCheckbookOrderInformationFromAccountEligibility(
        accountEntityCode: String,
        accountId: String
    ): Single<CheckbookOrderInformation> {
        return checkbookApi.getOrderCheckbookAccountEligibility(
            accountEntityCode,
            accountId
        ).map {
            CheckbookOrderInformation(it)
        }
    }

    fun sendCheckbookOrder(checkbookOrder: CheckbookOrder): Single<CheckbookOrder> {
        // The API response is dropped, so on success the Single emits the same order that was
        // passed in.
        return checkbookApi.orderCheckbook(checkbookOrder.toRequestBapi()).map {
            checkbookOrder
        }
    }
}
