/*
 * Forwards a document collection check for the given lepId to the saving account contract API,
 * passing bankCode through as given, null included.
 */
package fr.lantabex.pulsar.sdk.domain.repository.lep

import fr.lantabex.pulsar.comm.bapi.services.savingaccountcontract.SavingAccountContractApi

class LepBapiRepository(
        apiFacade: SavingAccountContractApi
) {

    private val savingAccountContractApi: SavingAccountContractApi = apiFacade

    fun fetchLep(bankCode: String?, lepId: String) =
            savingAccountContractApi.postDocumentCollectionCheck(bankCode = bankCode, lepId = lepId)

}
