// Stand-in for the game's BlockPos: packs into a long as the game does (26 bits x, 26 z, 12 y).
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public long asLong() {
        return ((long) this.x & 0x3FFFFFFL) << 38 | ((long) this.z & 0x3FFFFFFL) << 12 | (long) this.y & 0xFFFL;
    }
}
