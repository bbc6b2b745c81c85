/*
 * Presenter for one notification's detail screen: it loads the notification's subscriptions,
 * settings, eligible accounts and the user's email, builds a flat list of menu entries for the
 * view, and switches delivery channels on or off. Two loading paths share one menu layout. The
 * CARD_USAGE path zips the email with non-euro cards and renders one channel row. Every other id
 * zips subscriptions, accounts and email, then builds header, channel and category entries. The
 * loads set fields that the builders and the save request read later. The view, use case and
 * feature flags decide which rows appear and which rows are editable.
 */
package fr.lantabex.pulsar.coach.ui.notifications.detail

import android.widget.AdapterView
import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.configuration.CoachFeatures
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationChannelEnum
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationIdEnum
import fr.lantabex.pulsar.coach.domain.model.notifications.CardForNonEuroInEEE
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotifications
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotificationsSettings
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotificationsSubscriptions
import fr.lantabex.pulsar.coach.domain.model.notifications.createIdListSettings
import fr.lantabex.pulsar.coach.domain.model.notifications.findByCode
import fr.lantabex.pulsar.coach.domain.model.notifications.getPendingThresholdEventFrequency
import fr.lantabex.pulsar.coach.domain.model.notifications.getPendingThresholdEventThreshold
import fr.lantabex.pulsar.coach.domain.model.notifications.hasBalanceSettings
import fr.lantabex.pulsar.coach.domain.model.notifications.hasTransactionAlerts
import fr.lantabex.pulsar.coach.domain.model.notifications.parseAccountAmountSettings
import fr.lantabex.pulsar.coach.domain.model.notifications.parseTransactionsSettings
import fr.lantabex.pulsar.coach.domain.repository.CoachCardNotificationRepository
import fr.lantabex.pulsar.coach.domain.usecase.CoachUserUseCase
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsUseCase
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.CoachNotificationsDetailMenuEntry
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.CoachNotificationsDetailMenuEntry.InfoBox
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.CoachNotificationsDetailMenuEntry.Label
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.CoachNotificationsDetailMenuEntry.LabelAnnotation
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.CoachNotificationsDetailMenuEntry.NotificationAccountAmountItem
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.CoachNotificationsDetailMenuEntry.NotificationChannelItem
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.CoachNotificationsDetailMenuEntry.NotificationChannelItemCardsForNonEuroInEEE
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.CoachNotificationsDetailMenuEntry.NotificationNewAccountAmountItem
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.CoachNotificationsDetailMenuEntry.NotificationNewTransactionsItem
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.CoachNotificationsDetailMenuEntry.NotificationTransactionsItem
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.CoachNotificationsDetailMenuEntry.NotificationsTitleDescriptionAccountsItem
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.CoachNotificationsDetailMenuEntry.NotificationsTitleDescriptionCardsForNonEuroInEEEItem
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.CoachNotificationsDetailMenuEntry.NotificationsTitleDescriptionCardsItem
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.CoachNotificationsDetailMenuEntry.NotificationsTitleDescriptionCardsOutstandingSettingsItem
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.CoachNotificationsDetailMenuEntry.SectionTitleItem
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.CoachNotificationsDetailMenuEntry.TextError
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.CoachNotificationsDetailMenuEntry.TitleWarning
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.NotificationAccountAmount
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.NotificationChannel
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.NotificationTransactions
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.NotificationsTitleDescriptionItem
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.toCoachNotificationUpdate
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.notification.NotificationController
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromNullableText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

import io.reactivex.rxjava3.core.Single

import timber.log.Timber

class CoachNotificationsDetailPresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val notificationsUseCase: CoachNotificationsUseCase,
    private val cardNotificationRepository: CoachCardNotificationRepository,
    private val userUseCase: CoachUserUseCase,
    private val tagManager: TagManager,
    private val objectMapper: ObjectMapperWrapper,
    private val notificationController: NotificationController,
    private val maximumNotificationsListSize: Int
) : AbstractPresenter<CoachNotificationsDetailContract.View>(scheduler),
    CoachNotificationsDetailContract.Presenter {

    /**
     * Assigned only in loadDefaultNotificationsSubscriptions. The card-usage path reads it
     * (outstanding settings, save list) but never sets it, so there it keeps its last value, which
     * starts as null.
     */
    private var currentNotifications: CoachNotifications? = null
    /**
     * Remembered while the user is away in email editing or system settings, so that onResume can
     * toggle the same channel on return.
     */
    private var selectedChannel: NotificationChannel? = null
    /**
     * Set by onChannelRemoved only when system notifications are off. onResume acts on it only
     * after they have been turned on, and until then it stays set.
     */
    private var pendingPushPermission = false
    /**
     * Set when the user leaves to update their email. onResume clears it and resolves it through
     * manageToggleWithEmailModification.
     */
    private var editRequested = false

    /**
     * Eligible account ids from getEligibleItems(accounts), with nulls dropped. They are the
     * denominator of every "x of y" label and the filter for ids parsed from the settings value.
     */
    private var defaultFullAccountIdList: List<String> = listOf()
    /**
     * Eligible ids from getEligibleItems(accounts, true). They are read only by buildSettingsList
     * when the selected id list is empty.
     */
    private var allAccountIdList: List<String> = listOf()
    /**
     * Cards returned by the repository on the CARD_USAGE path. Any card with notificationIndicator
     * set makes the channel row active.
     */
    private var cardsForNonEuroInEEE: List<CardForNonEuroInEEE> = listOf()

    /**
     * Runs once per start, independent of loading: it shows the notification's title and sends the
     * page-load tag with its category name.
     */
    override fun start() {
        val id = notificationsUseCase.notificationId
        view.showTitle(id.labels.title)
        tagManager.tag(
            "comptes_application_Pageload_alerte",
            Pair("CategorieNomAlerte", id.categoryName)
        )
    }

    /**
     * The branch order matters. A granted push permission wins over a pending email edit, and the
     * flag is cleared before toggling so the toggle runs once. If the permission is still denied,
     * the flag stays true and the screen simply reloads.
     */
    override fun onResume() {
        when {
            hasPendingPushPermission() -> { pendingPushPermission = false; selectedChannel?.let { toggleChannel(it) } }
            editRequested -> manageToggleWithEmailModification()
            else -> loadCurrentView()
        }
    }

    /**
     * New-entry clicks ignore the index and pass AdapterView.INVALID_POSITION (-1), so the
     * settings screen gets no existing row; the other transaction and amount click handlers
     * forward the row index.
     */
    override fun onNewNotificationTransactionClicked(indexNotification: Int) {
        view.goToTransactionsSettings(AdapterView.INVALID_POSITION)
    }

    /**
     * Only records intent and navigates. The actual toggle happens in onResume after the email
     * screen returns.
     */
    override fun onChannelSelected(item: NotificationChannel) {
        editRequested = true
        selectedChannel = item
        view.goToUpdateEmail()
    }

    /**
     * If notifications are already enabled the flag becomes false, and onResume just reloads
     * instead of toggling.
     */
    override fun onChannelRemoved(item: NotificationChannel) {
        pendingPushPermission = !notificationController.isNotificationsEnabled()
        selectedChannel = item
        view.openNotificationSettings()
    }

    override fun onNotificationTransactionClicked(indexNotification: Int) {
        view.goToTransactionsSettings(indexNotification)
    }

    override fun onNewNotificationAccountAmountClicked(indexNotification: Int) {
        view.goToAccountAmountSettings(AdapterView.INVALID_POSITION)
    }

    override fun onNotificationAccountAmountClicked(indexNotification: Int) {
        view.goToAccountAmountSettings(indexNotification)
    }

    override fun onAccountsChoiceClicked() {
        view.goToAccountsChoice()
    }

    override fun onCardsChoiceClicked() {
        view.goToCardsChoice()
    }

    override fun onCardsForNonEuroInEEEChoiceClicked() {
        view.goToCardsForNonEuroInEEEChoice()
    }

    override fun onCardsOutstandingSettingsClicked() {
        view.goToCardsOutstandingSettings()
    }

    /**
     * The checks are ordered. First, an inactive PUSH channel with system notifications off gets a
     * redirection warning. Next, an inactive EMAIL channel with no email (and the change-mail
     * feature on) gets the add-email dialog. Anything else toggles at once. Example: EMAIL, empty
     * email, feature on and active means the channel is switched off directly.
     */
    override fun onChannelClicked(notificationChannel: NotificationChannel, email: String) {
        if (isPushChannelUnavailable(notificationChannel.detail, notificationChannel.isActive)) {
            view.displayWarningNotificationRedirection(notificationChannel)
        } else if (requiresEmailAddress(notificationChannel.detail, email) && !notificationChannel.isActive) {
            view.displayAddEmailDialog(notificationChannel)
        } else {
            toggleChannel(notificationChannel)
        }
    }

    /**
     * Passes the inverse of the channel's current state, which is the state the user is asking
     * for.
     */
    override fun onChannelEnabled(item: NotificationChannel) {
        view.goToCardsForNonEuroInEEEChoice(!item.isActive)
    }

    /**
     * The loader is shown first; each path replaces it with the menu or the empty state.
     */
    private fun loadCurrentView() {
        view.showLoaderNotifications()
        when {
            notificationsUseCase.notificationId == CoachNotificationIdEnum.CARD_USAGE -> loadCardNotificationSubscriptions()
            else -> loadDefaultNotificationsSubscriptions()
        }
    }

    /**
     * The flag is cleared first so that a later resume does not repeat this. A non-empty email
     * leads to a toggle of the remembered channel. An empty email or a failed lookup only reloads,
     * so the channel stays unchanged.
     */
    private fun manageToggleWithEmailModification() {
        editRequested = false
        view.showLoaderNotifications()
        userUseCase.getUserEmail().handleSubscription(
            { if (it.isNotEmpty()) {
                view.hideLoaderNotifications()
                selectedChannel?.let(::toggleChannel)
            }
            else loadCurrentView()},
            {loadCurrentView()})
    }

    /**
     * Stores the cards before rendering because renderNotificationMenu reads the field. Any
     * failure of either source shows the empty state.
     */
    private fun loadCardNotificationSubscriptions() {
        createCardNotificationSubscriptionRequest().handleSubscription({ (emailAddress, cards) ->
            cardsForNonEuroInEEE = cards
            renderNotificationMenu(emailAddress)
        }, { view.showEmptyState() })
    }

    /**
     * Emits only after both sources succeed; if either one fails, the whole request fails.
     */
    private fun createCardNotificationSubscriptionRequest() =
        Single.zip(userUseCase.getUserEmail(), cardNotificationRepository.getCardNotificationForNonEuroInEEE())
        { emailAddress, cardViewModelList -> Pair(emailAddress, cardViewModelList) }

    /**
     * The header and channel row are always built, but the card summary is added only above
     * CARD_SUMMARY_IF_MORE_THAN. Example: one card shows the header and channel only. Three cards
     * also show the summary. Zero cards discard the built entries and show the empty state.
     */
    private fun renderNotificationMenu(emailAddress: String) {
        val menuEntries: MutableList<CoachNotificationsDetailMenuEntry> = mutableListOf()
        val indexDefaultViewFocus = addHeaderEntries(menuEntries)

        addEmailChannelEntry(emailAddress, menuEntries)
        if (cardsForNonEuroInEEE.isNotEmpty()) {
            if (cardsForNonEuroInEEE.size > CARD_SUMMARY_IF_MORE_THAN) {
                menuEntries.addAll(buildNonEuroInEEECardsMenu())
            }
            view.updateNotificationsMenu(menuEntries, indexDefaultViewFocus)
        } else {
            view.showEmptyState()
        }
    }

    /**
     * With an email address the row is EMAIL with the address as subtitle. Without one it is PUSH,
     * with a resource text passed positionally and no subtitle. It is editable when any card is
     * active or when activation is not disabled, so with no active card and the disable flag on,
     * it is locked.
     */
    private fun addEmailChannelEntry(
        emailAddress: String,
        menuEntries: MutableList<CoachNotificationsDetailMenuEntry>
    ) {
        var channel = CoachNotificationChannelEnum.PUSH
        var pushFactory: StringFactory? = null
        val emailAddressNonEmpty = emailAddress.isNotEmpty()

        if (emailAddressNonEmpty) {
            channel = CoachNotificationChannelEnum.EMAIL
        } else {
            pushFactory = fromResources(R.string.F)
        }
        val hasActiveNotifications = cardsForNonEuroInEEE.any { it.notificationIndicator }

        val pushChannelItem = NotificationChannel(
            listOf(CoachNotificationIdEnum.CARD_USAGE),
            channel,
            pushFactory,
            subTitle = if (emailAddressNonEmpty) fromText(emailAddress) else null,
            isActive = hasActiveNotifications,
            isEditable = hasActiveNotifications || !configuration.isFeatureEnabled(
                CoachFeatures.NOTIFICATIONS_DISABLE_NOTIFICATION_ACTIVATION
            )
        )

        menuEntries.add(
            NotificationChannelItemCardsForNonEuroInEEE(
                pushChannelItem
            )
        )
        // Appends the error text after the channel row whenever activation is disabled, whatever
        // the row's state.
        addErrorIfDisabled(menuEntries)
    }

    /**
     * The count of cards with notificationIndicator drives both the section title flag and the
     * summary label.
     */
    private fun buildNonEuroInEEECardsMenu(): List<CoachNotificationsDetailMenuEntry> {
        val numberOfActiveCards = cardsForNonEuroInEEE.count { it.notificationIndicator }
        val menuEntries: MutableList<CoachNotificationsDetailMenuEntry> = mutableListOf()
        val hasActiveCards = numberOfActiveCards > 0

        menuEntries.add(SectionTitleItem(R.string.u0, hasActiveCards))

        addOutstandingSettingsEntry(menuEntries)

        // For example, 2 active cards out of 3 passes quantity 2 with "2" and "3". The subtitle is
        // left empty, and so hidden, when no card is active.
        menuEntries.add(
            NotificationsTitleDescriptionCardsForNonEuroInEEEItem(
                NotificationsTitleDescriptionItem(
                    title = R.string.B0,
                    label = if (hasActiveCards) fromQuantityResources(
                        R.plurals.d,
                        numberOfActiveCards,
                        numberOfActiveCards.toString(),
                        cardsForNonEuroInEEE.size.toString()
                    ) else empty()
                )
            )
        )

        return menuEntries
    }

    /**
     * Adds at most one row, and only for card "others" notifications holding both
     * pending-threshold settings. The label is built from the threshold amount and the frequency
     * label.
     */
    private fun addOutstandingSettingsEntry(menuListAdapter: MutableList<CoachNotificationsDetailMenuEntry>) {
        if (hasPendingThresholdSettings()) {
            val amount = currentNotifications?.settings.getPendingThresholdEventThreshold()
            val frequency = currentNotifications?.settings.getPendingThresholdEventFrequency()
            menuListAdapter.add(
                NotificationsTitleDescriptionCardsOutstandingSettingsItem(
                    NotificationsTitleDescriptionItem(
                        R.string.n0,
                        fromResources(R.string.C0, amount.toString(), frequency.label)
                    )
                )
            )
        }
    }

    /**
     * All three conditions must hold. On the CARD_USAGE path, while currentNotifications is null,
     * this is false.
     */
    private fun hasPendingThresholdSettings(): Boolean {
        return notificationsUseCase.isCardsOthers && hasPendingThresholdEvent() && hasPendingFrequency()
    }

    /**
     * False when there is no notification or no settings list.
     */
    private fun hasPendingThresholdEvent() =
        currentNotifications?.settings?.any { it.identifier == CODE_PENDING_THRESHOLD_EVENT_THRESHOLD }
            ?: false

    /**
     * Same null handling as hasPendingThresholdEvent, for the frequency identifier.
     */
    private fun hasPendingFrequency() =
        currentNotifications?.settings?.any { it.identifier == CODE_PENDING_THRESHOLD_EVENT_FREQUENCY }
            ?: false

    /**
     * Both parts are needed: the user removed a channel while notifications were off, and they are
     * now on.
     */
    private fun hasPendingPushPermission() = pendingPushPermission &&
            notificationController.isNotificationsEnabled()

    /**
     * The current notification is picked by the id's code from all subscriptions. No match and any
     * loading error both end in the empty state.
     */
    private fun loadDefaultNotificationsSubscriptions() {
        createSubscriptionsAndAccountsAndEmailSingle().handleSubscription({ (subscriptions, accounts, email) ->
            currentNotifications = findByCode(notificationsUseCase.notificationId.code, subscriptions)
            if (currentNotifications == null) {
                view.showEmptyState()
            } else {
                showAccountsNotificationMenu(accounts, email)
            }
        }, { view.showEmptyState() })
    }

    /**
     * Emits one Triple only after all three sources succeed.
     */
    private fun createSubscriptionsAndAccountsAndEmailSingle() =
        Single.zip(
            notificationsUseCase.notifications,
            notificationsUseCase.accounts,
            userUseCase.getUserEmail()
        ) { subscriptions, accounts, email -> Triple(subscriptions, accounts, email) }

    /**
     * Montre le menu d'activation/désactivation des notifications par channels
     */
    private fun showAccountsNotificationMenu(accounts: List<Account>, email: String) {
        // Order matters. parseDefaultAccountIds filters against defaultFullAccountIdList, and the
        // count labels and amount entries built below read both the ids and idList.
        defaultFullAccountIdList = notificationsUseCase.getEligibleItems(accounts).filterNotNull()
        allAccountIdList = notificationsUseCase.getEligibleItems(accounts, true).filterNotNull()
        notificationsUseCase.idList = parseDefaultAccountIds()
        val menuEntries = mutableListOf<CoachNotificationsDetailMenuEntry>()
        val indexDefaultViewFocus = addHeaderEntries(menuEntries)
        // Channels are sorted by their channel code so rows keep a stable order. This is null when
        // the notification has no subscription list.
        val channels = currentNotifications?.subscriptions?.sortedBy { it.channel }
        // Channel rows are added before the emptiness check. With no channels, the entries are
        // discarded and the empty state is shown.
        addChannelEntries(channels, menuEntries, email)
        if (!channels.isNullOrEmpty()) {
            val menuForCurrentCategory = buildMenuForCurrentCategory()
            view.updateNotificationsMenu(menuEntries + menuForCurrentCategory, indexDefaultViewFocus)
        } else {
            view.showEmptyState()
        }
    }

    /**
     * Account/transaction categories take precedence over card choice. Without a matching settings
     * entry, neither category adds rows.
     */
    private fun buildMenuForCurrentCategory(): List<CoachNotificationsDetailMenuEntry> = when {
        hasAccountsOrTransactionsSettings() -> buildAccountsMenuEntries()
        hasCardsChoiceSettings() -> buildCardsMenuEntries()
        else -> listOf()
    }

    /**
     * First setting whose identifier equals this notification id's settingsId, or null.
     */
    private fun findCurrentSettings() = currentNotifications?.settings?.find { it.identifier == notificationsUseCase.notificationId.settingsId }

    /**
     * A feature being enabled is not enough; the notification must also carry its settings entry.
     */
    private fun hasAccountsOrTransactionsSettings() = (isAccountsChoiceEnabled() || isTransactionsEnabled())
            && findCurrentSettings() != null

    /**
     * Card choice additionally needs the notification's matching settings entry.
     */
    private fun hasCardsChoiceSettings() = isCardsChoiceEnabled() && findCurrentSettings() != null

    /**
     * Requires both the use case's flag and the transactions feature.
     */
    private fun isTransactionsEnabled() = notificationsUseCase.isTransactions && configuration.isFeatureEnabled(
        CoachFeatures.NOTIFICATIONS_TRANSACTIONS
    )

    /**
     * True only when the feature is on, balance settings exist and they parse to an empty list. A
     * disabled feature, a missing setting or a null parse all give false.
     */
    private fun isAccountAmountsEmpty(): Boolean {
        if (!isAccountBalanceEnabled()) return false
        currentNotifications?.let { notification ->
            if (notification.hasBalanceSettings()) {
                notification.parseAccountAmountSettings(objectMapper)?.let {
                    return it.isEmpty()
                }
            }
        }
        return false
    }

    /**
     * Requires both the use case's flag and the account-balance feature.
     */
    private fun isAccountBalanceEnabled() =
        notificationsUseCase.isAccountAmount && configuration.isFeatureEnabled(
            CoachFeatures.NOTIFICATIONS_ACCOUNT_BALANCE,
        )

    /**
     * Requires both the use case's flag and the accounts-choice feature.
     */
    private fun isAccountsChoiceEnabled() =
        notificationsUseCase.isAccounts && configuration.isFeatureEnabled(
            CoachFeatures.NOTIFICATIONS_ACCOUNTS_CHOICE,
        )

    /**
     * Applies to either card kind, gated by the cards-choice feature.
     */
    private fun isCardsChoiceEnabled() =
        (notificationsUseCase.isCardsNps || notificationsUseCase.isCardsOthers)
                && configuration.isFeatureEnabled(
            CoachFeatures.NOTIFICATIONS_CARDS_CHOICE,
        )

    /**
     * Same rule as isAccountAmountsEmpty, applied to transaction alerts.
     */
    private fun isTransactionsEmpty(): Boolean {
        if (!isTransactionsEnabled()) return false
        currentNotifications?.let { notification ->
            if (notification.hasTransactionAlerts()) {
                notification.parseTransactionsSettings(objectMapper)?.let { return it.isEmpty() }
            }
        }
        return false
    }

    /**
     * The label compares selected ids to eligible ids. Example: 2 selected of 4 eligible passes
     * quantity 2 with "2" and "4".
     */
    private fun buildCardsMenuEntries(): List<CoachNotificationsDetailMenuEntry> {
        val numberOfActiveCards = notificationsUseCase.idList.size
        val menuEntries: MutableList<CoachNotificationsDetailMenuEntry> = mutableListOf()
        // Also adds the outstanding-settings row when its settings are present.
        menuEntries.add(SectionTitleItem(R.string.u0))
        addOutstandingSettingsEntry(menuEntries)
        menuEntries.add(
            NotificationsTitleDescriptionCardsItem(
                NotificationsTitleDescriptionItem(
                    title = R.string.B0,
                    label = fromQuantityResources(
                        R.plurals.d,
                        numberOfActiveCards,
                        numberOfActiveCards.toString(),
                        defaultFullAccountIdList.size.toString()
                    )
                )
            )
        )
        return menuEntries
    }

    /**
     * Same "x of y" counting as the cards menu, with the accounts title and plural.
     */
    private fun buildAccountsMenuEntries(): List<CoachNotificationsDetailMenuEntry> {
        val numberOfActiveAccounts = notificationsUseCase.idList.size
        val menuEntries = mutableListOf<CoachNotificationsDetailMenuEntry>()
        menuEntries.add(SectionTitleItem(R.string.u0))
        menuEntries.add(
            NotificationsTitleDescriptionAccountsItem(
                NotificationsTitleDescriptionItem(
                    title = R.string.t0,
                    label = fromQuantityResources(
                        R.plurals.c,
                        numberOfActiveAccounts,
                        numberOfActiveAccounts.toString(),
                        defaultFullAccountIdList.size.toString()
                    )
                )
            )
        )
        return menuEntries
    }

    /**
     * Returns the index of the first entry after the description block. The label puts it at 1,
     * and the annotation and info box each add 1. Example: with both present, the entries are 0–2
     * and focus is 3. Transaction/amount rows and the channel section title follow.
     */
    private fun addHeaderEntries(menuListAdapter: MutableList<CoachNotificationsDetailMenuEntry>): Int {
        menuListAdapter.add(Label(notificationsUseCase.notificationId.labels.description))
        var indexDefaultViewFocus = 1
        notificationsUseCase.notificationId.labels.descriptionAnnotation?.let {
            menuListAdapter.add(LabelAnnotation(it))
            indexDefaultViewFocus++
        }

        notificationsUseCase.notificationId.information?.let {
            menuListAdapter.add(
                InfoBox(fromResources(it.title), fromResources(it.description), withAction = false)
            )
            indexDefaultViewFocus++
        }
        addTransactionAndAmountEntries(menuListAdapter)

        // The channel section title becomes a warning when an enabled transaction or amount list
        // parsed as empty. These are the same checks that make channels non-editable.
        if (isTransactionsEmpty() || isAccountAmountsEmpty()) {
            menuListAdapter.add(TitleWarning(R.string.x0, R.string.U0))
        } else {
            menuListAdapter.add(SectionTitleItem(R.string.x0))
        }
        return indexDefaultViewFocus
    }

    /**
     * Each block needs both its feature flag and the notification actually holding that kind of
     * setting. A notification with both adds transactions first.
     */
    private fun addTransactionAndAmountEntries(menuListAdapter: MutableList<CoachNotificationsDetailMenuEntry>) {
        if (isTransactionsEnabled() && currentNotifications?.hasTransactionAlerts() == true) {
            addTransactionEntries(
                currentNotifications,
                menuListAdapter,
                objectMapper,
                maximumNotificationsListSize
            )
        }
        if (isAccountBalanceEnabled() && currentNotifications?.hasBalanceSettings() == true) {
            addAccountAmountEntries(
                currentNotifications,
                menuListAdapter,
                defaultFullAccountIdList,
                objectMapper,
                maximumNotificationsListSize
            )
        }
    }

    /**
     * Each subscription becomes one row. The subtitle depends on the channel: EMAIL shows the
     * address or a prompt, PUSH shows a hint only while system notifications are off, and others
     * show none. Codes that fromCode maps to null are skipped.
     */
    private fun addChannelEntries(
        channelListForCurrentNotification: List<CoachNotificationsSubscriptions>?,
        menuListAdapter: MutableList<CoachNotificationsDetailMenuEntry>,
        email: String
    ) {
        channelListForCurrentNotification?.forEach { subscription ->
            val channel = CoachNotificationChannelEnum.fromCode(subscription.channel)
            val detailFactory: StringFactory? = when (channel) {
                CoachNotificationChannelEnum.EMAIL -> createEmailFactory(email)
                CoachNotificationChannelEnum.PUSH -> createPushFactory()
                else -> null
            }
            channel?.let {
                val card = NotificationChannel(
                    notificationCode = CoachNotificationIdEnum.listFor(notificationsUseCase.notificationId),
                    detail = channel,
                    subTitle = detailFactory,
                    isActive = subscription.isSubscribed,
                    isEditable = when (channel) {
                        CoachNotificationChannelEnum.EMAIL -> isEmailSubscriptionEnabled(
                            email,
                            subscription
                        )
                        else -> isSubscriptionEnabled(subscription)
                    }
                )
                menuListAdapter.add(NotificationChannelItem(card, email))
            }
        }
        // Added once after all channel rows.
        addErrorIfDisabled(menuListAdapter)
    }

    /**
     * Null (no subtitle) while system notifications are enabled.
     */
    private fun createPushFactory() = when {
        notificationController.isNotificationsEnabled() -> null
        else -> fromResources(R.string.H)
    }

    private fun createEmailFactory(email: String) =
        if (email.isNotEmpty()) fromText(email) else fromResources(R.string.E)

    /**
     * Shared by both loading paths; only the disable-activation feature decides it.
     */
    private fun addErrorIfDisabled(menuListAdapter: MutableList<CoachNotificationsDetailMenuEntry>) {
        if (configuration.isFeatureEnabled(
                CoachFeatures.NOTIFICATIONS_DISABLE_NOTIFICATION_ACTIVATION
            )
        ) {
            menuListAdapter.add(TextError(R.string.X0))
        }
    }

    /**
     * Editable only if the backend allows updates, no enabled transaction or amount list is empty,
     * and activation is permitted. Example: an empty transaction list locks every channel.
     */
    private fun isSubscriptionEnabled(subscription: CoachNotificationsSubscriptions) =
        subscription.canUpdateSubscription && hasNoEmptySettings()
                && isSubscriptionActivable(subscription)

    /**
     * With no email address, the EMAIL channel also needs the change-mail feature, because the
     * user must be able to add an address.
     */
    private fun isEmailSubscriptionEnabled(
        email: String,
        subscription: CoachNotificationsSubscriptions
    ): Boolean {
        return if (email.isEmpty()) {
            configuration.isFeatureEnabled(
                CoachFeatures.COACH_ENABLE_CHANGE_MAIL
            ) && isSubscriptionEnabled(subscription)
        } else isSubscriptionEnabled(subscription)
    }

    /**
     * While activation is disabled, only already-subscribed channels stay editable, so they can be
     * switched off but nothing new can be switched on.
     */
    private fun isSubscriptionActivable(subscription: CoachNotificationsSubscriptions) =
        !configuration.isFeatureEnabled(CoachFeatures.NOTIFICATIONS_DISABLE_NOTIFICATION_ACTIVATION)
                || subscription.isSubscribed

    /**
     * A subscribed PUSH channel is never "unavailable", so it can still be switched off with
     * system notifications disabled.
     */
    private fun isPushChannelUnavailable(channel: CoachNotificationChannelEnum, subscriptionIsSubscribed: Boolean) =
        channel == CoachNotificationChannelEnum.PUSH
                && !notificationController.isNotificationsEnabled()
                && !subscriptionIsSubscribed

    /**
     * True only for EMAIL with no address when the change-mail feature is on; otherwise the click
     * falls through to toggling.
     */
    private fun requiresEmailAddress(channel: CoachNotificationChannelEnum, email: String) =
        channel == CoachNotificationChannelEnum.EMAIL && email.isEmpty()
                && configuration.isFeatureEnabled(
                    CoachFeatures.COACH_ENABLE_CHANGE_MAIL
                )

    /**
     * The parameters shadow the fields of the same names. The transaction rows take indexes 0 to
     * n-1, and the "new" row takes n.
     */
    private fun addTransactionEntries(
        notifications: CoachNotifications?,
        menuListAdapter: MutableList<CoachNotificationsDetailMenuEntry>,
        objectMapper: ObjectMapperWrapper,
        maximumNotificationsListSize: Int
    ) {
        val transactionSettings = notifications?.parseTransactionsSettings(objectMapper)
            ?: emptyList()
        // At the limit, the title turns into a warning and the "new" row is disabled, but it is
        // still added. For example, with a maximum of 5 and 5 settings, the warning is shown
        // and the new row gets index 5.
        val canAddNewTransaction = transactionSettings.size < maximumNotificationsListSize

        if (canAddNewTransaction) menuListAdapter.add(
            SectionTitleItem(
                R.string.J0
            )
        )
        else menuListAdapter.add(TitleWarning(R.string.J0, R.string.V0))

        transactionSettings.forEachIndexed { i, settings ->
            menuListAdapter.add(
                NotificationTransactionsItem(
                    NotificationTransactions(
                        index = i,
                        title = settings.name.fromNullableText(),
                        icon = R.drawable.d
                    )
                )
            )
        }

        menuListAdapter.add(
            NotificationNewTransactionsItem(
                NotificationTransactions(
                    index = transactionSettings.size,
                    title = fromResources(R.string.n1),
                    icon = R.drawable.g,
                    isEnabled = canAddNewTransaction
                )
            )
        )
    }

    /**
     * The amount rows take indexes 0 to n-1 and the "new" row takes n. Each row counts only the
     * accounts that are still eligible.
     */
    private fun addAccountAmountEntries(
        notifications: CoachNotifications?,
        menuListAdapter: MutableList<CoachNotificationsDetailMenuEntry>,
        defaultFullAccountIdList: List<String>,
        objectMapper: ObjectMapperWrapper,
        maximumNotificationsListSize: Int
    ) {
        val accountAmountSettings =
            notifications?.parseAccountAmountSettings(objectMapper) ?: emptyList()

        // Same limit rule as transactions: at or above the maximum, the title warns and the "new"
        // row is disabled but still shown.
        val canAddNewAmount = accountAmountSettings.size < maximumNotificationsListSize

        if (canAddNewAmount) {
            menuListAdapter.add(SectionTitleItem(R.string.J0))
        } else {
            menuListAdapter.add(
                TitleWarning(
                    R.string.J0,
                    R.string.r0
                )
            )
        }

        // Account ids are compared as strings. Example: accountList [1, 2, 9] against eligible
        // ["1", "2", "3"] gives "2 of 3".
        accountAmountSettings.forEachIndexed { i, settings ->
            val selectedAccounts =
                settings.accountList.filter { defaultFullAccountIdList.contains(it.toString()) }.size
            menuListAdapter.add(
                NotificationAccountAmountItem(
                    NotificationAccountAmount(
                        index = i,
                        title = fromResources(
                            R.string.Q,
                            settings.type?.label,
                            settings.amount.toString()
                        ),
                        detail = fromQuantityResources(
                            R.plurals.c,
                            selectedAccounts,
                            selectedAccounts.toString(),
                            defaultFullAccountIdList.size.toString()
                        ),
                        icon = R.drawable.d
                    )
                )
            )
        }

        menuListAdapter.add(
            NotificationNewAccountAmountItem(
                NotificationAccountAmount(
                    index = accountAmountSettings.size,
                    title = fromResources(R.string.n1),
                    detail = empty(),
                    icon = R.drawable.g,
                    isEnabled = canAddNewAmount
                )
            )
        )
    }

    /**
     * The message and tag are chosen from the state before the flip, so an active channel is
     * tracked as a deactivation. The flip happens first so the update carries the new state. On
     * failure the flip is reverted and the screen closes. On success the whole view is reloaded
     * from the server.
     */
    fun toggleChannel(channel: NotificationChannel) {
        when (channel.isActive) {
            true -> showChannelToggleMessage(channel)
            false -> showChannelToggleMessage(channel)
        }
        trackChannelToggle(channel)

        channel.isActive = !channel.isActive
        notificationsUseCase.saveNotifications(channel.toCoachNotificationUpdate(buildUpdateSettingsList())).handleSubscription(
            { reloadNotificationView() },
            { Timber.e(it); channel.isActive = !channel.isActive; view.closeScreen() })
    }

    /**
     * Confirms the change, then rebuilds the menu from freshly loaded data.
     */
    private fun reloadNotificationView() {
        view.showChannelUpdateSuccess()
        loadCurrentView()
    }

    /**
     * When pending-threshold settings exist, their current threshold and frequency are sent again
     * with the channel update, next to the category settings.
     */
    private fun buildUpdateSettingsList(): List<CoachNotificationsSettings> {
        val list = buildSettingsList()
        val pendingThresholdList =
            if (hasPendingThresholdSettings()) listOf<CoachNotificationsSettings>(
                CoachNotificationsSettings(
                    CODE_PENDING_THRESHOLD_EVENT_THRESHOLD,
                    currentNotifications?.settings.getPendingThresholdEventThreshold().toString()
                ),
                CoachNotificationsSettings(
                    CODE_PENDING_THRESHOLD_EVENT_FREQUENCY,
                    currentNotifications?.settings.getPendingThresholdEventFrequency().code
                )
            ) else emptyList()

        return list + pendingThresholdList
    }

    /**
     * Without a matching setting, nothing is sent. An empty selection sends an id list of all
     * eligible accounts from the second eligibility call. A parent id sends its setting plus a
     * copy under the child's code with the same value. Otherwise the setting is sent unchanged.
     */
    private fun buildSettingsList(): List<CoachNotificationsSettings> {
        val settings = findCurrentSettings()
        return when {
            settings == null -> emptyList()
            notificationsUseCase.idList.isEmpty() ->
                listOf(
                    buildSettingsForIds(
                        allAccountIdList
                    )
                )
            CoachNotificationIdEnum.isParent(currentNotifications?.id) ->
                listOf(
                    settings,
                    CoachNotificationsSettings(
                        CoachNotificationIdEnum.childCodeOf(currentNotifications?.id).orEmpty(),
                        settings.value
                    )
                )
            else -> listOf(settings)
        }
    }

    /**
     * Builds the settings entry for this notification's settingsId from the given ids.
     */
    private fun buildSettingsForIds(idList: List<String>) =
        createIdListSettings(notificationsUseCase.notificationId.settingsId, idList)

    /**
     * True unless an enabled transaction or amount list parsed as empty.
     */
    private fun hasNoEmptySettings() = !isTransactionsEmpty() && !isAccountAmountsEmpty()

    /**
     * Reads the current setting's value as an array of ids and keeps only the eligible ones. A
     * missing setting leads to an empty input being parsed, and any parsing exception yields an
     * empty selection.
     */
    private fun parseDefaultAccountIds(): List<String> {
        val notificationSettings = findCurrentSettings()
        return try {
            objectMapper.readFromStringAs(notificationSettings?.value ?: "", Array<String>::class.java)
                .filter { defaultFullAccountIdList.contains(it) }
        } catch (e: Exception) {
            listOf()
        }
    }

    /**
     * Must run before the flip in toggleChannel: active means the user is deactivating.
     */
    private fun trackChannelToggle(channel: NotificationChannel) {
        val methodName =
            if (channel.isActive) "comptes_application_Clickevent_alerte_desactivertoggle" else "comptes_application_Clickevent_alerte_activertoggle"
        tagManager.tag(
            methodName,
            Pair("methodeContactNotification", channel.detail.tag)
        )
    }

    /**
     * Also relies on the state before the flip to choose between the two texts, then shows the
     * channel's label through the view.
     */
    private fun showChannelToggleMessage(channel: NotificationChannel) {
        val message =
            if (channel.isActive) R.string.E0 else R.string.D0
        view.showErrorMessage(fromResources(message, channel.detail.label))
    }

    companion object {
        /**
         * With value 1, the card summary appears only from two cards upward.
         */
        private const val CARD_SUMMARY_IF_MORE_THAN = 1
        /**
         * Setting identifiers matched in the loaded settings and reused as keys when sending them
         * back.
         */
        private const val CODE_PENDING_THRESHOLD_EVENT_THRESHOLD = "PendingThresholdEventThreshold"
        private const val CODE_PENDING_THRESHOLD_EVENT_FREQUENCY = "PendingThresholdEventFrequency"
    }
}
