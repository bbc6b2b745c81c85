package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

/**
 * Page of debtors.
 */
internal data class DebtorListPage(
    val orderType: String,
    val personId: String,
    val searchLabel: String,
) : RemiseEdiKey
