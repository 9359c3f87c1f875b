package cameraeffect;

import com.facebook.internal.f_2;

/**
 * Protocol constants for handling camera effects
 */
public enum CameraEffectAction implements f_2 {
    SHARE_CAMERA_EFFECT;

    /**
     * The single constant reports this value from a().
     */
    private int mProtocolVersion = 20170417;

    @Override
    public final String b() {
        return "com.facebook.platform.action.request.CAMERA_EFFECT";
    }

    @Override
    public final int a() {
        return mProtocolVersion;
    }
}
