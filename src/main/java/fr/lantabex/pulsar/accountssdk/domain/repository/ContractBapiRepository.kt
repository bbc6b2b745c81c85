/*
 * Refreshes synthesis settings from the contract API: it loads raw accounts, derives their
 * contract type and writes it into the configuration, completing without a value.
 */
package fr.lantabex.pulsar.accountssdk.domain.repository

import fr.lantabex.pulsar.comm.bapi.services.contract.ContractApi
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.accounts.getAccountsContractTypeFromBapi
import fr.lantabex.pulsar.sdk.domain.model.shouldLoadAdvancedBanking
import fr.lantabex.pulsar.sdk.domain.model.updateSynthesisParameters
import io.reactivex.rxjava3.core.Completable

class ContractBapiRepository(
    private val contractApi: ContractApi,
    private val configuration: PulsarConfiguration
) {

    /**
     * The configuration is read before the call to decide whether advanced banking is loaded, and
     * it is updated only when the call succeeds. An error skips the update and fails the
     * Completable.
     */
    fun synchronizeSynthesis(loadAccountsOnly: Boolean): Completable =
        contractApi.getAccountsRaw(emptyList(), configuration.shouldLoadAdvancedBanking())
            .doOnSuccess { accounts ->
                val accountsContractType = getAccountsContractTypeFromBapi(accounts)

                configuration.updateSynthesisParameters(
                    accounts.restStatus,
                    loadAccountsOnly,
                    accountsContractType
                )
            }
            .ignoreElement()

}
