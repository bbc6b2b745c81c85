/*
 * Cache keys for legal-entity data, sealed so that matches over them are exhaustive.
 */
package fr.lantabex.pulsar.comm.bapi.services.legalentity

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

sealed interface LegalEntityResourceKey : CachedResourceKey {
    data object LegalEntities : LegalEntityResourceKey
}
