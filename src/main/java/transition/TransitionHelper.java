package transition;

import android.app.Activity;
import android.os.Build;

/**
 * Helper wrapper that encapsulates the API changes of the Activity transition animation
 */
public abstract class TransitionHelper {

    /**
     * nextAnimationResource is used as the exit animation; the no-op version ignores it.
     */
    public abstract void applyTransition(Activity activity, int nextAnimationResource);

    public static TransitionHelper getInstance() {
        int sdkVersion = 3;
        try {
            // Build.VERSION.SDK is a string; if it doesn't parse, 3 is kept, which is not above
            // DONUT and selects the no-op helper.
            sdkVersion = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            // keep the default version
        }
        TransitionHelper helper;
        if (sdkVersion <= Build.VERSION_CODES.DONUT) {  // <=1.6
            // the Activity transition APIs are not available for <=1.6
            helper = NoOpTransition.InstanceHolder.INSTANCE;
        } else {
            // Each holder is initialized only when first read, so just the selected implementation
            // is ever created.
            helper = OverrideTransition.InstanceHolder.INSTANCE;
        }
        return helper;
    }

    /**
     * No transition effect. Used on SDK <= 1.6
     */
    private static final class NoOpTransition extends TransitionHelper {
        NoOpTransition() {
        }

        @Override
        public final void applyTransition(Activity activity, int nextAnimationResource) {
            // do nothing
        }

        /**
         * Initialization on demand holder
         */
        private static final class InstanceHolder {
            static final NoOpTransition INSTANCE = new NoOpTransition();
        }
    }

    /**
     * Transition effect for 2.0+.
     */
    private static final class OverrideTransition extends TransitionHelper {
        OverrideTransition() {
        }

        @Override
        public final void applyTransition(Activity activity, int nextAnimationResource) {
            // no enter animation, only the given exit animation
            activity.overridePendingTransition(0, nextAnimationResource);
        }

        /**
         * Initialization on demand holder
         */
        private static final class InstanceHolder {
            static final OverrideTransition INSTANCE = new OverrideTransition();
        }
    }
}
