/*
 * Holds a light transaction row for display and builds it from a raw label, amount, id and date.
 * Both secondary constructors fall back to the amount's sign label when the label is null or
 * empty. Both also format the date short and pass null through when it is absent.
 */
package fr.lantabex.pulsar.accounts.ui.model

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accountssdk.ui.model.AccountColoredAmount
import fr.lantabex.pulsar.accountssdk.utils.extension.signLabel
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.date.formatShort
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromNullableText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import java.time.LocalDate

data class TransactionLightUIModel(
    val id: String,
    val text: StringFactory,
    val amount: AccountColoredAmount,
    val date: StringFactory,
    val reference: String? = null,
    val label2: String? = null,
    val label3: String? = null
) {

    /**
     * A call with exactly four arguments resolves here, because Kotlin prefers the overload that
     * needs no default values. The result is the same as the other constructor with null extras.
     */
    constructor(
        label: String?,
        amountNotNull: Amount,
        idNotNull: String,
        date: LocalDate?,
    ) : this(
        idNotNull,
        if (!label.isNullOrEmpty()) label.fromText() else amountNotNull.signLabel(),
        AccountColoredAmount(amountNotNull, R.attr.b, R.attr.e, R.attr.b),
        date?.formatShort().fromNullableText()
    )

    constructor(
        label: String?,
        amountNotNull: Amount,
        idNotNull: String,
        date: LocalDate?,
        reference: String? = null,
        label2: String? = null,
        label3: String? = null,
    ) : this(
        idNotNull,
        if (!label.isNullOrEmpty()) label.fromText() else amountNotNull.signLabel(),
        AccountColoredAmount(amountNotNull, R.attr.b, R.attr.e, R.attr.b),
        date?.formatShort().fromNullableText(),
        reference,
        label2,
        label3
    )
}
