package morpho.ccmid.android.sdk.network.cookies;

import java.util.ArrayList;
import java.util.List;

import morpho.ccmid.android.sdk.network.cookies.cache.SetCookieCache;
import morpho.ccmid.android.sdk.network.cookies.persistence.SharedPrefsCookiePersistor;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/** Stand-in for the authenticator SDK's cookie jar (the SDK core is not served): cookies cached in memory, the persistent ones also saved. */
public class PersistentCookieJar implements CookieJar {
    private final SetCookieCache cache;
    private final SharedPrefsCookiePersistor persistor;

    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        cache.addAll(persistor.loadAll());
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        persistor.saveAll(cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : cache.snapshot()) {
            if (cookie.matches(url)) matching.add(cookie);
        }
        return matching;
    }

    public void clear() {
        cache.clear();
        persistor.clear();
    }
}
