package u6e6u6d9u6df;

/**
 * Stand-in (stubs/): part of a small protobuf-lite runtime under the hidden names that the app's
 * generated messages use. The wire format is handed on to protobuf-java. Here: message or builder.
 */
public interface u6e6u6d6u6d7_2 {
}
