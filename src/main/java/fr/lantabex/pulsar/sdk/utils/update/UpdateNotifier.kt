package fr.lantabex.pulsar.sdk.utils.update

internal class UpdateNotifier(
    private val versionDao: AppVersionDao,
    vararg updateCallbacks: UpdateCallback
) {

    private val callbacks = updateCallbacks.toList()

    /**
     * Notifies all callbacks that the app has been updated if it is the case.
     */
    fun notifyIfUpdated() {
        if (versionDao.hasNewVersion()) {
            // Read before saveCurrentVersion overwrites it; on first launch this is -1.
            val savedVersion = versionDao.savedVersionCode()
            val newVersion = versionDao.currentVersionCode
            callbacks.forEach { callback ->
                callback.onVersionChanged(savedVersion, newVersion)
            }
            // Saved only after every callback returns, so a throwing callback leaves the old
            // version stored and the notification repeats on the next call.
            versionDao.saveCurrentVersion()
        }
    }
}
