/*
 * Collects bank web service settings and copies them unchecked into a BanqueApiConfiguration when
 * build is called.
 */
package fr.lantabex.pulsar.sdk.configuration.dsl


@PulsarConfigDsl
public class BanqueConfigBuilder {
    private var smsWithdrawalCertificate: String? = null
    /**
     * The URLs and the establishment default to empty strings and build does not check them, so an
     * unset value reaches the configuration as empty; only the certificate may be null.
     */
    private var wsBadUrl: String = ""
    private var wsBadWcfUrl: String = ""
    private var establishment: String = ""

    internal fun build() = BanqueApiConfiguration(
        wsBadUrl = wsBadUrl,
        wsBadWcfUrl = wsBadWcfUrl,
        establishment = establishment,
        smsWithdrawalCertificate = smsWithdrawalCertificate,
    )

    public fun setSmsWithdrawalCertificate(smsWithdrawalCertificate: String?) {
        this.smsWithdrawalCertificate = smsWithdrawalCertificate
    }

    public fun setWsBadUrl(wsBadUrl: String) {
        this.wsBadUrl = wsBadUrl
    }

    public fun setWsBadWcfUrl(wsBadWcfUrl: String) {
        this.wsBadWcfUrl = wsBadWcfUrl
    }

    public fun setEstablishment(establishment: String) {
        this.establishment = establishment
    }
}
