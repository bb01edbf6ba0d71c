// 替身：Minecraft 的 Identifier，例如 minecraft:overworld
package net.minecraft;

public record class_2960(String id) {
    @Override
    public String toString() {
        return id;
    }
}
