/*
 * Creates the CardManageUseCase for Koin from nine dependencies looked up in the scope and one
 * flag read from an Android boolean resource.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.domain.usecase.card.CardManageUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardManageUseCaseDefinition : Function2<Scope, ParametersHolder, CardManageUseCase> {
    /**
     * isThirdPartCardAuthorizedForSecretPin is read from R.bool.is_test through the Android
     * context each time the use case is built, so its value follows the resource set the app runs
     * with. This also needs Koin to have been started with an Android context.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CardManageUseCase =
            CardManageUseCase(
                    isThirdPartCardAuthorizedForSecretPin = p1.androidContext().resources.getBoolean(R.bool.is_test),
                    cardRepository = p1.get(),
                    mobPayRepository = p1.get(),
                    userBapiRepository = p1.get(),
                    configuration = p1.get(),
                    cardDataProvider = p1.get(),
                    cardVisaPromoBenefitsProvider = p1.get(),
                    fraudAlertRepository = p1.get(),
                    securPassRepository = p1.get(),
                    eCardRepository = p1.get()
            )
}
