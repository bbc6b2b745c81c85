/*
 * Settings menu entry singleton whose title is a string resource.
 */
package fr.lantabex.pulsar.transfer.ui.ptopconfiguration.adapters

import fr.lantabex.pulsar.transfer.R

object Settings : TransferPtoPConfigurationMenuEntry(R.string.d3)
