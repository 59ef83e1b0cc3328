package lists;

/** The kind of list an element is read from; its name goes into a bounds failure. */
public enum ItemKind {
}
