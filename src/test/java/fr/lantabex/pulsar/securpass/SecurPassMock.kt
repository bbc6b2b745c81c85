package fr.lantabex.pulsar.securpass

import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider
import org.koin.core.context.GlobalContext

/**
 * Selects the app's SecurPass mock (securpass.data.sdk.mock.MockSecurPassSDK) instead of the authenticator's SDK,
 * whose server these machines lack. SecurPassSDKWrapper routes each call to the mock while the app's
 * InformationProvider says the provider is enabled, which the provider of a non-release build does; this app's only
 * provider (PulsarInfoProvider, a release build) fixes it off, so the test turns it on in the provider that the app
 * started with (call it after the app is created, before or after launch()).
 */
fun selectSecurPassMock() {
    val provider = GlobalContext.get().get<InformationProvider>()
    provider.javaClass.getDeclaredField("isProviderEnabled").apply { isAccessible = true }.setBoolean(provider, true)
    check(provider.isProviderEnabled) { "the SecurPass mock is not selected" }
}
