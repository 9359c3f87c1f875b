/*
 * Pins down the motion helpers with hand-computed values: CycleCurve's point storage,
 * normalisation and wave output, MotionEasing's cruise-then-brake profile, and RotationTransform's
 * movement of a point by its curves. Each test builds its object, configures it in the order the
 * class expects (points, then normalize, then type), and compares results against figures worked
 * out in the comments.
 */
package app.motion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import androidx.constraintlayout.core.motion.utils.KeyCycleOscillator;
import androidx.constraintlayout.core.motion.utils.SplineSet;
import org.junit.Test;

public class MotionTest {
    @Test
    public void cycleCurveWavesAtItsNormalizedRate() {
        CycleCurve curve = new CycleCurve();
        curve.addPoint(0, 1);
        curve.addPoint(1, 1);
        curve.normalize();
        // two points of 1 sum to 2 over an area of 1: two full sine waves over 0..1
        assertEquals(1.0, curve.getValue(0.125), 1e-6);
        // At 0.25 two waves give sin(2π·2·0.25) = sin(π) = 0, and the slope 2π·2·cos(π) = −4π.
        assertEquals(0.0, curve.getValue(0.25), 1e-6);
        assertEquals(-4 * Math.PI, curve.getSlope(0.25), 1e-3);
        // Type 3 changes the wave shape, so the same position 0.125 now yields 0.5 instead of 1.
        curve.setType(3);
        assertEquals(0.5, curve.getValue(0.125), 1e-6);
    }

    @Test
    public void cycleCurveKeepsEachValueWithItsPointAddedOutOfOrder() {
        CycleCurve curve = new CycleCurve();
        // Points are added out of order; 0.25 lies between (0, 1) and (0.5, 3), so the midpoint is
        // 2, and 0.75 between (0.5, 3) and (1, 2) gives 2.5, showing that each value was sorted
        // along with its position.
        curve.addPoint(1, 2);
        curve.addPoint(0, 1);
        curve.addPoint(0.5, 3);
        assertEquals(2.0, curve.interpolate(0.25), 1e-6);
        assertEquals(2.5, curve.interpolate(0.75), 1e-6);
    }

    @Test
    public void cycleCurveWavesOnThroughAnInnerPoint() {
        CycleCurve curve = new CycleCurve();
        curve.addPoint(0, 1);
        curve.addPoint(0.5, 1);
        curve.addPoint(1, 2);
        curve.normalize();
        curve.setType(3);
        // Value and slope just before the inner point at 0.5 must match those at 0.5, so the wave
        // continues through it without a jump.
        assertEquals(curve.getValue(0.5 - 1e-9), curve.getValue(0.5), 1e-6);
        assertEquals(curve.getSlope(0.5 - 1e-9), curve.getSlope(0.5), 1e-6);
    }

    @Test
    public void easingStopsAtItsTarget() {
        MotionEasing easing = new MotionEasing();
        // from 0 to 100 at speed 10, braking at 1, within 100 time units: cruise 5, brake 10
        easing.setTarget(0, 100, 10, 100, 1, 50);
        // At time 2 it is still cruising at speed 10, so the position is 10 × 2 = 20 and the
        // current speed is 10.
        assertEquals(20, easing.getInterpolation(2), 1e-4);
        assertEquals(10, easing.computeValue(), 1e-4);
        // Five units into braking from speed 10 at rate 1: 50 + 10·5 − ½·5² = 87.5.
        assertEquals(87.5, easing.getInterpolation(10), 1e-4);
        // Far past the end, the value holds at the target rather than overshooting; the reversed
        // move ends at 0 the same way.
        assertEquals(100, easing.getInterpolation(1000), 1e-4);
        easing.setTarget(100, 0, 10, 100, 1, 50);
        assertEquals(0, easing.getInterpolation(1000), 1e-4);
    }

    @Test
    public void easingAtRestHasNoSpeed() {
        MotionEasing easing = new MotionEasing();
        easing.setTarget(0, 100, 10, 100, 1, 50); // cruise, then brake
        easing.getInterpolation(1000);
        // Once the move has settled, the reported speed is zero.
        assertEquals(0, easing.computeValue(), 1e-4);
        easing.setTarget(0, 100, 10, 1, 1, 12); // a budget of 1: speed up to the cap of 12, cruise, brake
        easing.getInterpolation(1000);
        assertEquals(0, easing.computeValue(), 1e-4);
    }

    @Test
    public void rotationTransformMovesAPointByItsCurves() {
        RotationTransform transform = new RotationTransform();
        // A constant offset of 90 whose slope grows with position (5 at 0.5), and a rotation curve
        // whose slope is always 2.
        SplineSet offset = new SplineSet() {
            @Override
            public float get(float position) {
                return 90;
            }

            @Override
            public float getSlope(float position) {
                return position * 10;
            }
        };
        KeyCycleOscillator scale = new KeyCycleOscillator() {
            @Override
            public float getSlope(float position) {
                return 2;
            }
        };
        transform.setOffsetKeys(offset, null, 0.5f);
        transform.setRotationCurve(scale, 0);
        float[] point = {1, 2};
        // Only the offset keys are set, so x gains the offset's slope at 0.5, which is 5, taking 1
        // to 6; y stays at 2.
        transform.transformPoint(0.5f, 0.5f, 100, 100, point);
        assertArrayEquals(new float[] {6, 2}, point, 1e-4f);
        transform.setRotationKeys(offset, 0.2f);
        transform.transformPoint(1, 0.5f, 10, 20, point);
        // rotation 90: x moves by -w·sin, scaled by the rotation curve's slope in radians
        assertArrayEquals(new float[] {6 + 5 + (float) (-10 * Math.toRadians(2)), 2}, point, 1e-3f);
    }
}
