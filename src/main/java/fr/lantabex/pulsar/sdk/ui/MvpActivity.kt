/*
 * Activity base that ties a presenter to the lifecycle. attachView runs before super.onCreate,
 * start runs after initContent2, and stop runs after super.onDestroy. Subclasses must themselves
 * be the view type V.
 */
package fr.lantabex.pulsar.sdk.ui

import android.os.Bundle

abstract class MvpActivity<V : BaseView<out P>, P : BasePresenter<V>> :
	AbstractActivity(),
	BaseView<P> {

	override fun onCreate(savedInstanceState: Bundle?) {
		presenter.attachView(this as V)
		super.onCreate(savedInstanceState)
	}

	override fun onDestroy() {
		super.onDestroy()
		presenter.stop()
	}

	override fun initContent(savedInstanceState: Bundle?) {
		initContent2(savedInstanceState)
		presenter.start()
	}

	abstract fun initContent2(savedInstanceState: Bundle?)
}
