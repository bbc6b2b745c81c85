/*
 * Stores or removes a contract's custom label through the subscription API, then clears the cached
 * accounts list.
 */
package fr.lantabex.pulsar.accounts.domain.repository

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.services.customersubscription.CustomerSubscriptionApi
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.cache.AccountsCollectionKey
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration

class ContractNameRepository(
  private val configuration: PulsarConfiguration,
  private val customerSubscriptionApi: CustomerSubscriptionApi,
  private val cacheManager: CacheManager
) {

  suspend fun setCustomContractName(contractIdBapi: String, customLabel: String, contractLabel: String) {
    val idBapi = IdBapi(configuration.userParameters.bankCode, contractIdBapi)

    // A custom label equal to the contract's own label deletes the stored customization rather
    // than saving it.
    if (customLabel == contractLabel) {
      customerSubscriptionApi.deleteCustomizedContract(idBapi)
    } else {
      customerSubscriptionApi.saveCustomizedContract(idBapi, customLabel, contractLabel)
    }
    // Skipped if the API call throws, which leaves the cache intact.
    cacheManager.removeResources(AccountsCollectionKey.ACCOUNTS_LIST)
  }
}
