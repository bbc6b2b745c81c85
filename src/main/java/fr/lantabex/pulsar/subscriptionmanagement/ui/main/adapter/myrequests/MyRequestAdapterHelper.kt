/*
 * Declares an empty singleton object with no members or state.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.myrequests

object MyRequestAdapterHelper
