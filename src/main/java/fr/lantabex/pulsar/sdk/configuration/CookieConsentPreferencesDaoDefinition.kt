/*
 * Supplies a CookieConsentPreferencesDao backed by the preferences that getSecurePreferences opens
 * under the COOKIE_CONSENT_SHARED_PREFERENCES name.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.datasource.cookieconsent.CookieConsentPreferencesDao
import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Définition de CookieConsentPreferencesDao
 */
internal object CookieConsentPreferencesDaoDefinition : (Scope, ParametersHolder) -> CookieConsentPreferencesDao {
    /**
     * The preferences name is a fixed literal, so every instance built by this definition is given
     * preferences opened under that same name.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CookieConsentPreferencesDao =
        CookieConsentPreferencesDao(scope.androidContext().getSecurePreferences("COOKIE_CONSENT_SHARED_PREFERENCES"))
}
