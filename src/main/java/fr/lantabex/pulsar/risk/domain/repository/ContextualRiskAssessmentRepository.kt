/*
 * Declares what the risk layer needs from its backend, each result as an Rx Single or Completable:
 * attaching a context, opening and destroying a session for a bank session id, sending activity
 * collects within a timeout, registering the client, and reading the device key and version.
 */
package fr.lantabex.pulsar.risk.domain.repository

import android.content.Context

import com.talratia.tas.TAS_RA_ACTIVITY_DATA_REF

import fr.lantabex.pulsar.risk.domain.model.ClientInfo
import fr.lantabex.pulsar.risk.domain.model.InitFlag
import fr.lantabex.pulsar.risk.domain.model.Session
import fr.lantabex.pulsar.risk.domain.model.UserActivity
import fr.lantabex.pulsar.risk.domain.model.Version

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface ContextualRiskAssessmentRepository {
    fun attachContext(context: Context)
    fun fetchSession(bankSessionId: String): Single<Session>
    fun collectActivity(
        session: Session,
        userActivity: UserActivity,
        activityData: TAS_RA_ACTIVITY_DATA_REF?,
        timeout: Int
    ): Completable
    fun registerClient(appContext: Context, clientInfo: ClientInfo, initFlags: Set<InitFlag>): Completable
    fun getDeviceKey(): Single<String>
    fun destroySession(session: Session): Completable
    fun getVersion(): Single<Version>
}
