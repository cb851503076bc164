package x3;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * Stand-in for R8's short name of Kotlin's kotlin.jvm.internal.Intrinsics: each call is handed on
 * to the served kotlin-stdlib.
 */
public final class li {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String parameterName) {
        Intrinsics.checkNotNullParameter(value, parameterName);
    }

    public static void h(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Drops this class's own frames from the top of the trace (Intrinsics keeps that helper private). */
    public static <T extends Throwable> T f(T throwable) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int first = 0;
        while (first < trace.length && li.class.getName().equals(trace[first].getClassName())) {
            first++;
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, first, trace.length));
        return throwable;
    }
}
