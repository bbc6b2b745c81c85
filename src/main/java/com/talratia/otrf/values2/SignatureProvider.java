package com.talratia.otrf.values2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.talratia.otrf.device.NativeLog;
import com.talratia.otrf.strings.StringPool;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Caches the last looked-up signing certificate for each thread.
 */
class SignatureProvider extends ValueProvider {
	static ThreadLocal<String> cachedKey = new ThreadLocal<String>();
	static ThreadLocal<Object> cachedValue = new ThreadLocal<Object>();

	public SignatureProvider(Context context) {
		super(context);
	}

	@Override
	public synchronized Object lookup(String key) {		
		if (key.equals(cachedKey.get()))
			return cachedValue.get();
		X509Certificate signCer = null;
		PackageManager pm = context.getPackageManager();
		PackageInfo packgeInfo = null;
		try {
			// 65535 sets every one of the low 16 flag bits, which includes GET_SIGNATURES.
			packgeInfo = pm.getPackageInfo(key, 65535);
			// The key is recorded as soon as the package is found; the value is stored only after
			// the certificate parses.
			cachedKey.set(key);
		} catch (PackageManager.NameNotFoundException e) {
			// Unknown package: handled below.
		}
		if (packgeInfo == null)
			return null;
		Signature[] sign = packgeInfo.signatures;
		// Only the first signature is used.
		byte[] rawCert = sign[0].toByteArray();
		InputStream certStream = new ByteArrayInputStream(rawCert);


		CertificateFactory certFactory = null;
		try {
			certFactory = CertificateFactory.getInstance(StringPool.certificateType.getValue());
		} catch (CertificateException e) {

			NativeLog.logError(StringPool.errorPrefix.getValue() + e.getMessage());
		}
		try {
			signCer = (X509Certificate) certFactory.generateCertificate(certStream);
			cachedValue.set(signCer);
		} catch (CertificateException e) {

			NativeLog.logError(StringPool.errorPrefix.getValue() + e.getMessage());
		} 
		return signCer;
	}

}
