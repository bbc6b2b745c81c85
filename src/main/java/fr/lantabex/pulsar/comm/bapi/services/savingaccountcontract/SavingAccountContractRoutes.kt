/*
 * Names the one route key used by SavingAccountContractApi.
 */
package fr.lantabex.pulsar.comm.bapi.services.savingaccountcontract

import fr.lantabex.pulsar.comm.RouteKey

enum class SavingAccountContractRoutes : RouteKey {

    DOCUMENT_COLLECTION_CHECK
}
