/*
 * Row data: label is displayed, documentId goes to the click callback.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.checkandconfirmreceiptoffer.adapter

data class CheckAndConfirmReceiptOfferUiModel(
    val documentId: String,
    val label: String
)
