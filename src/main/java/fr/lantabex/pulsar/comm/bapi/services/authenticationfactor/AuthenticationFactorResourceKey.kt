/*
 * Cache keys for authentication-factor resources, such as the status response.
 */
package fr.lantabex.pulsar.comm.bapi.services.authenticationfactor

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

enum class AuthenticationFactorResourceKey : CachedResourceKey {
    CHECK_STATUS, KEYRINGS
}
