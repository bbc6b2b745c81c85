/*
 * Decides which accounts or cards may receive the currently selected coach notification. It also
 * passes reads and saves through to two repositories. `notificationId` drives every `is…` flag
 * through its choice type or code. `getEligibleItems` reads those flags, so callers must set
 * `notificationId` before calling it.
 */
package fr.lantabex.pulsar.coach.domain.usecase.notifications

import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationChoiceTypeEnum
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationIdEnum
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotificationUpdate
import fr.lantabex.pulsar.coach.domain.repository.CoachAccountsMenigaRepository
import fr.lantabex.pulsar.coach.domain.repository.CoachNotificationsMenigaRepository
import fr.lantabex.pulsar.sdk.domain.model.card.CardStatusCode

class CoachNotificationsUseCase(
    coachNotificationsRepository: CoachNotificationsMenigaRepository,
    coachAccountsRepository: CoachAccountsMenigaRepository
) {
    private val notificationsRepository = coachNotificationsRepository
    private val accountsRepository = coachAccountsRepository

    /**
     * Defaults to `SALARY` until a caller picks another notification, and all the flags below
     * follow it.
     */
    var notificationId: CoachNotificationIdEnum = CoachNotificationIdEnum.SALARY
    var idList: List<String> = listOf()

    val isAccountAmount
        get() = notificationId.choiceType == CoachNotificationChoiceTypeEnum.ACCOUNT_AMOUNT

    val isAccounts
        get() = notificationId.choiceType == CoachNotificationChoiceTypeEnum.ACCOUNTS

    val isCardsNps
        get() = notificationId.choiceType == CoachNotificationChoiceTypeEnum.CARDS_NPS

    val isCardsOthers
        get() = notificationId.choiceType == CoachNotificationChoiceTypeEnum.CARDS_OTHERS

    val isTransactions
        get() = notificationId.choiceType == CoachNotificationChoiceTypeEnum.TRANSACTIONS

    val isUrssafDebit get() = notificationId.code == CoachNotificationIdEnum.URSSAF_DEBIT.code

    val accounts
        get() = accountsRepository.getContractSynthesisViews()

    val notifications
        get() = notificationsRepository.getNotificationsSubscriptions()

    /**
     * Returns pfmIds of matching accounts or cards. Account pfmIds are not null-checked, so
     * entries may be null. Choice types not handled below yield an empty list.
     */
    fun getEligibleItems(accounts: List<Account>, isCurrentTypeRequired: Boolean = false): List<String?> {
        val items = mutableListOf<String?>()
        // Cards qualify only with a non-empty pfmId, an active status and no aggregation.
        val cards = accounts.map { account ->
            account.cards.filter {
                it.pfmId.isNullOrEmpty().not() &&
                it.cardStatus.code == CardStatusCode.ACTIVE.code &&
                it.aggregated.not()
            }
        }.flatten()
        // URSSAF debit notifications only apply to professional accounts
        val eligibleAccounts = if (isUrssafDebit) accounts.filter { it.isPro } else accounts
        if (isAccountAmount || isTransactions || isAccounts) {
            items.addAll(
                eligibleAccounts.filter {
                    (isCurrentTypeRequired || isUrssafDebit).not() || it.isCurrentAccount
                }.map {
                    it.pfmId
                }
            )
        } else {
            // NPS takes every qualifying card, while other card notifications take only
            // deferred-debit cards.
            if (isCardsNps) {
                items.addAll(cards.map {
                    it.pfmId
                })
            } else if (isCardsOthers) {
                items.addAll(cards.filter {
                    it.deferredDebit
                }.map {
                    it.pfmId
                })
            }
        }
        return items
    }

    fun saveNotifications(notificationUpdate: CoachNotificationUpdate) =
        notificationsRepository.updateChannelNotificationsSubscriptionsV2(
            notificationUpdate = notificationUpdate
        )
}
