package app.wire;

/**
 * Stand-in (stubs/): part of a small protobuf runtime under the plain names that the app's
 * generated messages use; the wire format is handed on to protobuf-java. Here: message or builder.
 */
public interface MessageOrBuilder {
}
