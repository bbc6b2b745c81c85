/*
 * Models each call into the Talratia SDK as an object that runs the call, times it and checks its
 * return code. invoke records the start time, delegates to the subclass's callTas, then stores the
 * elapsed duration and the mapped ResultCode. It throws TasCallNotAcceptableReturnCodeException
 * unless that code is in the subclass's accepted set. toString joins the call description with
 * whichever of return code, timestamp and duration have been recorded, so an instance logged
 * before invoke shows only its description. Each subclass wraps one SDK entry point together with
 * its arguments.
 */
package fr.lantabex.pulsar.risk.datasource.models

import android.content.Context
import com.talratia.tas.TAS_CLIENT_INFO
import com.talratia.tas.TAS_LONG_REF
import com.talratia.tas.TAS_OBJECT_REF
import com.talratia.tas.TAS_RA_ACTIVITY_DATA_REF
import com.talratia.tas.TAS_STRING_REF
import com.talratia.tas.TAS_VERSION_INFO
import com.talratia.tas.atas
import com.talratia.tas.tas
import com.talratia.tas.tasWired
import fr.lantabex.pulsar.risk.datasource.exceptions.TasCallNotAcceptableReturnCodeException
import fr.lantabex.pulsar.risk.domain.model.ResultCode
import fr.lantabex.pulsar.risk.domain.model.findByCode
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Defaults to accepting only SUCCESS, and subclasses widen this set where other codes are
 * expected.
 */
internal sealed class TalratiaSdkFunction(
    private val acceptedReturnCodes: Set<ResultCode> = setOf(ResultCode.SUCCESS),
) {
    /**
     * These three stay null until invoke runs, and a second invoke on the same instance overwrites
     * them.
     */
    private var returnCode: ResultCode? = null
    private var timestamp: LocalDateTime? = null
    private var duration: Duration? = null

    fun invoke() {
        timestamp = LocalDateTime.now()
        val result = callTas()
        // Measured from the timestamp stored just above, so the duration covers only the callTas
        // call.
        duration = Duration.between(timestamp, LocalDateTime.now())
        returnCode = findByCode(result)
        // The check runs after returnCode, timestamp and duration are stored, so a rejected call
        // (for example TIMEOUT on a subclass using the default set) still reports all three in
        // toString.
        if (returnCode !in acceptedReturnCodes)
            throw TasCallNotAcceptableReturnCodeException(returnCode!!, acceptedReturnCodes)
    }

    protected abstract fun callTas(): Int

    protected abstract fun describeCall(): String?

    private fun describeReturnCode(): String? =
        returnCode?.let { "return $it" }

    private fun describeTimestamp(): String? =
        timestamp?.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)?.let { "at $it" }

    private fun describeDuration(): String? =
        duration?.toMillis()?.let { "in ${it}ms" }

    /**
     * Null parts are dropped, so before invoke only the call text appears; after invoke it is
     * followed by "return <code>", "at <ISO time>" and "in <n>ms", separated by spaces.
     */
    override fun toString(): String =
        listOfNotNull(
            describeCall(),
            describeReturnCode(),
            describeTimestamp(),
            describeDuration()
        ).joinToString(" ")

    /**
     * ALREADY_INITIALIZED is accepted alongside SUCCESS, so repeating the initialization does not
     * throw.
     */
    internal class TasInitialize(
        private val context: Context,
        private val clientInfo: TAS_CLIENT_INFO,
        private val flags: Int,
    ) : TalratiaSdkFunction(
        setOf(ResultCode.ALREADY_INITIALIZED, ResultCode.SUCCESS)
    ) {
        override fun callTas(): Int =
            atas.TasInitialize(context, clientInfo, flags, 2)

        override fun describeCall(): String =
            "atas.TasInitialize($context,$clientInfo,$flags)"
    }

    internal class TasFinalize : TalratiaSdkFunction() {
        private var description: String? = null

        override fun callTas(): Int =
            tas.stop()

        override fun describeCall(): String? =
            description
    }

    internal class TasGetDeviceKey(
        private val deviceKeyRef: TAS_STRING_REF,
        private val keyLengthRef: TAS_LONG_REF,
    ) : TalratiaSdkFunction() {
        /**
         * The Int result is used only as a status code, and the key and its length are passed in
         * as reference objects.
         */
        override fun callTas(): Int =
            tas.getStringValue(deviceKeyRef, keyLengthRef)

        override fun describeCall(): String =
            "tas.TasGetDeviceKey($deviceKeyRef,$keyLengthRef)"
    }

    internal class TasRaCreateSession(
        private val objectRef: TAS_OBJECT_REF,
        private val bankSessionId: String,
    ) : TalratiaSdkFunction() {
        override fun callTas(): Int =
            tas.lookupObject(objectRef, bankSessionId)

        override fun describeCall(): String =
            "tas.TasRaCreateSession($objectRef,$bankSessionId)"
    }

    internal class TasRaDestroySession(
        private val objectRef: TAS_OBJECT_REF,
    ) : TalratiaSdkFunction() {
        /**
         * Passes the wrapped value of the object reference, whereas TasRaCreateSession passes the
         * reference object itself.
         */
        override fun callTas(): Int =
            tas.releaseObject(objectRef.get_value())

        override fun describeCall(): String =
            "tas.TasRaDestroySession($objectRef)"
    }

    /**
     * TIMEOUT is accepted as well as SUCCESS, so an activity call that reaches its timeout returns
     * normally from invoke.
     */
    internal class TasRaNotifyUserActivity(
        private val sessionObj: TAS_OBJECT_REF,
        private val code: String,
        private val activityData: TAS_RA_ACTIVITY_DATA_REF?,
        private val timeout: Int,
    ) : TalratiaSdkFunction(
        setOf(ResultCode.SUCCESS, ResultCode.TIMEOUT)
    ) {
        override fun callTas(): Int =
            tas.runActivity(
                sessionObj.get_value(),
                code,
                activityData?.get_value(),
                timeout,
            )

        override fun describeCall(): String =
            "tas.TasRaNotifyUserActivity($sessionObj,$code,$activityData,$timeout)"
    }

    internal class TasGetCurrentVersion(
        tasVersion: TAS_VERSION_INFO,
    ) : TalratiaSdkFunction() {
        /**
         * The description is fixed at construction from the version object's string form at that
         * moment, not after the SDK call.
         */
        private val description = "tas.TasGetCurrentVersion($tasVersion)"
        private val versionInfo = tasVersion

        override fun callTas(): Int =
            tas.getVersion(versionInfo)

        override fun describeCall(): String =
            description
    }

    internal class TasSetPUID : TalratiaSdkFunction() {
        private var description: String? = null
        private var puid: String? = null

        override fun callTas(): Int =
            tasWired.TasSetPUID(puid)

        override fun describeCall(): String? =
            description
    }

    internal class TasSetUserId : TalratiaSdkFunction() {
        private var description: String? = null
        private var userId: String? = null

        override fun callTas(): Int =
            tasWired.TasSetUserId(userId)

        override fun describeCall(): String? =
            description
    }
}
