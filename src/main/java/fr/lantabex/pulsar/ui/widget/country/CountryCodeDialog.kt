/*
 * Shows a searchable, full-window list of countries and hands the chosen one back to the
 * CountryCodePicker that opened it. Each row is a CountryItemAdapter whose click calls
 * selectCountry, which updates the picker and dismisses the dialog. Typing in the search field
 * re-filters the countries on every change and swaps the filtered rows into the same adapter.
 * flagEnabled is passed through to every row and back to the picker, so the list and the picker
 * label use the same format.
 */
package fr.lantabex.pulsar.ui.widget.country

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter

import java.util.Locale

internal class CountryCodeDialog(
    context: Context,
    private val countryCodePicker: CountryCodePicker,
    private val flagEnabled: Boolean
) : Dialog(context) {

    /**
     * Built at construction from CountryEnum.countries(), so rows are ready before any search;
     * later searches replace its items, not the adapter.
     */
    private val adapter = GenericRecyclerViewAdapter<CountryItemAdapter>(CountryEnum.countries().toItemAdapters())

    private lateinit var rvCountry: RecyclerView
    private lateinit var search: EditText
    private lateinit var close: ImageView
    private lateinit var noCountryFound: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.d)
        // The lateinit views are assigned only here, so touching them before onCreate runs throws.
        bindViews()
        bindRecyclerView()
    }

    private fun bindViews() {
        this.search = this.findViewById<EditText>(R.id.Q)!!
        this.noCountryFound = this.findViewById<TextView>(R.id.I)!!
        this.close = this.findViewById<ImageView>(R.id.h)!!
        close.setOnClickListener { dismiss() }
        bindSearchField()
    }

    private fun searchCountry(key: String) {
        // Matching ignores case and a leading plus: "+44" becomes "44", which is then checked as a
        // substring of the name, the code and the dial code.
        var keyValue = key.lowercase(Locale.ROOT)
        if (keyValue.startsWith("+")) keyValue = keyValue.substring(1)
        // An empty key is contained in every string, so clearing the field lists every entry
        // again.
        val countries = CountryEnum.entries.filter {
            it.countryName.contains(keyValue, true) || it.code.contains(keyValue, true)
                    || it.dialCode.contains(keyValue, true)
        }
        // With no match, the list is emptied and the empty-result view is shown instead.
        noCountryFound.visibility = if (countries.isNotEmpty()) View.GONE else View.VISIBLE
        adapter.updateItems(countries.toItemAdapters())
    }

    private fun bindSearchField() {
        search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) = Unit

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            // Only this callback acts, so each keystroke reruns the search on the whole current
            // text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = searchCountry(s.toString())
        })
    }

    private fun bindRecyclerView() {
        rvCountry = this.findViewById<RecyclerView>(R.id.P)!!
        rvCountry.addDivider()
        rvCountry.adapter = adapter
    }

    /**
     * Reached through a row click; the picker is updated before dismiss so its label already shows
     * the choice.
     */
    private fun selectCountry(country: CountryEnum) {
        countryCodePicker.setSelectedCountry(country, flagEnabled)
        dismiss()
    }

    /**
     * Each row gets the current flagEnabled and a reference to selectCountry as its click action.
     */
    private fun List<CountryEnum>.toItemAdapters() = map {
        CountryItemAdapter(it, flagEnabled, ::selectCountry)
    }
}
