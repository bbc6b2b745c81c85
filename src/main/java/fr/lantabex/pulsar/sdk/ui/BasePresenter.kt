/*
 * Presenter contract: attachView receives the view, then start and stop bracket its work.
 */
package fr.lantabex.pulsar.sdk.ui

interface BasePresenter<T> {
	fun attachView(view: T)

	fun stop()

	fun start()
}
