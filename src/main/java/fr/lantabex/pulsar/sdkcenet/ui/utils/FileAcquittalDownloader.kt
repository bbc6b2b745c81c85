package fr.lantabex.pulsar.sdkcenet.ui.utils

import android.content.Context
import android.net.Uri
import android.os.Environment

import fr.lantabex.pulsar.sdk.utils.extension.android.getFilesDirectory

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.io.File

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink

/**
 * Téléchargeur de justificatifs à partir d'une URL
 *
 * @property okHttpClient Le client OkHttp pour les requêtes réseau
 * @property context Le contexte Android pour l'accès aux ressources système
 */
class FileAcquittalDownloader(
    private val okHttpClient: OkHttpClient,
    private val context: Context,
) {
    private var currentFile: CeNetFile? = null
    val fileName: String
        get() = currentFile?.fileName.orEmpty()
    val mimeType: String
        get() = currentFile?.mimeType.orEmpty()


    /**
     * Sauvegarde le document téléchargé dans le répertoire Downloads
     *
     * @return Le fichier créé dans le répertoire Downloads
     */
    fun downloadToDownloadsFolder(): Single<File> {
        val filesDirectory =
            context.getFilesDirectory(Environment.DIRECTORY_DOWNLOADS)
        val filename = currentFile?.fileName ?: "fichier.pdf"
        val fileDestination = File(filesDirectory, filename)
        return Single.create { emitter ->
            try {
                currentFile?.let { acquittalFile ->
                    acquittalFile.response.body?.let { responseBody ->
                        responseBody.source().use { bufferedSource ->
                            fileDestination.parentFile.apply { this?.mkdirs() }
                            this.writeSource(
                                bufferedSink = fileDestination.sink().buffer(),
                                bufferedSource = bufferedSource
                            )
                            emitter.onSuccess(fileDestination)
                        }
                    }
                }
            } catch (throwable: Throwable) {
                emitter.onError(throwable)
            }
        }
    }

    /**
     * Télécharge le document par URL et conserve la réponse pour l'enregistrer ensuite
     *
     * @param fileUrl L'URL du fichier à télécharger
     * @return Un Completable terminé une fois la réponse reçue
     */
    fun downloadFromUrl(fileUrl: String): Completable {
        return Completable.create { emitter ->
            currentFile = null

            val request = Request.Builder()
                .url(fileUrl)
                .get()
                .build()

            val response = okHttpClient.newCall(request).execute()

            response.let {
                val fileName = getFileNameFromHeaders(it)
                val mimeType = getMimeTypeFromResponse(it)
                currentFile = CeNetFile(fileName, mimeType, it)
                emitter.onComplete()
            }
        }
    }

    /**
     * Écrit le document téléchargé dans l'URI donné
     */
    fun saveToUri(uri: Uri): Completable {
        return Completable.create { emitter ->
            try {
                currentFile?.let { acquittalFile ->
                    acquittalFile.response.body?.let { responseBody ->
                        responseBody.source().use { bufferedSource ->
                            context.contentResolver.openOutputStream(uri)?.let { outputStream ->
                                writeSource(outputStream.sink().buffer(), bufferedSource)
                                emitter.onComplete()
                            }
                        }
                    }
                }
            } catch (throwable: Throwable) {
                emitter.onError(throwable)
            }
        }
    }

    /**
     * Écrit dans le fichier
     */
    private fun writeSource(bufferedSink: BufferedSink, bufferedSource: BufferedSource) {
        bufferedSink.writeAll(bufferedSource)
        bufferedSink.close()
    }

    /**
     * Extrait le nom de fichier depuis les headers de réponse HTTP
     * @param response La réponse HTTP
     * @return Le nom du fichier extrait ou "Fichier" par défaut
     */
    private fun getFileNameFromHeaders(response: Response): String {
        // Essayer d'extraire le nom depuis Content-Disposition
        val contentDisposition = response.headers.values("Content-Disposition").firstOrNull()
        
        if (contentDisposition != null) {
            // Parse Content-Disposition: attachment; filename="document.pdf"
            return contentDisposition.substringAfter("\"").substringBefore("\"")
        }

        return "Fichier"
    }

    /**
     * Extrait le MIME type depuis les headers de réponse HTTP
     * @param response La réponse HTTP
     * @return Le MIME type extrait ou "application/zip" par défaut
     */
    private fun getMimeTypeFromResponse(response: Response): String {
        val contentType = response.body?.contentType()

        if (contentType?.subtype?.contains("pdf") == true) return "application/pdf"
        return "application/zip"
    }

    companion object
}
