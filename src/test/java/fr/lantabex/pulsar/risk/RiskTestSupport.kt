package fr.lantabex.pulsar.risk

import android.content.Context
import com.talratia.tas.TAS_OBJECT_REF
import com.talratia.tas.TAS_RA_ACTIVITY_DATA_REF
import fr.lantabex.pulsar.risk.configuration.getModuleConfiguration
import fr.lantabex.pulsar.risk.domain.model.ClientInfo
import fr.lantabex.pulsar.risk.domain.model.InitFlag
import fr.lantabex.pulsar.risk.domain.model.Session
import fr.lantabex.pulsar.risk.domain.model.UserActivity
import fr.lantabex.pulsar.risk.domain.model.Version
import fr.lantabex.pulsar.risk.domain.repository.ContextualRiskAssessmentRepository
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Proxy

/** A configuration holding only the risk module, with every risk feature set to [enabled]. */
fun riskConfiguration(enabled: Boolean = true, user: UserParameters = UserParameters()): PulsarConfiguration {
    val module = getModuleConfiguration().let { risk ->
        ModuleConfiguration(name = risk.name, featureMap = risk.featureMap.mapValues { enabled })
    }
    return Proxy.newProxyInstance(
        PulsarConfiguration::class.java.classLoader,
        arrayOf(PulsarConfiguration::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getModules" -> listOf(module)
            "getUserParameters" -> user
            "hashCode" -> 0
            "equals" -> false
            "toString" -> "riskConfiguration"
            else -> throw UnsupportedOperationException(method.name)
        }
    } as PulsarConfiguration
}

object TrampolineSchedulers : SchedulerProvider {
    override val mainThreadScheduler: Scheduler = Schedulers.trampoline()
    override val computationScheduler: Scheduler = Schedulers.trampoline()
    override val ioScheduler: Scheduler = Schedulers.trampoline()
}

/** Records the calls it gets; each answer is set by the test. */
class FakeRiskRepository : ContextualRiskAssessmentRepository {
    var register: Completable = Completable.complete()
    var versionAnswer: Single<Version> = Single.just(Version(1, 2, 3, 4))
    var deviceKeyAnswer: Single<String> = Single.just("key")
    var session: Single<Session> = Single.fromCallable { Session(TAS_OBJECT_REF()) }
    val calls = mutableListOf<String>()
    var registeredClient: ClientInfo? = null

    override fun attachContext(context: Context) {
        calls += "attach"
    }

    override fun fetchSession(bankSessionId: String): Single<Session> =
        session.doOnSubscribe { calls += "fetchSession" }

    override fun collectActivity(
        session: Session,
        userActivity: UserActivity,
        activityData: TAS_RA_ACTIVITY_DATA_REF?,
        timeout: Int
    ): Completable = Completable.fromAction { calls += "collect ${userActivity.code} $timeout" }

    override fun registerClient(appContext: Context, clientInfo: ClientInfo, initFlags: Set<InitFlag>): Completable =
        register.doOnSubscribe {
            registeredClient = clientInfo
            calls += "register"
        }

    override fun getDeviceKey(): Single<String> = deviceKeyAnswer.doOnSubscribe { calls += "deviceKey" }

    override fun destroySession(session: Session): Completable = Completable.fromAction { calls += "destroy" }

    override fun getVersion(): Single<Version> = versionAnswer.doOnSubscribe { calls += "version" }
}
