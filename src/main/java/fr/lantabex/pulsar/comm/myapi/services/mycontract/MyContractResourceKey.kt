/*
 * Marker interface adding no members to CachedResourceKey; both contract key classes implement it.
 */
package fr.lantabex.pulsar.comm.myapi.services.mycontract

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

interface MyContractResourceKey : CachedResourceKey {
}
