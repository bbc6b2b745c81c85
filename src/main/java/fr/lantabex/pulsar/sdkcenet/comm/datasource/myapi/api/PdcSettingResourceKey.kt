/*
 * Declares a marker interface extending CachedResourceKey with no members of its own.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

interface PdcSettingResourceKey : CachedResourceKey
