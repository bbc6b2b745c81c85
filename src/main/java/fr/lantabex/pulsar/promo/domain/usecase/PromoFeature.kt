/*
 * Defines the closed set of promo features, each mapping to a fixed WidgetType through a getter.
 * NativeAd and News are data classes carrying a sub-feature that defaults to DEFAULT, while
 * Contract, Client and NewsAndTips are singletons.
 */
package fr.lantabex.pulsar.promo.domain.usecase

import fr.lantabex.pulsar.comm.promo.WidgetType
import fr.lantabex.pulsar.promo.domain.model.PromoNativeAdSubFeature
import fr.lantabex.pulsar.promo.domain.model.PromoNewsSubFeature

/**
 * Because the interface is sealed, a when over PromoFeature can cover every case without an else
 * branch.
 */
sealed interface PromoFeature {

	val widgetType: WidgetType

	data class NativeAd(
		val subFeature: PromoNativeAdSubFeature = PromoNativeAdSubFeature.DEFAULT
	) : PromoFeature {
		override val widgetType: WidgetType
			get() = WidgetType.NATIVE_AD
	}

	data object Contract : PromoFeature {
		override val widgetType: WidgetType
			get() = WidgetType.CONTRACT
	}

	data object Client : PromoFeature {
		override val widgetType: WidgetType
			get() = WidgetType.CLIENT
	}

	data object NewsAndTips : PromoFeature {
		override val widgetType: WidgetType
			get() = WidgetType.NEWS_AND_TIPS
	}

	data class News(
		val subFeature: PromoNewsSubFeature = PromoNewsSubFeature.DEFAULT
	) : PromoFeature {
		override val widgetType: WidgetType
			get() = WidgetType.NEWS
	}
}
