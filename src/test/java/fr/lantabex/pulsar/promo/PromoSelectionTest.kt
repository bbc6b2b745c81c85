package fr.lantabex.pulsar.promo

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.comm.promo.model.TemplateDataNativeAdDto
import fr.lantabex.pulsar.promo.configuration.PromoFeatures
import fr.lantabex.pulsar.promo.configuration.getConfiguration
import fr.lantabex.pulsar.promo.domain.model.PromoEntity
import fr.lantabex.pulsar.promo.domain.model.PromoInfo
import fr.lantabex.pulsar.promo.domain.model.PromoPosition
import fr.lantabex.pulsar.promo.domain.usecase.PromoFeature
import fr.lantabex.pulsar.promo.ui.model.DeepLinkAction
import fr.lantabex.pulsar.promo.ui.model.InternalWebAction
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.comm.promo.WidgetType
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class PromoSelectionTest {

    private val mapper = ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    private val info = PromoInfo(5, "promo", LocalDateTime.of(2026, 1, 2, 3, 4), "crm", "segment")

    private fun adData(positions: String, extra: String = "") = mapper.readValue(
        """{"native_ad_title":"T","native_ad_description":"D","native_ad_cta":"Go",
            "native_ad_url_desktop":"https://x.test/p","native_ad_position_app":$positions$extra}""",
        TemplateDataNativeAdDto::class.java
    )

    @Test
    fun `ad positions are matched by family and unknown families are dropped`() {
        val entity = PromoEntity.NativeAd(adData("""["app_comptes_epargne","unknown","app_comptes_financing"]"""), info)
        assertEquals(listOf(PromoPosition.ACCOUNTS_SAVINGS, PromoPosition.ACCOUNTS_FUNDING), entity.positions)
    }

    @Test(expected = IllegalStateException::class)
    fun `an ad with no known position is rejected`() {
        PromoEntity.NativeAd(adData("""["unknown"]"""), info)
    }

    @Test
    fun `the UI ad keeps the families and takes its family code from the first position`() {
        val promo = Promo.NativeAd(PromoEntity.NativeAd(adData("""["app_comptes_financing","app_comptes_compte"]"""), info))
        assertEquals(listOf("app_comptes_financing", "app_comptes_compte"), promo.positions)
        assertEquals("17", promo.familyCode)
        assertEquals(5, promo.id)
        assertEquals("crm", promo.bpceCRM)
    }

    @Test
    fun `a deep link wins over the url, else an internal link opens the url in app`() {
        val withDeepLink = Promo.NativeAd(PromoEntity.NativeAd(adData("""["app_comptes_compte"]""", ""","native_ad_url_deeplink":"dl""""), info))
        assertEquals(DeepLinkAction("Go", "dl"), withDeepLink.action)
        val withUrl = Promo.NativeAd(PromoEntity.NativeAd(adData("""["app_comptes_compte"]"""), info))
        assertEquals(InternalWebAction("Go", "https://x.test/p", null), withUrl.action)
    }

    @Test
    fun `each promo feature asks for its own widget type`() {
        assertEquals(WidgetType.NATIVE_AD, PromoFeature.NativeAd().widgetType)
        assertEquals(WidgetType.NEWS_AND_TIPS, PromoFeature.NewsAndTips.widgetType)
        assertEquals(WidgetType.CONTRACT, PromoFeature.Contract.widgetType)
    }

    @Test
    fun `promo features are configuration keys, all off by default`() {
        assertEquals("AutoPromo/NativeAd", PromoFeatures.PROMO_FEATURE_NATIVE_AD.paramKey)
        assertFalse(getConfiguration.isFeatureEnabled(PromoFeatures.PROMO_FEATURE_NATIVE_AD))
        assertEquals("promo", getConfiguration.name)
    }
}
