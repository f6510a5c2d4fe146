package com.lorsara.num_flux.util;

import java.util.Arrays;

public record FastVoxelBits(long[] words) {
    public static FastVoxelBits create(int bits) {
        // Rounds up to whole 64-bit words, e.g. 65 bits gives 2 words and 0 bits gives an empty
        // array.
        return new FastVoxelBits(new long[(bits + 63) >>> 6]);
    }

    public boolean get(int i) {
        // Java masks a long shift count to its low 6 bits, so 1L << i selects bit i % 64 of word i
        // / 64.
        return (this.words[i >>> 6] & (1L << i)) != 0;
    }

    public void set(int i) {
        this.words[i >>> 6] |= (1L << i);
    }

    public boolean isFull(int i) {
        return (this.words[i >>> 6] & (1L << i)) != 0;
    }
    /**
     * Checks bits from inclusive to toExclusive exclusive; toExclusive must be greater than from,
     * or lastWord can fall below firstWord.
     */
    public boolean isRangeFull(final int from, final int toExclusive) {
        // 包含(from)和排除(toExclusive)的索引
        int firstWord = from >>> 6;  // 开始索引所在的格子
        int lastWord = toExclusive - 1 >>> 6; // 结束索引所在的格子

        // 0xFFFFFFFFFFFFFFFF 去掉低于 from 的 bit
        long startMask = -1L << from;
        // 0xFFFFFFFFFFFFFFFF 只保留低于 toExclusive 的 bit
        long endMask = -1L >>> -toExclusive;
        // 如果 firstWord == lastWord, 即开始端点和结束端点位于同一格子中时
        // 获得遮罩 startMask 和 endMask 的布尔与结果 mask
        // 若 mask 范围内的 bit 全满则 (this.words[firstWord] & mask) == mask
        // 否则就是 false
        if (firstWord == lastWord) {
            long mask = startMask & endMask;
            return (this.words[firstWord] & mask) == mask;
        } else if ((this.words[firstWord] & startMask) != startMask) {
            // 如果格子 firstWord 中的一部分不满, 则直接返回 false
            return false;
        } else {
            // 开始到末尾之间的格子必须全满 (-1L), 否则返回 false
            for (int word = firstWord + 1; word < lastWord; word++) {
                if (this.words[word] != -1L) {
                    return false;
                }
            }
            // 当 (this.words[lastWord] & endMask) == endMask 满, 则所有格子都满
            return (this.words[lastWord] & endMask) == endMask;
        }
    }

    public void clear(int i) {
        this.words[i >>> 6] &= ~(1L << i);
    }

    /**
     * Same index rules as isRangeFull; Arrays.fill stops before lastWord, which is masked
     * separately.
     */
    public void clearRange(final int from, final int toExclusive) {
        int firstWord = from >>> 6;
        int lastWord = toExclusive - 1 >>> 6;
        long startMask = -1L << from;
        long endMask = -1L >>> -toExclusive;
        if (firstWord == lastWord) {
            this.words[firstWord] &= ~(startMask & endMask);
        } else {
            this.words[firstWord] &= ~startMask;
            Arrays.fill(this.words, firstWord + 1, lastWord, 0L);
            this.words[lastWord] &= ~endMask;
        }
    }

    public boolean isEmpty(){
        for (var word : words) {
            if (word != 0){
                return false;
            }
        }

        return  true;
    }
}
