package app.wire;

/**
 * Stand-in (stubs/): the extension registry. The app registers no extensions, so every extension
 * field is kept as an unknown field.
 */
public class ExtensionRegistryLite {
}
