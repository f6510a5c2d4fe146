/*
 * Cancels the matrix decomposition and returns a left rotation, a scale vector and the conjugated
 * eigen rotation. It multiplies the transposed input by the input and gets eigenRotation from
 * method_49741 with 5. It rotates the input by that rotation and then applies three Givens steps.
 * Each step picks its parameters from two entries of the current matrix and multiplies its
 * quaternion into leftRotation. The steps alternate between two matrices, each reading from one
 * and writing the rotated rows into the other.
 */
package com.lorsara.num_flux.mixin.math;

import net.minecraft.class_7837;
import net.minecraft.class_8218;

import org.apache.commons.lang3.tuple.Triple;
import org.jetbrains.annotations.NotNull;
import org.joml.Matrix3f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Replaces the matrix decomposition with a version that applies each Givens rotation
 * through explicitly unrolled row products.
 */
@Mixin(class_7837.class)
public abstract class MatrixUtilMixin {

    @Shadow @NotNull private static class_8218 method_46410(float value1, float value2) {return null;}

    @Inject(method = "method_46412(Lorg/joml/Matrix3f;)Lorg/apache/commons/lang3/tuple/Triple;", at = @At("HEAD"), cancellable = true)
    private static void nfDecompose(Matrix3f matrix, CallbackInfoReturnable<Triple<Quaternionf, Vector3f, Quaternionf>> cir) {
        Matrix3f matrix3f = new Matrix3f(matrix);
        matrix3f.transpose();
        matrix3f.mul(matrix);
        // method_49741 receives the product matrix and 5, and the diagonal read next comes from
        // that same matrix after the call.
        Quaternionf eigenRotation = class_7837.method_49741(matrix3f, 5);
        float diag0 = matrix3f.m00;
        float diag1 = matrix3f.m11;
        boolean smallDiag0 = diag0 < 1.0E-6f;
        boolean smallDiag1 = diag1 < 1.0E-6f;
        // JOML rotates in place, so matrix3f2 is the input matrix itself, and later writes to
        // matrix3f2 also change the caller's matrix.
        Matrix3f matrix3f2 = matrix.rotate(eigenRotation);
        Quaternionf leftRotation = new Quaternionf();
        Quaternionf givensRotation = new Quaternionf();
        // When the first diagonal entry is below 1.0E-6, the parameters come from the other pair
        // of entries with the second value negated. The second step repeats this choice with the
        // same flag.
        class_8218 givensParameters = smallDiag0 ? method_46410(matrix3f2.m11, -matrix3f2.m10) : method_46410(matrix3f2.m00, matrix3f2.m01);
        leftRotation.mul(givensParameters.method_49735(givensRotation));
        givensParameters.method_49734(matrix3f);
        // The Givens matrix was written into matrix3f, so its four entries are copied to locals
        // before matrix3f is overwritten with the rotated rows.
        float g00z = matrix3f.m00;
        float g01z = matrix3f.m10;
        float g10z = matrix3f.m01;
        float g11z = matrix3f.m11;

        // Unrolled product of the transposed z rotation with rows 0 and 1 (gRC is row R, column C,
        // which JOML holds in mCR); row 2 is unaffected and copied afterwards.
        float g00 = g00z * matrix3f2.m00 + g10z * matrix3f2.m01;
        float g01 = g00z * matrix3f2.m10 + g10z * matrix3f2.m11;
        float g02 = g00z * matrix3f2.m20 + g10z * matrix3f2.m21;
        float g10 = g01z * matrix3f2.m00 + g11z * matrix3f2.m01;
        float g11 = g01z * matrix3f2.m10 + g11z * matrix3f2.m11;
        float g12 = g01z * matrix3f2.m20 + g11z * matrix3f2.m21;

        matrix3f.m00 = g00;
        matrix3f.m10 = g01;
        matrix3f.m20 = g02;
        matrix3f.m01 = g10;
        matrix3f.m11 = g11;
        matrix3f.m21 = g12;
        
        matrix3f.m02 = matrix3f2.m02;
        matrix3f.m12 = matrix3f2.m12;
        matrix3f.m22 = matrix3f2.m22;

        givensParameters = smallDiag0 ? method_46410(matrix3f.m22, -matrix3f.m20) : method_46410(matrix3f.m00, matrix3f.m02);
        // The second step first transforms the parameters with method_49725 and keeps the result
        // for the matrix built next. That matrix goes into matrix3f2, whose rows 0 and 2 are then
        // rebuilt from matrix3f while row 1 is copied across.
        leftRotation.mul((givensParameters = givensParameters.method_49725()).method_49732(givensRotation));
        givensParameters.method_49731(matrix3f2);

        float g00x = matrix3f2.m00;
        float g02x = matrix3f2.m20;
        float g20x = matrix3f2.m02;
        float g22x = matrix3f2.m22;

        g00 = g00x * matrix3f.m00 + g20x * matrix3f.m02;
        g01 = g00x * matrix3f.m10 + g20x * matrix3f.m12;
        g02 = g00x * matrix3f.m20 + g20x * matrix3f.m22;

        float g20 = g02x * matrix3f.m00 + g22x * matrix3f.m02;
        float g21 = g02x * matrix3f.m10 + g22x * matrix3f.m12;
        float g22 = g02x * matrix3f.m20 + g22x * matrix3f.m22;

        matrix3f2.m00 = g00;
        matrix3f2.m10 = g01;
        matrix3f2.m20 = g02;

        matrix3f2.m01 = matrix3f.m01;
        matrix3f2.m11 = matrix3f.m11;
        matrix3f2.m21 = matrix3f.m21;

        matrix3f2.m02 = g20;
        matrix3f2.m12 = g21;
        matrix3f2.m22 = g22;

        // The third step tests the second diagonal flag and rebuilds rows 1 and 2 into matrix3f
        // while copying row 0, so the reduced matrix ends up in matrix3f.
        givensParameters = smallDiag1 ? method_46410(matrix3f2.m22, -matrix3f2.m21) : method_46410(matrix3f2.m11, matrix3f2.m12);
        leftRotation.mul(givensParameters.method_49729(givensRotation));
        givensParameters.method_49728(matrix3f);
        float g11y = matrix3f.m11;
        float g12y = matrix3f.m21;
        float g21y = matrix3f.m12;
        float g22y = matrix3f.m22;

        g10 = g11y * matrix3f2.m01 + g21y * matrix3f2.m02;
        g11 = g11y * matrix3f2.m11 + g21y * matrix3f2.m12;
        g12 = g11y * matrix3f2.m21 + g21y * matrix3f2.m22;

        g20 = g12y * matrix3f2.m01 + g22y * matrix3f2.m02;
        g21 = g12y * matrix3f2.m11 + g22y * matrix3f2.m12;
        g22 = g12y * matrix3f2.m21 + g22y * matrix3f2.m22;

        matrix3f.m00 = matrix3f2.m00;
        matrix3f.m10 = matrix3f2.m10;
        matrix3f.m20 = matrix3f2.m20;

        matrix3f.m01 = g10;
        matrix3f.m11 = g11;
        matrix3f.m21 = g12;

        matrix3f.m02 = g20;
        matrix3f.m12 = g21;
        matrix3f.m22 = g22;

        // The diagonal of the reduced matrix becomes the scale vector; leftRotation accumulates
        // the three Givens rotations.
        Vector3f vector3f = new Vector3f(matrix3f.m00, matrix3f.m11, matrix3f.m22);
        cir.setReturnValue(Triple.of(leftRotation, vector3f, eigenRotation.conjugate()));
    }
}
