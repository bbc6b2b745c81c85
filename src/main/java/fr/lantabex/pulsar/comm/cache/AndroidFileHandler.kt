/*
 * Stores text files in a private app directory named by the given path, with each file name
 * resolved inside that directory. Every operation catches IOException and logs it through Timber,
 * so callers get a null read, an empty list or a no-op instead of an exception.
 */
package fr.lantabex.pulsar.comm.cache

import android.content.Context
import java.io.File
import java.io.IOException
import timber.log.Timber

class AndroidFileHandler(path: String, context: Context) : FileHandler {
    /**
     * Resolved once at construction, so all later reads, writes and deletes are relative to this
     * directory.
     */
    private val cacheDir = context.getDir(path, Context.MODE_PRIVATE).also {
        ensureDirectory(it, path)
    }

    private fun ensureDirectory(directory: File, relPath: String) {
        try {
            if (!directory.exists()) {
                if (!directory.mkdir()) {
                    Timber.w("Could not create directory $relPath")
                }
            }
        } catch (e: IOException) {
            Timber.e(e, "Could not create directory $relPath")
        }
    }

    /**
     * Returns the file for the specified filename inside the cache directory
     */
    private fun resolveFile(fileName: CharSequence): File = File(cacheDir, fileName.toString())

    /**
     * A missing or unreadable file raises an IOException here and yields null, which
     * DiskCacheManager treats as not cached.
     */
    override fun readFile(fileName: CharSequence): String? {
        return try {
            resolveFile(fileName)
                .readText()
        } catch (e: IOException) {
            Timber.d(e, "Could not read file $fileName")
            null
        }
    }

    override fun listFiles(): List<String> {
        return try {
            // File.list returns null when the directory cannot be read, which is mapped to an
            // empty list.
            cacheDir.list()?.toList() ?: listOf()
        } catch (e: IOException) {
            Timber.e(e, "Could not list directory content for ${cacheDir.name}")
            emptyList()
        }
    }

    override fun writeFile(fileName: CharSequence, content: CharSequence) {
        try {
            resolveFile(fileName)
                .writeText(content.toString())
        } catch (e: IOException) {
            Timber.w(e, "Could not write file $fileName")
        }
    }

    override fun deleteFile(fileName: CharSequence) {
        try {
            // delete also returns false for a file that does not exist, so deleting an absent
            // entry only logs a warning.
            if (!resolveFile(fileName)
                .delete()
            ) {
                Timber.w("Could not delete file $fileName")
            }
        } catch (e: IOException) {
            Timber.w(e, "Could not delete file $fileName")
        }
    }
}
