package fr.lantabex.pulsar.comm.bapi.services.transfer

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * Transfer limit debtor list keys
 *
 * @property accountId              account id
 */
data class TransferLimitsDebtorList(private val accountId: String) : CachedResourceKey
