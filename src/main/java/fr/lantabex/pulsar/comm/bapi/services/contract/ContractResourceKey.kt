/*
 * Cache keys for contract resources, usable wherever a CachedResourceKey is expected.
 */
package fr.lantabex.pulsar.comm.bapi.services.contract

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

enum class ContractResourceKey : CachedResourceKey {
    CONTRACT_INSURANCES_NO_LIFE,
    CURRENT_ACCOUNT,
    CONTRACT_EASYBALANCE_ELIGIBILITY,
    CONTRACT_FUNDINGS,
}
