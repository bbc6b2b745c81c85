package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

/**
 * Page of creditors.
 */
internal data class CreditorListPage(
    val pageId: String,
    val orderType: String,
    val accountDebtorId: String,
    val groupId: String,
    val searchLabel: String,
) : RemiseEdiKey
