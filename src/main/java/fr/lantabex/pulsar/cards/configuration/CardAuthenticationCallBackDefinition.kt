/*
 * Builds a CardAuthenticationCallBack for Koin from the user preferences wrapper in the scope and
 * the Android application, and ignores any injection parameters.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.domain.usecase.CardAuthenticationCallBack
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardAuthenticationCallBackDefinition : Function2<Scope, ParametersHolder, CardAuthenticationCallBack> {
    /**
     * androidApplication() needs Koin to have been started with an Android context, or this
     * resolution fails.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CardAuthenticationCallBack =
            CardAuthenticationCallBack(
                    androidUserPreferencesWrapper = p1.get(),
                    application = p1.androidApplication()
            )
}
