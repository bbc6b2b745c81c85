// Stand-in backend (see LocalBackend): the key pair with which the app encrypts a password that it sends without the
// server's virtual keypad (the sign-in's password step without keypad, the forgotten identifier's password). Its
// certificate ships as the app's assets icg_certificate.pem and bapi_certificate.pem (the app's certificate settings
// name them); the stand-in keeps the private key and decrypts with it.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import javax.crypto.Cipher;

public final class AppKeys {

    /** The private key (PKCS#8) of the certificate in the app's assets. */
    private static final String PRIVATE_KEY = ""
        + "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQDoEF/VGU09M2Ml"
        + "OpAq1nOwqjXzaCdTnABw/zDnQVl0Th39hmTpisa9Znc6k0Eg0Yv4nMISFzqmwZV3"
        + "16Vj9qEDWMNvjBpvc4k3i/rZToH/5VzEglDuH7IVwwsMI+DQYf7xBncEapF5/U1A"
        + "S8MPQulvQcuWcN0l0+ummZvhVySelT6ftRJroQQ3VHdYGtF/60Civ+rv+z/PAuhD"
        + "sMy7S3QNeg7yynH24E5zFFYtmmN27IWoJmFl6sWuZWPEC60FieBKBiLRiCEkHK6T"
        + "6A9Tvsdd14axsHu0lwt4tID3mdJdCoeCe8klkL3aKcms6D/Sg4fPtmXgSFOPV6hz"
        + "hUrMxq2pAgMBAAECggEABJOiGDVOCSl0yJytkDK3iGHq+3hv4h2/Ant97umihoEt"
        + "5Tyby+FRRxX4vv59d9S6InaQ+0NbBEPoGzt1BxIrncHH5PDJ6q3IJIDNuzBpru7K"
        + "lBOP3gpg/D3i/2PLwMBWA1Hh0gP6B4Jf3idAWxIyQV/2UGq8ac0Spi/8W4bY8Ymt"
        + "W0PP8p8g/zn4BXT5cQXntfIxBUWFLJmDg8dEJRbZtZoq7aNSiD6BczuBXxTMbYCC"
        + "VyYlBmJl4eiRqlY9qaW1F/HXJO8N+MRxR6ZQ5rUn1/d1aJ4ijXpIWau4XXq+oUfa"
        + "Ag6tPe6md0AEa9n6Xjl9u1qmAgkiX+rVuf23oGPkWwKBgQD48RnxKxhb4SBEq0hj"
        + "Vjl122Am63L9Uga0zTyGW9AMHdMzLllHBvdcFC3spyPcAjBSPyy3+fsXzpeAztHr"
        + "KMKdg4Zi3ptGGBr+E54WemCIhDW4A5kkZS0QPgNjbSCEizcjHu1ISvKtsPwH+rxq"
        + "Q1fPUesKB7KXWUS6/3C0IgfJBwKBgQDupMSufG78DFUHHYWzMHWIp4E+02dkPBTW"
        + "abjrfUq4waA3m/yr3WIf4PBk2oIdO7RojzRz8CkQv1TBNNLDXrw4ciLW3sg7cPAm"
        + "umb6hyjbTECU7cK7tQ3qNHBXPM9w30xBDVyID9HHStpvn6wJzvnRFQqRrvaCEZac"
        + "4AmSldiXzwKBgQCcQEDHNgR5DwoA7/1klGdGiWaFpz0qsUSSUUvPDWu9Xy8ELfBN"
        + "e5rhCa11n8cLPbh0t0BrTZWD8OD5MVdjIdddpINCJXUSfujaVxfgBfn3Vfydvmxu"
        + "Aq9RRYs86e8CIpt+CNhoitpdmPvoSkHe9Nv1vfYn+oLnKlnQgaqM9dsrGwKBgQDR"
        + "iNyks98i8ZUKvVIyZn8ccK7bwfULHnHRXVyfcBBWrrQFf7HYGXbZtMB+XRlXn5+l"
        + "GvAcSCdWbBh31/Ci2CB9k0Gh1lSLVHuYFZzrphcqjgY6fZS5CZzhIg/tmRgu6/Fh"
        + "QOEZGoK/8KpgzhrZNeFFQqtYBP6ub9EFhvUAvw9BIwKBgAxptAbVAZskdoE8Q5er"
        + "ZV5Cl3x3ScirUw6Xyeu5c4B4ti5NPN/tw94RkdTdVtpGsGAka6mpFj6tZQLhkN7/"
        + "SEwRlFt4ClIawx3plS3TrMDP+0yDxFlef9eVblv7jGnV5IIzfoCYKUJeGRcf4IGM"
        + "W5m/iTQ7hNewzxiLNQjliqr5";

    private AppKeys() {
    }

    /**
     * The text the app encrypted (Base64 of the RSA cipher text, transformation as the app's encryptor uses:
     * OAEP for the ICG certificate, PKCS#1 for the BAPI one), or null when it does not decrypt.
     */
    public static String decrypt(String base64, String transformation) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
