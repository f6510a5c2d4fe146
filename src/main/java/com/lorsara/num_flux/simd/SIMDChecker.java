/*
 * Reports whether the incubator vector API class can be loaded, trying once and caching the answer
 * in a static flag for all later calls.
 */
package com.lorsara.num_flux.simd;

public class SIMDChecker {

    private static Boolean HAS_INCUBATOR = null;

    public static boolean hasSIMD() {

        if (HAS_INCUBATOR == null) {
            try {
                Class.forName("jdk.incubator.vector.FloatVector");

                HAS_INCUBATOR = true;
            }
            catch (Throwable t) {

                HAS_INCUBATOR = false;
            }
        }

        return HAS_INCUBATOR;
    }
}
