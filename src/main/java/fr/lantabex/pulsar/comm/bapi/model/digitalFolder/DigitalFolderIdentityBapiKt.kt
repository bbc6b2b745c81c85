@file:JvmName("DigitalFolderIdentityBapiKt")

package fr.lantabex.pulsar.comm.bapi.model.digitalFolder

/**
 * Returns true if the list of attached documents is not empty and none of them is valid
 */
fun List<DigitalFolderAttachedDocumentByStatusBapi>.areAllDocumentSent() =
        if (isEmpty()) false else none { it.isValid() }
