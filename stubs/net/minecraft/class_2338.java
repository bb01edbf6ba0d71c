// 替身：Minecraft 的 BlockPos
package net.minecraft;

public record class_2338(int x, int y, int z) {
    // ofFloored
    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    // up
    public class_2338 method_10084() {
        return new class_2338(x, y + 1, z);
    }
}
