// 替身：Minecraft 的 RegistryKey
package net.minecraft;

public record class_5321<T>(class_2960 value) {
    // getValue
    public class_2960 method_29177() {
        return value;
    }
}
