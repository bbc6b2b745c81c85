// Stand-in for Airship's TagEditor (not served by Maven Central): collects tag changes, applied to the in-memory
// channel by c().
package com.urbanairship.channel;

import java.util.HashSet;
import java.util.Set;

public final class TagEditor {

    private final AirshipChannel channel;
    private final Set<String> added = new HashSet<>();
    private final Set<String> removed = new HashSet<>();

    TagEditor(AirshipChannel channel) {
        this.channel = channel;
    }

    /** Adds a tag. */
    public TagEditor a(String tag) {
        removed.remove(tag);
        added.add(tag);
        return this;
    }

    /** Adds tags. */
    public TagEditor e(Set<String> tags) {
        removed.removeAll(tags);
        added.addAll(tags);
        return this;
    }

    /** Removes tags. */
    public TagEditor b(Set<String> tags) {
        added.removeAll(tags);
        removed.addAll(tags);
        return this;
    }

    /** Applies the changes. */
    public void c() {
        channel.applyTags(added, removed);
    }
}
