/*
 * Tests for this package's HTTP client parts, all built on ktor. A response validator added by
 * ResponseValidatorConfigurator turns a 404 into a ClientRequestException. A request job is tied
 * to the engine job's end. The timeout exception gives its message, and HttpStatusChecks decides
 * which statuses count as retryable. Kotlin suspend functions are called from Java through
 * runBlocking, with lambdas that take the continuation as their last argument.
 */
package net.jalvovia.client;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.call.HttpClientCall;
import io.ktor.client.engine.mock.MockEngine;
import io.ktor.client.engine.mock.MockEngineConfig;
import io.ktor.client.engine.mock.MockUtilsKt;
import io.ktor.client.features.HttpCallValidator;
import io.ktor.client.features.HttpCallValidatorKt;
import io.ktor.client.features.HttpTimeout;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.statement.HttpResponse;
import io.ktor.http.HttpStatusCode;
import io.ktor.http.URLParserKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class KtorClientPiecesTest {
    /** A 404 answer, checked by the validator the configurator installs, fails with the client error naming the URL, status and body. */
    @Test
    public void aClientErrorAnswerFailsWithItsUrlStatusAndText() throws Exception {
        HttpCallValidator.Config validation = new HttpCallValidator.Config();
        // The configurator is applied to a fresh validation config; besides adding a validator, it
        // sets expectSuccess to true.
        new ResponseValidatorConfigurator(new HttpClientConfig<>()).invoke(validation);
        assertTrue(validation.getExpectSuccess());
        MockEngineConfig engine = new MockEngineConfig();
        engine.addHandler((scope, request, cont) -> MockUtilsKt.respond(scope, "no such item", HttpStatusCode.Companion.getNotFound(), io.ktor.http.Headers.Companion.getEmpty()));
        HttpClientConfig<MockEngineConfig> config = new HttpClientConfig<>();
        // The client itself does not expect success, so execute returns the 404 response instead
        // of failing; the validator is then run on it by hand.
        config.setExpectSuccess(false);
        HttpClient client = new HttpClient(new MockEngine(engine), config);
        HttpRequestBuilder request = new HttpRequestBuilder();
        URLParserKt.takeFrom(request.getUrl(), "https://api.storefront.example/v1/items/9");
        HttpResponse response = ((HttpClientCall) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> client.execute(request, cont))).getResponse();
        // The call is marked as expecting success so that the validator checks its status.
        response.getCall().getAttributes().put(HttpCallValidatorKt.getExpectSuccessAttributeKey(), true);
        // The first validator in the list is the one the configurator added to this config.
        Function2 validator = validation.getResponseValidators$ktor_client_core().get(0);
        Throwable error = null;
        try {
            // The validator is a suspend function, so it also runs inside runBlocking.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> validator.invoke(response, cont));
        } catch (ClientRequestException e) {
            error = e;
        }
        // If nothing was thrown, error stays null and this line fails with a NullPointerException.
        assertEquals("Client request(https://api.storefront.example/v1/items/9) invalid: 404 Not Found. Text: \"no such item\"", error.getMessage());
    }

    /** A request's job ends with the client engine's: cancelled as "Engine failed" when the engine fails, completed when it completes. */
    @Test
    public void aRequestJobEndsWithTheEngine() {
        CompletableJob failed = JobKt.Job(null);
        CompletableJob engine = JobKt.Job(null);
        // The job is attached to a separate engine job. Cancelling the engine job cancels this job
        // with the message "Engine failed", and completing it completes this job.
        RequestLifecycleInterceptorKt.attachToClientEngineJob(failed, engine);
        engine.cancel(null);
        assertEquals("Engine failed", failed.getCancellationException().getMessage());
        CompletableJob done = JobKt.Job(null);
        CompletableJob engine2 = JobKt.Job(null);
        RequestLifecycleInterceptorKt.attachToClientEngineJob(done, engine2);
        engine2.complete();
        assertTrue(done.isCompleted() && !done.isCancelled());
    }

    /** The timeout error names the URL and the request's timeout; redirects are told by their status. */
    @Test
    public void timeoutMessageAndRedirectStatuses() {
        HttpRequestBuilder request = new HttpRequestBuilder();
        URLParserKt.takeFrom(request.getUrl(), "https://api.storefront.example/v1/menu");
        // Before the timeout capability is set, the message shows "unknown" in place of the
        // timeout.
        assertEquals("Request timeout has expired [url=https://api.storefront.example/v1/menu, request_timeout=unknown ms]", new RequestTimeoutException(request).getMessage());
        request.setCapability(HttpTimeout.Feature, new HttpTimeout.HttpTimeoutCapabilityConfiguration(5000L, null, null));
        assertEquals("Request timeout has expired [url=https://api.storefront.example/v1/menu, request_timeout=5000 ms]", new RequestTimeoutException(request).getMessage());
        // The 302 and 308 statuses count as retryable, and 304 does not.
        assertTrue(HttpStatusChecks.isRetryableStatus(HttpStatusCode.Companion.getFound()) && HttpStatusChecks.isRetryableStatus(HttpStatusCode.Companion.getPermanentRedirect()));
        assertFalse(HttpStatusChecks.isRetryableStatus(HttpStatusCode.Companion.getNotModified()));
    }
}
