/*
 * Waits for a token before loading a web page. initContent sets the layout, shows the close icon
 * and starts the token request. On success, the token is passed to a newly created fragment as a
 * userdata parameter, and that fragment replaces the container. On failure, the error is logged
 * and a generic error is shown. The pending request is held in a composite that onDestroy clears.
 */
package fr.lantabex.pulsar.sdkblue.ui.webview

import android.os.Bundle
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.sdk.utils.extension.rx.plusAssign
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.LoyaltyWapiFacade
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.jetonreroutage.SJROutsideGroupTokenWapi
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Web view activity whose page is opened with an SJR token fetched for [partnerKey].
 */
internal abstract class BlueSJRWebViewActivity : GenericWebViewActivity() {

    private val loyaltyWapiFacade: LoyaltyWapiFacade by inject()
    private val schedulerProvider: SchedulerProvider by inject()
    /**
     * Holds the token request so onDestroy can cancel it and a late response never reaches a
     * destroyed activity.
     */
    private val sjrTokenDisposables = CompositeDisposable()

    protected abstract val partnerKey: String

    private fun fetchSjrToken() {
        // The request runs on the IO scheduler and its result is handled on the main thread, where
        // fragment transactions must happen.
        sjrTokenDisposables += loyaltyWapiFacade.postSJROutsideGroupToken(
            SJROutsideGroupTokenWapi(partnerKey)
        )
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainThreadScheduler)
            .subscribe(
                {
                    // For a token abc this builds userdata=abc.
                    val userdataParam = "userdata=$it"
                    val fragment = createFragment(webViewConfig, userdataParam)
                    setFragment(fragment)
                    replaceFragment(R.id.O, fragment)
                },
                {
                    Timber.e(it, "Fail to get SJR Token")
                    showGenericError(error = it)
                })
    }

    override fun onDestroy() {
        // clear disposes the pending request before the superclass tears the activity down.
        sjrTokenDisposables.clear()
        super.onDestroy()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.t)
        enableCloseIcon()
        fetchSjrToken()
    }

}
