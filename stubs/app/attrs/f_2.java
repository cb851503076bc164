package app.attrs;

import b3.s0_2;

import java.util.concurrent.CompletableFuture;

/** Stand-in for the ad SDK's future helper (R8's name): j logs the named task's failure. */
public final class f_2 {
    public static void j(CompletableFuture<?> future, String name) {
        future.whenComplete((result, error) -> {
            if (error != null) {
                s0_2.j(name + " failed", error);
            }
        });
    }
}
