// Stand-in for the game's MatrixUtil (intermediary names): Jacobi eigenvalue iteration, Givens
// parameters for a QR step, and the SVD of a 3x3 matrix that they make.
package net.minecraft;

import org.apache.commons.lang3.tuple.Triple;
import org.joml.Matrix3f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_7837 {
    /** Half-angle parameters of the rotation that turns (a1, a2) onto the first axis. */
    private static class_8218 method_46410(float a1, float a2) {
        float rho = (float) Math.sqrt(a1 * a1 + a2 * a2);
        float sin = rho > 1.0E-6F ? a2 : 0.0F;
        float cos = Math.abs(a1) + Math.max(rho, 1.0E-6F);
        if (a1 < 0.0F) {
            float t = sin;
            sin = cos;
            cos = t;
        }
        float norm = (float) (1.0 / Math.sqrt(cos * cos + sin * sin));
        return new class_8218(sin * norm, cos * norm);
    }

    /** Diagonalises the symmetric matrix in place; returns V with V^T A V the result. */
    public static Quaternionf method_49741(Matrix3f matrix, int iterations) {
        // Here every pair turns by its exact atan2 angle; the game's Jacobi step uses approximate
        // Givens rotations and normalizes the result.
        Quaternionf total = new Quaternionf();
        for (int n = 0; n < iterations; n++) {
            total.mul(jacobiStep(matrix, 0, 1)).mul(jacobiStep(matrix, 0, 2)).mul(jacobiStep(matrix, 1, 2));
        }
        return total;
    }

    private static Quaternionf jacobiStep(Matrix3f m, int p, int k) {
        float angle = 0.5F * (float) Math.atan2(2.0F * m.get(k, p), m.get(p, p) - m.get(k, k));
        Quaternionf q = p == 1 ? new Quaternionf().rotationX(angle) : k == 1 ? new Quaternionf().rotationZ(angle) : new Quaternionf().rotationY(-angle);
        rotateLeft(m, q).mul(new Matrix3f().set(q));
        return q;
    }

    private static Matrix3f rotateLeft(Matrix3f m, Quaternionf q) {
        return m.set(new Matrix3f().set(q).transpose().mul(m));
    }

    /** M = U diag(S) V^T, returned as (U, S, V^T) rotations and scale. */
    public static Triple<Quaternionf, Vector3f, Quaternionf> method_46412(Matrix3f matrix) {
        Matrix3f b = new Matrix3f(matrix).transpose().mul(matrix);
        Quaternionf right = method_49741(b, 5);
        b.set(matrix).rotate(right);
        Quaternionf left = new Quaternionf(), q = new Quaternionf();
        left.mul(q = method_46410(b.m00, b.m01).method_49735(q));
        rotateLeft(b, q);
        left.mul(q = method_46410(b.m00, b.m02).method_49725().method_49732(q));
        rotateLeft(b, q);
        left.mul(q = method_46410(b.m11, b.m12).method_49729(q));
        rotateLeft(b, q);
        return Triple.of(left, new Vector3f(b.m00, b.m11, b.m22), right.conjugate());
    }
}
