/*
 * Functional interface mapping one int to another, so a lambda can implement it.
 */
package app.splitinstall;

public interface IntTransform {
    int map(int value);
}
