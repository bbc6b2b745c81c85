/*
 * Fragment base that ties the presenter to the view lifecycle rather than the fragment's.
 * attachView runs before the view is created, start runs after onViewCreated, and stop runs after
 * onDestroyView. The whole cycle repeats each time the fragment's view is recreated.
 */
package fr.lantabex.pulsar.sdk.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class MvpFragment<V : BaseView<out P>, P : BasePresenter<V>> :
	AbstractFragment,
	BaseView<P> {
	constructor()
	constructor(layoutId: Int) : super(layoutId)

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		presenter.attachView(this as V)
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		presenter.stop()
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)
		presenter.start()
	}
}
