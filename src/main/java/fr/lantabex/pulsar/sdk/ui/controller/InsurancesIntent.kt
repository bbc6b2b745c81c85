/*
 * Declares an empty singleton object with no members or state.
 */
package fr.lantabex.pulsar.sdk.ui.controller

object InsurancesIntent
