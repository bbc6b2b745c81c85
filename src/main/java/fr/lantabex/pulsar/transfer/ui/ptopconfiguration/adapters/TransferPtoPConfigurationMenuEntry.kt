/*
 * Sealed base of the configuration menu entries, each with an optional title resource that
 * defaults to null.
 */
package fr.lantabex.pulsar.transfer.ui.ptopconfiguration.adapters

import androidx.annotation.StringRes

sealed class TransferPtoPConfigurationMenuEntry(@StringRes val title: Int? = null)
