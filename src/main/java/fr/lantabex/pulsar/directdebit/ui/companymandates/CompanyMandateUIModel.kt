/*
 * Turns a CompanyMandate domain object into the row model a company mandate list displays,
 * replacing null text fields with empty strings. There are two ways to build it: the secondary
 * constructor uses only the mandate, and create also uses a linked account when one is given.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates

import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.domain.model.CompanyMandate
import fr.lantabex.pulsar.directdebit.ui.common.DirectDebitBaseUIModel
import fr.lantabex.pulsar.directdebit.ui.main.model.DirectDebitAccountUIModel
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromNullableText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

data class CompanyMandateUIModel(
    val id: String,
    val creditorLabel: String,
    val accountNumber: StringFactory,
    val accountLabel: String,
    val uniqueMandateReference: String,
    val status: CompanyMandateUIStatusModel
) : DirectDebitBaseUIModel {
    /**
     * Used when no account is known: the account number comes straight from the mandate's debtor
     * account number through fromNullableText, and the account label stays empty.
     */
    constructor(dto: CompanyMandate) : this(
        id = dto.id.coreId,
        creditorLabel = dto.creditorLabel.orEmpty(),
        accountNumber = dto.debtorAccountNumber.fromNullableText(),
        accountLabel = "",
        uniqueMandateReference = dto.uniqueMandateReference.orEmpty(),
        status = CompanyMandateUIStatusModel.fromDto(dto)
    )

    companion object {
        // With an account, the number is formatted through resource s0 and the label is taken from
        // the contract label. With a null account, create falls back to the constructor above.
        // Example: an account whose accountNumber is empty and whose id is A1 formats A1.
        fun create(
            dto: CompanyMandate,
            account: DirectDebitAccountUIModel?,
        ) = if (account != null) CompanyMandateUIModel(
            id = dto.id.coreId,
            creditorLabel = dto.creditorLabel.orEmpty(),
            // Falls back to the account id when the account number is empty
            accountNumber = fromResources(
                R.string.s0,
                account.accountNumber.ifEmpty { account.id },
            ),
            accountLabel = account.contractLabel,
            uniqueMandateReference = dto.uniqueMandateReference.orEmpty(),
            status = CompanyMandateUIStatusModel.fromDto(dto)
        ) else CompanyMandateUIModel(dto)
    }
}
