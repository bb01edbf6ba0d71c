// 替身：Minecraft 的 LivingEntity（生物实体）
package net.minecraft;

public abstract class class_1309 extends class_1297 {
}
