/*
 * Replaces the spline evaluation with nf$apply. It evaluates the coordinate function on the
 * context and finds the segment with method_41300. It then either extends linearly from an end
 * point or blends the two neighbouring child splines with a cubic Hermite form. Only the child
 * splines that are needed get evaluated.
 */
package com.lorsara.num_flux.mixin.math;

import java.util.List;

import net.minecraft.class_3532;
import net.minecraft.class_6492;
import net.minecraft.class_6501;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_6492.class_6738.class)
public abstract class CubicSplineMixin<C, I extends class_6501<C>> {

    @Shadow @Final private I comp_229;
    @Shadow @Final float[] comp_230;
    @Shadow @Final private List<class_6492<C, I>> comp_231;
    @Shadow @Final private float[] comp_232;

    @Shadow private static int method_41300(float[] values, float point) { return 0; }

    @Inject(method = "method_41296(Ljava/lang/Object;)F", at = @At("HEAD"), cancellable = true)
    public void fastApply(C context, CallbackInfoReturnable<Float> cir){
        cir.setReturnValue(nf$apply(context));
    }

    @Unique
    public float nf$apply(C context){
        float x = comp_229.method_41296(context);
        int i = method_41300(comp_230, x);
        int j = comp_230.length - 1;
        // A negative index extends from the first point. An index at or past the last point
        // extends from the last one, which also covers a single-point spline where j is 0.
        if (i < 0) {
            return nf$extend(x, comp_230[0], comp_231.getFirst().method_41296(context), comp_232[0]);
        } else if (i >= j) {
            return nf$extend(x, comp_230[j], comp_231.get(j).method_41296(context), comp_232[j]);
        } else {
            float x0 = comp_230[i];
            float x1 = comp_230[i + 1];
            // For example, points 0 and 2 with x=0.5 give t=0.25.
            float t = (x - x0) / (x1 - x0);
            float y0 = comp_231.get(i).method_41296(context);
            float y1 = comp_231.get(i + 1).method_41296(context);
            float m0 = comp_232[i];
            float m1 = comp_232[i + 1];
            float mt0 = m0 * (x1 - x0) - (y1 - y0);
            float mt1 = -m1 * (x1 - x0) + (y1 - y0);
            return class_3532.method_16439(t, y0, y1) + t * (1.0F - t) * class_3532.method_16439(t, mt0, mt1);
        }
    }

    @Unique
    private static float nf$extend(float value, float point, float f, float derivative){
        // With zero slope the end value is returned unchanged. Otherwise, for example, point 1,
        // value 3, slope 2 and x=4 give 3+2*3=9.
        return derivative == 0.0F ? f : f + derivative * (value - point);
    }
}
