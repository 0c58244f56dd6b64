/*
 * Static HTTP helpers on the Apache HttpClient bundled with Android. They build form, string or
 * file entities, create GET, DELETE, POST or PUT requests with optional headers, and send them all
 * through getResponse on one shared client. That client is held in the static client field,
 * created on first use and dropped by closeConnection, so the next request builds a new one.
 * stringFromUrl and drawableFromUrl use the GET path and turn the body into a String or a
 * Drawable. Request failures are printed and come back as a null response, so callers must check
 * for null.
 */
package com.sw.advantage.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.AndroidHttpClient;

import com.sw.advantage.handlers.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

public class NetUtils {

	
	/**
	 * Shared client for every request sent through getResponse. It stays null until the first
	 * request and is reset to null by closeConnection.
	 */
	private static HttpClient client = null;

	public interface NetConstants {
		/**
		 * Used both as the content type of string entities and as the header value attached to
		 * file and form entities.
		 */
		public static final java.lang.String CONTENT_ENCODING_TYPE = "application/x-www-form-urlencoded";
	}

	/**
	 * Joins the pairs into a query string, percent-encoding them as UTF-8 form data. For example,
	 * the pairs ("a","1") and ("b","x y") give "a=1&b=x+y".
	 */
	public static String getURLEncoded(ArrayList<NameValuePair> nameValuePairs)
			throws UnsupportedEncodingException {
		return URLEncodedUtils.format(nameValuePairs, "UTF-8");
	}

	/**
	 * The encodingType argument becomes the file entity's content type.
	 */
	public static FileEntity getFileEntity(File reqEntity, String encodingType)
			throws UnsupportedEncodingException {
		FileEntity entity = new FileEntity(reqEntity, encodingType);
		entity.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,
				NetConstants.CONTENT_ENCODING_TYPE));
		return entity;

	}

	/**
	 * Wraps the text as the body of a form-urlencoded request. The caller encodes the text first,
	 * for example with getURLEncoded.
	 */
	public static StringEntity getStringEntity(String reqEntity)
			throws UnsupportedEncodingException {
		StringEntity entity = new StringEntity(reqEntity);
		entity.setContentType(NetConstants.CONTENT_ENCODING_TYPE);
		return entity;

	}

	/**
	 * Builds a request body from the pairs in the same a=1&b=x+y form that getURLEncoded produces.
	 */
	public static UrlEncodedFormEntity getURLEncodeEntity(
			ArrayList<NameValuePair> nameValuePairs)
			throws UnsupportedEncodingException {
		UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs);
		entity.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,
				NetConstants.CONTENT_ENCODING_TYPE));
		return entity;
	}

	/**
	 * @param headers
	 *            - The NameValuePair headers , need to be created by caller
	 * @param urlStr
	 *            - usual url
	 * @param uploadType
	 *            - POST or PUT
	 * @param uploadEntity
	 *            - remember to add the content encoding type to the entity as a
	 *            header
	 * @return the HttpResponse of the call, or null if the request failed
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	public static HttpResponse getResponseUsingPostOrPut(
			ArrayList<NameValuePair> headers, String urlStr, UploadType uploadType,
			AbstractHttpEntity uploadEntity) throws IllegalStateException,
			IOException {

		// A null uploadType makes this switch throw NullPointerException before any request is
		// built.
		HttpEntityEnclosingRequestBase requestType = createEntityEnclosingRequest(urlStr,
				uploadType);
		if (requestType == null)
			throw new IllegalStateException("Could not get the proper requestType");
		if (headers != null)
			setHeader(headers, requestType);
		if (uploadEntity != null)
			requestType.setEntity(uploadEntity);

		// No HttpContext is passed, so the shared client runs the request with its own default
		// context.
		return getResponse(requestType, null);
	}

	private static void setHeader(ArrayList<NameValuePair> headers,
			HttpRequestBase httpRequestBase) {

		// A single header uses setHeader, which replaces any header of the same name already on
		// the request. Several headers use addHeader, so repeated names are all sent.
		if (headers.size() == 1)
			httpRequestBase.setHeader(headers.get(0).getName(),
					headers.get(0).getValue());
		else {
			for (int i = 0; i < headers.size(); i++) {
				NameValuePair nv = headers.get(i);
				httpRequestBase.addHeader(nv.getName(), nv.getValue());
			}
		}
	}


	private static HttpEntityEnclosingRequestBase createEntityEnclosingRequest(String urlStr,
			UploadType uploadType) {

		switch (uploadType) {
		case POST:
			return new HttpPost(urlStr);
		case PUT:
			return new HttpPut(urlStr);

		default:
			return null;
		}
	}

	/**
	 * A type of -1 accepts any network type; any other value must equal the active network's type.
	 * For example, asking for ConnectivityManager.TYPE_WIFI while mobile data is active returns
	 * false. The result is true only when the matching network is connected or still connecting,
	 * and false when there is no active network.
	 */
	public static boolean isNetWorkAccessedViaType(Context context, int type) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

		if (networkInfo == null) {
			return false;
		} else if (networkInfo.getType() != type && type != -1) {
			return false;
		} else if (networkInfo.isConnectedOrConnecting()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Both timeouts are 60000 ms. If building the custom TLS socket factory throws, the catch
	 * block logs and returns a client with the library's default schemes instead.
	 */
	private static HttpClient getHttpClient() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setSoTimeout(params, 60000);
		HttpConnectionParams.setConnectionTimeout(params, 60000);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

		try {
			final KeyStore ksTrust = KeyStore.getInstance(KeyStore
					.getDefaultType());
			ksTrust.load(null, null);
			final SSLSocketFactory sslSocketFactory = new MySSLSocketFactory(
					ksTrust);
			sslSocketFactory
					.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);

			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));

			ClientConnectionManager tcm = new ThreadSafeClientConnManager(
					params, schemeRegistry);
			Logger.d(NetUtils.class.getSimpleName(), "Creating the ssl http client");
			Logger.d(
					NetUtils.class.getSimpleName(),

					"HttpConnection ConnectionTimeout = "
							+ HttpConnectionParams.getConnectionTimeout(params));
			Logger.d(
					NetUtils.class.getSimpleName(),
					"HttpConnection SOTimeout = "
							+ HttpConnectionParams.getSoTimeout(params));
			return new DefaultHttpClient(tcm, params);
		} catch (Exception e) {
			Logger.d(NetUtils.class.getSimpleName(), "Creating the default http client");
			Logger.d(
					NetUtils.class.getSimpleName(),
					"HttpConnection ConnectionTimeout = "
							+ HttpConnectionParams.getConnectionTimeout(params));
			Logger.d(
					NetUtils.class.getSimpleName(),
					"HttpConnection SOTimeout = "
							+ HttpConnectionParams.getSoTimeout(params));
			return new DefaultHttpClient(params);
		}

	}

	
	/**
	 * Each request gets its own parameter set with a 30000 ms connection timeout. The shared
	 * client is created, or re-created after closeConnection, under the class lock. Any exception
	 * while executing is printed and turns into a null return, so a null result always means the
	 * request failed.
	 */
	private static HttpResponse getResponse(HttpRequestBase requestType, HttpContext httpContext) {
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
		requestType.setParams(httpParameters);
		
		synchronized (NetUtils.class) {
			if(client == null)
				client = AndroidHttpClient.newInstance("Android");
		}
		HttpResponse httpResponse = null;
		try {
			if (httpContext == null)
				httpResponse = client.execute(requestType);  
			else
				httpResponse = client.execute(requestType, httpContext); 
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return httpResponse;
	}

	public static Drawable drawableFromUrl(String url) throws IOException {
		Bitmap bitmap;

		// The status code is not checked, so an error page body is passed to the decoder like any
		// other body.
		HttpResponse response =  NetUtils.getResponseUsingGetOrDelete(url, NetUtils.DownLoadType.GET, null, null);
		if (response == null)
			return null;

			InputStream inputStream = response.getEntity().getContent();
			if (inputStream == null)
				return null;

			try {
				// decodeStream returns null when the bytes are not an image, and the drawable is
				// then built around a null bitmap. The finally block closes the stream even if
				// decoding throws.
				bitmap = BitmapFactory.decodeStream(inputStream);
			} finally {
				inputStream.close();
			}
		

		return new BitmapDrawable(bitmap);
	}
	
	
	/**
	 * Shuts down the client's connection manager, which closes its pooled connections, and clears
	 * the field so that getResponse builds a new client on the next call.
	 */
	public static void closeConnection()
	{
		if(client!= null)
		{
			client.getConnectionManager().shutdown();
			client = null;
		}
	}

	/**
	 * Fetches the content at the given url as a string.
	 * @param url - url to fetch.
	 * @return return string, or null if the request failed.
	 * @throws IOException throw IOException.
	 */
	public static String stringFromUrl(String url) throws IOException {

		String resString = null;
 
		HttpResponse response = NetUtils.getResponseUsingGetOrDelete(url, NetUtils.DownLoadType.GET, null, null);
		

		// A status of 400 or above, for example 404 or 500, is treated like a failed request. The
		// body is consumed first so the connection is released before null is returned.
		if (response == null || response.getStatusLine().getStatusCode() >= 400) {
			if (response != null)
				response.getEntity().consumeContent();
			return null;
		} 
		else {
			InputStream inputStream = response.getEntity().getContent();
			resString = NetUtils.convert2String(inputStream);
		}
		
		return resString;
	}

	
	/**
	 * Reads the stream to its end in 1024-byte chunks and decodes all the bytes at once with the
	 * platform default charset. A null stream gives null.
	 */
	public static String convert2String(InputStream is) throws IOException {

		if (is == null) {
			return null;
		}

		String result = null;

		byte[] buffer = new byte[1024];
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int len = 0;

		while ((len = is.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}

		result = new String(bos.toByteArray());

		return result;
	}


	public static HttpResponse getResponseUsingGetOrDelete(String urlStr,
			DownLoadType downLoadType, ArrayList<NameValuePair> headers, HttpContext httpContext)
			throws IllegalStateException, IOException {

		HttpRequestBase httpRequestBase = null;

		// A null downLoadType makes this switch throw NullPointerException.
		switch (downLoadType) {
		case GET:
			httpRequestBase = new HttpGet(urlStr);
			break;
		case DELETE:
			httpRequestBase = new HttpDelete(urlStr);
			break;
		default:
			break;
		}

		if (headers != null)
			setHeader(headers, httpRequestBase); 

		return getResponse(httpRequestBase,httpContext);
	}

	public enum DownLoadType {
		GET, DELETE
	}

	public enum UploadType {
		POST, PUT
	}

	public static Uri parseUrl(String imageUrl) {

		return Uri.parse(imageUrl);
	}
	
	/**
	 * Returns a new client that is not stored in the shared field, with 60000 ms socket and
	 * connection timeouts. Any exception during setup gives null.
	 */
	public static HttpClient getNewHttpClient() {
	    try {
	        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
	        trustStore.load(null, null);
	        
	        X509TrustManager tm = new X509TrustManager() {
			    public void checkClientTrusted(X509Certificate[] chain,
			            String authType) throws CertificateException {
			    }

			    public void checkServerTrusted(X509Certificate[] chain,
			            String authType) throws CertificateException {
			    }

			    public X509Certificate[] getAcceptedIssuers() {
			        return null;
			    }
			};


	 
			   SSLContext ctx = SSLContext.getInstance("TLS");
			   ctx.init(null, new TrustManager[]{tm}, null);
	        SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();


	        HttpParams params = new BasicHttpParams();
	        HttpConnectionParams.setSoTimeout(params, 60000);
	        HttpConnectionParams.setConnectionTimeout(params, 60000);
	        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
	        HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
	        
	        SchemeRegistry registry = new SchemeRegistry();
	        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
	        registry.register(new Scheme("https", sf, 443));

	        ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

	        return new DefaultHttpClient(ccm, params);
	    } catch (Exception e) {
	        return null;
	    }
	}
	/**
	 * The connection timeout is 3 * 60 * 1000 = 180000 ms, and expect-continue is on, so a request
	 * with a body first waits for the server's 100-continue reply.
	 */
	private static HttpClient createHttpClient()
	{
	    HttpParams params = new BasicHttpParams();
	    HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
	    HttpProtocolParams.setContentCharset(params, HTTP.DEFAULT_CONTENT_CHARSET);
	    HttpProtocolParams.setUseExpectContinue(params, true);

	    HttpConnectionParams.setConnectionTimeout(params, 3 *60 * 1000);

	    // Register the default port as well as the secured one.
	    SchemeRegistry schReg = new SchemeRegistry();
	    schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
	    schReg.register(new Scheme("https", getSocket(), 443));
	    ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg);

	    return new DefaultHttpClient(conMgr, params);
	}

	/**
	 * Returns null when the key store or the socket factory cannot be created; the exception is
	 * only printed.
	 */
	private static SSLSocketFactory getSocket()
	{
		try {
			final KeyStore ksTrust = KeyStore.getInstance(KeyStore
					.getDefaultType());
			ksTrust.load(null, null);
			final SSLSocketFactory sslSocketFactory = new MySSLSocketFactory(
					ksTrust);
			sslSocketFactory
					.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
			return sslSocketFactory;
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		} catch (UnrecoverableKeyException e) {
			e.printStackTrace();
		}
		return null;
	}
}
