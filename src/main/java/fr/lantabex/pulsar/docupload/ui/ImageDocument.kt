/*
 * Parcelable pairing of an image file with its name and type.
 */
package fr.lantabex.pulsar.docupload.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.File

@Parcelize
data class ImageDocument(
    val file: File,
    val name: String,
    val type: ImageDocumentType
) : Parcelable
