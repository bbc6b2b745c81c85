/*
 * Converts a debiting-view response into a list of AccountForDebitingView domain objects.
 * toAccountsForDebiting unwraps response.items and passes each item to the private extension. That
 * extension checks the required fields and fills the rest with fixed or defaulted values. The
 * helper holds no state, so its calls need no particular order.
 */
package fr.lantabex.pulsar.accountssdk.domain.repository.helper

import fr.lantabex.pulsar.accountssdk.R
import fr.lantabex.pulsar.accountssdk.domain.model.AccountFamily
import fr.lantabex.pulsar.accountssdk.domain.model.AccountForDebitingView
import fr.lantabex.pulsar.accountssdk.domain.model.AccountSubFamily
import fr.lantabex.pulsar.accountssdk.domain.model.Rib
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.accountfordebitingview.AccountForDebitingViewBapi
import fr.lantabex.pulsar.comm.bapi.model.accountfordebitingview.AccountForDebitingViewOperationBapi
import fr.lantabex.pulsar.comm.extension.kotlin.requireNonNullField
import fr.lantabex.pulsar.comm.meniga.AccountFamilyType
import fr.lantabex.pulsar.comm.meniga.model.account.AccountRelationContext
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.removeWhitespaces
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

class AccountForDebitingViewRepositoryHelper {

    /**
     * Throws through requireNonNullField when identity, identification or accountId.id is missing.
     * The account id also feeds ownerName and reference, so "123" gives ownerName "N°123".
     */
    private fun AccountForDebitingViewOperationBapi.toAccountForDebitingView(): AccountForDebitingView {
        val identityOperation = identity.requireNonNullField("identity")
        val identificationOperation = identification.requireNonNullField("identification")

        // The let runs even when relationContext or its code is null, so fromCode itself receives
        // null in that case instead of the field being skipped.
        val relationContext = identityOperation.relationContext?.code.let(AccountRelationContext::fromCode)
        // Family is always built from the AUTRES typology whatever the input, and subFamily comes
        // from the no-argument fromShortTypology. A null iban becomes an empty string and spaces
        // are stripped, so "FR76 3000" becomes "FR763000". accountNumber prefers the rib's number
        // and falls back to identity.accountNumber, and rib stays null when absent.
        return AccountForDebitingView(
            id = identificationOperation.accountId?.id.requireNonNullField("accountId.id"),
            contractLabel = identityOperation.label,
            productId = identityOperation.productId,
            productLabel = identityOperation.productLabel,
            ownerName = "N°" + identificationOperation.accountId?.id.requireNonNullField("accountId.id"),
            reference = identificationOperation.accountId?.id.requireNonNullField("accountId.id"),
            entityCode = identificationOperation.accountId?.entityCode.orEmpty(),
            bankName = R.string.default_bank_label.fromResources(),
            family = AccountFamily.fromShortTypology(
                ShortTypologyBapi(
                    code = AccountFamilyType.AUTRES.code,
                    label = "AUTRES"
                )
            ),
            subFamily = AccountSubFamily.fromShortTypology(),
            iban = identityOperation.iban.orEmpty().removeWhitespaces(),
            bic = identityOperation.bic,
            relationContext = relationContext,
            accountNumber = identityOperation.rib?.accountNumber ?: identityOperation.accountNumber,
            rib = identityOperation.rib?.let { Rib(it) }
        )
    }

    /**
     * A null response or items list throws and is reported as operationIdResponseItem, while an
     * empty list gives an empty result. One failing item aborts the whole list, because map stops
     * at the first exception.
     */
    fun toAccountsForDebiting(dto: AccountForDebitingViewBapi): List<AccountForDebitingView> =
        dto.response?.items.requireNonNullField("operationIdResponseItem").map { it.toAccountForDebitingView() }

    companion object
}
