/*
 * Shows a notification settings screen as a RecyclerView menu driven by an MVP presenter. The
 * presenter sends lists of CoachNotificationsDetailMenuEntry through updateNotificationsMenu. Each
 * entry is mapped to an item adapter whose click callback goes to a presenter method, and the
 * presenter answers through the View methods here: navigation, dialogs and loader states. Two
 * loaders share the screen: `loader` covers the whole list while it loads or when it is empty, and
 * `loaderChannelUpdate` reports progress, success or error for a single channel change. Resuming
 * the activity and dismissing either confirmation dialog both end in presenter.onResume.
 */
package fr.lantabex.pulsar.coach.ui.notifications.detail

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.configuration.CoachParams
import fr.lantabex.pulsar.coach.databinding.CoachNotificationsDetailActivityBinding
import fr.lantabex.pulsar.coach.ui.controller.openAccountAmountSettings
import fr.lantabex.pulsar.coach.ui.controller.openAccountsChoice
import fr.lantabex.pulsar.coach.ui.controller.openCardsChoice
import fr.lantabex.pulsar.coach.ui.controller.openCardsForNonEuroInEEEChoice
import fr.lantabex.pulsar.coach.ui.controller.openCardsOutstandingSettings
import fr.lantabex.pulsar.coach.ui.controller.openTransactionsSettings
import fr.lantabex.pulsar.coach.ui.notifications.common.adapters.CoachNotificationsMenuAccountAmountItemAdapter
import fr.lantabex.pulsar.coach.ui.notifications.common.adapters.CoachNotificationsMenuChannelAdapter
import fr.lantabex.pulsar.coach.ui.notifications.common.adapters.CoachNotificationsMenuLabelAdapter
import fr.lantabex.pulsar.coach.ui.notifications.common.adapters.CoachNotificationsMenuLabelAnnotationAdapter
import fr.lantabex.pulsar.coach.ui.notifications.common.adapters.CoachNotificationsMenuTextErrorAdapter
import fr.lantabex.pulsar.coach.ui.notifications.common.adapters.CoachNotificationsMenuTitleAdapter
import fr.lantabex.pulsar.coach.ui.notifications.common.adapters.CoachNotificationsMenuTitleDescriptionAdapter
import fr.lantabex.pulsar.coach.ui.notifications.common.adapters.CoachNotificationsMenuTitleWarningAdapter
import fr.lantabex.pulsar.coach.ui.notifications.common.adapters.CoachNotificationsMenuTransactionsItemAdapter
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.CoachNotificationsDetailMenuEntry
import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.NotificationChannel
import fr.lantabex.pulsar.sdk.configuration.getTechnicalInt
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.notification.NotificationController
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.InfoBoxItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

/**
 * Serves as both the MVP host and the View contract, so every overridden View method runs on this
 * activity when the presenter calls it.
 */
class CoachNotificationsDetailActivity :
    MvpActivity<CoachNotificationsDetailContract.View, CoachNotificationsDetailContract.Presenter>(),
    CoachNotificationsDetailContract.View {

    /**
     * The presenter gets the maximum number of settings rows from the technical configuration,
     * with 5 given as its default.
     */
    override val presenter: CoachNotificationsDetailContract.Presenter by inject {
        // Koin's inject is lazy, so the configured size is read only when the presenter is first
        // accessed, not when the activity is constructed.
        parametersOf(
            pulsarConfiguration.getTechnicalInt(CoachParams.MAXIMUM_NOTIFICATIONS_LIST_SIZE, 5)
        )
    }

    /**
     * NONE skips lazy synchronization, so the binding must only be read from the main thread, as
     * every caller here is.
     */
    private val binding: CoachNotificationsDetailActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        CoachNotificationsDetailActivityBinding.inflate(layoutInflater)
    }
    /**
     * Created once per activity and never swapped; updateNotificationsMenu replaces its contents
     * wholesale instead.
     */
    private val menuAdapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()
    private val notificationController: NotificationController by inject()

    /**
     * The layout must be set before the adapter is attached. The list stays empty until the
     * presenter first calls updateNotificationsMenu.
     */
    override fun initContent2(savedState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.notificationsRecyclerView.adapter = menuAdapter
    }

    /**
     * Maps each menu entry to the adapter that draws it and binds that row's click to a presenter
     * method. The when has no else branch, so the compiler requires one branch per entry type, and
     * a new entry type needs one here. Several entry types share an adapter class and differ only
     * in the presenter callback, such as existing versus new transaction items.
     */
    private fun getAdapter(item: CoachNotificationsDetailMenuEntry): ItemAdapter<*> =
        when (item) {
            is CoachNotificationsDetailMenuEntry.Label -> CoachNotificationsMenuLabelAdapter(
                item
            )

            is CoachNotificationsDetailMenuEntry.LabelAnnotation -> CoachNotificationsMenuLabelAnnotationAdapter(
                item
            )

            is CoachNotificationsDetailMenuEntry.InfoBox -> InfoBoxItemAdapter(item)
            is CoachNotificationsDetailMenuEntry.SectionTitleItem -> CoachNotificationsMenuTitleAdapter(
                item
            )

            is CoachNotificationsDetailMenuEntry.TitleWarning -> CoachNotificationsMenuTitleWarningAdapter(
                item
            )

            is CoachNotificationsDetailMenuEntry.TextError -> CoachNotificationsMenuTextErrorAdapter(
                item
            )

            is CoachNotificationsDetailMenuEntry.NotificationChannelItem -> CoachNotificationsMenuChannelAdapter(
                item
            ) {
                // Regular channel rows pass the entry's email along, so the presenter can decide
                // whether an email is needed before enabling the channel.
                presenter.onChannelClicked(item.channel, item.email)
            }

            is CoachNotificationsDetailMenuEntry.NotificationChannelItemCardsForNonEuroInEEE -> CoachNotificationsMenuChannelAdapter(
                item
            ) {
                // Non-euro EEE card channel rows skip the click and email path and go straight to
                // the presenter's enable handler.
                presenter.onChannelEnabled(item.channel)
            }

            is CoachNotificationsDetailMenuEntry.NotificationTransactionsItem -> CoachNotificationsMenuTransactionsItemAdapter(
                item,
                presenter::onNotificationTransactionClicked
            )

            is CoachNotificationsDetailMenuEntry.NotificationNewTransactionsItem -> CoachNotificationsMenuTransactionsItemAdapter(
                item,
                presenter::onNewNotificationTransactionClicked
            )

            is CoachNotificationsDetailMenuEntry.NotificationsTitleDescriptionAccountsItem ->
                CoachNotificationsMenuTitleDescriptionAdapter(item, presenter::onAccountsChoiceClicked)

            is CoachNotificationsDetailMenuEntry.NotificationsTitleDescriptionCardsItem ->
                CoachNotificationsMenuTitleDescriptionAdapter(item, presenter::onCardsChoiceClicked)

            is CoachNotificationsDetailMenuEntry.NotificationsTitleDescriptionCardsForNonEuroInEEEItem ->
                CoachNotificationsMenuTitleDescriptionAdapter(item, presenter::onCardsForNonEuroInEEEChoiceClicked)

            is CoachNotificationsDetailMenuEntry.NotificationsTitleDescriptionCardsOutstandingSettingsItem ->
                CoachNotificationsMenuTitleDescriptionAdapter(item, presenter::onCardsOutstandingSettingsClicked)

            is CoachNotificationsDetailMenuEntry.NotificationAccountAmountItem -> CoachNotificationsMenuAccountAmountItemAdapter(
                item,
                presenter::onNotificationAccountAmountClicked
            )

            is CoachNotificationsDetailMenuEntry.NotificationNewAccountAmountItem -> CoachNotificationsMenuAccountAmountItemAdapter(
                item,
                presenter::onNewNotificationAccountAmountClicked
            )
        }

    /**
     * The title arrives as a string resource id and is resolved here. Nothing happens if the
     * activity has no action bar.
     */
    override fun showTitle(title: Int) {
        supportActionBar?.title = getString(title)
    }

    override fun openNotificationSettings() {
        notificationController.openNotificationSettings()
    }

    /**
     * Hides the list behind the main loader. Either hideLoaderNotifications or
     * updateNotificationsMenu makes the list visible again.
     */
    override fun showLoaderNotifications() {
        binding.notificationsRecyclerView.visibility = View.GONE
        binding.loader.show()
    }

    override fun goToAccountsChoice() = openAccountsChoice(this)

    override fun goToUpdateEmail() {
        pulsarConfiguration.navigateTo(this, NavigationKey.PROFILE_UPDATE_EMAIL)
    }

    /**
     * Errors go to the channel-update loader, not the main one, so the menu stays on screen under
     * the message.
     */
    override fun showErrorMessage(message: StringFactory) {
        binding.loaderChannelUpdate.showError(message.resolveString(this))
    }

    /**
     * Reuses the main loader to show the empty-state texts, and the list is not made visible here.
     */
    override fun showEmptyState() {
        binding.loader.showErrorRes(
            R.string.V1,
            R.string.U1
        )
    }

    /**
     * Runs on every return to the foreground, including after coming back from any screen opened
     * by the goTo methods.
     */
    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /**
     * Confirming hands the channel back to the presenter for selection. Declining or cancelling
     * calls presenter.onResume, the same path a resume takes.
     */
    override fun displayAddEmailDialog(notificationChannel: NotificationChannel) {
        showMajorMinorResDialog(
            this,
            title = R.string.L0,
            buttons = DialogButtons.MajorMinor(
                majorTitle = getString(R.string.K0),
                majorAction = {
                    presenter.onChannelSelected(notificationChannel)
                    dismiss()
                },
                minorTitle = getString(R.string.Q1),
                minorAction = {
                    presenter.onResume()
                    dismiss()
                }
            ),
            onCancel = {
                presenter.onResume()
            }
        ).show()
    }

    /**
     * The index tells the settings screen which account amount notification to edit.
     */
    override fun goToAccountAmountSettings(indexNotification: Int) {
        openAccountAmountSettings(this, indexNotification)
    }

    /**
     * Mirrors the add-email dialog, except that confirming removes the channel instead of
     * selecting it.
     */
    override fun displayWarningNotificationRedirection(notificationChannel: NotificationChannel) {
        showMajorMinorResDialog(
            this,
            title = R.string.N0,
            buttons = DialogButtons.MajorMinor(
                majorTitle = getString(R.string.M0),
                majorAction = {
                    presenter.onChannelRemoved(notificationChannel)
                    dismiss()
                },
                minorTitle = getString(R.string.Q1),
                minorAction = {
                    presenter.onResume()
                    dismiss()
                }
            ),
            onCancel = {
                presenter.onResume()
            }
        ).show()
    }

    /**
     * Starts the channel-update loader's progress state. It ends with showChannelUpdateSuccess or
     * showErrorMessage.
     */
    override fun showProgress() {
        binding.loaderChannelUpdate.showMessageResource()
    }

    /**
     * After the success message, every bound row is redrawn from its existing item adapter,
     * without building new adapters as updateNotificationsMenu does.
     */
    override fun showChannelUpdateSuccess() {
        binding.loaderChannelUpdate.showSuccessRes(R.string.F0)
        menuAdapter.notifyDataSetChanged()
    }

    /**
     * The list becomes visible only inside the loader's hide callback, after the loader has
     * finished hiding.
     */
    override fun hideLoaderNotifications() {
        binding.loader.hide {
            binding.notificationsRecyclerView.visibility = View.VISIBLE
        }
    }

    override fun goToCardsChoice() = openCardsChoice(this)

    override fun goToTransactionsSettings(indexNotification: Int) {
        openTransactionsSettings(this, indexNotification)
    }

    /**
     * autoChoice is forwarded as given, null included.
     */
    override fun goToCardsForNonEuroInEEEChoice(autoChoice: Boolean?) {
        openCardsForNonEuroInEEEChoice(this, autoChoice)
    }

    override fun goToCardsOutstandingSettings() = openCardsOutstandingSettings(this)

    /**
     * Closes only this screen, with no result set.
     */
    override fun closeScreen() {
        finish()
    }

    /**
     * Rebuilds the whole menu from the presenter's entries and then reveals it the same way
     * hideLoaderNotifications does.
     */
    override fun updateNotificationsMenu(
        adapterMenuList: List<CoachNotificationsDetailMenuEntry>,
        startIndexDecorator: Int
    ) {
        // The divider decoration takes its start index from the presenter on each update, so the
        // rows before that index follow the presenter's choice.
        binding.notificationsRecyclerView.addDivider(startIndexDecorator)
        // Each entry gets a fresh adapter from getAdapter, so the click callbacks always point at
        // the current entries.
        menuAdapter.replaceAllItems(
            adapterMenuList.map { item -> getAdapter(item) }
        )

        binding.loader.hide {
            binding.notificationsRecyclerView.visibility = View.VISIBLE
        }
    }
}
