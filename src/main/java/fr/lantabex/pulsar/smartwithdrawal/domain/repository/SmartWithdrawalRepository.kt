/*
 * Thin data layer for smart withdrawal. PIN creation goes to the cash withdraw BAPI service and is
 * converted into a SetPinCodeCreationResponseModel. Token creation, deletion, information and
 * token listing pass straight through to the WAPI facade. It holds no state of its own, so its
 * calls may run in any order.
 */
package fr.lantabex.pulsar.smartwithdrawal.domain.repository

import fr.lantabex.pulsar.comm.bapi.services.cashwithdraw.CashWithdrawApi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.SmartWithdrawalWapiFacade
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.smartwithdrawal.SmartWithdrawalTokenRequestWapi
import fr.lantabex.pulsar.smartwithdrawal.domain.model.SetPinCodeCreationResponseModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

internal class SmartWithdrawalRepository(
    private val wapiFacade: SmartWithdrawalWapiFacade,
    private val bapiFacade: CashWithdrawApi
) {

    fun createPinCode(
        encryptedPinCode: String,
        entityCode: String,
        id: String
    ): Single<SetPinCodeCreationResponseModel> {
        // Each emitted response is decoded by toPinCodeCreationModel, and errors from the service
        // pass through the Single unchanged.
        return bapiFacade.createPinCode(encryptedPinCode, entityCode, id)
            .map { globalBapi ->
                globalBapi.toPinCodeCreationModel()
            }
    }

    fun createToken(tokenInformation: SmartWithdrawalTokenRequestWapi) = wapiFacade.createToken(tokenInformation)

    fun deleteToken(tokenId: String): Completable {
        return wapiFacade.deleteToken(tokenId)
    }

    fun deleteAllTokens(): Completable {
        return wapiFacade.subscribeSmartWithdrawal()
    }

    fun getInformation() = wapiFacade.getSmartWithdrawalInformation()

    fun getTokens() = wapiFacade.getTokens()
}
