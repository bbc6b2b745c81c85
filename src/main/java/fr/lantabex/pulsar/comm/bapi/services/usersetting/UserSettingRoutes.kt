/*
 * Names the user setting endpoints, and each constant resolves to a path through the map returned
 * by getRoutes in this package.
 */
package fr.lantabex.pulsar.comm.bapi.services.usersetting

import fr.lantabex.pulsar.comm.RouteKey

/**
 * Definition of route keys for [UserSettingApi]
 */
enum class UserSettingRoutes : RouteKey {
    AUGMENTEDSYNTHESISVIEWFILTERS,
    AUGMENTEDSYNTHESISVIEWFILTERS_EDITION,
    AUGMENTEDSYNTHESISVIEWFILTERS_DELETION,
    AUGMENTEDSYNTHESISVIEWFILTERS_SEARCH,
    AUGMENTEDSYNTHESISVIEWFILTERS_REORDER;
}
