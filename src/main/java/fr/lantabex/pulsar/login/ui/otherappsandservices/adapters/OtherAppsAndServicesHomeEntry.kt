/*
 * Sealed root of the home-screen entry types, so when-expressions over entries need no else
 * branch.
 */
package fr.lantabex.pulsar.login.ui.otherappsandservices.adapters

sealed class OtherAppsAndServicesHomeEntry
