/*
 * Mutable holder; both public fields start as null and false.
 */
package homedata;

/** A plan filter in the filter dialog: its name and whether plans of that kind show. */
public class FilterOption {
    public String name;
    public boolean selected;
}
