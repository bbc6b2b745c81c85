/*
 * Manages the authenticated session around a shared OAuth token store and the keep-alive state
 * stream. A successful login stores the token, starts the keep-alive and watches for a background
 * reboot, which wipes the session. Token requests wait for the keep-alive to become active, then
 * return the stored valid token or a refresh that concurrent callers share. Logout runs in order:
 * it stops the keep-alive, revokes the token, then clears tokens, caches, cookies and legacy SSO.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource

import fr.lantabex.pulsar.comm.bapi.cookie.CookieContract
import fr.lantabex.pulsar.comm.bapi.services.user.UserCacheKey
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.cache.CacheScopes
import fr.lantabex.pulsar.comm.cache.DiskCacheManager
import fr.lantabex.pulsar.comm.cache.invalidateScope
import fr.lantabex.pulsar.comm.extension.rx.runInBackground
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.GenericAuthenticationException
import fr.lantabex.pulsar.sdk.authentication.datasource.model.AuthentRequestParameters
import fr.lantabex.pulsar.sdk.authentication.datasource.response.TokenResponse
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.datasource.keepalive.KeepAliveManager
import fr.lantabex.pulsar.sdk.datasource.keepalive.KeepAliveState
import fr.lantabex.pulsar.sdk.domain.model.toHashUserDataAuthenticated
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

import timber.log.Timber

class SessionManager(
    private val authenticationManager: AuthenticationManager,
    private val authenticationRegister: AuthenticationRegister,
    private val oAuthManager: OAuthManager,
    private val keepAliveManager: KeepAliveManager,
    private val cacheManager: CacheManager,
    private val diskCache: DiskCacheManager,
    private val cookieManager: CookieContract,
    private val scheduler: SchedulerProvider,
    private val userManager: LoginUserManager,
    private val configuration: PulsarConfiguration,
    private val hashComputer: HashComputer,
) : TokenProvider {

    /**
     * Callers share one in-flight refresh through share(), and defer starts a new refresh for any
     * subscriber that comes after the last one finished. An empty refresh result fails with
     * NoSuchElementException.
     */
    private val accessTokenSingle = Maybe.defer { authenticationManager.refreshToken() }
        .toObservable()
        .share()
        .singleOrError()

    /**
     * Holds the reboot watcher from the latest successful login.
     */
    private var backgroundTimeOutDisposable: Disposable? = null

    fun login(credentials: Credentials): Maybe<DacsStep> {
        return authenticationManager.authenticateWithCredentials(credentials)
            .doOnSuccess {
                // Other steps, and a Success step with no token, pass through without storing
                // anything or starting the keep-alive.
                if (it is DacsStep.Success) {
                    it.token?.let { tokenResponse ->
                        storeToken(tokenResponse)
                        // This persistence is started on the IO scheduler and is not chained into
                        // the returned Maybe, so the login result does not wait for it.
                        authenticationManager.storeToken(tokenResponse)
                            .runInBackground(scheduler.ioScheduler())
                        keepAliveManager.start()
                        // The earlier watcher is disposed first so that repeated logins leave only
                        // one subscription alive.
                        backgroundTimeOutDisposable?.dispose()
                        backgroundTimeOutDisposable = subscribeToBackgroundTimeOut()
                    }
                }
            }
    }

    fun reset() {
        authenticationManager.clearSession()
    }

    fun logout(): Completable {
        // The steps run in order. revokeAccessToken() reads the cached token while this chain is
        // built, which is before clearAll empties oAuthManager.
        return Completable.concatArray(
            Completable.fromCallable {
                keepAliveManager.stop()
            },
            revokeAccessToken(),
            clearAll()
        )
    }

    fun authenticate(
        authentParams: AuthentRequestParameters,
    ): Maybe<DacsStep> = authenticationManager.initAuthentication(authentParams)

    /**
     * Leaves the current authentication step for the next one the server offers.
     */
    fun fallback(): Maybe<DacsStep> = authenticationManager.fallback()

    fun getAuthenticationStatus(): Maybe<TokenResponse> {
        return authenticationManager.refreshToken()
    }

    /**
     * When destroySession is true, errors from clearing are swallowed so that releaseSession still
     * runs.
     */
    fun endSession(destroySession: Boolean) = (if (destroySession) clearSessionData().onErrorComplete() else Completable.complete())
        .andThen(authenticationManager.releaseSession())

    fun clearAll(): Completable {
        // Every step's error becomes completion, so a failing step does not stop the later ones.
        return Completable.concat(
            listOf(
                authenticationRegister.stopLegacySso(),
                clearSessionData(),
                clearCookies(),
                authenticationRegister.notifyLogout()
            ).map { it.onErrorComplete() }
        )
    }

    private fun revokeAccessToken(): Completable {
        // With no valid token there is nothing to revoke. Revoke errors are swallowed so that
        // logout carries on.
        return cachedAccessToken
            ?.flatMapCompletable {
                authenticationManager.revokeToken(it.token)
            }
            ?.doOnComplete { Timber.d("Logged Out") }
            ?.onErrorComplete()
            ?: Completable.complete()
    }

    private fun storeToken(token: TokenResponse) {
        oAuthManager.update(token)
    }

    /**
     * Waits for an active keep-alive state before providing a token; a stopped,
     * timed-out or rebooting session fails with [GenericAuthenticationException].
     */
    override fun getAccessToken(): Single<AccessToken> {
        return keepAliveManager.state
            .filter {
                // A throw inside filter reaches the subscriber as onError. Unlisted states are
                // skipped, so the call waits until ACTIVE or a failing state arrives.
                when (it) {
                    KeepAliveState.STOPPED,
                    KeepAliveState.TIME_OUT,
                    KeepAliveState.BACKGROUND_TIME_OUT,
                    KeepAliveState.REBOOT -> throw GenericAuthenticationException()
                    KeepAliveState.ACTIVE -> true
                    else -> false
                }
            }
            .firstOrError()
            .flatMap { accessTokenOrRefresh }
    }

    private fun clearCookies(): Completable {
        return Completable.fromCallable { cookieManager.removeAllCookies(null) }
    }

    private fun clearSessionData(): Completable {
        // fromCallable defers all of this until subscription, which is what keeps the steps
        // ordered inside concat.
        return Completable.fromCallable {
            Timber.d("Clearing session data")
            oAuthManager.clear()
            // authenticated is reset before the disk cache key below is hashed from userParameters.
            configuration.userParameters = configuration.userParameters.copy(
                authenticated = false
            )
            cacheManager.invalidateScope(CacheScopes.SESSION)
            // While the current-user flag is set, this user's disk cache entry is kept.
            if (!userManager.hasCurrentUserFlag()) {
                diskCache.removeResources(
                    UserCacheKey(configuration.userParameters.toHashUserDataAuthenticated(hashComputer))
                )
            }
        }
    }

    /**
     * This is evaluated at each access, so a token stored by an earlier refresh is reused.
     */
    private val accessTokenOrRefresh: Single<AccessToken>
        get() = cachedAccessToken ?: fetchNewAccessToken()

    /**
     * The value is null when oAuthManager holds no valid token.
     */
    val cachedAccessToken: Single<AccessToken>?
        get() = oAuthManager.getValidAccessToken()
            ?.let { Single.just(it) }

    /**
     * The refreshed token is written to oAuthManager before mapping, so later calls find it
     * through cachedAccessToken.
     */
    fun fetchNewAccessToken(): Single<AccessToken> = accessTokenSingle
        .doOnSuccess { storeToken(it) }
        .map { AccessToken(it) }

    /**
     * Each REBOOT emission clears the whole session on the IO scheduler.
     */
    private fun subscribeToBackgroundTimeOut(): Disposable {
        return keepAliveManager.state
            .filter { it == KeepAliveState.REBOOT }
            .doOnNext { Timber.d("Session timed out in background: Rebooting app") }
            .flatMapCompletable { clearAll() }
            .subscribeOn(scheduler.ioScheduler())
            .subscribe { }
    }
}
