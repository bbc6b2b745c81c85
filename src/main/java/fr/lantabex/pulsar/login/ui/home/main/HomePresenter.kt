/*
 * Drives the login home screen: on start it waits for the keep-alive session to settle, then
 * either loads the authenticated user's protected-person flag or checks the waiting room and loads
 * digital parameters before showing the saved users. Selecting a user stores it in
 * configuration.userParameters, which currentUser rereads, and then loads that user's bank
 * background, logo and quick-balance block. Backgrounds fall back from a bank URL to a brand route
 * to a themed default image. Quick-balance visibility is kept per user in an in-memory map that
 * drives both analytics tagging and which quick-balance rows the view receives.
 */
package fr.lantabex.pulsar.login.ui.home.main

import android.graphics.Bitmap
import fr.lantabex.pulsar.comm.bapi.services.user.UserCacheKey
import fr.lantabex.pulsar.comm.cache.DiskCacheManager
import fr.lantabex.pulsar.comm.errors.WaitingRoomException
import fr.lantabex.pulsar.comm.extension.rx.runInBackground
import fr.lantabex.pulsar.comm.ria.routes.LoginRiaRoutes
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.configuration.LoginFeatures
import fr.lantabex.pulsar.login.configuration.LoginParams
import fr.lantabex.pulsar.login.domain.onboarding.PulsarOnBoardingStepManager
import fr.lantabex.pulsar.login.domain.repository.WaitingRoomRepository
import fr.lantabex.pulsar.login.ui.home.main.carousel.UserMenuEntry
import fr.lantabex.pulsar.login.ui.quickbalance.model.QuickBalanceRow
import fr.lantabex.pulsar.login.ui.quickbalance.model.toAccountRow
import fr.lantabex.pulsar.login.ui.quickbalance.model.toCardRow
import fr.lantabex.pulsar.quickbalancesdk.configuration.QuickBalanceSdkFeatures
import fr.lantabex.pulsar.quickbalancesdk.domain.QuickBalanceUseCase
import fr.lantabex.pulsar.quickbalancesdk.domain.isQuickBalanceActivated
import fr.lantabex.pulsar.quickbalancesdk.domain.model.AugmentedAccountDetails
import fr.lantabex.pulsar.sdk.authentication.datasource.AuthenticationRegister
import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import fr.lantabex.pulsar.sdk.authentication.datasource.OfflineOAuthManager
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.findTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.datasource.keepalive.KeepAliveManager
import fr.lantabex.pulsar.sdk.datasource.keepalive.KeepAliveState
import fr.lantabex.pulsar.sdk.domain.digitalparameter.DigitalParameterManager
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.domain.model.toHashUserDataAuthenticated
import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.findBank
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider
import fr.lantabex.pulsar.sdk.ui.error.isForbidden
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.analytics.tealium.getQuickBalanceLabel
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdk.utils.update.UpdateManager
import fr.lantabex.pulsar.securpass.ui.controller.SecurPassOutbandController
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

internal class HomePresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val quickBalanceUseCase: QuickBalanceUseCase,
    private val tagManager: TagManager,
    private val digitalParameterManager: DigitalParameterManager,
    private val userBapiRepository: UserBapiRepository,
    private val loginUserManager: LoginUserManager,
    private val keepAliveManager: KeepAliveManager,
    private val onBoardingUseCase: PulsarOnBoardingStepManager,
    private val imageLoader: ImageLoader,
    private val informationProvider: InformationProvider,
    private val brand: String,
    private val securPassOutbandController: SecurPassOutbandController,
    private val updateManager: UpdateManager,
    private val waitingRoomRepository: WaitingRoomRepository,
    private val diskCache: DiskCacheManager,
    private val offlineOAuthManager: OfflineOAuthManager,
    private val authentRegister: AuthenticationRegister,
    private val hashComputer: HashComputer
) : AbstractPresenter<HomeContract.View>(scheduler), HomeContract.Presenter {

    /**
     * Set by initialize and read whenever a background URL is chosen, so initialize must run
     * before any background is loaded.
     */
    private var darkMode: Boolean = false
    /**
     * Keyed by userIdWithSecondaryId. A missing key means the user has not been tracked yet; an
     * absent or false value means the balance is hidden. Entries are seeded by
     * trackQuickBalanceDisplay, flipped by toggleQuickBalance, forced to true on an expired
     * offline refresh token and removed in deleteUser.
     */
    private var quickBalanceVisibility: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * A getter rather than a stored value, so every read after saveSelectedUser sees the newly
     * selected user.
     */
    private val currentUser get() = configuration.userParameters

    /**
     * Needs both the SDK activation flag and the QUICK_BALANCE feature; if either is off,
     * updateQuickBalance hides the block.
     */
    private val isQuickBalanceEnabled: Boolean
        get() = configuration.isQuickBalanceActivated &&
                configuration.isFeatureEnabled(QuickBalanceSdkFeatures.QUICK_BALANCE)

    /**
     * A non-empty bank name is formatted into R.string.o1. A null bank, null name or empty name
     * falls back to the generic R.string.q1.
     */
    private fun buildBankTitle(): StringFactory =
        configuration.findBank()?.name?.takeIf { it.isNotEmpty() }
            ?.let { fromResources(R.string.o1, it) }
            ?: fromResources(R.string.q1);

    /**
     * A blank themed URL becomes an error Single rather than an empty bitmap, so the caller's
     * onError path shows the background error.
     */
    private fun loadDefaultBackground(): Single<Bitmap> =
        configuration.findTechnicalParam(
            if (darkMode) {
                LoginParams.DEFAULT_DARK_HOME_BACKGROUND
            } else {
                LoginParams.DEFAULT_LIGHT_HOME_BACKGROUND
            }).let {
            when {
                it.isNotBlank() -> imageLoader.fetchBitmap(it)
                else -> Single.error(IllegalStateException("No URL for default home background"))
            }
        }

    /**
     * Uses the first bank whose entityCode matches the user's bankCode. A missing bank or a blank
     * logo URL makes updateBankLogo show the bank title instead.
     */
    private fun loadBankLogo(user: UserParameters): Single<Bitmap> {
        val bankCode = user.bankCode

        val bank = configuration.banks.firstOrNull { it.entityCode == bankCode };
        val url = bank?.bankLogoUrl

        return when {
            url?.isNotBlank() == true -> imageLoader.fetchBitmap(url)
            else -> Single.error(IllegalStateException("No bank logo url"))
        }
    }

    /**
     * Tries three sources in order: an explicit bank URL, then the brand route keyed by bankCode,
     * then an error when bankCode is empty. Any failure, including a failed fetch, resumes with
     * the default background, which can still fail and reach the caller's onError.
     */
    private fun loadBankBackground(user: UserParameters): Single<Bitmap> {
        val bankCode = user.bankCode

        val bank = configuration.banks.firstOrNull { it.entityCode == bankCode };

        val url =
            if (darkMode) {
                // In dark mode an empty dark URL falls back to the light backgroundUrl, so a bank
                // with only a light image still gets it.
                bank?.darkBackgroundUrl?.takeIf { it.isNotEmpty() } ?: bank?.backgroundUrl
            } else {
                bank?.backgroundUrl
            }

        return when {
            url?.isBlank() == false -> imageLoader.fetchBitmap(url)

            bankCode.isNotEmpty() -> imageLoader.fetchBitmapByRoute(
                LoginRiaRoutes.BACKGROUND_HOME,
                brand,
                bankCode
            )

            else -> Single.error(IllegalStateException("No bank code"))
        }
            // fallback sur le fond par défaut en cas d'erreur
           .onErrorResumeWith(loadDefaultBackground())
    }

    /**
     * A user with no visibility entry is reported as "masque".
     */
    private fun quickBalanceStatusLabel(userQuickBalanceDisplayedId: String): String {
        val quickBalanceDisplayed = quickBalanceVisibility[userQuickBalanceDisplayedId] ?: false
        return if (quickBalanceDisplayed) "affiche" else "masque"
    }

    /**
     * Tags at most once per user key for the life of this presenter, because the visibility entry
     * is written on the first call and later calls see it as non-null. The entry is seeded from
     * the stored isDisplayed before tagging, so the "affichageSoldeRapide" value reflects that
     * stored choice.
     */
    private fun trackQuickBalanceDisplay() {
        val nbAccountsQuickBalance = configuration.userParameters
            .augmentedQuickBalanceConfiguration
            .selectedAccounts
            .size
        val userId = currentUser.userIdWithSecondaryId
        val userVisibility = quickBalanceVisibility[userId]

        if (userVisibility == null) {
            quickBalanceVisibility[userId] =
                 currentUser.augmentedQuickBalanceConfiguration.isDisplayed
            if(quickBalanceUseCase.isQuickBalanceEnabled()) {
                tagManager.tag(
                    "connexion_connexion:accueil:ecranaccueil__affichageconnexion:accueil:ecranaccueil",
                    Pair("soldeRapide", getQuickBalanceLabel(true)),
                    Pair("nbCompteSoldeRapide", nbAccountsQuickBalance.toString()),
                    Pair("affichageSoldeRapide", quickBalanceStatusLabel(userId))
                )
            }
        }
    }

    /**
     * The keep-alive stream is filtered to its first settled state. If it ends without one,
     * first() yields STOPPED. ACTIVE continues as an authenticated session; every other state, and
     * any error treated as STOPPED, stops keep-alive and reloads the parameters.
     */
    override fun initialize(darkMode: Boolean) {
        this.darkMode = darkMode
        onBoardingUseCase.completeOnboarding()

        keepAliveManager.getState()
            .filter { it != KeepAliveState.IN_PROGRESS && it != KeepAliveState.IDLE }
            .first(KeepAliveState.STOPPED)
            .handleSubscription(
                onSuccess = { sessionState ->
                    if (isSessionActive(sessionState)) {
                        onAuthenticationSucceeded()
                    } else {
                        handleKeepAliveState(sessionState)
                    }
                },
                onError = { handleKeepAliveState(KeepAliveState.STOPPED) }
            )
    }

    override fun isInAppUpdateEnabled(): Boolean =
        configuration.isFeatureEnabled(LoginFeatures.IN_APP_UPDATE);

    /**
     * Developer options show only when the feature is on and the information provider is not
     * verified.
     */
    override fun isDevOptionsEnabled() = configuration.isFeatureEnabled(GeneralFeatures.DEV_OPTIONS) && !informationProvider.isProviderVerified

    /**
     * Does nothing when no user is selected (empty userId); otherwise it reopens login for the
     * same user.
     */
    override fun refreshCurrentUser() {
        if (currentUser.userId.isNotEmpty()) {
            onUserLoginRequested(
                userId = currentUser.userId,
                secondaryIdentifier = currentUser.loginConfiguration.secondaryIdentifier
            )
        }
    }

    /**
     * With users, the background is loaded for the entry at defaultIndex, and the user menu is
     * built on both success and error so the menu still appears when no image loads. With no
     * users, the screen is reset to a generic title, the default background and an add-user entry.
     */
    override fun updateUserList(fade: Boolean) {
        loginUserManager.findUsersByBankCode().forEach {
            loginUserManager.findUser(it.userId, it.loginConfiguration.secondaryIdentifier);
        };
        loginUserManager.findUsersByBankCode().let { users ->
            view.displayUsers(users)
            if (users.isNotEmpty()) {
                val defaultIndex = loginUserManager.countUsers();

                loadBankBackground(users[defaultIndex])
                    .handleSubscription(
                        onSuccess = {
                            updateUserMenu(users, defaultIndex)
                            view.displayBackground(it, fade)
                        },
                        onError = {
                            updateUserMenu(users, defaultIndex)
                            view.displayBackgroundError(fade)
                        }
                    );
            } else {
                view.clearUserMenu()
                loadDefaultBackground().handleSubscription(
                    onSuccess = { view.displayBackground(it, fade) },
                    onError = { view.displayBackgroundError(fade) }
                )
                view.displayBankTitle(fromResources(R.string.q1))
                // A null user always takes the hide branch of updateQuickBalance, whatever the
                // feature flags say.
                updateQuickBalance(null, loading = true)
                view.displayAddUserEntry(UserMenuEntry.Add(R.string.T0, R.string.R0, R.drawable.o))
            }
        }
    }

    override fun onUserLoginRequested(userId: String?, secondaryIdentifier: String?) {
        view.navigateToLogin(userId, secondaryIdentifier)
    }

    /**
     * The deleted user's identifiers are passed to switchUser, and that user's disk cache is
     * cleared under a key hashed from its authenticated data. The list is then rebuilt, which
     * reselects a user and redraws the menu.
     */
    override fun deleteUser(deleteUser: UserParameters) {
        quickBalanceVisibility.remove(currentUser.userIdWithSecondaryId)

        loginUserManager.switchUser(
            userId = deleteUser.userId,
            secondaryIdentifier = deleteUser.loginConfiguration.secondaryIdentifier,
            bankCode = deleteUser.bankCode
        )
        diskCache.removeResources(UserCacheKey(deleteUser.toHashUserDataAuthenticated(hashComputer)))

        updateUserList()
    }

    /**
     * A failure here is only logged, so reset never throws to the view.
     */
    override fun reset() {
        try {
            quickBalanceUseCase.resetRepository()
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Error resetting quick balance values")
        }
    }

    /**
     * The base start runs first, before SecurPass navigation on finish is enabled.
     */
    override fun start() {
        super.start()
        securPassOutbandController.enableNavigateOnFinish();
    }

    override fun onSelectedUserChanged(position: Int) {
        if (currentUser.authenticated) {
            // The selected user cannot change if one is currently authenticated
            return
        }

        // Positions map to the menu built by updateUserMenu, where index users.size is the
        // trailing Add entry. With 2 users, position 2 therefore takes the else branch and clears
        // the selection.
        val users = loginUserManager.findUsersByBankCode()
        if (users.isNotEmpty() && position < users.size) {
            // Must run before the calls below, because each of them reads the selection through
            // currentUser.
            saveSelectedUser(users[position])

            loadBankBackground(currentUser)
                .handleSubscription(
                    onSuccess = { view.displayBackground(it) },
                    onError = { view.displayBackgroundError() }
                );
            updateBankLogo(currentUser)
            // Tracking runs before updateQuickBalance so that the visibility entry is seeded
            // before it is read there.
            trackQuickBalanceDisplay()
            updateQuickBalance(currentUser, loading = true)
        } else {
            // No available user anymore
            saveSelectedUser(UserParameters())

            loadDefaultBackground().handleSubscription(
                onSuccess = { view.displayBackground(it) },
                onError = { view.displayBackgroundError() }
            );
            view.displayBankTitle(fromResources(R.string.q1))
            view.hideQuickBalance()
        }

        // Runs in both branches. After a cleared selection it sends the userId of an empty
        // UserParameters.
        authentRegister.notifyUserEvent(currentUser.userId).runInBackground(
            scheduler.ioScheduler()
        );
    }

    private fun saveSelectedUser(parameters: UserParameters) {
        configuration.userParameters = parameters;
    }

    /**
     * Builds the menu entries as every user in order, followed by one Add entry whose index equals
     * users.size.
     */
    private fun updateUserMenu(users: List<UserParameters>, defaultIndex: Int) {
        view.clearUserMenu()
        updateBankLogo(users[defaultIndex])

        view.displayUserMenu(
            userMenuEntries = users.map(UserMenuEntry::User)
                .plus(
                    UserMenuEntry.Add(
                        title = R.string.T0,
                        subtitle = R.string.S0,
                        icon = R.drawable.n
                    )
                ),
            defaultIndex = defaultIndex
        )
    }

    private fun updateBankLogo(user: UserParameters) {
        loadBankLogo(user).handleSubscription(
            onSuccess = { view.displayBankLogo(it) },
            onError = { view.displayBankTitle(buildBankTitle()) }
        )
    }

    /**
     * Checks run in order: no user or the feature off hides the block; an expired offline token
     * asks for activation; visibility true fetches balances; otherwise a single standalone
     * activation row is shown.
     */
    private fun updateQuickBalance(user: UserParameters?, loading: Boolean) {
        when {
            user != null && isQuickBalanceEnabled -> when {
                quickBalanceUseCase.isOfflineTokenExpired() -> showQuickBalanceActivation()
                quickBalanceVisibility[user.userIdWithSecondaryId] == true -> fetchQuickBalance(
                    loading = loading
                )

                else -> view.displayQuickBalance(
                    rows = listOf(
                        QuickBalanceRow.Activation(
                            text = R.string.s,
                            iconRes = R.drawable.j,
                            isAlone = true
                        )
                    )
                )
            }

            else -> view.hideQuickBalance()
        }
    }

    /**
     * The loading rows are shown only when loading is true, so a toggle swaps rows without a
     * loading flash.
     */
    private fun fetchQuickBalance(shouldRetryOnForbidden: Boolean = true, loading: Boolean) {
        if (loading) {
            showQuickBalanceLoading()
        }

        quickBalanceUseCase.getQuickBalance()
            .handleSubscription(
                { accountsDetails ->
                    buildQuickBalanceRows(accountsDetails)
                },
                { throwable ->
                    handleQuickBalanceError(throwable, shouldRetryOnForbidden)
                }
            )
    }

    /**
     * The expired refresh token is checked before the error type, so any error with an expired
     * token leads to the activation prompt. Visibility is then set to true, so the balance is
     * fetched once the user reactivates. A forbidden error removes the user's offline token only
     * while shouldRetryOnForbidden is true.
     */
    private fun handleQuickBalanceError(throwable: Throwable, shouldRetryOnForbidden: Boolean) {
        when {
            configuration.userParameters
                .offlineRefreshToken
                .hasExpired() -> {
                quickBalanceVisibility[currentUser.userIdWithSecondaryId] = true
                showQuickBalanceActivation()
            }

            throwable.isForbidden() && shouldRetryOnForbidden -> {
                offlineOAuthManager.removeToken(currentUser.userId)
                showQuickBalanceForbidden()
            }

            else -> {
                Timber.e(throwable, "Erreur de récupération du solde rapide")
                showQuickBalanceGenericError()
            }
        }
    }

    /**
     * The message is not flagged as an error, and the row uses the activation string and icon (s,
     * j) instead of the h, k pair used by the other states.
     */
    private fun showQuickBalanceActivation() {
        view.displayQuickBalance(
            listOf(
                QuickBalanceRow.Message(fromResources(R.string.w), isError = false),
                QuickBalanceRow.Activation(
                    R.string.s,
                    R.drawable.j
                )
            )
        )
    }

    private fun showQuickBalanceLoading() {
        view.displayQuickBalance(
            listOf(
                QuickBalanceRow.Loading,
                QuickBalanceRow.Activation(R.string.h, R.drawable.k)
            )
        )
    }

    private fun showQuickBalanceForbidden() {
        view.displayQuickBalance(
            listOf(
                QuickBalanceRow.Message(fromResources(R.string.i), isError = true),
                QuickBalanceRow.Activation(R.string.h, R.drawable.k)
            )
        )
    }

    private fun showQuickBalanceGenericError() {
        view.displayQuickBalance(
            listOf(
                QuickBalanceRow.Message(fromResources(R.string.t), isError = true),
                QuickBalanceRow.Activation(R.string.h, R.drawable.k)
            )
        )
    }

    /**
     * Each account becomes its row followed by its card rows; only the first account gets isFirst
     * and only each account's last card is flagged. For accounts A with two cards and B with none:
     * A, card0(false), card1(true), B, then the trailing Activation row.
     */
    private fun buildQuickBalanceRows(accountsDetails: List<AugmentedAccountDetails>) {
        val list = accountsDetails
            .flatMapIndexed { index, account ->
                val isFirst = index == 0
                try {
                    listOf(
                        account.toAccountRow(isFirst),
                        *account.cards
                            .mapIndexed { index, card ->
                                card.toCardRow(index == account.cards.lastIndex)
                            }.toTypedArray()
                    )
                } catch (exception: Exception) {
                    // An account whose rows fail to build is dropped alone; the other accounts and
                    // the trailing Activation row are still shown.
                    emptyList()
                }
            }
            .plus(
                QuickBalanceRow.Activation(
                    R.string.h,
                    R.drawable.k
                )
            )

        view.displayQuickBalance(list)
    }

    /**
     * An expired token shows the activation prompt without flipping visibility. Otherwise orFalse
     * treats a missing entry as false, so the first toggle shows the balance.
     */
    override fun toggleQuickBalance() {
        when {
            quickBalanceUseCase.isOfflineTokenExpired() -> showQuickBalanceActivation()
            else -> {
                val userId = currentUser.userIdWithSecondaryId
                quickBalanceVisibility[userId] = !quickBalanceVisibility[userId].orFalse()
                updateQuickBalance(currentUser, loading = false)
            }
        }
    }

    private fun isSessionActive(state: KeepAliveState) = state == KeepAliveState.ACTIVE

    /**
     * Keep-alive is stopped for every non-active state; only REBOOT also shows the reboot screen,
     * before the parameters are loaded.
     */
    private fun handleKeepAliveState(sessionState: KeepAliveState) {
        keepAliveManager.stop()
        if (sessionState == KeepAliveState.REBOOT) {
            view.displayReboot();
        }
        fetchDigitalParameters()
    }

    /**
     * When USER_CAPACITIES is on, a failed capacities call maps to false, so the view always
     * receives a value. When the feature is off, false is returned without any request.
     */
    override fun onAuthenticationSucceeded() {
        val haveUserCapacitiesRequest = when {
            configuration.isFeatureEnabled(LoginFeatures.USER_CAPACITIES) -> userBapiRepository
                .loadUserCapacities()
                .map { it.isProtectedPerson }
                .onErrorReturn { false }

            else -> Single.just(false)
        };

        haveUserCapacitiesRequest.handleSubscription(
            onSuccess = { v -> view.updateProtectedPerson(v) }
        );
    }

    /**
     * Service availability is checked before the configuration is loaded, so a waiting-room error
     * stops the configuration load. toSingleDefault(Unit) turns the completion into a success
     * value for handleSubscription.
     */
    private fun fetchDigitalParameters() {
        waitingRoomRepository.checkServiceAvailability()
            .andThen(digitalParameterManager.loadConfiguration())
            .observeOn(scheduler.ioScheduler())
            .toSingleDefault(Unit)
            .handleSubscription(
                onSuccess = {
                    Timber.d("Appel Bapi paramétrage OK (si actif)")
                    updateUserList(fade = false)
                    if (isInAppUpdateEnabled()) {
                        // In-app update and the UpdateManager check are exclusive; the manager
                        // only calls back when an update exists.
                        view.startInAppUpdate();
                    } else {
                        updateManager.checkForUpdate(
                            noUpdateCallback = { /* Do nothing */ },
                            updateCallback = view::displayUpdate
                        );
                    }
                },
                onError = { throwable ->
                    when (throwable) {
                        is WaitingRoomException -> view.displayWaitingRoom();
                        else -> {
                            Timber.d("Erreur lors de l'appel à la bapi de paramétrage")
                            // On retry, a verified provider reruns the whole fetch; otherwise only
                            // the user list is rebuilt, without reloading parameters.
                            view.displayError(throwable, onRetry = {
                                when {
                                    informationProvider.isProviderVerified -> fetchDigitalParameters()
                                    else -> updateUserList(fade = false)
                                }
                            })
                        }
                    }
                }
            );
    }
}
