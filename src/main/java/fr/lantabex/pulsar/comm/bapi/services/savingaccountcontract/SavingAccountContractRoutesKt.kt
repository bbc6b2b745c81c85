/*
 * Maps the saving-account-contract route key to its path template.
 */
@file:JvmName("SavingAccountContractRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.savingaccountcontract

import fr.lantabex.pulsar.comm.bapi.services.savingaccountcontract.SavingAccountContractRoutes.DOCUMENT_COLLECTION_CHECK

/**
 * One %s slot, matching the one bankCode-lepId argument passed to resolve.
 */
private val routePaths = mapOf(
        DOCUMENT_COLLECTION_CHECK to "savingAccountContract/v1/leps/%s/documentCollectionCheck"
)
fun getRoutePaths() = routePaths
