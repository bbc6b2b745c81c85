package morpho.ccmid.android.sdk.network.cookies.cache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;

/** Stand-in for the authenticator SDK's in-memory cookie cache (the SDK core is not served): one cookie per name, domain and path; a newer one replaces it. */
public class SetCookieCache {
    private final List<Cookie> cookies = new ArrayList<>();

    private static boolean same(Cookie a, Cookie b) {
        return a.name().equals(b.name()) && a.domain().equals(b.domain()) && a.path().equals(b.path())
                && a.secure() == b.secure() && a.hostOnly() == b.hostOnly();
    }

    public synchronized void addAll(List<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            cookies.removeIf(old -> same(old, cookie));
            cookies.add(cookie);
        }
    }

    /** The cached cookies; expired ones are dropped. */
    public synchronized List<Cookie> snapshot() {
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
            if (it.next().expiresAt() < now) it.remove();
        }
        return new ArrayList<>(cookies);
    }

    public synchronized void clear() { cookies.clear(); }
}
