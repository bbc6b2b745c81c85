/*
 * Declares an empty singleton object with no members or state.
 */
package fr.lantabex.pulsar.accountssdk.ui.controller

object AccountSdkIntentHelper
