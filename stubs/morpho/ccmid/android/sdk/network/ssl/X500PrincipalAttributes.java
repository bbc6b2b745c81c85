package morpho.ccmid.android.sdk.network.ssl;

import java.util.HashMap;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

/** Stand-in for the authenticator SDK's X500PrincipalAttributes (the SDK core is not served): the attributes of a certificate subject, by lower-case name. */
class X500PrincipalAttributes {
    private final Map<String, String> attributes = new HashMap<>();

    X500PrincipalAttributes(X500Principal principal) {
        String name = principal.getName(X500Principal.RFC2253);
        StringBuilder part = new StringBuilder();
        boolean escaped = false;
        for (int i = 0; i <= name.length(); i++) {
            char c = i < name.length() ? name.charAt(i) : ',';
            if (!escaped && (c == ',' || c == '+')) {
                int eq = part.indexOf("=");
                if (eq > 0) attributes.putIfAbsent(part.substring(0, eq).trim().toLowerCase(), part.substring(eq + 1).trim());
                part.setLength(0);
            } else {
                escaped = !escaped && c == '\\';
                if (!escaped) part.append(c);
            }
        }
    }

    /** The first value of the attribute, or null. */
    String getAttributeValue(String attribute) {
        return attributes.get(attribute.toLowerCase());
    }
}
