// 替身：Minecraft 的 CommandRegistryAccess，模组没有读取它的成员
package net.minecraft;

public class class_7157 {
}
