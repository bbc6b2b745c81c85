/*
 * Holds the display-ready fields of one direct debit. DirectDebit.toUiModel fills it from the
 * domain model, and every field has a default, so an instance can be built with no arguments.
 */
package fr.lantabex.pulsar.directdebit.ui.main.transactions

import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.domain.model.ConsentmentMandateInformation
import fr.lantabex.pulsar.directdebit.ui.common.DirectDebitBaseUIModel
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty

/**
 * Status, recurrence and actionMandateInformation stay null unless toUiModel sets them. The two
 * cancel labels default to empty factories, and subStringDetailAmountLabel defaults to the r2
 * resource.
 */
data class DirectDebitUIModel(
    val id: String = "",
    val creditorLabel: String = "",
    val label: String = "",
    val dueDate: String = "",
    val subStringDetailAmountLabel: Int = R.string.r2,
    val status: DirectDebitUIStatusModel? = null,
    val isTaggedNew: Boolean = false,
    val amount: String = "",
    val cancelReasonShortLabel: StringFactory = empty(),
    val cancelReasonDetailLabel: StringFactory = empty(),
    val cancelReason: String = "",
    val cancelDate: String = "",
    val recurrence: Int? = null,
    val isHistoryStatus: Boolean = false,
    val mandateId: String = "",
    val accountId: String = "",
    val isForbiddenAccount: Boolean = false,
    val actionMandateInformation: ConsentmentMandateInformation? = null,
) : DirectDebitBaseUIModel
