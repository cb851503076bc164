package c4;

/** Stand-in for the ad SDK's supplier (R8's name). */
public interface a5_2<T> {
    T get();
}
