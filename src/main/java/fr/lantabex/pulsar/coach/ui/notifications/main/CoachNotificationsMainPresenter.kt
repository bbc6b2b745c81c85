/*
 * Builds the coach notification settings menu. On each resume it loads the notifications,
 * accounts, user email and non-euro EEE cards together. It turns them into a flat list of menu
 * entries and hands that list, or an error, to the view. An optional info box comes first, then an
 * accounts section and a cards section; each item is gated by a feature flag and, for most items,
 * by a matching notification from the use case. Sections with no real item are dropped, a menu
 * with nothing configurable is shown as an error, and clicking an item records its id on the use
 * case before the view navigates.
 */
package fr.lantabex.pulsar.coach.ui.notifications.main

import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.domain.model.Card
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.configuration.CoachFeatures
import fr.lantabex.pulsar.coach.configuration.CoachParams
import fr.lantabex.pulsar.coach.configuration.findCoachModuleConfiguration
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationChannelEnum
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationIdEnum
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationInformationEnum
import fr.lantabex.pulsar.coach.domain.model.notifications.CardForNonEuroInEEE
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotifications
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotificationsSubscriptions
import fr.lantabex.pulsar.coach.domain.model.notifications.findByCode
import fr.lantabex.pulsar.coach.domain.repository.CoachCardNotificationRepository
import fr.lantabex.pulsar.coach.domain.usecase.CoachUserUseCase
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsUseCase
import fr.lantabex.pulsar.coach.ui.notifications.main.adapters.CoachNotificationsMainMenuEntry
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.card.CardStatusCode
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdk.utils.tuples.Quadruple
import io.reactivex.rxjava3.core.Single

/**
 * Keeps no menu state between loads: every onResume rebuilds the whole list from fresh use case
 * and repository results. The only value it writes elsewhere is the selected notification id on
 * the use case.
 */
class CoachNotificationsMainPresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val notificationsUseCase: CoachNotificationsUseCase,
    private val userUseCase: CoachUserUseCase,
    private val cardNotificationRepository: CoachCardNotificationRepository
) : AbstractPresenter<CoachNotificationsMainContract.View>(scheduler),
    CoachNotificationsMainContract.Presenter {

    /**
     * Read from the coach module configuration on every access rather than captured once at
     * construction.
     */
    override val promoUrl: String
        get() = configuration.findCoachModuleConfiguration.formatTechnicalParam(
            CoachParams.ALERT_NOTIFICATION_URL_KEY
        )

    private fun loadNotificationsSubscriptions() {
        // The shimmer stays until one of the two callbacks below replaces it with the menu or an
        // error.
        view.showShimmering()
        // The destructured names follow the component order of the Quadruple built in
        // buildSubscriptionsAndAccountsSingle, so both places must be kept in the same order.
        buildSubscriptionsAndAccountsSingle().handleSubscription(
            { (notifications, accounts, userEmail, cards) ->
                val menuEntries: List<CoachNotificationsMainMenuEntry> =
                    assembleMenuEntries(
                        notifications, accounts, userEmail, cards
                    )
                // A menu made only of section titles and info boxes has nothing to configure
                if (menuEntries.isEmpty() || menuEntries.all {
                        it is CoachNotificationsMainMenuEntry.SectionTitleItem ||
                                it is CoachNotificationsMainMenuEntry.InfoBox
                    }) {
                    // Loading succeeded but nothing is selectable, so the error carries the q0
                    // string, unlike the no-argument call used when the stream fails.
                    view.hideLoaderWithError(R.string.q0)
                } else {
                    view.showMenu(menuEntries)
                }
            },
            {
                // Reached when the zipped Single itself fails. Because each source already falls
                // back to an empty value, a single failing source lands in the success branch
                // instead, usually ending in the q0 error above.
                view.hideLoaderWithError()
            }
        )
    }

    override fun onPromoLinkClicked() {
        view.openWebView()
    }

    override fun onSimpleNotificationClicked(notification: CoachNotificationIdEnum) {
        // The chosen id is stored in the use case before navigating, so it is already set when
        // the detail screen opens.
        notificationsUseCase.notificationId = notification
        view.goToNotificationsDetail()
    }

    /**
     * The returned order is the display order: optional info box, then the account section, then
     * the card section. Both helpers append to the same list, so swapping the two calls would swap
     * the sections.
     */
    private fun assembleMenuEntries(
        notifications: List<CoachNotifications>,
        accounts: List<Account>,
        userEmail: String,
        nonEuroInEeeCards: List<CardForNonEuroInEEE>
    ): List<CoachNotificationsMainMenuEntry> {
        val menuListAdapter = mutableListOf<CoachNotificationsMainMenuEntry>()
        // The info box appears only when the disclaimer feature is on; the old-alerts flag then
        // only chooses between the variant with an action link and the one without.
        if (configuration.isFeatureEnabled(CoachFeatures.NOTIFICATIONS_CARD_DISCLAIMER)) {
            if (configuration.isFeatureEnabled(CoachFeatures.NOTIFICATIONS_CARD_OLD_ALERTS)) {
                val notificationsDescription = CoachNotificationInformationEnum.PROMO
                // actionText comes from a nullable link, so it can be null here even though
                // withAction is true.
                menuListAdapter.add(
                    CoachNotificationsMainMenuEntry.InfoBox(
                        title = notificationsDescription.title.fromResources(),
                        text = notificationsDescription.description.fromResources(),
                        actionText = notificationsDescription.link?.fromResources(),
                        withAction = true
                    )
                )
            } else {
                val notificationsDescription = CoachNotificationInformationEnum.PROMO_WITHOUT_LINK
                menuListAdapter.add(
                    CoachNotificationsMainMenuEntry.InfoBox(
                        title = notificationsDescription.title.fromResources(),
                        text = notificationsDescription.description.fromResources(),
                        withAction = false
                    )
                )
            }
        }
        addAccountMenuItems(menuListAdapter, notifications, accounts)
        addCardMenuItems(menuListAdapter, notifications, accounts, userEmail, nonEuroInEeeCards)
        return menuListAdapter
    }

    /**
     * Builds the section in a scratch list that starts with its title, and copies it into the menu
     * only if at least one notification item follows the title.
     */
    private fun addAccountMenuItems(
        menuListAdapter: MutableList<CoachNotificationsMainMenuEntry>,
        notifications: List<CoachNotifications>,
        accounts: List<Account>
    ) {
        val accountTransactions = mutableListOf<CoachNotificationsMainMenuEntry>()
        accountTransactions.add(
            CoachNotificationsMainMenuEntry.SectionTitleItem(
                title = R.string.j1,
            )
        )
        // With no accounts only the title is present, so the count check below drops the section.
        if (accounts.isNotEmpty()) {
            addNotificationItem(
                menuList = accountTransactions,
                notifications = notifications,
                notificationToAdd = CoachNotificationIdEnum.ACCOUNT_BALANCE
            )
            addNotificationItem(
                menuList = accountTransactions,
                notifications = notifications,
                notificationToAdd = CoachNotificationIdEnum.SALARY
            )
            addNotificationItem(
                menuList = accountTransactions,
                notifications = notifications,
                notificationToAdd = CoachNotificationIdEnum.RETIREMENT_DEPOSIT
            )
            addNotificationItem(
                menuList = accountTransactions,
                notifications = notifications,
                notificationToAdd = CoachNotificationIdEnum.ALLOWANCE_DEPOSIT
            )
            addNotificationItem(
                menuList = accountTransactions,
                notifications = notifications,
                notificationToAdd = CoachNotificationIdEnum.CHECK_DEBIT
            )
            // URSSAF alerts are offered only when at least one account has isPro set.
            if (accounts.any { it.isPro }) {
                addNotificationItem(
                    menuList = accountTransactions,
                    notifications = notifications,
                    notificationToAdd = CoachNotificationIdEnum.URSSAF_DEBIT
                )
            }
            addNotificationItem(
                menuList = accountTransactions,
                notifications = notifications,
                notificationToAdd = CoachNotificationIdEnum.TRANSACTIONS
            )
        }
        // count() > 1 means the title plus at least one item. For example, with accounts present
        // but every flag off or every notification missing, the count is 1 and no section is
        // added.
        if (accountTransactions.count() > 1) {
            menuListAdapter.addAll(accountTransactions)
        }
    }

    private fun addCardMenuItems(
        menuListAdapter: MutableList<CoachNotificationsMainMenuEntry>,
        notifications: List<CoachNotifications>,
        accounts: List<Account>,
        userEmail: String,
        nonEuroInEeeCards: List<CardForNonEuroInEEE>
    ) {
        val cardTransactions = mutableListOf<CoachNotificationsMainMenuEntry>()
        // The title is added only when some account has an active card, which is why the threshold
        // at the end of this method differs from the account section's.
        if (accounts.hasActiveCards()) {
            cardTransactions.add(
                CoachNotificationsMainMenuEntry.SectionTitleItem(
                    title = R.string.k1,
                )
            )
        }
        // hasOutstandingCard looks only at active cards with deferredDebit, so this item can
        // appear only when the title was added above.
        if (accounts.hasOutstandingCard()) {
            addNotificationItem(
                menuList = cardTransactions,
                notifications = notifications,
                notificationToAdd = CoachNotificationIdEnum.CARD_OUTSTANDING
            )
        }
        if (accounts.hasActiveCards()) {
            addNotificationItem(
                menuList = cardTransactions,
                notifications = notifications,
                notificationToAdd = CoachNotificationIdEnum.CARD_WITHDRAWAL
            )
            addNotificationItem(
                menuList = cardTransactions,
                notifications = notifications,
                notificationToAdd = CoachNotificationIdEnum.CARD_PAYMENT
            )
            addNotificationItem(
                menuList = cardTransactions,
                notifications = notifications,
                notificationToAdd = CoachNotificationIdEnum.FOREIGN_TRANSACTION_SUCCESS
            )
            addNotificationItem(
                menuList = cardTransactions,
                notifications = notifications,
                notificationToAdd = CoachNotificationIdEnum.DISTANT_PAYMENT
            )
            addNotificationItem(
                menuList = cardTransactions,
                notifications = notifications,
                notificationToAdd = CoachNotificationIdEnum.FOREIGN_TRANSACTION
            )
            addNotificationItem(
                menuList = cardTransactions,
                notifications = notifications,
                notificationToAdd = CoachNotificationIdEnum.REMOTE_TRANSACTION
            )
        }
        // Needs both the usage feature and at least one non-euro EEE card.
        // addNotificationWithEmailDescription then checks CARD_USAGE's own feature key and, unlike
        // addNotificationItem, needs no matching entry in notifications.
        if (configuration.isFeatureEnabled(CoachFeatures.NOTIFICATIONS_CARD_USAGE) && nonEuroInEeeCards.isNotEmpty()) {
            addNotificationWithEmailDescription(
                menuList = cardTransactions,
                email = userEmail,
                notificationToAdd = CoachNotificationIdEnum.CARD_USAGE
            )
        }
        // With a title, >= 2 means the title plus one item. Without active cards the only possible
        // entry is CARD_USAGE, giving a count of 1, so a lone usage item is never shown.
        if (cardTransactions.count() >= 2) {
            menuListAdapter.addAll(cardTransactions)
        }
    }

    private fun List<Account>.hasActiveCards() = getActiveCards().isNotEmpty()

    private fun List<Account>.hasOutstandingCard() = getActiveCards().any { it.deferredDebit }

    /**
     * Flattens the active cards of every account into one list; the two extension checks above
     * both derive from it.
     */
    private fun List<Account>.getActiveCards(): List<Card> {
        val activeCards = mutableListOf<Card>()
        this.forEach { activeCards.addAll(it.cards.filterActive()) }
        return activeCards
    }

    /**
     * A card counts as active only with a non-null, non-empty pfmId and a status code equal to
     * ACTIVE's code. A card with ACTIVE status but a null or empty pfmId is left out.
     */
    private fun List<Card>.filterActive(): List<Card> =
        filter { card ->
            card.pfmId?.isNotEmpty() == true && card.cardStatus.code == CardStatusCode.ACTIVE.code
        }

    /**
     * Adds nothing when the feature flag is off or findByCode finds no notification with this
     * code. The section counts above therefore include only items that passed both checks.
     */
    private fun addNotificationItem(
        menuList: MutableList<CoachNotificationsMainMenuEntry>,
        notifications: List<CoachNotifications>,
        notificationToAdd: CoachNotificationIdEnum
    ) {
        if (configuration.isFeatureEnabled(notificationToAdd.featureKey)) {
            val notification = findByCode(notificationToAdd.code, notifications)
            if (notification != null) {
                // The description is the list of subscribed channel labels, or the single default
                // description when getChannelDescriptions returns null.
                menuList.add(
                    CoachNotificationsMainMenuEntry.NotificationsTitleDescriptionDefaultItem(
                        title = notificationToAdd.labels.title,
                        description = notification.getChannelDescriptions()
                            ?: listOf(notificationToAdd.labels.defaultDescription),
                        notification = notificationToAdd
                    )
                )
            }
        }
    }

    /**
     * The description depends only on whether the email is empty, not on the loaded notifications.
     */
    private fun addNotificationWithEmailDescription(
        menuList: MutableList<CoachNotificationsMainMenuEntry>,
        email: String,
        notificationToAdd: CoachNotificationIdEnum
    ) {
        if (configuration.isFeatureEnabled(notificationToAdd.featureKey)) {
            menuList.add(
                CoachNotificationsMainMenuEntry.NotificationsTitleDescriptionDefaultItem(
                    title = notificationToAdd.labels.title,
                    description = getEmailDescriptionResources(userEmail = email),
                    notification = notificationToAdd
                )
            )
        }
    }

    /**
     * Keeps subscribed entries and maps their channel codes to CoachNotificationChannelEnum,
     * dropping codes for which fromCode returns null. It sorts by enum declaration order rather
     * than received order and returns null instead of an empty list so the caller can fall back.
     * For example, two subscribed codes received in reverse declaration order still yield labels
     * in declaration order, and no subscribed entry gives null.
     */
    private fun CoachNotifications.getChannelDescriptions() =
        subscriptions
            .filter(CoachNotificationsSubscriptions::isSubscribed)
            .mapNotNull { subscription -> CoachNotificationChannelEnum.fromCode(subscription.channel) }
            .sortedBy(CoachNotificationChannelEnum::ordinal)
            .map(CoachNotificationChannelEnum::label)
            .ifEmpty { null }

    /**
     * Reloads on every resume, so the menu is rebuilt each time the screen comes back to the
     * foreground.
     */
    override fun onResume() {
        loadNotificationsSubscriptions()
    }

    /**
     * Each source's error is replaced by an empty list or an empty email before zipping, so one
     * failing source does not fail the others. zip emits only after all four sources have emitted.
     */
    private fun buildSubscriptionsAndAccountsSingle() =
        Single.zip(
            notificationsUseCase.notifications.onErrorReturn { listOf() },
            notificationsUseCase.accounts.onErrorReturn { listOf() },
            userUseCase.getUserEmail().onErrorReturn { "" },
            cardNotificationRepository.getCardNotificationForNonEuroInEEE().onErrorReturn { listOf() },
            { notifications, accounts, userEmail, nonEuroInEeeCards ->
                Quadruple<List<CoachNotifications>, List<Account>, String, List<CardForNonEuroInEEE>>(
                    notifications, accounts, userEmail, nonEuroInEeeCards
                )
            })

    /**
     * An empty email, including the fallback used when getUserEmail fails, selects F instead of D.
     */
    private fun getEmailDescriptionResources(userEmail: String): List<Int> {
        var resources: List<Int>
        if (userEmail.isNotEmpty()) {
            resources = listOf(R.string.D)
        } else {
            resources = listOf(R.string.F)
        }
        return resources
    }
}
