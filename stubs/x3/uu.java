package x3;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad SDK's ad web view (R8's name): q(js) runs a script; this one keeps each script it is given. */
public class uu {
    public final List<String> scripts = new ArrayList<>();

    public void q(String js) {
        scripts.add(js);
    }
}
