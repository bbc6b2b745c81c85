/*
 * Cache keys for trusted-device results; getNonce stores its nonce under NONCES.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

enum class TrustedDeviceKey : CachedResourceKey {
    NONCES,
    DEVICE,
}
