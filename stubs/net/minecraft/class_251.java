// Stand-in for the game's DiscreteVoxelShape (intermediary names).
package net.minecraft;

public abstract class class_251 {
    protected final int field_1374, field_1373, field_1372;

    protected class_251(int xSize, int ySize, int zSize) {
        this.field_1374 = xSize;
        this.field_1373 = ySize;
        this.field_1372 = zSize;
    }

    public int method_1050() {
        return this.field_1374;
    }

    public int method_1047() {
        return this.field_1373;
    }

    public int method_1048() {
        return this.field_1372;
    }

    public abstract boolean method_1063(int x, int y, int z);

    /** First full cell along the axis. */
    public abstract int method_1055(class_2350.class_2351 axis);

    /** One past the last full cell along the axis. */
    public abstract int method_1045(class_2350.class_2351 axis);
}
