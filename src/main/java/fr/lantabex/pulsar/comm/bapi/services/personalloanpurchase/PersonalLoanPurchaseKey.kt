/*
 * Cache key for a synthesis view; two keys are equal when their addresses match.
 */
package fr.lantabex.pulsar.comm.bapi.services.personalloanpurchase

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

data class PersonalLoanPurchaseKey(val address: String) : CachedResourceKey
