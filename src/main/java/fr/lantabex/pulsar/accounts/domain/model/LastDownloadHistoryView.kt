/*
 * Holds a user's last download history entry with every field optional, and can be built from a
 * LastDownloadHistoryViewIdentityBapi through the conversion constructor.
 */
package fr.lantabex.pulsar.accounts.domain.model

import fr.lantabex.pulsar.comm.bapi.model.historydownload.LastDownloadHistoryViewIdentityBapi

/**
 * The conversion constructor always creates a DownloadHistoryOptions, so pfmIdType is set even
 * when the source type is null; its code and label are then null.
 */
data class LastDownloadHistoryView(
    val userId: String? = null,
    val pfmContractId: String? = null,
    val pfmCardId: String? = null,
    val pfmIdType: DownloadHistoryOptions? = null,
    val downloadDate: String? = null
) {
    //Conversion constructor
    constructor(lastDownloadHistoryViewIdentityBapi: LastDownloadHistoryViewIdentityBapi): this(
        lastDownloadHistoryViewIdentityBapi.userId?.id,
        lastDownloadHistoryViewIdentityBapi.pfmContractId.toString(),
        lastDownloadHistoryViewIdentityBapi.pfmCardId.toString(),
        DownloadHistoryOptions(
            code = lastDownloadHistoryViewIdentityBapi.pfmIdType?.code,
            label = lastDownloadHistoryViewIdentityBapi.pfmIdType?.label
        ),
        lastDownloadHistoryViewIdentityBapi.downloadDate
    )
}
