/*
 * Cache key for check-offers results; equal ids compare equal as data classes.
 */
package fr.lantabex.pulsar.comm.bapi.services.signaturefolder

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

data class SignatureFolderCheckOffers(val signatureFolderId: String) : CachedResourceKey
