// Host-side fix for the Robolectric Toast shadow: Android's Toast.makeText takes a null text (a
// toast whose view is set afterwards, as ToastBuilder does), while the stock shadow throws on it.
package host;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@Implements(Toast.class)
public class ShadowTextlessToast extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // A null text becomes "" so the stock shadow, which throws on null, still records the
        // toast.
        return ShadowToast.makeText(context, text == null ? "" : text, duration);
    }
}
