/*
 * Immutable pair of a file's name and hash, neither nullable.
 */
package fr.lantabex.pulsar.docupload.domain.model

data class FileUploadInfo(val name: String, val hash: String)
