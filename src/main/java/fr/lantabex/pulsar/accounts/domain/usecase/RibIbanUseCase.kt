/*
 * Passes each request straight to one repository and adds no logic. It fetches the account
 * synthesis by account id, the RIB/IBAN contract data by synthesis view id, and prepares the RIB
 * download by account id and entity code. Because this is a data class, equality compares the
 * three repositories.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.accounts.domain.repository.SynthesisBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.AccountBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.repository.ContractSynthesisBapiRepository

/**
 * Fetches the data behind an account's RIB/IBAN.
 */
internal data class RibIbanUseCase(
    private val contractSynthesisRepository: ContractSynthesisBapiRepository,
    private val synthesisRepository: SynthesisBapiRepository,
    private val accountRepository: AccountBapiRepository,
) {

    fun getAccountSynthesis(accountId: String) = synthesisRepository.getAccount(accountId)

    fun getContractSynthesis(accountSynthesisViewId: String) = contractSynthesisRepository.getAccountRibIban(accountSynthesisViewId)

    fun getIban(accountId: String, entityCode: String) = accountRepository.prepareRibDownload(accountId, entityCode)
}
