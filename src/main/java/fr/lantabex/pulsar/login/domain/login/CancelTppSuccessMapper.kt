/*
 * Maps a DacsStep to at most one LoginState, as an RxJava Function returning a MaybeSource.
 */
package fr.lantabex.pulsar.login.domain.login

import fr.lantabex.pulsar.sdk.authentication.datasource.DacsStep
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function

internal object CancelTppSuccessMapper : Function<DacsStep, MaybeSource<LoginState>> {
    /**
     * Emits TppSuccess with the redirect URL only for a Success that has a redirectUrl and a null
     * token; a Success carrying a token gives an empty Maybe.
     */
    override fun apply(dacsStep: DacsStep): MaybeSource<LoginState> =
        (dacsStep as? DacsStep.Success)?.redirectUrl?.takeUnless {
            (dacsStep as DacsStep.Success).token != null
        }?.let { LoginState.TppSuccess(it) }
            ?.let { Maybe.just<LoginState>(it) } ?: Maybe.empty()

}
