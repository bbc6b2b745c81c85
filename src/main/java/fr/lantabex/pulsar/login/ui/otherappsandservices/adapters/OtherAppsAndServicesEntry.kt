package fr.lantabex.pulsar.login.ui.otherappsandservices.adapters

/**
 * Sealed root for the screen's rows, so a when over it must list each subclass.
 */
sealed class OtherAppsAndServicesEntry
