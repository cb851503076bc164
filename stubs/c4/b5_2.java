package c4;

import java.io.Serializable;

/** Stand-in for the ad SDK's serializable memoizing supplier (R8's name). */
public class b5_2<T> extends c5_2<T> implements Serializable {
    public b5_2(a5_2<T> delegate) {
        super(delegate);
    }
}
