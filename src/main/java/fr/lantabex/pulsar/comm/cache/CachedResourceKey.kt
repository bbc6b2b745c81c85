package fr.lantabex.pulsar.comm.cache

/**
 * The default serialize() is toString(), so two keys with equal toString() share one cache file.
 */
interface CachedResourceKey {
    val expires: Long
        get() = 0L

    val scope: Scope
        get() = CacheScopes.SESSION

    /**
     * Returns an optional id of the direct child of this element (if any).
     *
     * Child IDs are used to delete a subset of keys with a common parent.
     */
    fun getChildId(child: Any?): CachedResourceKey? = null

    /**
     * Serialize the cache key. This value must be unique for each resource managed by the CacheManager beacuse it's used as the file name.
     * Be caustious of sensitive informations as files are stored on the disk
     */
    fun serialize() = toString()
}
