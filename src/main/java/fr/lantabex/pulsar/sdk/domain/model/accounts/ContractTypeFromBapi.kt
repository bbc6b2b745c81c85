/*
 * Derives a contract type from a synthesis-views response, exposed to Java under the
 * ContractTypeKt class name.
 */
@file:JvmName("ContractTypeKt")

package fr.lantabex.pulsar.sdk.domain.model.accounts

import fr.lantabex.pulsar.comm.bapi.model.contract.AugmentedSynthesisViewsBapi

fun getAccountsContractTypeFromBapi(result: AugmentedSynthesisViewsBapi): ContractType {
    // Only the first message's code is read; a missing response, empty list or absent code passes
    // null on and yields NONE.
    return result.messageResponse
        ?.messages
        ?.firstOrNull()
        ?.code
        .let { ContractType.getFromCode(it) }
}
