/*
 * Keeps the list of documents a user gathers before upload: camera or file-explorer picks are
 * checked one by one, images are re-encoded, and the accepted files are held in the screen state.
 * A pick list enters through addFromFileExplorer or addFromCamera, goes through processPick for
 * each file, and ends either in a Documents state or in a DisplayError state that already contains
 * the accepted files until dismissDialogError turns it back into Documents. Work that needs the
 * platform (camera, picker, preview, transmission) is emitted as an effect rather than stored in
 * state. Most methods check the current state variant and do nothing when it differs; resetData
 * replaces the state whatever it is, and trackPageLoad and the file helpers run outside action.
 */
package fr.lantabex.pulsar.docupload.ui.documentselection

import android.content.Context
import android.graphics.Bitmap
import fr.lantabex.pulsar.docupload.ui.DocUploadDataInternal
import fr.lantabex.pulsar.docupload.ui.ImageDocument
import fr.lantabex.pulsar.docupload.ui.ImageDocumentType
import fr.lantabex.pulsar.docupload.utils.BitmapUtils
import fr.lantabex.pulsar.docupload.utils.DocUploadFileHelper
import fr.lantabex.pulsar.docupload.utils.calculateScaledDimensions
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toLowerFrench
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSimpleName
import java.io.File
import java.io.IOException
import java.io.InputStream

internal class DocumentSelectionViewModel(
    dispatcherProvider: DispatcherProvider,
    private val fileHelper: DocUploadFileHelper,
    private val bitmapUtils: BitmapUtils,
    private val data: DocUploadDataInternal,
    private val tagManager: TagManager,
) : BaseViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = DocumentSelectionState.Documents(data, emptyList()),
) {

    fun addFromFileExplorer(documentPicks: List<DocumentPick>) {
        addDocumentPicks(documentPicks, from = "Explorateur de fichier")
    }

    fun addFromCamera(documentPicks: List<DocumentPick>) {
        addDocumentPicks(documentPicks, from = "Appareil photo")
    }

    /**
     * Does nothing unless the state is Documents, then shows Load while picks are processed.
     * Accepted files are appended even when some picks failed, so the error dialog never discards
     * good files. The tag with the source label is only sent on the error-free branch.
     */
    private fun addDocumentPicks(documentPicks: List<DocumentPick>, from: String) {
        action { state ->
            val currentState = state as? DocumentSelectionState.Documents ?: return@action
            val currentDocuments = currentState.documents

            setState(DocumentSelectionState.Load)

            val newFilesResults = documentPicks.map { processPick(it) }
            val errorFilesSize = newFilesResults.filter { it.second == Status.ERROR_SIZE }
            val errorFilesResolution = newFilesResults.filter { it.second == Status.ERROR_RESOLUTION }
            // For an image, the successful pick points at the re-encoded file written by
            // processImagePick, not the file first picked.
            val newFiles = newFilesResults
                .filter { it.second == Status.SUCCESS }
                .map { newFile ->
                    ImageDocument(
                        file = File(newFile.first.path),
                        name = newFile.first.name,
                        type = newFile.first.type,
                    )
                }

            if (errorFilesSize.isNotEmpty() || errorFilesResolution.isNotEmpty()) {
                setState(
                    DocumentSelectionState.DisplayError(
                        data = currentState.data,
                        documents = currentDocuments + newFiles,
                        documentSizeErrors = errorFilesSize.map { it.first },
                        documentResolutionErrors = errorFilesResolution.map { it.first },
                    ),
                )
            } else {
                tagManager.tag(
                    tagKey = "collecte_application_Clickevent_collectededocuments:ajoutdocument",
                    customArguments = arrayOf("ajoutBeneficiaireMethode" to from),
                )
                setState(
                    DocumentSelectionState.Documents(
                        data = currentState.data,
                        documents = currentDocuments + newFiles,
                    ),
                )
            }
        }
    }

    /**
     * The when is exhaustive over ImageDocumentType, so a new type fails to compile here until it
     * gets a branch.
     */
    private fun processPick(document: DocumentPick): Pair<DocumentPick, Status> = when (document.type) {
        ImageDocumentType.PDF -> processPdfPick(document)
        ImageDocumentType.JPEG,
        ImageDocumentType.PNG,
        -> processImagePick(document)
    }

    /**
     * Order matters: resolution is checked on the decoded bitmap first, then the image is scaled,
     * the picked file deleted and a new one written under oldName, and only that written file is
     * size-checked. On a size error the returned pick is the input one, not the re-encoded file.
     */
    private fun processImagePick(document: DocumentPick): Pair<DocumentPick, Status> {
        /*
         *  On vérifie la résolution seulement pour les images
         */
        val bmpChooser = bitmapUtils.loadBitmap(document.path)
        if (isTooSmall(bmpChooser)) return document to Status.ERROR_RESOLUTION

        val bmpChooserScaled = scaleBitmap(bmpChooser)
        File(document.path).delete()

        val file = saveBitmap(
            bmp = bmpChooserScaled,
            type = document.type,
            storageDir = File(document.directory),
            fileName = document.oldName,
        )

        return if (file != null) {
            val fSize = fileHelper.getFileSize(file.path)
            if (fSize > MAX_FILE_SIZE) {
                document to Status.ERROR_SIZE
            } else {
                DocumentPick(
                    type = document.type,
                    directory = file.parent ?: document.directory,
                    name = file.name,
                    oldName = document.oldName,
                ) to Status.SUCCESS
            }
        } else {
            document to Status.ERROR_CREATE
        }
    }

    /**
     * PDFs are only size-checked: no decoding, resolution check or re-encoding. With MAX_FILE_SIZE
     * at 20,971,520 bytes, a 21,000,000-byte PDF gives ERROR_SIZE.
     */
    private fun processPdfPick(document: DocumentPick): Pair<DocumentPick, Status> {
        val fSize = fileHelper.getFileSize(document.path)
        return if (fSize > MAX_FILE_SIZE) {
            document to Status.ERROR_SIZE
        } else {
            document to Status.SUCCESS
        }
    }

    fun saveBitmap(
        bmp: Bitmap,
        type: ImageDocumentType,
        storageDir: File,
        fileName: String? = null,
    ): File? {
        // The extension is stripped because saveBitmapToFile receives it separately through type;
        // without a name, fileHelper builds one from the "photo" prefix.
        val imageFileName = fileName ?: fileHelper.buildFileName("photo", type.extension)
        return fileHelper.saveBitmapToFile(
            bitmap = bmp,
            nameFile = imageFileName.stripExtension(),
            type = type.extension,
            storageDir = storageDir,
            compressFormat = type.compressFormat,
        )
    }

    /**
     * Cuts at the last dot only: "scan.v2.jpg" becomes "scan.v2", and a name without a dot is
     * returned as is.
     */
    private fun String.stripExtension(): String = run {
        val index = this@stripExtension.lastIndexOf('.')
        if (index == -1) {
            this@stripExtension
        } else {
            this@stripExtension.substring(0, index)
        }
    }

    private fun isTooSmall(bitmap: Bitmap): Boolean {
        val w = bitmap.width
        val h = bitmap.height
        // Both sides must be under the minimum: 500x800 passes because the height reaches 600,
        // while 500x400 is rejected.
        return w < MIN_WIDTH && h < MIN_HEIGHT
    }

    private fun scaleBitmap(bmp: Bitmap): Bitmap {
        val width = bmp.width
        val height = bmp.height
        val (newWidth, newHeight) = calculateScaledDimensions(
            widthBitmap = width,
            heightBitmap = height,
            maxValue = MAX_SIZE,
        )
        // When calculateScaledDimensions keeps both sides, the same bitmap is returned and
        // bitmapUtils.scaleBitmap is skipped.
        return if (newWidth == width && newHeight == height) {
            bmp
        } else {
            bitmapUtils.scaleBitmap(
                bmp = bmp,
                width = newWidth,
                height = newHeight,
                filter = false,
            )
        }
    }

    /**
     * Reads each file's current length on disk, so the sum reflects files as they are when
     * transmitting.
     */
    private fun sumDocumentSizes(inputs: List<ImageDocument>) = inputs.sumOf { it.file.length() }

    /**
     * A temp file in the app files directory with a JPEG extension, meant as the camera's output
     * target; IOException from the helper is passed on to the caller.
     */
    @Throws(IOException::class)
    fun createCameraImageFile(context: Context): File {
        return fileHelper.createFilesDirTempFile(
            context = context,
            prefix = "photo",
            suffix = ImageDocumentType.JPEG.extension,
        )
    }

    fun saveStream(
        input: InputStream,
        fileName: String,
        type: ImageDocumentType,
        storageDir: File,
    ): File? {
        // As in saveBitmap, the name loses its extension because the helper appends type.extension
        // itself.
        return fileHelper.saveInputStreamToFile(
            inputStream = input,
            nameFile = fileName.stripExtension(),
            type = type.extension,
            storageDir = storageDir,
        )
    }

    /**
     * Only acts in DisplayError; its documents already include the files accepted in the same
     * batch, so they stay listed.
     */
    fun dismissDialogError() {
        action { state ->
            val currentState = state as? DocumentSelectionState.DisplayError
            if (currentState != null) {
                setState(
                    DocumentSelectionState.Documents(
                        data = currentState.data,
                        documents = currentState.documents,
                    ),
                )
            }
        }
    }

    fun launchCameraPick() {
        action {
            sendEffect(DocumentSelectionEffect.PickCamera)
        }
    }

    fun launchDocumentPick() {
        action {
            tagManager.tag(
                tagKey = "collecte_application_Clickevent_collectededocuments:ajoutdocument",
                customArguments = arrayOf("ajoutBeneficiaireMethode" to "Explorateur de fichier"),
            )
            // Uses the same MIME list the companion declares, so the picker offers only JPEG, PNG
            // and PDF.
            sendEffect(
                DocumentSelectionEffect.PickDocument(
                    intentType = "*/*",
                    mimeTypes = allowedMimeTypes,
                ),
            )
        }
    }

    fun preVisualizeDocument(document: ImageDocument) {
        action { state ->
            val currentState = state as? DocumentSelectionState.Documents ?: return@action

            // Sends the whole list with the chosen item so the preview can page through all
            // documents; ignored outside Documents.
            sendEffect(
                DocumentSelectionEffect.PreVisualizeDocument(
                    documents = currentState.documents,
                    selectedDocument = document,
                ),
            )
        }
    }

    fun resetData() {
        action {
            // Uses the data given to the constructor, not the state's data, and clears the list
            // from any state, including Load or DisplayError.
            setState(DocumentSelectionState.Documents(data = data, documents = emptyList()))
        }
    }

    fun setImageDocuments(imageDocuments: List<ImageDocument>) {
        action { state ->
            val currentState = state as? DocumentSelectionState.Documents ?: return@action
            // Only the list is replaced; data is kept from the current state.
            val newState = currentState.copy(
                documents = imageDocuments,
            )
            setState(newState)
        }
    }

    fun trackPageLoad() {
        // A missing document type or label becomes an empty tag argument instead of skipping the
        // tag.
        val type = data.selectedDocumentType?.label?.toSimpleName()?.toLowerFrench().orEmpty()

        tagManager.tag(
            tagKey = "collecte_application_Pageload_collectededocuments:ajoutdocument",
            customArguments = arrayOf(
                "libelleTelechargement" to type,
            ),
        )
    }

    fun transmitDocument() {
        action { stateDocuments ->
            if (stateDocuments is DocumentSelectionState.Documents) {
                if (stateDocuments.hasDocuments) {
                    // The same 20 MB limit applies to the total: three 8 MB files sum to 24 MB and
                    // give DisplayErrorSize instead of transmission. Nothing is sent when
                    // hasDocuments is false.
                    if (sumDocumentSizes(stateDocuments.documents) > MAX_FILE_SIZE) {
                        sendEffect(DocumentSelectionEffect.DisplayErrorSize)
                    } else {
                        sendEffect(
                            DocumentSelectionEffect.TransmitDocument(
                                data = stateDocuments.data,
                                documents = stateDocuments.documents,
                            ),
                        )
                    }
                }
            }
        }
    }

    internal companion object {
        /**
         * 20 × 1024 × 1024 = 20,971,520 bytes, used both for each file and for the total at
         * transmission.
         */
        const val MAX_FILE_SIZE = 20 * 1024 * 1024L // 20 Mo en octets
        const val MIN_WIDTH = 600
        const val MIN_HEIGHT = 600
        /**
         * Passed as maxValue to calculateScaledDimensions when images are scaled.
         */
        const val MAX_SIZE = 1920

        private val allowedMimeTypes = listOf(
            "image/jpeg",
            "image/png",
            "application/pdf",
        )
    }

    /**
     * ERROR_SIZE and ERROR_RESOLUTION picks are reported in DisplayError; only SUCCESS picks
     * become documents.
     */
    internal enum class Status {
        SUCCESS,
        ERROR_SIZE,
        ERROR_CREATE,
        ERROR_RESOLUTION,
    }
}
