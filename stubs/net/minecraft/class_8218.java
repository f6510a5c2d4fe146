// Stand-in for the game's GivensParameters (intermediary names): a rotation by twice the angle whose
// half-angle sine and cosine it holds, about one axis, as a quaternion or as a matrix.
package net.minecraft;

import org.joml.Matrix3f;
import org.joml.Quaternionf;

public record class_8218(float sinHalf, float cosHalf) {
    public class_8218 method_49725() {
        return new class_8218(-this.sinHalf, this.cosHalf);
    }

    public Quaternionf method_49729(Quaternionf quaternion) {
        return quaternion.set(this.sinHalf, 0.0F, 0.0F, this.cosHalf);
    }

    public Quaternionf method_49732(Quaternionf quaternion) {
        return quaternion.set(0.0F, this.sinHalf, 0.0F, this.cosHalf);
    }

    public Quaternionf method_49735(Quaternionf quaternion) {
        return quaternion.set(0.0F, 0.0F, this.sinHalf, this.cosHalf);
    }

    public Matrix3f method_49728(Matrix3f matrix) {
        return matrix.set(method_49729(new Quaternionf()));
    }

    public Matrix3f method_49731(Matrix3f matrix) {
        return matrix.set(method_49732(new Quaternionf()));
    }

    public Matrix3f method_49734(Matrix3f matrix) {
        return matrix.set(method_49735(new Quaternionf()));
    }
}
