// Stand-in for Airship's AirshipChannel (not served by Maven Central). The channel lives in memory: its id is made
// on this device when Airship takes off, tags and attributes are kept, and each applied edit tells the listeners
// that the channel was updated.
package com.urbanairship.channel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AirshipChannel {

    private final String id = UUID.randomUUID().toString();
    private final Set<String> tags = new HashSet<>();
    private final Map<String, String> attributes = new HashMap<>();
    private final List<AirshipChannelListener> listeners = new CopyOnWriteArrayList<>();

    public AirshipChannel() {
    }

    public String getId() {
        return id;
    }

    /** The same as {@link #getId()}. */
    public String I() {
        return id;
    }

    public void addChannelListener(AirshipChannelListener listener) {
        listeners.add(listener);
    }

    public synchronized Set<String> getTags() {
        return new HashSet<>(tags);
    }

    public TagEditor editTags() {
        return new TagEditor(this);
    }

    public AttributeEditor editAttributes() {
        return new AttributeEditor(this);
    }

    synchronized void applyTags(Set<String> added, Set<String> removed) {
        tags.addAll(added);
        tags.removeAll(removed);
        notifyUpdated();
    }

    synchronized void applyAttributes(Map<String, String> changed) {
        attributes.putAll(changed);
        notifyUpdated();
    }

    private void notifyUpdated() {
        for (AirshipChannelListener listener : listeners) {
            listener.onChannelUpdated(id);
        }
    }
}
