/*
 * Model contract for PromoItemAdapter rows: a native ad plus a factory for the body text.
 */
package fr.lantabex.pulsar.promo.ui.adapter

import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface PromoItem {

    val nativeAd: Promo.NativeAd

    val labelFactory: StringFactory
}
