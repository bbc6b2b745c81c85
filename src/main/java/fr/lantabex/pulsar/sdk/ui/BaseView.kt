/*
 * A view owning presenter T, also implementing BaseError and SensitiveOperationView.
 */
package fr.lantabex.pulsar.sdk.ui

import fr.lantabex.pulsar.sdk.ui.stepup.SensitiveOperationView

interface BaseView<T : BasePresenter<*>> :
	BaseError,
	SensitiveOperationView {
	val presenter: T
}
