/*
 * Extension predicate on document-by-status entries, exposed to Java under the named class.
 */
@file:JvmName("DigitalFolderAttachedDocumentByStatusBapiKt")

package fr.lantabex.pulsar.comm.bapi.model.digitalFolder

/**
 * True only for status code "0" or "3"; a null status or code gives false.
 */
fun DigitalFolderAttachedDocumentByStatusBapi.isValid() =
        attachedDocumentStatus?.code == "0" || attachedDocumentStatus?.code == "3"
