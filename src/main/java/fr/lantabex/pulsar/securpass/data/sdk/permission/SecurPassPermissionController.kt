/*
 * Decides whether the app should request the phone-state permission by checking the server URL of
 * each stored keyring. shouldAskForPhonePermission streams the keyrings from the DAO and passes
 * each URL to needsPhonePermission. If the permission is already granted, that method answers
 * false. Otherwise it uses a per-URL cache, filled by computeShouldAskForPhone, which checks the
 * build version and then probes the terminal service.
 */
package fr.lantabex.pulsar.securpass.data.sdk.permission

import android.Manifest
import fr.lantabex.pulsar.sdk.authentication.securpass.dao.SecurPassDao
import fr.lantabex.pulsar.sdk.authentication.securpass.dao.url
import fr.lantabex.pulsar.sdk.ui.utils.permissions.PermissionChecker
import fr.lantabex.pulsar.sdk.utils.buildversion.AndroidBuildVersion
import io.reactivex.rxjava3.core.Single
import morpho.ccmid.android.sdk.service.ICcmidTerminalService

class SecurPassPermissionController internal constructor(
    private val service: ICcmidTerminalService,
    private val buildVersion: AndroidBuildVersion,
    private val securPassDao: SecurPassDao,
    private val permissionChecker: PermissionChecker
) {

    /**
     * Answers from computeShouldAskForPhone, keyed by server URL, so the probe runs at most once
     * per URL for this controller instance. It is only read or written while the permission is not
     * granted.
     */
    private val permissionCache = HashMap<String, Boolean>()

    /**
     * Legacy builds always need the permission and recent ones never do. Only builds in between
     * reach the probe call.
     */
    private fun computeShouldAskForPhone(serverUrl: String): Boolean {
        if (buildVersion.isLegacyVersion()) return true
        if (buildVersion.isRecentVersion()) return false

        // A SecurityException means the phone permission is needed.
        return try {
            service.checkAppInstance(serverUrl)
            false
        } catch (e: SecurityException) {
            true
        }
    }

    private val isLegacyOs: Boolean
        get() = buildVersion.isLegacyVersion()

    fun isRuntimePermissionSupported() = buildVersion.isRuntimePermissionSupported()

    private fun needsPhonePermission(serverUrl: String): Boolean {
        return if (!permissionChecker.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            // If the permission was granted earlier, this branch is skipped and the cached answers
            // are never consulted.
            var shouldAsk = permissionCache[serverUrl]
            if (shouldAsk == null) {
                shouldAsk = computeShouldAskForPhone(serverUrl)
                permissionCache[serverUrl] = shouldAsk
            }
            shouldAsk
        } else {
            false
        }
    }

    /**
     * any emits true as soon as one keyring needs the permission. For example, with URLs answering
     * false and true, the result is true. With no keyrings, the legacy flag decides.
     */
    fun shouldAskForPhonePermission(): Single<Boolean> =
        securPassDao.getAllKeyrings()
            .map { needsPhonePermission(it.url) }
            .defaultIfEmpty(isLegacyOs)
            .any { it }
}
