package app.network.headers;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import r.k.i;

import s.a0;
import s.f0;
import s.i0;
import s.j0;
import s.n0.h.g;
import s.y;
import s.z;

/** Adds fixed authorization and content-type headers to every request. */
public final class HeaderInterceptor implements a0
{
    public static final HeaderInterceptor INSTANCE = new HeaderInterceptor();

    /**
     * Rebuilds the request with two extra headers. The URL, method, body and tags are carried over
     * unchanged.
     */
    @Override
    public j0 a(a0.a chain) {
	g gVar = (g) chain;
	f0 f0Var = gVar.f;
	z url = f0Var.b;
	String method = f0Var.c_3;
	i0 body = f0Var.e_2;

	Map map;
	// Copies the tags so that the new request does not share a map with the old one.
	if (f0Var.f_2.isEmpty()) {
		map = new LinkedHashMap<>();
	} else {
		map = new LinkedHashMap<>(f0Var.f_2);
	}

	// Starts from the request's existing headers and adds the two fixed entries.
	y.a aVar2 = f0Var.d_3.c();
	aVar2.a("Authorization", "YOUR_AUTH_TOKEN");
	aVar2.a("content-type", "application/json");

	if (url == null) {
		throw new IllegalStateException("url == null");
	}
	y headers = aVar2.c();

	Map tags;
	// When there are no tags, the shared i.a is used. Otherwise the tags become an unmodifiable
	// copy.
	if (map.isEmpty()) {
		tags = i.a;
	} else {
		tags = Collections.unmodifiableMap(new LinkedHashMap<>(map));
	}

	return gVar.a(new f0(url, method, headers, body, tags));
	}
}
