// Stand-in for Airship's AirshipChannelListener (not served by Maven Central).
package com.urbanairship.channel;

public interface AirshipChannelListener {

    void onChannelCreated(String channelId);

    void onChannelUpdated(String channelId);
}
