/*
 * Merges login, profile, insurances, deep-link and documents navigation contracts into one type.
 */
package fr.lantabex.pulsar.sdk.ui.controller.navigation

interface AppNavigationProvider : LoginNavigationProvider, ProfileNavigationProvider,
    InsurancesNavigationProvider, DeepLinkNavigationProvider, DocumentsNavigationProvider
