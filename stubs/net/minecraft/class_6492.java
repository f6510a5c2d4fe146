// Stand-in for the game's CubicSpline (intermediary names): a multipoint spline, Hermite between
// its points and linear past its ends.
package net.minecraft;

import java.util.List;

@FunctionalInterface
public interface class_6492<C, I extends class_6501<C>> extends class_6501<C> {
    /**
     * Unlike the game's record, this one has no min and max value fields and does not check that
     * the arrays are non-empty and of equal length.
     */
    record class_6738<C, I extends class_6501<C>>(I comp_229, float[] comp_230, List<class_6492<C, I>> comp_231, float[] comp_232)
            implements class_6492<C, I> {
        /** Index of the last point at or before x; -1 before the first. */
        private static int method_41300(float[] points, float x) {
            int low = 0, high = points.length;
            while (low < high) {
                int mid = (low + high) >>> 1;
                if (x < points[mid]) high = mid;
                else low = mid + 1;
            }
            return low - 1;
        }

        @Override
        public float method_41296(C context) {
            float x = this.comp_229.method_41296(context);
            int i = method_41300(this.comp_230, x), last = this.comp_230.length - 1;
            if (i < 0 || i >= last) {
                int end = i < 0 ? 0 : last;
                return this.comp_231.get(end).method_41296(context) + this.comp_232[end] * (x - this.comp_230[end]);
            }
            float x0 = this.comp_230[i], x1 = this.comp_230[i + 1], t = (x - x0) / (x1 - x0);
            float y0 = this.comp_231.get(i).method_41296(context), y1 = this.comp_231.get(i + 1).method_41296(context);
            float a = this.comp_232[i] * (x1 - x0) - (y1 - y0), b = -this.comp_232[i + 1] * (x1 - x0) + (y1 - y0);
            return class_3532.method_16439(t, y0, y1) + t * (1.0F - t) * class_3532.method_16439(t, a, b);
        }
    }
}
