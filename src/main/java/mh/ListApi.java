package mh;

/** The lists service RequestManager(1) holds; no first-commit file requests anything of it. */
public interface ListApi {
}
