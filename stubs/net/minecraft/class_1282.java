// 替身：Minecraft 的 DamageSource（伤害来源），模组没有读取它的成员
package net.minecraft;

public class class_1282 {
}
