// 替身：Minecraft 的 Entity（实体），真实游戏无法在此获得
package net.minecraft;

public abstract class class_1297 {
}
