/*
 * Common cache-key type shared by the e-card list, contracts and item keys.
 */
package fr.lantabex.pulsar.comm.bapi.services.ecard

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

interface ECardKey: CachedResourceKey
