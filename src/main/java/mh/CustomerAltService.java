package mh;

/** The second customer client that CustomerApi builds. */
public interface CustomerAltService {
}
