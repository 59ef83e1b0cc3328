/*
 * RemoteCallback stub that adds no behaviour of its own.
 */
package app.location;

import app.api.core.RemoteCallback;

public final class NoOpCallback extends RemoteCallback.Stub {
}
