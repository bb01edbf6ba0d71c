// 替身：Minecraft 的 ServerPlayNetworkHandler：断开连接事件交给模组的玩家连接
package net.minecraft;

public record class_3244(class_3222 player) {
    // getPlayer
    public class_3222 method_32311() {
        return player;
    }
}
