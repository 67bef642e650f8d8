/*
 * Declares a request-keyed cache contract: a strategy registers as observer, and responses are
 * loaded, saved or replaced before the store is cleared.
 */
package com.ads.sdk;

import java.io.IOException;

public interface CacheStore
{
	public void register(CacheStrategy observer);
	
	public Response2 load(Request2 request) throws IOException;
	public CacheRequest save(Response2 response) throws IOException;
	
	public void store(Request2 request) throws IOException;
	public void replace(Response2 response, Response2 newResponse);
	
	public void clear();
}
