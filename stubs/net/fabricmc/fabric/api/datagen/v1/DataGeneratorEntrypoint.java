// 替身：Fabric API 的 DataGeneratorEntrypoint，"fabric-datagen" 入口
package net.fabricmc.fabric.api.datagen.v1;

public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator);
}
