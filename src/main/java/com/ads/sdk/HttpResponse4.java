package com.ads.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HttpResponse4 {

	/**
	 * HTTP状态值.
	 */
	public final int statusCode;

	/** 返回数据. */
	public final byte[] data;

	/** HTTP响应头部. */
	public final Map<String, String> headers;

	/** HTTP响应头部列表. */
	public final List<Header> allHeaders;

	/**
	 * Response是否来自缓存.
	 */
	public final boolean fromCache;

	/**
	 * 请求所用花费的时间
	 */

	public final long networkTimeMs;

	/**
	 * 过时：通过头部Map构建响应.
	 */
	@Deprecated
	public HttpResponse4(int statusCode, byte[] data,
			Map<String, String> headers, boolean fromCache, long networkTimeMs) {
		this(statusCode, data, headers, toHeaderList(headers),
				fromCache, networkTimeMs);
	}

	/**
	 * 通过头部列表创建一个新的Response.
	 */

	public HttpResponse4(int statusCode, byte[] data, boolean fromCache,
			long networkTimeMs, List<Header> allHeaders) {
		this(statusCode, data, toHeaderMap(allHeaders), allHeaders,
				fromCache, networkTimeMs);
	}

	/**
	 * 过时：使用默认HTTP状态码200构建响应.
	 */
	@Deprecated
	public HttpResponse4(byte[] data, Map<String, String> headers) {
		this(200, data, headers, false, 0);
	}

	public HttpResponse4(int statusCode, byte[] data,
			Map<String, String> headers, List<Header> allHeaders,
			boolean fromCache, long networkTimeMs) {
		this.statusCode = statusCode;
		this.data = data;
		this.headers = headers;
		// A null header list stays null; any other list is wrapped read-only.
		if (allHeaders == null) {
			this.allHeaders = null;
		} else {
			this.allHeaders = Collections.unmodifiableList(allHeaders);
		}
		this.fromCache = fromCache;
		this.networkTimeMs = networkTimeMs;
	}

	/**
	 * Creates a list of headers from a map.
	 * 
	 * @param headers
	 *            The header map; may be {@code null}.
	 * 
	 * @return A new header list corresponding to the given map, or {@code null}
	 *         if {@code headers} was {@code null}.
	 */
	
	public static List<Header> toHeaderList(
			Map<String, String> headers) {
		if (headers == null) {
			return null;
		}
		if (headers.isEmpty()) {
			return Collections.emptyList();
		}

		List<Header> allHeaders = new ArrayList<Header>(
				headers.size());
		for (Map.Entry<String, String> header : headers.entrySet()) {
			allHeaders.add(new Header(header.getKey(), header.getValue()));
		}
		return allHeaders;
	}

	/**
	 * Creates a map of headers from a list.
	 * 
	 * @param headers
	 *            The header list; may be {@code null}.
	 * 
	 * @return A new header map corresponding to the given list, or {@code null}
	 *         if {@code headers} was {@code null}.
	 */
	
	public static Map<String, String> toHeaderMap(
			List<Header> headers) {
		if (headers == null) {
			return null;
		}
		if (headers.isEmpty()) {
			return Collections.emptyMap();
		}
		// Lookups ignore case; with duplicate names the last header in list order wins.
		Map<String, String> headerMap = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		for (Header header : headers) {
			headerMap.put(header.getName(), header.getValue());
		}
		return headerMap;
	}
}
