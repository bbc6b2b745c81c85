/*
 * Sealed parent of the profile list row types, letting a when over entries stay exhaustive.
 */
package fr.lantabex.pulsar.profilesdk.ui.main.adapters

sealed interface UserProfileEntry
