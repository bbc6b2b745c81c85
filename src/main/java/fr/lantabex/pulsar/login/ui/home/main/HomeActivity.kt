package fr.lantabex.pulsar.login.ui.home.main

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import fr.lantabex.pulsar.comm.errors.WaitingRoomException
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.HomeMainActivityBinding
import fr.lantabex.pulsar.login.ui.home.main.carousel.AddUserAdapter
import fr.lantabex.pulsar.login.ui.home.main.carousel.SavedUserAdapter
import fr.lantabex.pulsar.login.ui.home.main.carousel.UserMenuEntry
import fr.lantabex.pulsar.login.ui.home.main.quickbalance.QuickBalanceAccountAdapter
import fr.lantabex.pulsar.login.ui.home.main.quickbalance.QuickBalanceActivationAdapter
import fr.lantabex.pulsar.login.ui.home.main.quickbalance.QuickBalanceCardAdapter
import fr.lantabex.pulsar.login.ui.home.main.quickbalance.QuickBalanceItemDecoration
import fr.lantabex.pulsar.login.ui.home.main.quickbalance.QuickBalanceLoadingAdapter
import fr.lantabex.pulsar.login.ui.home.main.quickbalance.QuickBalanceMessageAdapter
import fr.lantabex.pulsar.login.ui.quickbalance.model.QuickBalanceRow
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.platform.InAppUpdate
import fr.lantabex.pulsar.sdk.platform.StoreProvider
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.UserLoginInfo
import fr.lantabex.pulsar.sdk.ui.cookieconsent.CookieConsentNavigator
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.startup.StartUpLongClickController
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

/**
 * Home screen opened by NavigationKey.LOGIN_HOME: the saved users carousel over the bank
 * background, the bank logo or title and the quick balance of the selected user.
 */
internal class HomeActivity : MvpActivity<HomeContract.View, HomeContract.Presenter>(),
    HomeContract.View {

    override val presenter: HomeContract.Presenter by inject()

    // The login home is where an unauthenticated user starts: it never asks for a login first.
    override val isKeepAliveEnabled = false

    private val storeProvider: StoreProvider by inject()
    private val inAppUpdate: InAppUpdate by inject()
    private val longClickController: StartUpLongClickController by inject()
    private val cookieConsentNavigator: CookieConsentNavigator by inject()

    private val binding by lazy(LazyThreadSafetyMode.NONE) { HomeMainActivityBinding.inflate(layoutInflater) }

    private val usersAdapter = GenericRecyclerViewAdapter<UserMenuEntry>()
    private val quickBalanceAdapter = GenericRecyclerViewAdapter<QuickBalanceRow>()
    private val snapHelper = PagerSnapHelper()

    // The stored users as last given by the presenter; a carousel delete hands one back to it.
    private var users: List<UserParameters> = emptyList()
    private var selectedPosition = RecyclerView.NO_POSITION
    private var isInAppUpdateStarted = false

    private val isDarkMode: Boolean
        get() = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                Configuration.UI_MODE_NIGHT_YES

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        binding.homeUsersList.apply {
            layoutManager = LinearLayoutManager(this@HomeActivity, RecyclerView.HORIZONTAL, false)
            adapter = usersAdapter
            snapHelper.attachToRecyclerView(this)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        onCarouselSettled()
                    }
                }
            })
        }
        binding.homeQuickBalanceList.apply {
            layoutManager = LinearLayoutManager(this@HomeActivity)
            adapter = quickBalanceAdapter
            addItemDecoration(QuickBalanceItemDecoration(this@HomeActivity))
        }
        binding.homeLoginButton.setOnClickListener { presenter.refreshCurrentUser() }
        binding.homeAssistanceButton.setOnClickListener {
            pulsarConfiguration.navigateTo(this, NavigationKey.LOGIN_ASSISTANCE)
        }
        // Developer options open on a long press only where the presenter allows them.
        binding.root.setOnLongClickListener {
            presenter.isDevOptionsEnabled() && longClickController.handleLongClick(this)
        }
        presenter.initialize(isDarkMode)
        // A first launch (or an expired consent) asks for the cookie consent.
        cookieConsentNavigator.createInfoDialog(this)?.show()
    }

    override fun onDestroy() {
        if (isInAppUpdateStarted) {
            inAppUpdate.onDestroy()
        }
        super.onDestroy()
    }

    /**
     * The carousel position is reported only when it changes, and only for saved users: the
     * add-user entry that follows them selects nobody.
     */
    private fun onCarouselSettled() {
        val layoutManager = binding.homeUsersList.layoutManager ?: return
        val position = snapHelper.findSnapView(layoutManager)?.let(layoutManager::getPosition)
            ?: return
        if (position != selectedPosition && position < users.size) {
            selectedPosition = position
            presenter.onSelectedUserChanged(position)
        }
    }

    private fun findUser(entry: UserMenuEntry.User): UserParameters? = users.firstOrNull {
        it.userId == entry.userId &&
                it.loginConfiguration.secondaryIdentifier == entry.secondaryIdentifier
    }

    private fun toItemAdapter(entry: UserMenuEntry): ItemAdapter<*>? = when (entry) {
        is UserMenuEntry.User -> SavedUserAdapter(
            model = entry,
            select = { presenter.onUserLoginRequested(entry.userId, entry.secondaryIdentifier) },
            delete = { findUser(entry)?.let(presenter::deleteUser) }
        )

        is UserMenuEntry.Add -> AddUserAdapter(entry) { presenter.onUserLoginRequested() }
        is UserMenuEntry.Title -> null
    }

    private fun toItemAdapter(row: QuickBalanceRow): ItemAdapter<*> = when (row) {
        is QuickBalanceRow.Account -> QuickBalanceAccountAdapter(row) { presenter.refreshCurrentUser() }
        is QuickBalanceRow.Card -> QuickBalanceCardAdapter(row) { presenter.refreshCurrentUser() }
        is QuickBalanceRow.Activation -> QuickBalanceActivationAdapter(row) { presenter.toggleQuickBalance() }
        is QuickBalanceRow.Message -> QuickBalanceMessageAdapter(row)
        QuickBalanceRow.Loading -> QuickBalanceLoadingAdapter(row as QuickBalanceRow.Loading)
    }

    private fun showBitmap(bitmap: Bitmap?, fade: Boolean) {
        binding.homeBackground.apply {
            if (bitmap != null) setImageBitmap(bitmap) else setImageResource(R.drawable.home_default_background)
            if (fade) {
                alpha = 0f
                animate().alpha(1f).setDuration(resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
            }
        }
    }

    override fun displayBackgroundError(fade: Boolean) = showBitmap(null, fade)

    override fun displayBackground(bitmap: Bitmap, fade: Boolean) = showBitmap(bitmap, fade)

    override fun displayBankLogo(bitmap: Bitmap) {
        binding.homeBankLogo.setImageBitmap(bitmap)
        binding.homeBankLogo.visibility = View.VISIBLE
        binding.homeBankTitle.visibility = View.GONE
    }

    override fun displayBankTitle(message: StringFactory) {
        binding.homeBankTitle.text = message.resolveString(this)
        binding.homeBankTitle.visibility = View.VISIBLE
        binding.homeBankLogo.visibility = View.GONE
    }

    override fun clearUserMenu() {
        selectedPosition = RecyclerView.NO_POSITION
        usersAdapter.replaceAllItems(emptyList())
    }

    override fun displayUsers(users: List<UserParameters>) {
        this.users = users
        // The login button acts on the selected saved user, so it shows only when one exists.
        binding.homeLoginButton.visibility = if (users.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun displayUserMenu(userMenuEntries: List<UserMenuEntry>, defaultIndex: Int) {
        usersAdapter.replaceAllItems(userMenuEntries.mapNotNull(::toItemAdapter))
        selectedPosition = defaultIndex
        binding.homeUsersList.scrollToPosition(defaultIndex)
        presenter.onSelectedUserChanged(defaultIndex)
    }

    override fun displayAddUserEntry(user: UserMenuEntry.Add) {
        usersAdapter.replaceAllItems(listOfNotNull(toItemAdapter(user)))
    }

    override fun displayQuickBalance(rows: List<QuickBalanceRow>) {
        quickBalanceAdapter.updateItems(rows.map(::toItemAdapter))
        binding.homeQuickBalanceList.visibility = View.VISIBLE
    }

    override fun hideQuickBalance() {
        binding.homeQuickBalanceList.visibility = View.GONE
        quickBalanceAdapter.replaceAllItems(emptyList())
    }

    override fun navigateToLogin(userId: String?, secondaryIdentifier: String?) {
        val bankCode = users.firstOrNull {
            it.userId == userId && it.loginConfiguration.secondaryIdentifier == secondaryIdentifier
        }?.bankCode
        startAuthentication(UserLoginInfo(userId, secondaryIdentifier, bankCode))
    }

    /**
     * A login started here that succeeds opens the screen that its onboarding names, or else the
     * accounts synthesis (the first tab); the presenter then checks the user's capacities. A login
     * left unfinished leaves the user on this screen.
     */
    override fun handleLoginResult(resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_OK) return
        presenter.onAuthenticationSucceeded()
        val redirect = data?.getIntExtra("ONBOARDING_REDIRECT", -1)?.let { NavigationKey.entries.getOrNull(it) }
        pulsarConfiguration.navigateTo(this, redirect ?: NavigationKey.ACCOUNTS_SYNTHESIS)
    }

    override fun updateProtectedPerson(isProtectedPerson: Boolean) {
        if (isProtectedPerson) {
            pulsarConfiguration.navigateTo(this, NavigationKey.DPW_FOR_PROTECTED_USERS)
        }
    }

    override fun displayReboot() {
        makeToastFromRes(R.string.home_reboot_message).show()
    }

    override fun displayWaitingRoom() {
        showGenericError(
            error = WaitingRoomException(),
            retryAction = { finish() },
            retryActionName = fromResources(R.string.error_action_ok)
        )
    }

    override fun displayError(error: Throwable, onRetry: () -> Unit) {
        showGenericError(
            error = error,
            retryAction = {
                it.dismiss()
                onRetry()
            },
            retryActionName = fromResources(R.string.retry)
        )
    }

    /**
     * A mandatory update offers only the store; otherwise the user may stay on this screen.
     */
    override fun displayUpdate(
        title: StringFactory,
        message: StringFactory,
        secondaryActionTitle: StringFactory?,
        isMandatory: Boolean
    ) {
        showGenericMessage(
            messageOptions = MessageOptions(
                title = title,
                message = message,
                illustration = R.drawable.ic_app_update
            ),
            actionOptions = ActionOptions(
                primaryAction = { storeProvider.openStorePage(this, packageName) },
                primaryActionName = fromResources(R.string.update_action),
                secondaryAction = if (isMandatory) null else ({ it.dismiss() }),
                secondaryActionName = secondaryActionTitle
            )
        )
    }

    override fun startInAppUpdate() {
        isInAppUpdateStarted = true
        inAppUpdate.checkForUpdate(this)
    }
}
