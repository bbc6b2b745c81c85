/*
 * Converts each promo DTO type into its PromoEntity subtype, logging and discarding any that fail
 * to build, and maps a feature list to its widget type values. @file:JvmName fixes the Java class
 * name of these top-level members as PromoRepositoryKt.
 */
@file:JvmName("PromoRepositoryKt")

package fr.lantabex.pulsar.promo.domain.repository

import fr.lantabex.pulsar.comm.promo.model.PromoClientDto
import fr.lantabex.pulsar.comm.promo.model.PromoContractDto
import fr.lantabex.pulsar.comm.promo.model.PromoNativeAdDto
import fr.lantabex.pulsar.comm.promo.model.PromoNewsAndTipsDto
import fr.lantabex.pulsar.comm.promo.model.PromoNewsDto
import fr.lantabex.pulsar.promo.domain.model.PromoEntity
import fr.lantabex.pulsar.promo.domain.usecase.PromoFeature
import timber.log.Timber

/**
 * Any Exception thrown by the entity constructor is logged with its message, the id and the site
 * code, then null is returned so the caller's mapNotNull skips this item; the converters below
 * follow the same pattern.
 */
internal fun PromoClientDto.toClientEntity(siteCode: String): PromoEntity.Client? =
    try {
        PromoEntity.Client(this)
    } catch (e: Exception) {
        Timber.e("PromoClient error ${e.message}, id=$id, siteCode=$siteCode")
        null
    }

internal fun PromoContractDto.toContractEntity(siteCode: String): PromoEntity.Contract? =
    try {
        PromoEntity.Contract(this)
    } catch (e: Exception) {
        Timber.e("PromoContract error ${e.message}, id=$id, siteCode=$siteCode")
        null
    }

internal fun PromoNativeAdDto.toNativeAdEntity(siteCode: String): PromoEntity.NativeAd? =
    try {
        PromoEntity.NativeAd(this, false)
    } catch (e: Exception) {
        Timber.e("PromoNativeAd error ${e.message}, id=$id, siteCode=$siteCode")
        null
    }

internal fun PromoNewsDto.toNewsEntity(siteCode: String): PromoEntity.News? =
    try {
        PromoEntity.News(this)
    } catch (e: Exception) {
        Timber.e("PromoNews error ${e.message}, id=$id, siteCode=$siteCode")
        null
    }

internal fun PromoNewsAndTipsDto.toNewsAndTipsEntity(siteCode: String): PromoEntity.NewsAndTips? =
    try {
        PromoEntity.NewsAndTips(this)
    } catch (e: Exception) {
        Timber.e("PromoNewsAndTips error ${e.message}, id=$id, siteCode=$siteCode")
        null
    }

/**
 * Returns the value of each feature's widgetType, keeping list order.
 */
@Suppress("DEPRECATION")
internal val List<PromoFeature>.featureValues: List<String>
    get() {
        return map { it.widgetType.value }
    }
