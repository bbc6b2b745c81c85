package fr.lantabex.pulsar.comm.bapi.services.transfer

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * Transfer list keys
 */
data class TransferListPage(
    private var transferType: String,
    private var periodicity: String
) : CachedResourceKey
