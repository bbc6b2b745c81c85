/*
 * Declares the module-internal subdirectory name used for document-upload files.
 */
@file:JvmName("DocUploadConstantKt")

package fr.lantabex.pulsar.docupload.utils

internal const val DOC_UPLOAD_PATH: String = "doc-upload"
