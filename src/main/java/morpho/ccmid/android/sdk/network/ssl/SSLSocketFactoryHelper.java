/*
 * Builds the X509TrustManager and SSLSocketFactory used for TLS. The system trust manager comes
 * from the platform default keystore and is created once in the static initializer. An app trust
 * manager is built lazily from every certificate file under the "ssl-certificates" assets folder
 * that parses and is within its validity dates. getTrustManager returns the system manager unless
 * a boolean app setting enables a composite that tries the system manager first and the app
 * manager on failure. Both lazy managers are static and created under one lock, so they are built
 * once per process by whichever instance asks first.
 */
package morpho.ccmid.android.sdk.network.ssl;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import morpho.ccmid.android.sdk.util.AppSettingsResources;
import morpho.ccmid.android.sdk.util.LogUtil;
import morpho.ccmid.android.sdk.util.SP800SecureRandomHelper;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Helper for creating an SSLSocketFactory
 */
public class SSLSocketFactoryHelper {

    private static final String logTag = SSLSocketFactoryHelper.class
            .getSimpleName();
    private final Context context;
    /**
     * Set only in the static block. A failure there throws RuntimeException, which makes
     * initialization of this class fail.
     */
    private static final X509TrustManager systemTrustManager;
    private static X509TrustManager legacyCompositeTrustManager;
    private static X509TrustManager appTrustManager;

    private static final Object lock = new Object();

    static {
        try {
            TrustManagerFactory defaultTrustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted CAs.
            defaultTrustManagerFactory.init((KeyStore)null);
            systemTrustManager = (X509TrustManager)defaultTrustManagerFactory.getTrustManagers()[0];
        }
        catch(Exception e) {
            LogUtil.log(Log.ERROR, logTag, "Could not init default TrustManager", e);
            throw new RuntimeException(e);
        }
    }

    public SSLSocketFactoryHelper(Context context) {
        // Keeping the application context avoids holding on to an Activity for as long as the
        // helper lives.
        this.context = context.getApplicationContext();
    }

    private KeyStore loadKeyStore() throws GeneralSecurityException {

        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        try {
            // You don't need the KeyStore instance to come from a file.
            keyStore.load(null, null);
        } catch (IOException e) {
            throw new GeneralSecurityException(e);
        }

        CertificateFactory cf = CertificateFactory.getInstance("X.509");

        // Each asset file becomes a keystore entry whose alias is its file name. Unreadable files,
        // non-X.509 content and expired or not-yet-valid certificates are logged and skipped, so
        // an empty or missing folder yields an empty keystore. Validity is checked only when this
        // runs, and the resulting manager is cached.
        List<String> files = listCertificateFiles("ssl-certificates");
        AssetManager assetManager = context.getAssets();

        for (String strFilename : files) {

            Log.v(logTag, "Loading file: " + strFilename);

            InputStream caInput = null;
            X509Certificate ca;
            try {
                caInput = assetManager.open("ssl-certificates"
                        + File.separator + strFilename);
                // read crt file
                ca = (X509Certificate) cf.generateCertificate(caInput);

                // verify it is not outdated or not yet valid
                ca.checkValidity();
            } catch (IOException e) {
                LogUtil.log(Log.ERROR, logTag, "Could not load file", e);
                continue;
            } catch (Exception e) {
                LogUtil.log(Log.DEBUG, logTag, "Could not load certificate", e);
                continue;
            } finally {
                // Runs for every file, including the ones skipped by continue, so each asset
                // stream is closed.
                closeQuietly(caInput);
            }

            // save certificate in keystore
            keyStore.setCertificateEntry(strFilename, ca);
        }
        return keyStore;
    }


    // Create a TrustManager that trusts the CAs in our X509KeyStore
    public X509TrustManager getAppTrustManager() throws GeneralSecurityException {

        // Holding the static lock makes lazy creation happen once even with concurrent callers.
        // getLegacyCompositeTrustManager re-enters the lock from the same thread, which Java
        // monitors allow.
        synchronized(lock) {
            if(appTrustManager == null) {
                KeyStore keyStore = loadKeyStore();

                TrustManagerFactory tmf = TrustManagerFactory
                        .getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keyStore);
                appTrustManager = (X509TrustManager) tmf.getTrustManagers()[0];
            }
            return appTrustManager;
        }
    }


    public X509TrustManager getLegacyCompositeTrustManager() throws GeneralSecurityException {

        synchronized(lock) {
            if(legacyCompositeTrustManager == null) {
                // The composite captures the app manager here, so later calls use the same
                // instance without taking the lock.
                final X509TrustManager appTrustManager = getAppTrustManager();

                legacyCompositeTrustManager = new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
                        try {
                            // On a CertificateException from the system manager, the chain is
                            // retried against the app manager, and that manager's exception, if
                            // any, is the one the caller sees.
                            systemTrustManager.checkClientTrusted(x509Certificates, s);
                        } catch (CertificateException e) {
                            LogUtil.log(Log.DEBUG, logTag, "Could not trust server with system default TrustManager: " + e, null);
                            LogUtil.log(Log.DEBUG, logTag, "Trying app defined TrustManager...", null);
                            appTrustManager.checkClientTrusted(x509Certificates, s);
                        }

                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
                        try {
                            // Same fallback order as the client check: the system manager first,
                            // then the app-asset manager, whose failure propagates.
                            systemTrustManager.checkServerTrusted(x509Certificates, s);
                        } catch (CertificateException e) {
                            LogUtil.log(Log.DEBUG, logTag, "Could not trust server with system default TrustManager: " + e, null);
                            LogUtil.log(Log.DEBUG, logTag, "Trying app defined TrustManager...", null);
                            appTrustManager.checkServerTrusted(x509Certificates, s);
                        }
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        // Returns a new array holding the system issuers followed by the app
                        // issuers.
                        return ArrayUtils.addAll(
                                systemTrustManager.getAcceptedIssuers(),
                                appTrustManager.getAcceptedIssuers()
                        );
                    }
                };
            }
            return legacyCompositeTrustManager;
        }
    }

    /**
     * Returns the TrustManger to be used by the library
     *
     * @return if isLegacyCompositeTrustManagerEnabled() a trust manager which will try the android system TrustManager and if it fails the app TrustManager, else the android default TrustManager
     * @throws GeneralSecurityException
     */
    public X509TrustManager getTrustManager() throws GeneralSecurityException {
        // The setting is read again on every call, while the composite manager is cached once
        // built.
        if(isLegacyCompositeTrustManagerEnabled()) {
            return getLegacyCompositeTrustManager();
        }
        else {
            return systemTrustManager;
        }
    }


    /**
     * Returns true if a trust manager which falls back on the app defined TrustManger if the system one fails should be used
     */
    protected boolean isLegacyCompositeTrustManagerEnabled() {

        try {
            return AppSettingsResources.getBoolean(context, "IDEMIA_CCMID_USE_LEGACY_COMPOSITE_TRUST_MANAGER");
        }
        catch(Resources.NotFoundException e) {
            // A missing setting counts as disabled, so the system trust manager is returned.
            return false;
        }
    }



    public SSLSocketFactory createSocketFactory(X509TrustManager tm) {

        final SSLContext mSSLContext;
        try {

            mSSLContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and each context gets a
            // freshly created SecureRandom.
            mSSLContext.init(null, new TrustManager[] { tm }, SP800SecureRandomHelper.createNewSecureRandom());


        } catch (GeneralSecurityException e) {
            // Wrapped unchecked so callers need not handle GeneralSecurityException here.
            throw new RuntimeException(e);
        }
        return mSSLContext.getSocketFactory();
    }

    /**
     * Protected so subclasses can supply a different file list. An IOException while listing is
     * logged and gives an empty list, so loadKeyStore then adds no certificates.
     */
    protected List<String> listCertificateFiles(String directoryName) {
        AssetManager mngr = context.getResources().getAssets();
        List<String> lstFiles = null;

        try {
            final String[] list = mngr.list(directoryName);
            lstFiles = Arrays.asList(list);
        } catch (IOException e) {
            LogUtil.log(Log.INFO, logTag, "Did not find folder: "
                    + directoryName, null);
            lstFiles = new ArrayList<String>();
        }
        return lstFiles;
    }

    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignore) {
            }
        }
    }



}
