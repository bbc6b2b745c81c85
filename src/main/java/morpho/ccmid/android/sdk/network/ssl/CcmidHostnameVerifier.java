/*
 * Checks that a TLS peer's leaf certificate names the host that was connected to. verify takes the
 * first peer certificate and chooses a path depending on whether the hostname looks like an IP
 * literal. IP hosts are compared with iPAddress subject alternative names and then the subject CN.
 * Other hosts are matched against dNSName entries, with the CN used only when the certificate has
 * no dNSName entry at all. DNS matching ignores case and accepts a single leading "*." wildcard
 * that covers exactly one label.
 */
package morpho.ccmid.android.sdk.network.ssl;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

public final class CcmidHostnameVerifier implements HostnameVerifier {

    private static final CcmidHostnameVerifier INSTANCE = new CcmidHostnameVerifier();

    /**
     * Matches either a colon-containing run of hex digits, colons and dots (IPv6 style) or a run
     * of only digits and dots (IPv4 style); octet ranges are not checked, so "999.1" also matches.
     */
    private static final Pattern IPV_ADDRESS_PATTERN = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    private CcmidHostnameVerifier() {
    }

    /**
     * Lower-casing with Locale.US keeps the comparison independent of the device locale, so
     * letters such as "I" do not map to locale-specific forms.
     */
    private boolean verifyDnsName(String hostname, X509Certificate cert) {

        hostname = hostname.toLowerCase(Locale.US);

        boolean hasDns = false;

        // CN, SANs can be lower or uppercase

        // 2 is the dNSName subject alternative name type
        List<String> dnsNamesList = getSubjectAltNames(cert, 2);
        for (String dnsName : dnsNamesList) {
            hasDns = true;
            if (matchesHostPattern(hostname, dnsName)) {
                return true;
            }
        }
        /*
         * See whether there is a hostname is the CN only if there is no DNS Name
          */
        if (!hasDns) {

            X500Principal subjectPrincipal = cert.getSubjectX500Principal();

            // The CN is read from the subject distinguished name only after no dNSName entry was
            // found.
            final X500PrincipalAttributes attributes = new X500PrincipalAttributes(subjectPrincipal);

            String cn = attributes.getAttributeValue("cn");
            if (cn != null) {
                return matchesHostPattern(hostname, cn);
            }
        }
        return false;
    }

    /**
     * The CN is consulted here even when iPAddress entries exist, and it is compared by plain
     * case-insensitive equality without wildcards.
     */
    private boolean verifyIpAddress(String hostname, X509Certificate cert) {

        // 7 is the iPAddress subject alternative name type
        List<String> ips = getSubjectAltNames(cert, 7);
        for (String ip : ips) {
            if (sameIpAddress(hostname, ip)) {
                return true;
            }
        }
        /*
         * See whether there is a hostname is the CN
         */
        X500Principal subjectPrincipal = cert.getSubjectX500Principal();

        final X500PrincipalAttributes attributes = new X500PrincipalAttributes(subjectPrincipal);

        String cn = attributes.getAttributeValue("cn");
        return ((cn != null) && hostname.equalsIgnoreCase(cn));
    }

    private static boolean sameIpAddress(String hostname, String ip) {
        // If either side lacks a colon, the values are compared as text. Only when both look like
        // IPv6 are they parsed into InetAddress, so spellings such as "::1" and "0:0:0:0:0:0:0:1"
        // compare equal.
        if (hostname.indexOf(':') == -1 || ip.indexOf(':') == -1) {
            return hostname.equalsIgnoreCase(ip);
        }
        try {
            return InetAddress.getByName(hostname).equals(InetAddress.getByName(ip));
        } catch (UnknownHostException e) {
            return false;
        }
    }

    public boolean verifyCertificate(String hostname, X509Certificate cert) {

        return (isIpAddress(hostname)) ? verifyIpAddress(hostname, cert) : verifyDnsName(hostname, cert);
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        try {
            Certificate[] certs = session.getPeerCertificates();

            // Only the first certificate, the peer's own, is checked. getPeerCertificates throws
            // SSLPeerUnverifiedException, an SSLException, for an unverified peer, which yields
            // false.
            return verifyCertificate(hostname, (X509Certificate) certs[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    /**
     * Each entry from getSubjectAlternativeNames is a list whose first element is the Integer type
     * and whose second element is the value. Entries that are short, untyped or of another type
     * are skipped, and a missing extension or a parse failure gives an empty list.
     */
    private static List<String> getSubjectAltNames(X509Certificate cert, final int subjectType) {
        final List<String> result = new ArrayList<String>();
        try {
            final Collection<List<?>> entries = cert.getSubjectAlternativeNames();
            if (entries == null) {
                return Collections.emptyList();
            }
            for (final List<?> entry : entries) {
                if (entry == null || entry.size() < 2) {
                    continue;
                }
                final Integer type = (Integer) entry.get(0);
                if (type == null) {
                    continue;
                }
                if (type == subjectType) {
                    final String s = (String) entry.get(1);
                    if (s != null) {
                        result.add(s);
                    }
                }
            }
        } catch (final CertificateParsingException ignore) {
            return Collections.emptyList();
        }
        return result;
    }

    /**
     * Matches a hostname against a host pattern, which may contain a single leading "*." wildcard.
     */
    private boolean matchesHostPattern(String hostname, String hostPattern) {
        if (hostname == null || hostname.length() == 0 || hostname.startsWith(".") || hostname.endsWith("..")) {
            // Invalid domain name
            return false;
        }
        if (hostPattern == null || hostPattern.length() == 0 || hostPattern.startsWith(".") || hostPattern.endsWith("..")) {
            // Invalid host name
            return false;
        }
        hostPattern = hostPattern.toLowerCase(Locale.US);

        // Both sides get a trailing dot so "a.b.c" and "a.b.c." compare alike.
        String matchPattern = hostname.endsWith(".") ? hostname : hostname + ".";
        String pattern = hostPattern.endsWith(".") ? hostPattern : hostPattern + ".";

        // See whether we have a valid hostPattern
        if (!pattern.contains("*")) {
            // "*" can't be found in the pattern.
            return matchPattern.equals(pattern);
        }

        if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
            // This is not a valid hostPattern. We support only "*.domain.com" or "otherdomain.com" and not
            // "*.domain.*"
            return false;
        }

        // Check the range of matcher
        if (matchPattern.length() < pattern.length()) {
            return false;
        }

        // if "*." then no match
        if ("*.".equals(pattern)) {
            return false;
        }
        // removes the "*"
        pattern = pattern.substring(1);

        // Example trace: the pattern "*.b.c." becomes ".b.c.". Host "a.b.c." ends with it, its
        // suffix starts at index 1 and no dot precedes that index, so it matches. Host "x.a.b.c."
        // has its suffix at index 3 with a dot at index 1, so it is rejected. Host "b.c." was
        // already rejected as shorter than the pattern.
        if (!matchPattern.endsWith(pattern)) {
            return false;
        }
        int suffixStartIndexInHostname = matchPattern.length() - pattern.length();

        // The wildcard only matches a single label
        if (suffixStartIndexInHostname > 0) {

            int nextDotIndex = matchPattern.lastIndexOf('.', suffixStartIndexInHostname - 1);
            if (nextDotIndex != -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Static, so callers can classify a hostname without the verifier instance.
     */
    public static boolean isIpAddress(String argument) {
        return IPV_ADDRESS_PATTERN.matcher(argument).matches();
    }

}
