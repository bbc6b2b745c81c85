/*
 * Renders a numbered row with one fragment of its text enlarged: the resolved string becomes a
 * Spanned, is copied into a mutable SpannableString, and the first match of textToSpan gets an
 * absolute-size span before the result is set as the description.
 */
package fr.lantabex.pulsar.login.ui.login.emv.adapters

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.LoginEmvNumberedTextListItemBinding
import fr.lantabex.pulsar.login.ui.login.emv.adapters.LoginEmvListRow.NumberedTextViewHighlighted
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.dimensionPixelSize

internal class EmvNumberedSpannedTextViewAdapter(
    model: NumberedTextViewHighlighted
) : ItemAdapter<NumberedTextViewHighlighted>(model, R.layout.login_emv_numbered_text_list_item) {

    override fun BaseViewHolder.bind() {
        val view = LoginEmvNumberedTextListItemBinding.bind(itemView)

        view.text.apply {
            setNumber(model.number)
            val spannable = model.text.resolveString(this@bind.context).toSpanned()

            // Copying into a SpannableString makes setSpan possible on the Spanned result and
            // keeps the spans it already has.
            val htmlSpannable = SpannableString(spannable)

            // Only the first match is resized; for "Enter 1234" with textToSpan "1234", start is 6
            // and end is 10. If there is no match, indexOf gives -1 and setSpan throws, so the
            // resolved text must contain textToSpan.
            val startIndex = htmlSpannable.indexOf(model.textToSpan)
            val endIndex = startIndex + model.textToSpan.length

            // Passing false means the size is read as pixels, which matches the value from
            // dimensionPixelSize.
            val resizeSpan = AbsoluteSizeSpan(
                this@bind.context.dimensionPixelSize(
                    R.dimen.login_largeExtraUnitFontSize
                ),
                false
            )

            htmlSpannable.setSpan(
                resizeSpan,
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            setDescription(htmlSpannable)
        }
    }
}
