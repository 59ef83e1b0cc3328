package links;

import android.net.Uri;

import linkdata.DeepLink;

import tasks.Task;

/**
 * Stand-in for the dynamic-links SDK's client: with no link service to ask, a link resolves to
 * itself (its url, no extra parameters).
 */
public final class DynamicLinksClient {
    public Task getDynamicLink(Uri link) {
        DynamicLinkResult result = new DynamicLinkResult();
        if (link != null) {
            result.linkData = new DeepLink();
            result.linkData.url = link.toString();
        }
        return Task.done(result);
    }
}
