/*
 * Mutable holder for a payee's name and phone number, both empty by default.
 */
package fr.lantabex.pulsar.transfer.ui.ptopnewpayee

data class PtoPPayeeUIModel(
    var name: String = "",
    var phoneNumber: String = ""
)
