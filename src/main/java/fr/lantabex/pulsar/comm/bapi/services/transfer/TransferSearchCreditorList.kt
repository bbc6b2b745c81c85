package fr.lantabex.pulsar.comm.bapi.services.transfer

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * Transfer debtor search creditor list keys
 * The convention is that OperationModeType, categoryType, personId, iban, creditorLabel and pageNumber  should be null if not used.
 *
 */
data class TransferSearchCreditorList(
    private var operationModeType: String?,
    private var categoryType: String?,
    private var personId: String?,
    private var iban: String?,
    private var creditorLabel: String?,
    private var pageNumber: String?
) : CachedResourceKey
