package versions;

/** A library's version for the user agent, under its key. */
public record VersionEntry(String key, String value) {
}
