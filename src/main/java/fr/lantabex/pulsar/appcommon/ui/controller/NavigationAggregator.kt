/*
 * Combines five navigation provider implementations into one AppNavigationProvider by Kotlin
 * interface delegation, so callers needing any of those interfaces can use a single object.
 */
package fr.lantabex.pulsar.appcommon.ui.controller

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.controller.navigation.AppNavigationProvider
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkHandler
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkNavigationProvider
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DocumentsNavigationProvider
import fr.lantabex.pulsar.sdk.ui.controller.navigation.InsurancesNavigationProvider
import fr.lantabex.pulsar.sdk.ui.controller.navigation.LoginNavigationProvider
import fr.lantabex.pulsar.sdk.ui.controller.navigation.ProfileNavigationProvider

/**
 * Each delegate is created once, when the aggregator is built; configuration goes to the login and
 * profile providers, deepLinkHandler only to the deep-link provider, and the insurances and
 * documents providers take no input.
 */
class NavigationAggregator(
    configuration: PulsarConfiguration,
    deepLinkHandler: DeepLinkHandler
) : AppNavigationProvider,
    LoginNavigationProvider by PulsarLoginNavigationProvider(configuration),
    ProfileNavigationProvider by PulsarProfileNavigationProvider(configuration),
    InsurancesNavigationProvider by PulsarInsurancesNavigationProvider(),
    DeepLinkNavigationProvider by PulsarDeepLinkNavigationProvider(deepLinkHandler),
    DocumentsNavigationProvider by PulsarDocumentsNavigationProvider()
