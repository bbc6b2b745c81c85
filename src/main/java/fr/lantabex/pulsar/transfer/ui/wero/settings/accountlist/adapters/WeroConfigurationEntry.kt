/*
 * Models the rows of an account-list settings screen as one sealed set: a section label, an
 * account row and a button row. Each variant also implements an adapter data interface, so one
 * list can be matched exhaustively in a `when` and still feed the shared section, account and
 * button adapters.
 */
package fr.lantabex.pulsar.transfer.ui.wero.settings.accountlist.adapters

import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.transfer.domain.model.wero.WeroEnrolledAccountEntity
import fr.lantabex.pulsar.transfer.ui.wero.adapters.WeroAccountData
import fr.lantabex.pulsar.ui.adapters.ButtonAdapterData
import fr.lantabex.pulsar.ui.adapters.SectionAdapterData

import kotlin.jvm.JvmInline

sealed interface WeroConfigurationEntry {

    @JvmInline
    value class LabelText(override val title: StringFactory) : WeroConfigurationEntry, SectionAdapterData

    data class Accounts(
        override val accountName: String,
        override val accountNumber: String,
        override val accountOwnerLabel: String,
        override val weroTag: StringFactory,
        override val balance: ColoredAmount,
        val bic: String?
    ) : WeroConfigurationEntry, WeroAccountData {
        /**
         * Maps a domain entity to a row: a missing label or owner becomes an empty string, the tag
         * is built from the enrollment type's resource id, and bic is always null here.
         */
        constructor(weroEnrolledAccountEntity: WeroEnrolledAccountEntity) : this(
            accountName = weroEnrolledAccountEntity.labelName.orEmpty(),
            accountNumber = weroEnrolledAccountEntity.accountId,
            accountOwnerLabel = weroEnrolledAccountEntity.accountOwnerLabel.orEmpty(),
            weroTag = weroEnrolledAccountEntity.enrollmentType.labelResId.fromResources(),
            balance = weroEnrolledAccountEntity.balance.let { ColoredAmount(it) },
            bic = null
        )
    }

    @JvmInline
    value class ButtonItem(override val text: StringFactory) : WeroConfigurationEntry, ButtonAdapterData
}
