package fr.lantabex.pulsar.sdk.utils.update

/**
 * Callback called if app is updated.
 */
interface UpdateCallback {

    /**
     * Called if a new version is detected.
     *
     * @param fromVersion previous version code.
     * @param toVersion current version code.
     */
    fun onVersionChanged(fromVersion: Int, toVersion: Int)
}
