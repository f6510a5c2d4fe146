// Stand-in for the game's BitSetDiscreteVoxelShape (intermediary names): cells in a BitSet,
// bounds with exclusive maxima, and a join over two shapes of the same size.
package net.minecraft;

import java.util.BitSet;

public class class_244 extends class_251 {
    private final BitSet field_1359;
    private int field_1358, field_1357, field_1356, field_1355, field_1354, field_1360;

    public class_244(int xSize, int ySize, int zSize) {
        super(xSize, ySize, zSize);
        this.field_1359 = new BitSet(xSize * ySize * zSize);
        this.field_1358 = xSize;
        this.field_1357 = ySize;
        this.field_1356 = zSize;
    }

    public class_244(class_251 shape) {
        super(shape.method_1050(), shape.method_1047(), shape.method_1048());
        if (shape instanceof class_244 bits) {
            this.field_1359 = (BitSet) bits.field_1359.clone();
        } else {
            this.field_1359 = new BitSet(this.field_1374 * this.field_1373 * this.field_1372);
            for (int x = 0; x < this.field_1374; x++)
                for (int y = 0; y < this.field_1373; y++)
                    for (int z = 0; z < this.field_1372; z++)
                        if (shape.method_1063(x, y, z)) this.field_1359.set(method_1039(x, y, z));
        }
        this.field_1358 = shape.method_1055(class_2350.class_2351.field_11048);
        this.field_1357 = shape.method_1055(class_2350.class_2351.field_11052);
        this.field_1356 = shape.method_1055(class_2350.class_2351.field_11051);
        this.field_1355 = shape.method_1045(class_2350.class_2351.field_11048);
        this.field_1354 = shape.method_1045(class_2350.class_2351.field_11052);
        this.field_1360 = shape.method_1045(class_2350.class_2351.field_11051);
    }

    protected int method_1039(int x, int y, int z) {
        return (x * this.field_1373 + y) * this.field_1372 + z;
    }

    public void method_31940(int x, int y, int z, boolean updateBounds) {
        this.field_1359.set(method_1039(x, y, z));
        if (updateBounds) {
            this.field_1358 = Math.min(this.field_1358, x);
            this.field_1357 = Math.min(this.field_1357, y);
            this.field_1356 = Math.min(this.field_1356, z);
            this.field_1355 = Math.max(this.field_1355, x + 1);
            this.field_1354 = Math.max(this.field_1354, y + 1);
            this.field_1360 = Math.max(this.field_1360, z + 1);
        }
    }

    @Override
    public boolean method_1063(int x, int y, int z) {
        return this.field_1359.get(method_1039(x, y, z));
    }

    public boolean method_1056() {
        return this.field_1359.isEmpty();
    }

    public boolean method_1059(int x, int y, int z0, int z1) {
        return x < this.field_1374 && y < this.field_1373
                && this.field_1359.nextClearBit(method_1039(x, y, z0)) >= method_1039(x, y, z1);
    }

    public void method_31942(int x, int y, int z0, int z1) {
        this.field_1359.clear(method_1039(x, y, z0), method_1039(x, y, z1));
    }

    public boolean method_58225(int x, int y, int z) {
        boolean inside = x > 0 && y > 0 && z > 0 && x < this.field_1374 - 1 && y < this.field_1373 - 1 && z < this.field_1372 - 1;
        return inside && method_1063(x, y, z) && method_1063(x - 1, y, z) && method_1063(x + 1, y, z)
                && method_1063(x, y - 1, z) && method_1063(x, y + 1, z) && method_1063(x, y, z - 1) && method_1063(x, y, z + 1);
    }

    @Override
    public int method_1055(class_2350.class_2351 axis) {
        return axis == class_2350.class_2351.field_11048 ? this.field_1358 : axis == class_2350.class_2351.field_11052 ? this.field_1357 : this.field_1356;
    }

    @Override
    public int method_1045(class_2350.class_2351 axis) {
        return axis == class_2350.class_2351.field_11048 ? this.field_1355 : axis == class_2350.class_2351.field_11052 ? this.field_1354 : this.field_1360;
    }

    /** Joins two shapes of the same size cell by cell through the op. */
    public static class_244 join(class_251 first, class_251 second, class_247 op) {
        // The game's join walks index mergers, so shapes of different resolutions can be joined;
        // here a cell meets only the cell at its own index.
        class_244 result = new class_244(first.method_1050(), first.method_1047(), first.method_1048());
        int[] bounds = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
        boolean[] any = {false};
        for (int x = 0; x < result.field_1374; x++)
            for (int y = 0; y < result.field_1373; y++)
                for (int z = 0; z < result.field_1372; z++)
                    method_1038(op, first, x, y, second, x, y, result, x, y, bounds, any, z, z, z);
        if (any[0]) {
            result.field_1358 = bounds[0];
            result.field_1357 = bounds[1];
            result.field_1356 = bounds[2];
            result.field_1355 = bounds[3] + 1;
            result.field_1354 = bounds[4] + 1;
            result.field_1360 = bounds[5] + 1;
        }
        return result;
    }

    private static boolean method_1038(class_247 op, class_251 first, int x1, int y1, class_251 second, int x2, int y2,
            class_244 bitSetDiscreteVoxelShape, int x, int y, int[] bounds, boolean[] any, int z1, int z2, int z) {
        if (op.apply(first.method_1063(x1, y1, z1), second.method_1063(x2, y2, z2))) {
            bitSetDiscreteVoxelShape.field_1359.set(bitSetDiscreteVoxelShape.method_1039(x, y, z));
            bounds[0] = Math.min(bounds[0], x);
            bounds[1] = Math.min(bounds[1], y);
            bounds[2] = Math.min(bounds[2], z);
            bounds[3] = Math.max(bounds[3], x);
            bounds[4] = Math.max(bounds[4], y);
            bounds[5] = Math.max(bounds[5], z);
            any[0] = true;
        }
        return true;
    }
}
