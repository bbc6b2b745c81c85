// Stand-in for Airship's Contact (not served by Maven Central): the named user id, kept in memory.
package com.urbanairship.contact;

public final class Contact {

    private volatile String namedUserId;

    public Contact() {
    }

    public void identify(String namedUserId) {
        this.namedUserId = namedUserId;
    }

    public void reset() {
        namedUserId = null;
    }
}
