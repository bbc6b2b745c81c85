/*
 * Binds one card row: it loads the card's mini visual, shows the last characters of the masked
 * number, the product label and the holder name, and shows the status label only for cards that
 * are not active. The checkbox and the whole row both report the card id through onChecked, so
 * they share one path back to the presenter.
 */
package fr.lantabex.pulsar.coach.ui.notifications.cardsfornoneuroineeechoice.adapters

import android.view.View
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.configuration.CoachParams
import fr.lantabex.pulsar.coach.configuration.findCoachModuleConfiguration
import fr.lantabex.pulsar.coach.databinding.CoachNotificationsCardsChoiceSimpleRecyclerviewItemBinding
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.domain.model.card.CardStatusCode
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.loadDrawable
import fr.lantabex.pulsar.ui.utils.setCheckedSilently

internal class CoachNotificationsCardsForNonEuroInEEEChoiceItemAdapter<T>(
  model: T,
  private val checkedForcedValue: Boolean?,
  private val loader: ImageLoader,
  private val onChecked: (String) -> Unit,
  private val configuration: PulsarConfiguration
) : ItemAdapter<T>(model, R.layout.m) where  T : CardForNonEuroInEEEItemData {

  override fun BaseViewHolder.bind() {
    CoachNotificationsCardsChoiceSimpleRecyclerviewItemBinding.bind(itemView).run {

      loader
        .fromUrl(configuration.findCoachModuleConfiguration.formatTechnicalParam(CoachParams.CARD_MINI_VISUAL) + "${model.card.visualId?.id}.mini.png")
        .withPlaceholder(this@bind.context.loadDrawable(R.drawable.b))
        .into(cardIcon)
      // Shows at most the last 10 characters; a shorter mask is shown whole.
      cardNumber.text = model.card.primaryAccountNumberMask?.takeLast(10)
      // A missing status does not match ACTIVE, so the status row is shown.
      if (model.card.cardStatus?.code != CardStatusCode.ACTIVE.code) {
        cardDeferred.visibility = View.VISIBLE
        cardDeferred.text = model.card.cardStatus?.label
      } else {
        cardDeferred.visibility = View.GONE
      }
      productLabel.text = model.card.productLabel
      cardHolderName.text = model.card.cardHolderName
      // A forced value takes precedence over the card's own indicator.
      checkbox.setCheckedSilently(checkedForcedValue ?: model.card.notificationIndicator) { _, _ ->
        onChecked(model.card.cardId)
      }
      // A row click toggles the card the same way as a checkbox click.
      root.setOnClickListener { onChecked(model.card.cardId) }
    }
  }

}
