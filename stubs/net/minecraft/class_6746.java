// Stand-in for the game's BelowZeroRetrogen (intermediary names): which columns miss bedrock.
package net.minecraft;

import java.util.BitSet;
import java.util.Optional;

public class class_6746 {
    private final Optional<BitSet> missingBedrock;

    /**
     * The game keeps the target status; this stub drops it.
     */
    public class_6746(class_2806 targetStatus, Optional<BitSet> missingBedrock) {
        this.missingBedrock = missingBedrock;
    }

    public boolean method_39897() {
        return this.missingBedrock.map(bits -> !bits.isEmpty()).orElse(false);
    }

    public boolean method_39895(int x, int z) {
        return this.missingBedrock.map(bits -> bits.get((z & 15) * 16 + (x & 15))).orElse(false);
    }
}
