package links;

import bundles.DataBundle;

import linkdata.DeepLink;

/**
 * Stand-in for the dynamic-links SDK's resolved link: its data and its extra parameters.
 */
public final class DynamicLinkResult {
    public DeepLink linkData;
    public DataBundle params;
}
