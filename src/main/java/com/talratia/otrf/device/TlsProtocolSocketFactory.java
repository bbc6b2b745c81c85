/*
 * Wraps a socket factory taken from an SSLContext built with the given key managers, and restricts
 * every socket it creates to a given list of protocols. Each createSocket overload delegates to
 * the inner factory and then passes the result through applyProtocols. Cipher suite queries are
 * passed to the inner factory unchanged.
 */
package com.talratia.otrf.device;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import com.talratia.otrf.strings.StringPool;

public class TlsProtocolSocketFactory extends SSLSocketFactory{

	private SSLSocketFactory delegate;
	private String[] protocols;
	
	public TlsProtocolSocketFactory(KeyManager[] km, String[] protocols) throws KeyManagementException, NoSuchAlgorithmException {
		SSLContext context = SSLContext.getInstance(StringPool.lazyString98.getValue());
		// With null trust managers and a null random source, the context falls back to the
		// installed providers' defaults, so server certificates are checked against the platform's
		// default trust store.
		context.init(km, null, null);
		delegate = context.getSocketFactory();
		this.protocols = protocols;
	}

	private Socket applyProtocols(Socket socket) {
		// A socket that is not an SSLSocket is returned unchanged. A null protocol list, or one
		// that names an unsupported protocol, makes setEnabledProtocols throw
		// IllegalArgumentException after the socket has already been created.
		if (socket != null && socket instanceof SSLSocket) 
			((SSLSocket) socket).setEnabledProtocols(protocols);
		return socket;
	}

	@Override
	public Socket createSocket() throws IOException {
		return applyProtocols(delegate.createSocket());
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return delegate.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return delegate.getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket(Socket arg0, String arg1, int arg2, boolean arg3) throws IOException {
		return applyProtocols(delegate.createSocket(arg0, arg1, arg2, arg3));
	}

	@Override
	public Socket createSocket(String arg0, int arg1) throws IOException, UnknownHostException {
		return applyProtocols(delegate.createSocket(arg0, arg1));
	}

	@Override
	public Socket createSocket(String arg0, int arg1, InetAddress arg2, int arg3) throws IOException, UnknownHostException {
		return applyProtocols(delegate.createSocket(arg0, arg1, arg2, arg3));
	}

	@Override
	public Socket createSocket(InetAddress arg0, int arg1) throws IOException 
	    {return applyProtocols(delegate.createSocket(arg0, arg1));}

	@Override
	public Socket createSocket(InetAddress arg0, int arg1, InetAddress arg2, int arg3) throws IOException {
		return applyProtocols(delegate.createSocket(arg0, arg1, arg2, arg3));
	}

}
