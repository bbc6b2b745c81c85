/*
 * Maps each signature-folder route key to its path template.
 */
@file:JvmName("SignatureFolderRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.signaturefolder

import fr.lantabex.pulsar.comm.bapi.services.signaturefolder.SignatureFolderRoutes.CHECK_OFFERS
import fr.lantabex.pulsar.comm.bapi.services.signaturefolder.SignatureFolderRoutes.PREPARE_DOWNLOAD
import fr.lantabex.pulsar.comm.bapi.services.signaturefolder.SignatureFolderRoutes.SIGNATURE_FOLDERS

/**
 * The CHECK_OFFERS template carries a fixed mode=1 query. PREPARE_DOWNLOAD has two slots, the
 * first in the signatureFolders segment and the second in the documents segment, which matches the
 * argument order in prepareDownload.
 */
private val routePaths: Map<SignatureFolderRoutes, String> = mapOf(
        SIGNATURE_FOLDERS to "/signatureFolder/v1/signatureFolders/%s/checkAvailabilitySmallMonitor",
        CHECK_OFFERS to "/signatureFolder/v1/signatureFolders/%s/documents?mode=1",
        PREPARE_DOWNLOAD to "/signatureFolder/v1/signatureFolders/%s/documents/%s/prepareDownload"
)
fun getRoutePaths() = routePaths
