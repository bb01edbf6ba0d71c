// 替身：Minecraft 的 Formatting，只有模组用到的颜色
package net.minecraft;

public enum class_124 {
    field_1061, // RED
    field_1060, // GREEN
    field_1054  // YELLOW
}
