package c4;

/** Stand-in for the ad SDK's memoizing supplier (R8's name): the delegate is asked once. */
public class c5_2<T> implements a5_2<T> {
    public final a5_2<T> delegate;
    public volatile boolean done;
    public T value;

    public c5_2(a5_2<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {
        if (!done) {
            synchronized (this) {
                if (!done) {
                    value = delegate.get();
                    done = true;
                }
            }
        }
        return value;
    }
}
