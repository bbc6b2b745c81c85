/*
 * Forwards each domain call to the native SDK, converting domain models into the SDK's reference
 * and info objects and back again. Every call except checkOverlay goes through runFunction, which
 * keeps a history of the SDK functions invoked on this instance. On failure, runFunction throws a
 * TasCallException that carries the failing function and the earlier history. Out-parameters such
 * as the session, string and version references are created empty and passed into the call. They
 * are read only after the call returns without throwing.
 */
package fr.lantabex.pulsar.risk.datasource.repository

import android.content.Context
import com.talratia.tas.TAS_CLIENT_INFO
import com.talratia.tas.TAS_LONG_REF
import com.talratia.tas.TAS_OBJECT_REF
import com.talratia.tas.TAS_RA_ACTIVITY_DATA_REF
import com.talratia.tas.TAS_STRING_REF
import com.talratia.tas.TAS_VERSION_INFO
import com.talratia.tas.atas
import fr.lantabex.pulsar.risk.datasource.exceptions.TasCallException
import fr.lantabex.pulsar.risk.datasource.models.TalratiaSdkFunction
import fr.lantabex.pulsar.risk.domain.model.ClientInfo
import fr.lantabex.pulsar.risk.domain.model.InitFlag
import fr.lantabex.pulsar.risk.domain.model.Session
import fr.lantabex.pulsar.risk.domain.model.UserActivity
import fr.lantabex.pulsar.risk.domain.model.Version
import fr.lantabex.pulsar.risk.domain.model.toBitmask

// Buffer size requested for the device key
private const val TAS_DEVICE_KEY_LEN = 64

/**
 * The purpose of this wrapper is to call each function on the Talratia SDK using [runFunction].
 * This way, if an exception is thrown inside a Talratia function, we get a better review of the application state.
 */
class TalratiaSdkWrapper {

    /**
     * This list only grows: each function is appended after it runs, whether it succeeded or
     * threw. Because the list is read-only and replaced on each append, an exception built from it
     * keeps the list exactly as it was at that moment.
     */
    private var functionLog: List<TalratiaSdkFunction> = emptyList()

    private fun runFunction(function: TalratiaSdkFunction) {
        try {
            function.invoke()
            functionLog += function
        } catch (throwable: Throwable) {
            // callLogs captures the history before the failing function is added, so it lists only
            // earlier calls. The also block then appends the failure to the shared log before the
            // throw happens.
            throw TasCallException(
                function = function,
                cause = throwable,
                callLogs = functionLog
            ).also {
                functionLog += function
            }
        }
    }

    fun initialize(appContext: Context, clientInfo: ClientInfo, initFlags: Set<InitFlag>) {
        val tasClientInfo = TAS_CLIENT_INFO().also {
            it.vendorId = clientInfo.vendorId
            it.clientId = clientInfo.clientId
            it.clientKey = clientInfo.clientKey
            it.comment = clientInfo.comment
        }
        // For example, {MANUAL_BG_OPS, SUPPRESS_LOGS} becomes 2 or 8 = 10, and an empty set
        // becomes 0.
        val initFlagsBitmask: Int = initFlags.toBitmask()

        runFunction(
            TalratiaSdkFunction.TasInitialize(
                appContext,
                tasClientInfo,
                initFlagsBitmask
            )
        )
    }

    fun checkOverlay(context: Context) {
        // This is called directly rather than through runFunction, so it is not recorded in
        // functionLog and its exceptions are not wrapped.
        atas.CheckOverlay(context)
    }

    fun createSession(bankSessionId: String): Session {
        val sessionReference = TAS_OBJECT_REF()

        runFunction(
            TalratiaSdkFunction.TasRaCreateSession(
                sessionReference,
                bankSessionId
            )
        )

        return Session(sessionReference)
    }

    fun notifyUserActivity(
        session: Session,
        userActivity: UserActivity,
        activityData: TAS_RA_ACTIVITY_DATA_REF?,
        timeOutMs: Int
    ) {
        val sessionReference = session.reference

        val activityDataOrNull = activityData

        runFunction(
            TalratiaSdkFunction.TasRaNotifyUserActivity(
                sessionReference,
                userActivity.code,
                activityDataOrNull,
                timeOutMs
            )
        )
    }

    fun getDeviceKey(): String {
        val deviceKeyReference = TAS_STRING_REF()
        // The requested length goes into a long reference that is passed alongside the empty
        // string reference.
        val deviceKeyBufferSize = TAS_LONG_REF().also { it.set_value(TAS_DEVICE_KEY_LEN.toLong()) }

        runFunction(
            TalratiaSdkFunction.TasGetDeviceKey(
                deviceKeyReference,
                deviceKeyBufferSize
            )
        )

        return deviceKeyReference.get_value()
    }

    fun destroySession(session: Session) {
        val sessionRef = session.reference
        runFunction(
            TalratiaSdkFunction.TasRaDestroySession(
                sessionRef
            )
        )
    }

    fun getVersion(): Version {
        val sdkVersion = TAS_VERSION_INFO()

        runFunction(TalratiaSdkFunction.TasGetCurrentVersion(sdkVersion))

        return Version(
            major = sdkVersion.major,
            minor = sdkVersion.minor,
            build = sdkVersion.build,
            confVersion = sdkVersion.confVer
        )
    }

}
