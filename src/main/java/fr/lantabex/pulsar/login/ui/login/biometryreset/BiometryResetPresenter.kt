/*
 * Runs the biometry reset by marking SecurPass state for a forced refresh and then asking the
 * login use case to restore from the reset.
 */
package fr.lantabex.pulsar.login.ui.login.biometryreset

import androidx.compose.runtime.internal.StabilityInferred

import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase

@StabilityInferred(parameters = 0)
internal class BiometryResetPresenter(
    scheduler: SchedulerProvider,
    private val loginUseCase: LoginUseCase,
    private val securPassStateUseCase: SecurPassStateUseCase
) : AbstractPresenter<BiometryResetContract.View>(scheduler), BiometryResetContract.Presenter {

    override fun resetBiometry() {
        // forceRefresh is set to true before the restore call and is never cleared by this class.
        securPassStateUseCase.forceRefresh = true
        loginUseCase.restoreFromBiometryReset()
    }

}
