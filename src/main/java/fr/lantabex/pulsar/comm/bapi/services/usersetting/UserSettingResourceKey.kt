package fr.lantabex.pulsar.comm.bapi.services.usersetting

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * Enumeration of keys identifying cache entries related to user settings resources.
 */
enum class UserSettingResourceKey : CachedResourceKey {
    /**
     * Single entry with no user part, used by getSynthesisViewFilters.
     */
    USER_SETTING_SYNTHESIS_VIEW_FILTERS
}
