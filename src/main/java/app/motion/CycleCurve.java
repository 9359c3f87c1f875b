/*
 * Keeps control points sorted by position. normalize rescales the rates and rebuilds the
 * cumulative integral table that integrate reads. Call addPoint for every point first and
 * normalize last, before getValue or getSlope, because each addPoint replaces integral with a
 * zero-filled array. type selects the wave shape in getValue and its matching slope in getSlope,
 * and any unlisted type falls through to sine.
 */
package app.motion;

import java.util.Arrays;

/**
 * Piecewise-linear rate curve over positions in 0..1, with a running trapezoid integral. getValue
 * builds a periodic wave from that integral, so the rate sets how fast cycles pass.
 */
public final class CycleCurve {
   int type;
   float[] values = new float[0];
   double[] positions = new double[0];
   double[] integral;

   public final void addPoint(double position, float value) {
      int size = this.values.length + 1;
      int i = Arrays.binarySearch(this.positions, position);

      if (i < 0) {
         i = i == -1 ? 0 : -i - 1;
      }

      this.positions = Arrays.copyOf(this.positions, size);
      this.values = Arrays.copyOf(this.values, size);
      this.integral = new double[size];
      // Shifts the tail one slot right to open index i, keeping positions sorted. E.g. [0, 1] plus
      // 0.5: the search gives -2, so i = 1 and the result is [0, 0.5, 1]. An existing position is
      // found and the new point goes in before it, so duplicates are kept.
      System.arraycopy(this.positions, i, this.positions, i + 1, size - i - 1);
      System.arraycopy(this.values, i, this.values, i + 1, size - i - 1);
      this.positions[i] = position;
      this.values[i] = value;
   }

   final double interpolate(double x) {
      // The clamp keeps x strictly inside 0..1 so that, with points at 0 and 1, both neighbours
      // n-1 and n exist. An exact hit on index 0 returns 0.
      if (x <= 0) {
         x = 1.0E-5;
      } else if (x >= 1) {
         x = 0.999999;
      }
      int i = Arrays.binarySearch(this.positions, x);

      if (i > 0) {
         return this.values[i];
      } else if (i != 0) {
         int n = -i - 1;
         double m = (this.values[n] - this.values[n - 1]) / (this.positions[n] - this.positions[n - 1]);
         // The line through the two neighbours; e.g. points (0, 1) and (1, 3) with x = 0.25 give
         // slope 2 and value 1.5.
         return this.values[n - 1] - this.positions[n - 1] * m + m * x;
      } else {
         return 0;
      }
   }

   final double integrate(double x) {
      if (x < 0) {
         x = 0.0;
      } else if (x > 1) {
         x = 1.0;
      }
      int i = Arrays.binarySearch(this.positions, x);

      if (i > 0) {
         return this.integral[i];
      } else if (i != 0) {
         int n = -i - 1;
         double m = (this.values[n] - this.values[n - 1]) / (this.positions[n] - this.positions[n - 1]);
         double C = this.values[n - 1] - this.positions[n - 1] * m;
         // Adds the exact area under the line C + m·t from the left neighbour to x. E.g.
         // normalized points (0, 2) and (1, 6): x = 0.5 gives 0.5·2 + 0.25·4/2 = 1.5.
         return this.integral[(n - 1)] + (x - this.positions[(n - 1)]) * C + (x * x - this.positions[(n - 1)] * this.positions[(n - 1)]) * m / 2;
      } else {
         return 0;
      }
   }

   /**
    * For types 1 to 5 and the default this is the x-derivative of getValue's wave. The chain rule
    * brings in interpolate(x), the derivative of integrate(x); e.g. d/dx sin(2πI) =
    * 2π·rate·cos(2πI).
    */
   public final double getSlope(double x) {
      switch (this.type) {
         case 1:
            return 0.0;
         case 2:
            return interpolate(x) * 4.0 * Math.signum((integrate(x) * 4.0 + 3.0) % 4.0 - 2.0);
         case 3:
            return interpolate(x) * 2.0;
         case 4:
            return -interpolate(x) * 2.0;
         case 5:
            return interpolate(x) * -6.283185307179586 * Math.sin(integrate(x) * 6.283185307179586);
         case 6:
            return interpolate(x) * 4.0 * ((integrate(x) * 4.0 + 2.0) % 4.0 - 2.0);
         default:
            return interpolate(x) * 6.283185307179586 * Math.cos(integrate(x) * 6.283185307179586);
      }
   }

   public final double getValue(double x) {
      switch (this.type) {
         case 1:
            return Math.signum(0.5  - integrate(x) % 1.0);
         case 2:
            return 1.0 - Math.abs((integrate(x) * 4.0 + 1.0) % 4.0 - 2.0);
         case 3:
            return (integrate(x) * 2.0 + 1.0) % 2.0 - 1.0;
         case 4:
            return 1.0 - ((integrate(x) * 2.0 + 1.0) % 2.0);
         case 5:
            return Math.cos(integrate(x) * 6.283185307179586);
         case 6:
            return 1.0 - ((1.0 - Math.abs((integrate(x) * 4.0) % 4.0 - 2.0))
                  * (1 - Math.abs((integrate(x) * 4.0) % 4.0 - 2.0)));
         default:
            return Math.sin(integrate(x) * 6.283185307179586);
      }
   }

   public final void normalize() {
      double dsum = 0.0;
      for (int i = 0; i < this.values.length; i++) {
         dsum += this.values[i];
      }
      double dnorm = 0.0;
      for (int i = 1; i < this.values.length; i++) {
         dnorm = dnorm + (this.values[(i - 1)] + this.values[i]) / 2 * (this.positions[i] - this.positions[(i - 1)]);
      }
      for (int i = 0; i < this.values.length; i++) {
         // Scales the rates so the trapezoid area over the points equals their plain sum, which is
         // the number of wave cycles that pass. E.g. rates 1 and 3 have area 2 and sum 4, so they
         // become 2 and 6. A zero area divides by zero.
         this.values[i] *= dsum / dnorm;
      }
      this.integral[0] = 0.0;
      for (int i = 1; i < this.values.length; i++) {
         double h = this.positions[i] - this.positions[(i - 1)];
         float avg = (this.values[(i - 1)] + this.values[i]) / 2.0F;
         this.integral[i] = (this.integral[(i - 1)] + h * avg);
      }
   }

   public final void setType(int type) {
      this.type = type;
   }

   @Override
   public final String toString() {
      return "pos =" + Arrays.toString(this.positions) + " period=" + Arrays.toString(this.values);
   }
}
