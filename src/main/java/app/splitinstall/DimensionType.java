package app.splitinstall;

/** The kind of a width and height pair (Dimensions.type); the first commit names no kinds or members of it. */
public final class DimensionType {
}
