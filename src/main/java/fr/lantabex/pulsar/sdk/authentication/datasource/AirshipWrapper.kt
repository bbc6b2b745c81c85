package fr.lantabex.pulsar.sdk.authentication.datasource

import com.urbanairship.UAirship

/**
 * Wrapper around [com.urbanairship.UAirship].
 */
internal class AirshipWrapper {

    /**
     * Returns the channel ID.
     *
     * @return the channel ID.
     */
    fun getChannelId(): String = UAirship.O().m().I()
}
