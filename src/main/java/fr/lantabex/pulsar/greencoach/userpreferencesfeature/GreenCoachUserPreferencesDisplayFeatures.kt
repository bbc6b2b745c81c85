/*
 * Declares an empty singleton object with no members or behaviour.
 */
package fr.lantabex.pulsar.greencoach.userpreferencesfeature

object GreenCoachUserPreferencesDisplayFeatures
