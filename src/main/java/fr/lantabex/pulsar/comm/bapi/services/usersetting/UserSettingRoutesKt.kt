/*
 * Maps every UserSettingRoutes key to an absolute path under /userSetting/v1 and exposes the map
 * through getRoutes.
 */
@file:JvmName("UserSettingRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.usersetting

/**
 * Route map for [UserSettingApi].
 */
private val routes = mapOf(
    UserSettingRoutes.AUGMENTEDSYNTHESISVIEWFILTERS to  "/userSetting/v1/augmentedSynthesisViewFilters",
    UserSettingRoutes.AUGMENTEDSYNTHESISVIEWFILTERS_EDITION to "/userSetting/v1/augmentedSynthesisViewFilters/%s",
    UserSettingRoutes.AUGMENTEDSYNTHESISVIEWFILTERS_DELETION to "/userSetting/v1/augmentedSynthesisViewFilters/%s",
    UserSettingRoutes.AUGMENTEDSYNTHESISVIEWFILTERS_SEARCH to "/userSetting/v1/augmentedSynthesisViewFilters/search/byUser",
    UserSettingRoutes.AUGMENTEDSYNTHESISVIEWFILTERS_REORDER to  "/userSetting/v1/augmentedSynthesisViewFilters/reorder",
)
/**
 * Edition and deletion share one template with a %s slot for the filter id that UserSettingApi
 * passes, so only the key tells them apart.
 */
fun getRoutes() = routes
