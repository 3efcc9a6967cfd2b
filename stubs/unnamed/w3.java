// Stand-in for the ads SDK's banner ad request: the extras it was built with.
package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class w3 {
    final Map<Class<?>, Bundle> extras = new HashMap<>();
}
