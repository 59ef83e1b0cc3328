package vk;

/** A test on a value (the project's predicate for its reactive chains). */
public interface d_2 {
    boolean g(Object value);
}
