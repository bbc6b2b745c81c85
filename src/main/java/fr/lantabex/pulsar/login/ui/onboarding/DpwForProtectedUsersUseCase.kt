/*
 * Onboarding step that, when the USER_CAPACITIES feature is on, emits Loading and then loads the
 * user's capacities. It emits Complete for the DPW_FOR_PROTECTED_USERS key only if the user is a
 * protected person. Otherwise it just completes.
 */
package fr.lantabex.pulsar.login.ui.onboarding

import fr.lantabex.pulsar.login.configuration.LoginFeatures
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.onboarding.Complete
import fr.lantabex.pulsar.sdk.ui.onboarding.FeatureOnboarding
import fr.lantabex.pulsar.sdk.ui.onboarding.Loading
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber

class DpwForProtectedUsersUseCase(
    private val userBapiRepository: UserBapiRepository,
    private val configuration: PulsarConfiguration
) : FeatureOnboarding {
    override val id: String = "DPW_FOR_PROTECTED_USERS"

    /**
     * defer rebuilds the stream for each subscriber, so the repository is called per subscription
     * rather than at construction.
     */
    private val steps = Observable.defer { buildSteps() }

    /**
     * The flag is read at each call; when it is off, the stream completes at once with no items.
     */
    override fun observeState(): Observable<*> = if (isFeatureEnabled()) steps else Observable.empty<Any>()

    private fun isFeatureEnabled(): Boolean = configuration.isFeatureEnabled(LoginFeatures.USER_CAPACITIES)

    private fun buildSteps(): Observable<Any> {
        return Observable.concat<Any>(
            Observable.just(Loading),
            userBapiRepository.loadUserCapacities()
                .flatMapObservable {
                    return@flatMapObservable when {
                        it.isProtectedPerson -> Observable.just<Any>(Complete(NavigationKey.DPW_FOR_PROTECTED_USERS))
                        else -> Observable.empty()
                    }
                }
        )
            .doOnError { Timber.e(it, "Uncaught error : $it") }
            .onErrorResumeNext { Observable.empty() }
    }
}
