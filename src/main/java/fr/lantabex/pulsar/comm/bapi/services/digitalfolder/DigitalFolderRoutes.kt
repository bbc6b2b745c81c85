/*
 * Route keys naming each digital folder endpoint; their paths live in getRoutes.
 */
package fr.lantabex.pulsar.comm.bapi.services.digitalfolder

import fr.lantabex.pulsar.comm.RouteKey

enum class DigitalFolderRoutes : RouteKey {
    CHECK_DIGITAL_FOLDERS,
    DOCUMENT_REQUESTS,
    SEARCH
}
