/*
 * Builds selectable account sections for choosing which accounts a notification covers, keeps
 * their checked states consistent, and submits the chosen ids. `setAccounts` clears everything,
 * marks as checked each account whose pfmId is in the given list, and builds the sections. The
 * first section lists every eligible account. Two more sections split those accounts by whether
 * the user holds them, and they hold the same instances, so a change to an account's state shows
 * in every section. `sectionsBuilt` becomes true only after a checked state changes, and a submit
 * resets it, so `canSubmit` needs a user change plus at least one checked account.
 */
package fr.lantabex.pulsar.coach.domain.usecase.notifications

import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotificationUpdate
import fr.lantabex.pulsar.coach.domain.model.notifications.createIdListSettings
import fr.lantabex.pulsar.coach.domain.repository.CoachAccountsMenigaRepository
import fr.lantabex.pulsar.coach.domain.repository.CoachNotificationsMenigaRepository
import fr.lantabex.pulsar.coach.ui.common.accountchoice.model.AccountChoiceAccount
import fr.lantabex.pulsar.coach.ui.common.accountchoice.model.AccountChoiceSection
import fr.lantabex.pulsar.coach.ui.common.accountchoice.model.selectionState
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import io.reactivex.rxjava3.core.Single

class CoachNotificationsAccountsChoiceUseCase(
    private val coachAccountsRepository: CoachAccountsMenigaRepository,
    private val coachNotificationsRepository: CoachNotificationsMenigaRepository,
    private val notificationsUseCase: CoachNotificationsUseCase,
) {
    val sections = mutableListOf<AccountChoiceSection>()

    /**
     * Cleared by `reset` and by a submit, and set only in `refreshSections`. It is not set when
     * the sections are first built.
     */
    private var sectionsBuilt = false
    val isSectionsBuilt: Boolean
        get() = sectionsBuilt

    fun canSubmit(): Boolean = sectionsBuilt && hasAnyChecked()

    fun setAccounts(accounts: List<Account>, checkedAccountIds: List<String>) {
        reset()
        buildSections(
            accounts.map {
                AccountChoiceAccount(
                    account = it,
                    isChecked = checkedAccountIds.contains(it.pfmId),
                )
            },
        )
    }

    private fun buildSections(accounts: List<AccountChoiceAccount>) {
        // For URSSAF debit notifications, only pro accounts are offered.
        val accountsForNotificationType = if (notificationsUseCase.isUrssafDebit) {
            accounts.filter { it.isPro }
        } else {
            accounts
        }

        val (heldByUserAccounts, notHeldByUserAccounts) = accountsForNotificationType.partition { it.isHeldByUser }

        // The two split sections are added only when both groups have accounts. The first section
        // starts expanded only when it stands alone.
        val hasQuotatitulariteSectionsBuilt = notHeldByUserAccounts.isNotEmpty() && heldByUserAccounts.isNotEmpty()

        sections.apply {
            add(
                createSection(
                    labelResId = R.string.g,
                    choiceAccounts = accountsForNotificationType,
                    isExpanded = !hasQuotatitulariteSectionsBuilt,
                ),
            )

            if (hasQuotatitulariteSectionsBuilt) {
                add(
                    createSection(
                        labelResId = R.string.h,
                        choiceAccounts = heldByUserAccounts,
                        isExpanded = false,
                    ),
                )
                add(
                    createSection(
                        labelResId = R.string.i,
                        choiceAccounts = notHeldByUserAccounts,
                        isExpanded = false,
                    ),
                )
            }

            // Drops empty sections. For example, when the pro filter leaves no account, `sections`
            // ends up empty, nothing can be submitted, and a submit returns an error.
            removeAll { it.accounts.isEmpty() }
        }

    }

    /**
     * The label resource id doubles as the section id, which `selectCategory` and
     * `toggleCategoryExpanded` use to find the section.
     */
    private fun createSection(
        labelResId: Int,
        choiceAccounts: List<AccountChoiceAccount>,
        isExpanded: Boolean,
    ): AccountChoiceSection = AccountChoiceSection(
        id = labelResId,
        label = labelResId.fromResources(),
        isExpandable = true,
        isExpanded = isExpanded,
        isChecked = choiceAccounts.selectionState(),
        accounts = choiceAccounts,
    )

    /**
     * Recomputes each section's aggregate checked state from its accounts after any individual
     * change.
     */
    private fun refreshSections() {
        sections.forEach { it.isChecked = it.accounts.selectionState() }
        sectionsBuilt = true
    }

    /**
     * Only the first section is read, because it contains every eligible account.
     */
    fun hasAnyChecked(): Boolean = sections.isNotEmpty() && sections[0].accounts.any { it.isChecked }

    fun reset() {
        sectionsBuilt = false
        sections.clear()
    }

    fun fetchAccounts(): Single<List<Account>> = coachAccountsRepository.getContractSynthesisViews()

    /**
     * Reads the first section, which holds all eligible accounts. The callers shown check that
     * `sections` is non-empty before reaching it.
     */
    fun getSelectedAccountIds(): List<String> = sections[0].accounts
        .filter { it.isChecked }
        .map { it.id }

    fun setAccountChecked(accountId: String, checked: Boolean) {
        // An account can appear in several sections, so every section is searched.
        sections.forEach { section -> section.accounts.find { it.id == accountId }?.isChecked = checked }
        refreshSections()
    }

    fun selectCategory(categoryId: Int) {
        sections.find { it.id == categoryId }
            ?.let { category ->
                val isCheckedAccount = category.toggleCheckedState() == 1
                category.accounts.forEach { it.isChecked = isCheckedAccount }

                // Other sections are matched by label, and they take the new state of any account
                // they share with the category.
                sections.filterNot { it.label == category.label }
                    .forEach { section ->
                        section.accounts.forEach { account ->
                            category.accounts.find { it.id == account.id }?.let { account.isChecked = it.isChecked }
                        }
                    }
            }
        refreshSections()
    }

    fun toggleCategoryExpanded(categoryId: Int) {
        sections.find { it.id == categoryId }?.apply { isExpanded = !isExpanded }
    }

    fun submitNotificationSettings(notificationIds: List<String>, notificationSettingsCode: String): Single<*> {
        // Cleared first, so even the empty-list error leaves `canSubmit` false until the next
        // change.
        sectionsBuilt = false

        if (sections.isEmpty()) {
            return Single.error<Any>(IllegalArgumentException(("Liste des comptes vide")))
        }

        return coachNotificationsRepository.updateChannelNotificationsSubscriptionsV2(
            notificationUpdate = CoachNotificationUpdate(
                notificationIds = notificationIds,
                settings = listOf(
                    createIdListSettings(notificationSettingsCode, idList = getSelectedAccountIds()),
                ),
            ),
        )
    }
}
