package mh;

/** The account requests that CustomerApi builds a client for. */
public interface AccountService {
}
