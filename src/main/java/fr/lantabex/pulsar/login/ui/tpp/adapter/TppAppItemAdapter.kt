package fr.lantabex.pulsar.login.ui.tpp.adapter

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.LoginTppListItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.setCompoundDrawableSizes

/**
 * Recycler view item adapter used to populate the list of applications which can handle TPP AISP.
 * @param model Application
 * @param callback Callback invoked when the application is selected
 */
class TppAppItemAdapter(model: TppApp, private val callback: () -> Unit) :
	ItemAdapter<TppApp>(model, R.layout.N) {

	/**
	 * Shows the app label with its icon scaled to the item dimension; picto may be null.
	 */
	override fun BaseViewHolder.bind() {
		with(LoginTppListItemBinding.bind(itemView)) {
			tppName.text = model.label
			tppName.setCompoundDrawableSizes(
				root.resources.getDimensionPixelSize(R.dimen.d),
				model.picto
			)
			// The click ignores the model; the callback passed in decides what happens.
			root.setOnClickListener { callback() }
		}
	}
}
