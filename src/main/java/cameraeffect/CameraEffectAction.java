package cameraeffect;

import com.facebook.internal.DialogFeature;

/**
 * Protocol constants for handling camera effects
 */
public enum CameraEffectAction implements DialogFeature {
    SHARE_CAMERA_EFFECT;

    /**
     * The single constant reports this value from getMinVersion().
     */
    private int mProtocolVersion = 20170417;

    @Override
    public final String getAction() {
        return "com.facebook.platform.action.request.CAMERA_EFFECT";
    }

    @Override
    public final int getMinVersion() {
        return mProtocolVersion;
    }
}
