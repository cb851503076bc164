package x3;

/** Stand-in for an ad SDK flag (R8's name): it holds one value, m() reads it. */
public final class k2_2 {
    public Object value;

    public k2_2(Object value) {
        this.value = value;
    }

    public Object m() {
        return value;
    }
}
