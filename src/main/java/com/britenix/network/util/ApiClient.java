/*
 * Sends form-encoded parameters and optional headers by HTTP POST with the Apache HttpClient, then
 * streams the response body through a SAX parser into the caller's DefaultHandler, which collects
 * the results. The outcome is both returned and left in the static status field. Like
 * timeoutMillis and charset, that field is shared by every caller, so it reflects only the most
 * recent call. A fresh client is made per call and its connection manager is shut down before
 * returning.
 */
package com.britenix.network.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * HttpClient请求的发生的帮助类
 * 
 * @method postAndParse 发送post请求
 */
public final class ApiClient {

	/** 连接超时 */
	public static int timeoutMillis = 1000 * 30;
	/** 字符串编码 */
	public static String charset = "UTF-8";
	/**
	 * ( 发生数据的状态,0:url为空,1:成功,2:网络连接出错,3:解析xml文档失败)
	 */
	public static int status;

	/**
	 * 发送Post请求并解析xml文档
	 * 
	 * @param url
	 *            post请求联接串
	 * @param params
	 *            请求的键值对
	 * @param headers
	 *            请求的Header头信息
	 * @param handler
	 *            xml 的解析工具
	 */
	public static int postAndParse(String url, Map params, Map headers,
			DefaultHandler handler) {
		// Reset on entry, so a null URL skips all work and returns 0.
		status = 0;
		ArrayList list = new ArrayList();
		// Parameters are collected before the URL check and go unused when the URL is null.
		addParams(params, list);

		if (url != null) {
			HttpPost post = null;
			try {
				post = new HttpPost(url);
			} catch (IllegalArgumentException e) {
			}
			addHeaders(headers, post);

			BasicHttpParams httpParams = new BasicHttpParams();
			// The same value bounds both connecting and waiting for data, 30000 ms by default.
			HttpConnectionParams.setConnectionTimeout(httpParams, timeoutMillis);
			HttpConnectionParams.setSoTimeout(httpParams, timeoutMillis);

			HttpClient client = new DefaultHttpClient(httpParams);
			try {
			HttpResponse execute = null;

			try {
				// The form body is URL-encoded in charset, UTF-8 by default, so a Chinese value is
				// sent as percent-escaped UTF-8 bytes.
				post.setEntity(new UrlEncodedFormEntity(list, charset));
				execute = client.execute(post);
				// A non-200 reply sets 2 and aborts the request. Parsing is then skipped and 2 is
				// returned after the finally block.
				if (execute.getStatusLine().getStatusCode() != 200) {
					status = 2;
					post.abort();
				}

			} catch (UnsupportedEncodingException e) {
				status = 2;
				e.printStackTrace();
				return status;
			} catch (ClientProtocolException e) {
				status = 2;
				e.printStackTrace();
				return status;
			} catch (IOException e) {
				status = 2;
				e.printStackTrace();
				return status;
			}

			if (status != 2) {
				try {
					InputStream inputStream = execute.getEntity().getContent();
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xmlReader = sp.getXMLReader();
					// 不解析响应中的外部实体
					xmlReader.setEntityResolver(new EntityResolver() {
						@Override
						public InputSource resolveEntity(String publicId,
								String systemId) {
							return new InputSource(new StringReader(""));
						}
					});
					xmlReader.setContentHandler(handler);
					// No charset is passed, so the body is decoded with the platform default
					// rather than the charset field.
					InputStreamReader isr = new InputStreamReader(inputStream);
					xmlReader.parse(new InputSource(isr));
					// Set only after the whole document has been parsed into the handler.
					status = 1;
				} catch (IllegalStateException e) {
					status = 3;
					e.printStackTrace();
					return status;
				} catch (IOException e) {
					// Unlike the other parse failures this branch does not return at once, but it
					// still reaches the final return with 3.
					status = 3;
					e.printStackTrace();
				} catch (ParserConfigurationException e) {
					status = 3;
					e.printStackTrace();
					return status;
				} catch (SAXException e) {
					status = 3;
					e.printStackTrace();
					return status;
				}
			}
			} finally {
				// Runs on every path once the client exists, including the early returns inside
				// the try.
				client.getConnectionManager().shutdown();
			}
		}
		return status;
	}

	/**
	 * 把键值对存放进post请求的list集合
	 * 
	 * @param params
	 *            键值对
	 * @param list
	 *            请求的list集合
	 */
	private static void addParams(Map params, ArrayList list) {
		// A null map adds nothing. Keys and values are cast to String, so entries of other types
		// throw ClassCastException. Each pair is also printed to standard output.
		if (params != null) {
			Iterator iterator = params.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				list.add(new BasicNameValuePair((String) entry.getKey(),
						(String) entry.getValue()));
				System.out.println(" 参数    *****************  "
						+ (String) entry.getKey() + "="
						+ (String) entry.getValue());
			}
		}
	}

	/**
	 * 把头信息添加到post请求
	 * 
	 * @param headerMap
	 *            头信息
	 * @param post
	 *            post请求
	 */
	private static void addHeaders(Map headerMap, HttpPost post) {
		// setHeader replaces any header of the same name already on the request, so the map's last
		// value for a name wins.
		if (headerMap != null) {
			Iterator iterator = headerMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				post.setHeader((String) entry.getKey(),
						(String) entry.getValue());
				System.out.println(" http头信息    *****************  "
						+ (String) entry.getKey() + "="
						+ (String) entry.getValue());
			}
		}
	}
}
