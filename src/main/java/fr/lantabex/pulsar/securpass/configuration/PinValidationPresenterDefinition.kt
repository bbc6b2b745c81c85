/*
 * Builds the PIN validation presenter for Koin from four positional parameters. The process type
 * selects which PinValidationUseCase the presenter drives, and the other three parameters pass
 * straight through. Every remaining collaborator, including a separate enrolment use case, comes
 * from the scope.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.domain.model.securpass.ProcessContextType
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.domain.usecase.biometric.SecurPassActivateBiometricUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.SecurPassEnrolmentUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.pin.PinProcessType
import fr.lantabex.pulsar.securpass.domain.usecase.pin.PinValidationUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.pin.SecurPassChangePinUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.validation.SecurPassValidationTransactionUseCase
import fr.lantabex.pulsar.securpass.ui.pin.PinValidationContract
import fr.lantabex.pulsar.securpass.ui.pin.PinValidationPresenter
import fr.lantabex.pulsar.securpass.ui.pin.type.PinType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A (Scope, ParametersHolder) function, so Koin can call the singleton directly as the presenter
 * factory.
 */
internal class PinValidationPresenterDefinition private constructor() : (Scope, ParametersHolder) -> PinValidationContract.Presenter {

    /**
     * Created eagerly with the companion; the private constructor keeps this the only instance.
     */
    companion object {
        /**
         * [PinValidationPresenterDefinition] singleton.
         */
        val instance = PinValidationPresenterDefinition()
    }

    override fun invoke(scope: Scope, holder: ParametersHolder): PinValidationContract.Presenter {
        // Parameters are positional: 0 is the process type, 1 the PIN type, 2 the context type and
        // 3 the Boolean biometric flag. For example, parametersOf(PinProcessType.CHANGE_PIN,
        // pinType, contextType, false) yields a change-PIN presenter with biometry off. Koin fails
        // if fewer than four values are supplied.
        val pinProcessType = holder.elementAt<PinProcessType>(0, PinProcessType::class)
        val pinType = holder.elementAt<PinType>(1, PinType::class)
        val contextType = holder.elementAt<ProcessContextType>(2, ProcessContextType::class)
        val outbandOnBiometric = holder.elementAt<Boolean>(3, Boolean::class)
        val schedulerProvider = scope.get<SchedulerProvider>()

        // Pick the pin validation use case matching the pin process type
        val securPassUseCase: PinValidationUseCase = when (pinProcessType) {
            PinProcessType.ENROLMENT -> scope.get<SecurPassEnrolmentUseCase>()
            PinProcessType.CHANGE_PIN -> scope.get<SecurPassChangePinUseCase>()
            // Both validation flows share the transaction validation use case. The when has no
            // else, so a new PinProcessType value will not compile until it gets a branch here.
            PinProcessType.VALIDATION, PinProcessType.LOGIN_VALIDATION -> scope.get<SecurPassValidationTransactionUseCase>()
            PinProcessType.ACTIVATE_BIOMETRIC -> scope.get<SecurPassActivateBiometricUseCase>()
        }

        // Create the [PinValidationPresenter]
        return PinValidationPresenter(
                scheduler = schedulerProvider,
                pinProcessType = pinProcessType,
                pinType = pinType,
                processContextType = contextType,
                pinValidationUseCase = securPassUseCase,
                notificationCreator = scope.get(),
                tagManager = scope.get(),
                securPassTransactionTranslator = scope.get(),
                isBiometryOn = outbandOnBiometric,
                enrolmentUseCase = scope.get()
        )
    }
}
