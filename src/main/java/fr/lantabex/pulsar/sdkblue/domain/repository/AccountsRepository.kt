/*
 * Keeps the ContractApi given at construction in a private field.
 */
package fr.lantabex.pulsar.sdkblue.domain.repository

import fr.lantabex.pulsar.comm.bapi.services.contract.ContractApi

class AccountsRepository(contractApiFacade: ContractApi) {

    private val contractApi: ContractApi = contractApiFacade
}
