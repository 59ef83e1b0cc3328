package com.facebook;

/** Stand-in for a Facebook Graph API response. */
public final class GraphResponse {
}
