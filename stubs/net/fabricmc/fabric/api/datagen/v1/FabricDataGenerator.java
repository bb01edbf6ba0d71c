// 替身：Fabric API 的 FabricDataGenerator，模组没有调用它的任何成员
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
