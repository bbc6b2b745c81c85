/*
 * Names the three route keys used by SignatureFolderApi.
 */
package fr.lantabex.pulsar.comm.bapi.services.signaturefolder

import fr.lantabex.pulsar.comm.RouteKey

enum class SignatureFolderRoutes : RouteKey {

    SIGNATURE_FOLDERS,
    CHECK_OFFERS,
    PREPARE_DOWNLOAD
}
