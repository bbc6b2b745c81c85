/*
 * Builds a signature book request from a starting purchase folder plus the folders picked in the
 * UI, sends it, and joins the reply's two id parts into one string.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.signaturebook.CharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.signaturebook.CharacteristicsSignatureBookBapi
import fr.lantabex.pulsar.comm.bapi.services.signaturebook.SignatureBookApi
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.signaturemultifolder.SignatureMultiFolderUIModel

import io.reactivex.rxjava3.core.Single

class SubscriptionSignatureBookRepository(private val apiFacade: SignatureBookApi) {

    fun initiateSignatureBookId(
        purchaseFolderInitialId: String,
        bankCode: String,
        items: List<SignatureMultiFolderUIModel>
    ): Single<String> {
        // The initial folder always comes first, then each item's folder in list order, all under
        // the same bank code; with no items only the initial folder is sent.
        val ids = mutableListOf(IdBapi(bankCode, purchaseFolderInitialId))
        items.forEach { ids.add(IdBapi(bankCode, it.purchaseFolderId)) }
        val body = CharacteristicsSignatureBookBapi(
            characteristics = CharacteristicsBapi(null, ids)
        )
        return apiFacade.initiateSignatureBookId(body)
            .map {
                // The signature book id is the entity code followed by the id
                val signatureBookId = StringBuilder()
                // Every step of the reply path is null-safe, and StringBuilder writes a null as
                // the text "null". For example, entityCode "01" and id "42" give "0142".
                signatureBookId
                    .append(it?.initiate?.characteristics?.signatureBookId?.entityCode)
                    .append(it?.initiate?.characteristics?.signatureBookId?.id)
                signatureBookId.toString()
            }
    }
}
