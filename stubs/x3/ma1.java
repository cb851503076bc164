package x3;

import java.util.concurrent.CompletableFuture;

/** Stand-in for the ad SDK's listenable future (R8's name). */
public class ma1 extends CompletableFuture<Void> {
}
