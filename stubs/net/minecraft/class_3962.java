// Stand-in for the game's ComposterBlock (intermediary names): its three containers' slots per face.
package net.minecraft;

public class class_3962 {
    /** The empty container: no slot on any face. */
    public static class class_3925 {
        public int[] method_5494(class_2350 direction) {
            return new int[0];
        }
    }

    /** The input container: slot 0 from above. */
    public static class class_3963 {
        public int[] method_5494(class_2350 direction) {
            return direction == class_2350.field_11036 ? new int[] {0} : new int[0];
        }
    }

    /** The output container: slot 0 from below. */
    public static class class_3964 {
        public int[] method_5494(class_2350 direction) {
            return direction == class_2350.field_11033 ? new int[] {0} : new int[0];
        }
    }
}
