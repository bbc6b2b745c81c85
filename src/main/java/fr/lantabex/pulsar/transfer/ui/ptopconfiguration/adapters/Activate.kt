package fr.lantabex.pulsar.transfer.ui.ptopconfiguration.adapters

/**
 * The activation toggle entry; isActivated is the switch's checked state. No title is passed, so
 * this entry's title stays null.
 */
data class Activate(val isActivated: Boolean) : TransferPtoPConfigurationMenuEntry()
