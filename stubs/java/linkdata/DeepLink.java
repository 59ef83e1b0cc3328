package linkdata;

/**
 * Stand-in for the dynamic-links SDK's link data: the deep link's url.
 */
public final class DeepLink {
    public String url;
}
