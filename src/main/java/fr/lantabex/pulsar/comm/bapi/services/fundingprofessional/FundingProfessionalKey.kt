/*
 * Cache key enum for professional funding data, with one entry for in-progress funding requests.
 */
package fr.lantabex.pulsar.comm.bapi.services.fundingprofessional

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

enum class FundingProfessionalKey : CachedResourceKey {
  FUNDING_REQUESTS_IN_PROGRESS
}
