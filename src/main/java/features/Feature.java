package features;

/** A feature a call needs of the server, at a version. */
public record Feature(String name, long version) {
}
