package fr.lantabex.pulsar.comm.bapi.services.transfer

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * Transfer debtor search debtor list keys
 * The convention is that OperationModeType, categoryType, personId, iban, pageNumber, debtorLabel and pageSize should be null if not used.
 *
 */
data class TransferSearchDebtorList(
    private val operationModeType: String?,
    private val categoryType: String?,
    private val personId: String?,
    private val iban: String?,
    private val pageNumber: String?,
    private val debtorLabel: String?,
    private val pageSize: Int?
) : CachedResourceKey
