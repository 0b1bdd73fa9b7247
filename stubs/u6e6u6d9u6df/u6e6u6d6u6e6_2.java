package u6e6u6d9u6df;

/**
 * Stand-in (stubs/): the extension registry of the protobuf-lite runtime. The app registers no
 * extensions, so every extension field is kept as an unknown field.
 */
public class u6e6u6d6u6e6_2 {
}
