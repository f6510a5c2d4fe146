// Stand-in for the game's AABB (intermediary names).
package net.minecraft;

public class class_238 {
    public final double field_1323, field_1322, field_1321, field_1320, field_1325, field_1324;

    /**
     * The game's AABB sorts each min and max pair, but this stub stores them as given.
     */
    public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.field_1323 = minX;
        this.field_1322 = minY;
        this.field_1321 = minZ;
        this.field_1320 = maxX;
        this.field_1325 = maxY;
        this.field_1324 = maxZ;
    }
}
