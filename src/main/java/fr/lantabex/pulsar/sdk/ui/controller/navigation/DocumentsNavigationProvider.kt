/*
 * Has no members; AppNavigationProvider extends it alongside the other navigation contracts.
 */
package fr.lantabex.pulsar.sdk.ui.controller.navigation

interface DocumentsNavigationProvider
