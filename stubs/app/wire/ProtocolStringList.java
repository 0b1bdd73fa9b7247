package app.wire;

import java.util.List;

/**
 * Stand-in (stubs/): the list of string field values of a lite message.
 */
public interface ProtocolStringList extends List<String> {
}
