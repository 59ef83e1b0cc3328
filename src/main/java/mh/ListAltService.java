package mh;

/** The lists service RequestManager(3) holds; no first-commit file requests anything of it. */
public interface ListAltService {
}
