/*
 * Rebuilds each outgoing OkHttp request with two more headers and passes it on down the chain. A
 * single shared instance serves each client that registers it.
 */
package app.network.headers;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Adds fixed authorization and content-type headers to every request. */
public final class HeaderInterceptor implements Interceptor
{
    public static final HeaderInterceptor INSTANCE = new HeaderInterceptor();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
	// addHeader appends rather than replaces, so a request that already carries either header
	// sends both values.
	return chain.proceed(chain.request().newBuilder()
		.addHeader("Authorization", "YOUR_AUTH_TOKEN")
		.addHeader("content-type", "application/json")
		.build());
	}
}
