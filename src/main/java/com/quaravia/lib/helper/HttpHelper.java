/*
 * Makes blocking HTTP requests with HttpURLConnection and returns the whole reply as a UTF-8
 * string. encode form-encodes the parameters once. They are then appended to the URL for GET or
 * written as the body for POST. A method value other than GET or POST sends a plain GET without
 * the parameters.
 */
package com.quaravia.lib.helper;

import android.util.Log;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class HttpHelper {
	public static final int GET = 1;
	public static final int POST = 2;
	static final String tag = "HttpHelper";

	/**
	 * GET sends the parameters as the query, POST as a form body. Returns the reply body, or
	 * null when the request fails or the server does not answer 200.
	 */
	public static String makeServiceCall(String url, int method, List<NameValuePair> params) {
		// Declared outside try so finally can disconnect on every path, including early returns
		// and exceptions.
		HttpURLConnection conn = null;
		try {
			String query = encode(params);
			// An empty query adds no '?', so a GET without parameters keeps the URL exactly as
			// given.
			if (method == GET && query.length() > 0) {
				url += "?" + query;
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			// A 15-second limit applies to connecting and to each read. A timeout throws, is
			// caught below, and makes the call return null.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (method == POST) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(query.getBytes("UTF-8"));
				out.close();
			}
			// getResponseCode sends the request. Any other status, such as 201 or 404, returns
			// null without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			in.close();
			// Bytes are collected first and decoded once, so a multi-byte character split across
			// two reads stays whole.
			return body.toString("UTF-8");
		} catch (Exception ex) {
			Log.v(tag, "makeServiceCall(): " + ex.toString());
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Joins name=value pairs with '&', URL-encoding each part as UTF-8. For example, (q, "a b")
	 * and (x, null) give q=a+b&x=. Null or empty params give an empty string.
	 */
	static String encode(List<NameValuePair> params) throws Exception {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (NameValuePair p : params) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=');
				if (p.getValue() != null) {
					sb.append(URLEncoder.encode(p.getValue(), "UTF-8"));
				}
			}
		}
		return sb.toString();
	}
}
