/*
 * Cache key under which CustomerSynthesisViewApi stores the synthesis view result.
 */
package fr.lantabex.pulsar.comm.bapi.services.customersynthesisview

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

enum class CustomerSynthesisViewResourceKey :
        CachedResourceKey {
    CUSTOMER_SYNTHESIS_VIEW
}
