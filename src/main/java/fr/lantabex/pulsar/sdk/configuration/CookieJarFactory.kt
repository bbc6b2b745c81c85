/*
 * Koin definition function that builds an OkHttp CookieJar by wrapping a WebCookieHandler in
 * JavaNetCookieJar.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.bapi.cookie.WebCookieHandler
import okhttp3.CookieJar
import okhttp3.JavaNetCookieJar
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CookieJarFactory : (Scope, ParametersHolder) -> CookieJar {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CookieJar {
        // The one scope.get() argument is resolved by WebCookieHandler's constructor parameter
        // type, so that type must be registered in the scope.
        return JavaNetCookieJar(WebCookieHandler(scope.get()))
    }

}
