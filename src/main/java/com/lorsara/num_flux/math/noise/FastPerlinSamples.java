/*
 * Evaluates 3D gradient noise inside one lattice cell: pSectionX/Y/Z choose the cell, and
 * pLocalX/Y/Z give the offset from its lower corner, with the opposite corner at 1 on each axis.
 * Both methods hash the eight corners through the same 256-entry permutation table and pick a
 * gradient row for each corner. They dot each row with the offset from its corner and blend the
 * eight dots with smoothstep weights, so equal arguments give equal values. sampleDerivative also
 * adds the analytic partial derivatives to a caller-supplied array. graValues needs at least 16
 * rows of three components.
 */
package com.lorsara.num_flux.math.noise;

import net.minecraft.util.Mth;

public class FastPerlinSamples {
    public static double sample(byte[] pPermutations, int[][] graValues, int pSectionX, int pSectionY, int pSectionZ, double pLocalX, double pLocalY, double pLocalZ) {
        // Offsets measured from the far corner: corners at 1 on an axis use these, and corners at
        // 0 use the raw local value.
        double xDelta1 = pLocalX - 1.0D;
        double yDelta1 = pLocalY - 1.0D;
        double zDelta1 = pLocalZ - 1.0D;
        // Each index is masked with & 255 so that any int coordinate, negatives included, wraps
        // into the table. Each hash byte is masked with & 0xFF because Java bytes are signed: a
        // stored -3 becomes 253 before the next coordinate is added.
        int hashX0 = pPermutations[pSectionX & 255] & 0xFF;
        int hashX1 = pPermutations[(pSectionX + 1) & 255] & 0xFF;
        int hashX0Y0 = pPermutations[(hashX0 + pSectionY) & 255] & 0xFF;
        int hashX0Y1 = pPermutations[(hashX0 + pSectionY + 1) & 255] & 0xFF;
        int hashX1Y0 = pPermutations[(hashX1 + pSectionY) & 255] & 0xFF;
        int hashX1Y1 = pPermutations[(hashX1 + pSectionY + 1) & 255] & 0xFF;
        // Keeping the low four bits bounds the gradient row to 0..15. grad0 to grad7 follow
        // lerp3's corner order, with x changing fastest, then y, then z.
        int[] grad0 = graValues[pPermutations[(hashX0Y0 + pSectionZ) & 255] & 15];
        double dot0 = grad0[0] * pLocalX + grad0[1] * pLocalY + grad0[2] * pLocalZ;
        int[] grad1 = graValues[pPermutations[(hashX1Y0 + pSectionZ) & 255] & 15];
        double dot1 = grad1[0] * xDelta1 + grad1[1] * pLocalY + grad1[2] * pLocalZ;
        int[] grad2 = graValues[pPermutations[(hashX0Y1 + pSectionZ) & 255] & 15];
        double dot2 = grad2[0] * pLocalX + grad2[1] * yDelta1 + grad2[2] * pLocalZ;
        int[] grad3 = graValues[pPermutations[(hashX1Y1 + pSectionZ) & 255] & 15];
        double dot3 = grad3[0] * xDelta1 + grad3[1] * yDelta1 + grad3[2] * pLocalZ;
        int[] grad4 = graValues[pPermutations[(hashX0Y0 + pSectionZ + 1) & 255] & 15];
        double dot4 = grad4[0] * pLocalX + grad4[1] * pLocalY + grad4[2] * zDelta1;
        int[] grad5 = graValues[pPermutations[(hashX1Y0 + pSectionZ + 1) & 255] & 15];
        double dot5 = grad5[0] * xDelta1 + grad5[1] * pLocalY + grad5[2] * zDelta1;
        int[] grad6 = graValues[pPermutations[(hashX0Y1 + pSectionZ + 1) & 255] & 15];
        double dot6 = grad6[0] * pLocalX + grad6[1] * yDelta1 + grad6[2] * zDelta1;
        int[] grad7 = graValues[pPermutations[(hashX1Y1 + pSectionZ + 1) & 255] & 15];
        double dot7 = grad7[0] * xDelta1 + grad7[1] * yDelta1 + grad7[2] * zDelta1;
        // At local (0,0,0) every weight is 0, so the result is dot0, which is itself 0, making the
        // noise zero at each lattice point.
        double smoothX = Mth.smoothstep(pLocalX);
        double smoothY = Mth.smoothstep(pLocalY);
        double smoothZ = Mth.smoothstep(pLocalZ);
        return Mth.lerp3(smoothX, smoothY, smoothZ, dot0, dot1, dot2, dot3, dot4, dot5, dot6, dot7);
    }

    /**
     * Shares sample's hashing and corner order and returns the same value. The three partials are
     * added into pDerivatives[0..2], not assigned, so the array needs at least three slots and the
     * caller must zero it or mean to sum over several calls.
     */
    public static double sampleDerivative(byte[] pPermutations, int[][] graValues, int pSectionX, int pSectionY, int pSectionZ, double pLocalX, double pLocalY, double pLocalZ, double[] pDerivatives) {
        int hashX0 = pPermutations[pSectionX & 255] & 0xFF;
        int hashX1 = pPermutations[(pSectionX + 1) & 255] & 0xFF;
        int hashX0Y0 = pPermutations[(hashX0 + pSectionY) & 255] & 0xFF;
        int hashX0Y1 = pPermutations[(hashX0 + pSectionY + 1) & 255] & 0xFF;
        int hashX1Y0 = pPermutations[(hashX1 + pSectionY) & 255] & 0xFF;
        int hashX1Y1 = pPermutations[(hashX1 + pSectionY + 1) & 255] & 0xFF;
        int idx0 = pPermutations[(hashX0Y0 + pSectionZ) & 255] & 15;
        int idx1 = pPermutations[(hashX1Y0 + pSectionZ) & 255] & 15;
        int idx2 = pPermutations[(hashX0Y1 + pSectionZ) & 255] & 15;
        int idx3 = pPermutations[(hashX1Y1 + pSectionZ) & 255] & 15;
        int idx4 = pPermutations[(hashX0Y0 + pSectionZ + 1) & 255] & 15;
        int idx5 = pPermutations[(hashX1Y0 + pSectionZ + 1) & 255] & 15;
        int idx6 = pPermutations[(hashX0Y1 + pSectionZ + 1) & 255] & 15;
        int idx7 = pPermutations[(hashX1Y1 + pSectionZ + 1) & 255] & 15;
        int gx0 = graValues[idx0][0];
        int gy0 = graValues[idx0][1];
        int gz0 = graValues[idx0][2];
        int gx1 = graValues[idx1][0];
        int gy1 = graValues[idx1][1];
        int gz1 = graValues[idx1][2];
        int gx2 = graValues[idx2][0];
        int gy2 = graValues[idx2][1];
        int gz2 = graValues[idx2][2];
        int gx3 = graValues[idx3][0];
        int gy3 = graValues[idx3][1];
        int gz3 = graValues[idx3][2];
        int gx4 = graValues[idx4][0];
        int gy4 = graValues[idx4][1];
        int gz4 = graValues[idx4][2];
        int gx5 = graValues[idx5][0];
        int gy5 = graValues[idx5][1];
        int gz5 = graValues[idx5][2];
        int gx6 = graValues[idx6][0];
        int gy6 = graValues[idx6][1];
        int gz6 = graValues[idx6][2];
        int gx7 = graValues[idx7][0];
        int gy7 = graValues[idx7][1];
        int gz7 = graValues[idx7][2];
        double dot0 = gx0 * pLocalX + gy0 * pLocalY + gz0 * pLocalZ;
        double dot1 = gx1 * (pLocalX - 1.0D) + gy1 * pLocalY + gz1 * pLocalZ;
        double dot2 = gx2 * pLocalX + gy2 * (pLocalY - 1.0D) + gz2 * pLocalZ;
        double dot3 = gx3 * (pLocalX - 1.0D) + gy3 * (pLocalY - 1.0D) + gz3 * pLocalZ;
        double dot4 = gx4 * pLocalX + gy4 * pLocalY + gz4 * (pLocalZ - 1.0D);
        double dot5 = gx5 * (pLocalX - 1.0D) + gy5 * pLocalY + gz5 * (pLocalZ - 1.0D);
        double dot6 = gx6 * pLocalX + gy6 * (pLocalY - 1.0D) + gz6 * (pLocalZ - 1.0D);
        double dot7 = gx7 * (pLocalX - 1.0D) + gy7 * (pLocalY - 1.0D) + gz7 * (pLocalZ - 1.0D);
        double smoothX = Mth.smoothstep(pLocalX);
        double smoothY = Mth.smoothstep(pLocalY);
        double smoothZ = Mth.smoothstep(pLocalZ);
        // By the product rule, the slope along x is the blend of each corner's d(dot)/dx, which is
        // that corner's x component, plus the weight's slope times the blended change between
        // corners along x.
        double gradLerpX = Mth.lerp3(smoothX, smoothY, smoothZ, gx0, gx1, gx2, gx3, gx4, gx5, gx6, gx7);
        double gradLerpY = Mth.lerp3(smoothX, smoothY, smoothZ, gy0, gy1, gy2, gy3, gy4, gy5, gy6, gy7);
        double gradLerpZ = Mth.lerp3(smoothX, smoothY, smoothZ, gz0, gz1, gz2, gz3, gz4, gz5, gz6, gz7);
        double diffX = Mth.lerp2(smoothY, smoothZ, dot1 - dot0, dot3 - dot2, dot5 - dot4, dot7 - dot6);
        // Each axis pairs the corners that differ along it alone, blended over the other two axes
        // in lerp3's corner order; other pairings change the derivative but not the returned value.
        double diffY = Mth.lerp2(smoothX, smoothZ, dot2 - dot0, dot3 - dot1, dot6 - dot4, dot7 - dot5);
        double diffZ = Mth.lerp2(smoothX, smoothY, dot4 - dot0, dot5 - dot1, dot6 - dot2, dot7 - dot3);
        // The weight slope is zero at local 0 and 1, so at a corner only the blended gradient
        // remains: at (0,0,0) the derivative is exactly (gx0, gy0, gz0).
        double smoothDerivX = Mth.smoothstepDerivative(pLocalX);
        double smoothDerivY = Mth.smoothstepDerivative(pLocalY);
        double smoothDerivZ = Mth.smoothstepDerivative(pLocalZ);
        double derivX = gradLerpX + smoothDerivX * diffX;
        double derivY = gradLerpY + smoothDerivY * diffY;
        double derivZ = gradLerpZ + smoothDerivZ * diffZ;
        pDerivatives[0] += derivX;
        pDerivatives[1] += derivY;
        pDerivatives[2] += derivZ;
        return Mth.lerp3(smoothX, smoothY, smoothZ, dot0, dot1, dot2, dot3, dot4, dot5, dot6, dot7);
    }
}
