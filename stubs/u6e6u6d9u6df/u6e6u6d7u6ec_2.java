package u6e6u6d9u6df;

import java.util.List;

/**
 * Stand-in (stubs/): the protobuf-lite runtime's list of string field values.
 */
public interface u6e6u6d7u6ec_2 extends List<String> {
}
