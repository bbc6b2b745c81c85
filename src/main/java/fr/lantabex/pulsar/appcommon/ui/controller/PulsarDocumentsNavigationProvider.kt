/*
 * Declares no members, so every DocumentsNavigationProvider behaviour comes unchanged from the
 * interface.
 */
package fr.lantabex.pulsar.appcommon.ui.controller

import fr.lantabex.pulsar.sdk.ui.controller.navigation.DocumentsNavigationProvider

class PulsarDocumentsNavigationProvider : DocumentsNavigationProvider
