/*
 * Builds the generic web view presenter for the root scope with FACTORY mode, exposing it through
 * the GenericWebViewContract.Presenter interface.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewContract
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.time.OffsetDateTime

@Suppress("unused")
internal object GenericWebViewPresenterProvider : RootScopeProvider<GenericWebViewContract.Presenter>(
    FACTORY
) {

    /**
     * Eleven arguments are resolved by inferred type from the scope; the last is the
     * OffsetDateTime::now function reference, so the presenter obtains the current time whenever
     * it calls it instead of receiving a fixed timestamp.
     */
    override val definition: Scope.(parametersHolder: ParametersHolder) -> GenericWebViewContract.Presenter = {
        GenericWebViewPresenter(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            OffsetDateTime::now
        )
    }

}
