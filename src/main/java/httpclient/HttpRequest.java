/*
 * Read-only view of a sent request: its URL, method and attributes, with headers from HttpMessage
 * and a coroutine context from CoroutineScope.
 */
package httpclient;

import org.jetbrains.annotations.NotNull;

import io.ktor.http.HttpMessage;
import io.ktor.http.HttpMethod;
import io.ktor.http.Url;
import io.ktor.util.Attributes;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public interface HttpRequest extends HttpMessage, CoroutineScope {

    @NotNull Url getUrl();

    @Override
    @NotNull CoroutineContext getCoroutineContext();

    @NotNull HttpMethod getMethod();

    @NotNull Attributes getAttributes();
}
