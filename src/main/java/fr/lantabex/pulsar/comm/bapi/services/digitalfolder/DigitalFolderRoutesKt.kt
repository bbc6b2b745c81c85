/*
 * Maps each DigitalFolderRoutes key to a path template; its %s slots match, in order, the extra
 * values DigitalFolderApi passes to router.resolve.
 */
@file:JvmName("DigitalFolderRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.digitalfolder

private val routes = mapOf(
    DigitalFolderRoutes.CHECK_DIGITAL_FOLDERS to "/digitalFolder/v1/drcFolders/digitalFolderCheck",
    DigitalFolderRoutes.DOCUMENT_REQUESTS to "/digitalFolder/v1/digitalFolders/%s/documentRequests",
    DigitalFolderRoutes.SEARCH to "digitalFolder/v1/digitalFolders/search/byBusinessAct?businessActId=%s&businessActType=%s",
)
fun getRoutes() = routes
