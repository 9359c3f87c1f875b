/*
 * Transition propagation base that stores each view's visibility and on-screen center in its
 * transition values. Subclasses read the center back through getCenterX and getCenterY. Both
 * return -1 when the values, or the stored center, are absent.
 */
package transition2;

import android.view.View;

import androidx.transition.TransitionPropagation;
import androidx.transition.TransitionValues;

import java.util.Map;

public abstract class VisibilityPropagation extends TransitionPropagation {

  private static final String PROPNAME_VISIBILITY = "android:visibilityPropagation:visibility";
  private static final String PROPNAME_VIEW_CENTER = "android:visibilityPropagation:center";

  private static final String[] PROPAGATION_PROPERTY_NAMES = {
    PROPNAME_VISIBILITY, PROPNAME_VIEW_CENTER,
  };

  public static int getCenterX(TransitionValues transitionValues) {
    int centerX = -1;
    if (transitionValues != null) {
      final int[] center = (int[]) transitionValues.values.get(PROPNAME_VIEW_CENTER);
      if (center != null) {
        centerX = center[0];
      }
    }
    return centerX;
  }

  public static int getCenterY(TransitionValues transitionValues) {
    int centerY = -1;
    if (transitionValues != null) {
      final int[] center = (int[]) transitionValues.values.get(PROPNAME_VIEW_CENTER);
      if (center != null) {
        centerY = center[1];
      }
    }
    return centerY;
  }

  @Override
  public final void captureValues(TransitionValues transitionValues) {
    recordVisibilityAndCenter(transitionValues);
  }

  private void recordVisibilityAndCenter(TransitionValues transitionValues) {
    final View view = transitionValues.view;
    final Map<String, Object> values = transitionValues.values;
    // Reuses a visibility already captured under the visibility transition's key, and falls back
    // to asking the view only when that is absent.
    Integer visibility = (Integer) values.get("android:visibility:visibility");
    if (visibility == null) {
      visibility = view.getVisibility();
    }
    values.put(PROPNAME_VISIBILITY, visibility);
    final int[] loc = new int[2];
    // getLocationOnScreen gives the top-left corner. The lines below shift it by the rounded
    // translation and half the size. For example, left 100, translation 10.4 and width 51 give 100
    // + 10 + 25 = 135.
    view.getLocationOnScreen(loc);
    loc[0] += Math.round(view.getTranslationX());
    loc[0] += view.getWidth() / 2;
    loc[1] += Math.round(view.getTranslationY());
    loc[1] += view.getHeight() / 2;
    values.put(PROPNAME_VIEW_CENTER, loc);
  }

  /**
   * Returns the set of String TransitionValues property names that are used by {@link
   * VisibilityPropagation}
   *
   * @return The set of String TransitionValues property names that are used by {@link
   *     VisibilityPropagation}
   */
  @Override
  public final String[] getPropagationProperties() {
    // Returns the shared static array itself, not a copy.
    return PROPAGATION_PROPERTY_NAMES;
  }
}
