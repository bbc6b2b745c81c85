/*
 * Maps an augmented synthesis views payload to one OperationTraysViewAccount per item that has an
 * identity. It works in RxJava chains as a Function, with apply delegating to mapToAccounts, and
 * the companion keeps a shared instance.
 */
package fr.lantabex.pulsar.sdkblue.domain.repository

import fr.lantabex.pulsar.comm.bapi.model.contract.AugmentedSynthesisViewsBapi
import fr.lantabex.pulsar.sdkblue.datasource.operationtraysview.OperationTraysViewAccount
import io.reactivex.rxjava3.functions.Function

internal class AccountsMapper : Function<AugmentedSynthesisViewsBapi, List<Any>> {

    companion object {
        val instance = AccountsMapper()
    }

    fun mapToAccounts(augmentedSynthesisViewsBapi: AugmentedSynthesisViewsBapi): List<Any> {
        // items is asserted non-null, so a payload without items throws NullPointerException.
        // Items whose identity is null are dropped by mapNotNull.
        return augmentedSynthesisViewsBapi.items!!.mapNotNull {
            return@mapNotNull it.identity?.let { identity ->
                OperationTraysViewAccount(
                    number = identity.customerReference,
                    label = identity.contractLabel,
                    type = identity.productLabel,
                    balance = identity.balance?.value,
                    currency = identity.balance?.currencyCode,
                    entityCode = identity.entityCode,
                )
            }
        }
    }

    override fun apply(t: AugmentedSynthesisViewsBapi): List<Any> {
        return mapToAccounts(t)
    }
}
