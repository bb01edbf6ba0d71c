// 替身：Minecraft 的 ServerWorld
package net.minecraft;

public class class_3218 extends class_1937 {
    public class_3218(String id) {
        super(id);
    }
}
