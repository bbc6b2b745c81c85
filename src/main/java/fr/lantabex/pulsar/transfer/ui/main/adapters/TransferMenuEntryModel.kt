/*
 * Common sealed root shared by plain entries, card entries and section separators.
 */
package fr.lantabex.pulsar.transfer.ui.main.adapters

internal sealed class TransferMenuEntryModel
