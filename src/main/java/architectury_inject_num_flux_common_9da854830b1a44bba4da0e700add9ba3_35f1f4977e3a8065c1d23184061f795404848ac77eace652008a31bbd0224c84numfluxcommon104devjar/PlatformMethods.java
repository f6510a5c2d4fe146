/*
 * Reports the loader target as a fixed string, "fabric", from one static method.
 */
package architectury_inject_num_flux_common_9da854830b1a44bba4da0e700add9ba3_35f1f4977e3a8065c1d23184061f795404848ac77eace652008a31bbd0224c84numfluxcommon104devjar;

public final class PlatformMethods {
    public static java.lang.String getCurrentTarget() {
        return "fabric";
    }
}
