// 替身：Minecraft 的 World：维度 id 和实心方块的位置
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1937 {
    private final class_5321<class_1937> key;
    private final Set<class_2338> solidBlocks = new HashSet<>();

    public class_1937(String id) {
        this.key = new class_5321<>(new class_2960(id));
    }

    // getRegistryKey
    public class_5321<class_1937> method_27983() {
        return key;
    }

    // getBlockState
    public class_2680 method_8320(class_2338 pos) {
        // Only positions passed to setSolid read as solid; Minecraft returns actual block states.
        return new class_2680(solidBlocks.contains(pos));
    }

    public void setSolid(class_2338 pos) {
        solidBlocks.add(pos);
    }
}
