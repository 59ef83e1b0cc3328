package mh;

/** The second configuration client that ConfigApi builds. */
public interface ConfigAltService {
}
