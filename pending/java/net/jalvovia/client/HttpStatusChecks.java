package net.jalvovia.client;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class HttpStatusChecks {

	@NotNull
	public static final Set<yj.u> httpMethods = xl.l_2.l(new yj.u[] {yj.u.c, yj.u.d});

	/**
	 * Compares numeric codes only, matching five specific statuses regardless of their
	 * descriptions.
	 */
	public static final boolean isRetryableStatus(yj.w_2 status) {
		int statusCode = status.a;
		return statusCode == yj.w_2.d.a
				|| statusCode == yj.w_2.e.a
				|| statusCode == yj.w_2.g.a
				|| statusCode == yj.w_2.h.a
				|| statusCode == yj.w_2.f.a;
	}
}
