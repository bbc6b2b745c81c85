/*
 * Binds one row of a creditor account list, where model.account is the account each row is
 * compared against and model.uiModel carries the row's display data. The row shows the owner, a
 * bank badge, a formatted reference, the balance and the pro status. It then shows at most one
 * status label, chosen by priority: activation date, same-account warning, revolving-credit
 * warning, otherwise none. Clicks report the row id through onClickAction, except on
 * activation-date rows, which get no listener, and on the row matching model.account, whose click
 * is ignored.
 */
package fr.lantabex.pulsar.transfer.ui.common.accountcreditlist

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferRecyclerviewAccountItemBinding
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.model.uicommon.AccountCreditorListUIModel
import fr.lantabex.pulsar.transfer.ui.common.TransferMessages
import fr.lantabex.pulsar.transfer.ui.common.applyAccountItemColors
import fr.lantabex.pulsar.transfer.ui.common.applyProStatus
import fr.lantabex.pulsar.transfer.ui.formatter.TextFormatterFactory
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getThemeColor

/**
 * onClickAction receives the clicked row's uiModel.id.
 */
internal class CreditAccountListAdapter<T : CreditAccountListAdapterData>(
    model: T,
    private val onClickAction: (accountId: String) -> Unit
) : ItemAdapter<T>(
    model = model,
    layoutId = R.layout.c0
) {
    /**
     * Each bind sets every view property, including hidden states and a null click listener, so an
     * item view bound before does not keep another row's state.
     */
    override fun BaseViewHolder.bind() {
        with(TransferRecyclerviewAccountItemBinding.bind(itemView)) {
            val context = this@bind.context
            applyTextColors(context, this)
            accountLayout.apply {
                val accountUiModel = model.uiModel
                setUserName(accountUiModel.ownerLabelName)
                // The owner line is removed from the layout, not left blank, when ownerLabelName
                // is empty.
                userName.visibility =
                    if (accountUiModel.ownerLabelName.isNotEmpty()) View.VISIBLE else View.GONE
                setBankName(accountUiModel.bankName)
                showBankBadge(
                    accountUiModel.bankColorPrimaryRes,
                    accountUiModel.bankColorSecondaryRes
                )
                // External accounts show the reference IBAN-formatted; other accounts show the
                // label and the formatted account number combined through string e0.
                setId(
                    if (accountUiModel.isExternal) {
                        TextFormatterFactory.ibanFormatter
                            .format(accountUiModel.reference)
                    } else {
                        val accountNumberFormatted =
                            TextFormatterFactory.accountNumberFormatter
                                .format(accountUiModel.reference)
                        this.context.getString(
                            R.string.e0,
                            accountUiModel.label,
                            accountNumberFormatted
                        )
                    }
                )
            }
            balanceText.apply {
                val accountUiModel = model.uiModel
                text = accountUiModel.amount.value
                    .resolveString(context)
                // The balance color comes from the theme attribute supplied by the model, resolved
                // against this context.
                setTextColor(context.getThemeColor(accountUiModel.amount.colorAttr))
            }

            applyProStatus(
                context = context,
                isPro = model.uiModel.isPro
            )

            // An activation date outranks every other label, so such a row never shows the
            // same-account or revolving warning.
            if (model.uiModel.shouldDisplayActivationDate) {
                bindValidityLabel(
                    binding = this,
                    account = model.uiModel,
                    context = context
                )
            } else if (isCurrentCreditor(accountCreditorId = model.uiModel.id)) {
                // This row is the selected debtor account (model.account), so it gets
                // TRANSFER_DEBTOR_EQUALS_CREDITOR and the account item colors.
                validityStatusLabel.isVisible = true
                validityStatusLabel.text = context.getString(
                    TransferMessages.TRANSFER_DEBTOR_EQUALS_CREDITOR.resId
                )
                applyAccountItemColors(
                    context = context
                )
            } else if (model.uiModel.hasRevolvingType() && model.account.isRevolvingCredit) {
                validityStatusLabel.isVisible = true
                validityStatusLabel.text = context.getString(
                    TransferMessages.TRANSFER_REVOLVING_CREDIT_ONLY.resId
                )
            } else {
                validityStatusLabel.isVisible = false
            }

            // The accessibility description reuses the label, bank, owner and the resolved balance
            // text.
            container.contentDescription = TransferAccount.accountLabelWithAmountFactory(
                accountLabel = model.uiModel.label,
                bankName = model.uiModel.bankName,
                ownerLabel = model.uiModel.ownerLabelName,
                amount = model.uiModel.amount.value
                    .resolveString(context)
            ).resolveString(context)

            // Rows awaiting activation are not clickable at all; every other row is clickable
            // except the one matching model.account.
            if (!model.uiModel.shouldDisplayActivationDate) {
                with(root) {
                    setOnClickListener {
                        if (!isCurrentCreditor(accountCreditorId = model.uiModel.id)) {
                            onClickAction(model.uiModel.id)
                        }
                    }
                }
            } else {
                root.setOnClickListener(null)
            }
        }
    }

    /**
     * Shows the date and time through S1 when activationTime is non-empty, otherwise only the date
     * through T1. The item colors are applied in both cases.
     */
    private fun bindValidityLabel(
        binding: TransferRecyclerviewAccountItemBinding,
        account: AccountCreditorListUIModel,
        context: Context
    ) {
        val validityLabel = binding.validityStatusLabel
        validityLabel.isVisible = true
        if (account.activationTime.isNotEmpty()) {
            binding.validityStatusLabel
                .text = context.getString(
                R.string.S1,
                account.activationDate,
                account.activationTime
            )
        } else {
            binding.validityStatusLabel
                .text = context.getString(R.string.T1, account.activationDate)
        }
        binding.applyAccountItemColors(
            context = context
        )
    }

    /**
     * Resets the owner and id text to the theme's primary text color on every bind.
     */
    private fun applyTextColors(context: Context, binding: TransferRecyclerviewAccountItemBinding) {
        val textColorPrimary = context.getThemeColor(android.R.attr.textColorPrimary)
        with(binding.accountLayout) {
            userName.setTextColor(textColorPrimary)
            accountId.setTextColor(textColorPrimary)
        }
    }

    /**
     * True when the row id equals model.account.id; used both to pick the label and to ignore
     * clicks.
     */
    private fun isCurrentCreditor(accountCreditorId: String): Boolean {
        return model.account.id == accountCreditorId
    }
}
