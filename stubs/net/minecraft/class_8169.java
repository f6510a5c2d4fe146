// Stand-in for the game's PinkPetalsBlock (intermediary names): the shape unions one quarter per
// petal, turned by the facing.
package net.minecraft;

public class class_8169 {
    public static final class_2753 field_42764 = new class_2753();
    public static final class_2758 field_42765 = new class_2758();

    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_265 shape = class_259.method_1073();
        int turn = state.method_11654(field_42764).method_10161();
        for (int i = 0; i < state.method_11654(field_42765); i++) {
            int quarter = Math.floorMod(i - turn, 4);
            shape = class_259.method_1084(shape, class_2248.method_9541(quarter < 2 ? 8 : 0, 0, quarter % 3 == 0 ? 8 : 0,
                    quarter < 2 ? 16 : 8, 3, quarter % 3 == 0 ? 16 : 8));
        }
        return shape;
    }
}
