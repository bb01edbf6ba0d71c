// 替身：Minecraft 的 BlockState：只区分实心与否
package net.minecraft;

public record class_2680(boolean solid) {
    // isSolid
    public boolean method_51367() {
        return solid;
    }
}
