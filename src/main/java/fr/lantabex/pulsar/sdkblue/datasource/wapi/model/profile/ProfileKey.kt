/*
 * Single shared CachedResourceKey; every use refers to the same key instance.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.profile

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

object ProfileKey : CachedResourceKey
