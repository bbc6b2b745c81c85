/*
 * Menu entry singleton with no title, as it passes no string resource.
 */
package fr.lantabex.pulsar.transfer.ui.ptopconfiguration.adapters

object AccountOptions : TransferPtoPConfigurationMenuEntry()
