package fr.lantabex.pulsar.comm.cache

interface FileHandler {

    /**
     * Null means no readable content; DiskCacheManager treats it as a cache miss.
     */
    fun readFile(fileName: CharSequence): String?

    /**
     * Lists all the files present in the file handler
     */
    fun listFiles(): List<String>

    /**
     * Write file with the specified filename and sontent.
     */
    fun writeFile(fileName: CharSequence, content: CharSequence)

    /**
     * Deletes the file with the specified filename
     */
    fun deleteFile(fileName: CharSequence)
}
