/*
 * Binds one country row of CountryCodeDialog's list. The row shows the flag and country name when
 * flags are enabled, or the formatted dial code and name otherwise. A tap passes this row's
 * country to itemAction.
 */
package fr.lantabex.pulsar.ui.widget.country

import android.widget.TextView

import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CountryItemAdapter(
    private val country: CountryEnum,
    private val flagEnabled: Boolean,
    private val itemAction: (it: CountryEnum) -> Unit
) : ItemAdapter<CountryEnum>(country, R.layout.f) {

    /**
     * Casts the row's root view to TextView, so the row layout's root must be a TextView or
     * binding throws.
     */
    override fun BaseViewHolder.bind() {
        with(itemView as TextView) {
            text = if (flagEnabled) {
                "${country.flag} ${country.countryName}"
            } else "${CountryEnum.formatDialCode(country.dialCode)} ${country.countryName}"
            setOnClickListener {
                itemAction(country)
            }
        }
    }
}
