package fr.lantabex.pulsar.docupload.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.OpenableColumns
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.time.LocalDateTime
import timber.log.Timber

/**
 * Class containing utility methods for handling files and directories related to
 * document upload.
 *
 * @property hashComputer A hash computer object used to compute file hashes.
 */
class DocUploadFileHelper constructor(
    private val hashComputer: HashComputer
) {

	companion object

  /**
   * Creates a temporary file based on the provided file name, extension, and path.
   *
   * @param name The name of the file.
   * @param ext The extension of the file.
   * @param path The path where the file should be created.
   * @return The temporary file if successful, or null if any error occurred.
   */
  private fun createTempFileOrNull(name: String, ext: String, path: File): File? {
  // createTempFile inserts random characters between name and ext. name needs at least three
  // characters, or IllegalArgumentException is thrown, and that exception is not caught here.
  return try {
    File.createTempFile(name, ext, path)
  } catch (e: IOException) {
    Timber.e(e, "error while creating temporary file $name with extension $ext")
    null
  }
  }

  /**
   * Creates or retrieves the document upload directory.
   *
   * @param path The path where the directory should be created or retrieved.
   * @return The document upload directory.
   */
  private fun getOrCreateDocUploadDir(path: String): File {
  // The mkdirs result is ignored, so a failed creation only surfaces when a file is created
  // inside.
  return File(path, DOC_UPLOAD_PATH).also {
    if (!it.exists()) {
      it.mkdirs()
    }
  }
  }

  /**
   * Saves the provided bitmap as a file in the specified storage directory.
   *
   * @param bitmap The bitmap to be saved to the file.
   * @param nameFile The name of the file.
   * @param type The extension of the file.
   * @param storageDir The directory where the file will be saved.
   * @param compressFormat The format to compress the bitmap before saving.
   * @return The saved file if successful, or null if any error occurred.
   */
  fun saveBitmapToFile(bitmap: Bitmap, nameFile: String, type: String, storageDir: File, compressFormat: Bitmap.CompressFormat): File? {
  try {
    // Returns null when the temp file cannot be created, and the output stream is closed before
    // returning.
    return createTempFileOrNull(nameFile, type, storageDir)?.also { file ->
      FileOutputStream(file).use { stream ->
      bitmap.compress(compressFormat, 100, stream)
      // The bitmap is recycled once written, so callers must not draw or reuse it afterwards.
      // Quality 100 is the maximum, and PNG ignores it.
      bitmap.recycle()
      }
    }
  } catch (e: IOException) {
    Timber.e(e, "error while copy bitmap image")
    return null
  }
  }

  /**
   * Saves the input stream as a file in the specified storage directory.
   *
   * @param inputStream The input stream to be saved as a file.
   * @param nameFile The name of the file.
   * @param type The extension of the file.
   * @param storageDir The directory where the file will be saved.
   * @return The saved file if successful, or null if any error occurred.
   */
  fun saveInputStreamToFile(inputStream: InputStream, nameFile: String, type: String, storageDir: File): File? {
  try {
    // The input stream is read to its end but not closed here, so the caller keeps ownership of
    // it.
    return createTempFileOrNull(nameFile, type, storageDir)?.also { file ->
    	FileOutputStream(file).use { outStream ->
      	inputStream.copyTo(outStream)
    	}
    }
  } catch (e: IOException) {
    Timber.e(e, "error while copy input stream")
    return null
  }
  }

  /**
   * Builds a file name based on the provided prefix and extension.
   *
   * @param prefix The prefix of the file name.
   * @param ext The extension of the file.
   * @return The built file name.
   */
  fun buildFileName(prefix: String, ext:String) =
  "${prefix}_${LocalDateTime.now().format(DateFormatter.reversedDateTime)}$ext"

  /**
   * Creates a temporary file in the files directory.
   *
   * @param prefix The prefix of the file name.
   * @param suffix The suffix of the file name.
   * @return The temporary file.
   */
  @Throws(IOException::class)
  fun createFilesDirTempFile(context: Context, prefix: String, suffix: String): File =
  File.createTempFile(prefix, suffix, getOrCreateDocUploadDir(context.filesDir.absolutePath))

  /**
   * Retrieves the file name from the provided URI.
   *
   * @param uri The URI of the file.
   * @return The file name.
   */
  fun getFileName(context: Context, uri: Uri): String {
  var fileName: String? = null
  // Only content URIs are queried. Other schemes fall back to the last path segment.
  if (uri.scheme == "content") {
    val cursor = context.contentResolver.query(uri, null, null, null, null)
    cursor?.use {
    // A missing row or a missing DISPLAY_NAME column gives -1 and leaves fileName null.
    val nameIndex = if (it.moveToFirst()) it.getColumnIndex(OpenableColumns.DISPLAY_NAME) else -1
    if (nameIndex >= 0) fileName = it.getString(nameIndex)
    it.close()
    }
  }
  // Throws when neither a display name nor a last path segment exists, such as for a URI with an
  // empty path.
  return fileName ?: uri.lastPathSegment ?: throw IllegalArgumentException("Filename not found for : $uri")
  }

  /**
   * Retrieves the size of the file located at the specified path.
   *
   * @param path The path of the file.
   * @return The size of the file in bytes.
   */
  fun getFileSize(path: String) = File(path).length()

  /**
   * Gets or creates the cache directory for document uploads.
   *
   * @return The cache directory.
   */
  fun getCacheDocUploadDir(context: Context): File =
  getOrCreateDocUploadDir(context.cacheDir.absolutePath)

  /**
   * Computes the hash of the file.
   *
   * @return The computed hash of the file.
   */
  fun computeHash(file: File): String {
  // The whole file is loaded into memory before hashing, so memory use grows with file size.
  return hashComputer.computeHashToHex(FileInputStream(file).use { it.readBytes() })
  }
}
