/*
 * Fills a label, detail and sticker binding and returns its root, so more than one adapter can
 * share it.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates.adapter

import android.view.View
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitCompanyMandateItemLabelDetailStickerBinding

fun DirectDebitCompanyMandateItemLabelDetailStickerBinding.bindLabelDetail(text: String, subtext: String, displaySticker: Boolean): View {
    title.text = text
    detail.text = subtext
    // An empty subtext hides the detail line instead of leaving a blank line.
    detail.visibility = if (subtext.isNotEmpty()) View.VISIBLE else View.GONE
    sticker.visibility = if (displaySticker) View.VISIBLE else View.GONE
    return root
}
