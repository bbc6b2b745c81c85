package fr.lantabex.pulsar.login

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.TechnicalKey
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Proxy

object TrampolineSchedulers : SchedulerProvider {
    override val mainThreadScheduler: Scheduler = Schedulers.trampoline()
    override val computationScheduler: Scheduler = Schedulers.trampoline()
    override val ioScheduler: Scheduler = Schedulers.trampoline()
}

/** One recorded call: the method name and its arguments. */
data class Call(val name: String, val args: List<Any?>)

/**
 * An implementation of the interface [T] that records every call in [calls] and answers with the
 * neutral value of the return type (false, 0, null, Unit).
 */
inline fun <reified T : Any> recording(calls: MutableList<Call>): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        when (method.name) {
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.get(0)
            "toString" -> "recording ${T::class.java.simpleName}"
            else -> {
                calls += Call(method.name, args?.toList().orEmpty())
                when (method.returnType) {
                    java.lang.Boolean.TYPE -> false
                    Integer.TYPE -> 0
                    java.lang.Long.TYPE -> 0L
                    else -> null
                }
            }
        }
    } as T

/**
 * An instance of [T] whose constructor never ran: for collaborators a test must pass but that the
 * rule under test never reaches (any use of them fails the test).
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : Any> untouched(): T {
    val field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
    val unsafe = field.get(null)
    return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
}

/**
 * A configuration made of the given modules and user; every other member is unsupported.
 */
fun configuration(
    vararg modules: ModuleConfiguration,
    user: UserParameters = UserParameters()
): PulsarConfiguration = Proxy.newProxyInstance(
    PulsarConfiguration::class.java.classLoader,
    arrayOf(PulsarConfiguration::class.java)
) { _, method, _ ->
    when (method.name) {
        "getModules" -> modules.toList()
        "getUserParameters" -> user
        "hashCode" -> 0
        "equals" -> false
        "toString" -> "login test configuration"
        else -> throw UnsupportedOperationException(method.name)
    }
} as PulsarConfiguration

fun module(
    name: String,
    features: Map<out ConfigurationKey, Boolean> = emptyMap(),
    params: Map<out TechnicalKey, String> = emptyMap()
) = ModuleConfiguration(name = name, featureMap = features, technicalParams = params)
