/*
 * Exposes the wrapper's blocking SDK calls as RxJava types so that callers choose the thread and
 * receive failures as errors. Every method except attachContext defers its wrapper call until
 * subscription and runs it again on each new subscription. An exception thrown by the wrapper,
 * such as a TasCallException, reaches the subscriber through onError instead of being thrown to
 * the caller.
 */
package fr.lantabex.pulsar.risk.datasource.repository

import android.content.Context
import com.talratia.tas.TAS_RA_ACTIVITY_DATA_REF
import fr.lantabex.pulsar.risk.domain.model.ClientInfo
import fr.lantabex.pulsar.risk.domain.model.InitFlag
import fr.lantabex.pulsar.risk.domain.model.Session
import fr.lantabex.pulsar.risk.domain.model.UserActivity
import fr.lantabex.pulsar.risk.domain.model.Version
import fr.lantabex.pulsar.risk.domain.repository.ContextualRiskAssessmentRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class TalratiaSdkRepository(private val wrapper: TalratiaSdkWrapper) :
    ContextualRiskAssessmentRepository {

    /**
     * Unlike the other methods, this one runs immediately on the calling thread and is not wrapped
     * in an Rx type, so any exception is thrown straight to the caller.
     */
    override fun attachContext(context: Context) = wrapper.checkOverlay(context)

    override fun fetchSession(bankSessionId: String): Single<Session> =
        Single.fromCallable {
            wrapper.createSession(bankSessionId)
        }

    override fun collectActivity(
        session: Session,
        userActivity: UserActivity,
        activityData: TAS_RA_ACTIVITY_DATA_REF?,
        timeoutMs: Int
    ): Completable = Completable.fromAction {
        wrapper.notifyUserActivity(session, userActivity, activityData, timeoutMs)
    }

    override fun registerClient(
        appContext: Context,
        clientInfo: ClientInfo,
        initFlags: Set<InitFlag>
    ): Completable = Completable.fromAction {
        wrapper.initialize(appContext, clientInfo, initFlags)
    }

    override fun getDeviceKey(): Single<String> =
        Single.fromCallable {
            wrapper.getDeviceKey()
        }

    override fun destroySession(session: Session): Completable =
        Completable.fromAction {
            wrapper.destroySession(session)
        }

    override fun getVersion(): Single<Version> = Single.fromCallable {
        wrapper.getVersion()
    }
}
