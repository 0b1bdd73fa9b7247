package u6e6u6d9u6df;

/**
 * Stand-in (stubs/): the protobuf-lite runtime's string list that keeps the encoded bytes.
 */
public interface u6e6u6d6u6df_2 extends u6e6u6d7u6ec_2 {
    void ۦۖۨ(u6e6u6d6u6e2_2 element);

    /** A read-only view of this list. */
    u6e6u6d6u6df_2 ۦۖۦ();

    u6e6u6d6u6e2_2 ۦۖۧ(int index);
}
