package com.melvefen.tpa.command;

import com.melvefen.tpa.DeathLocationManager;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class BackCommand {
    
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Permission level 0 lets any player use /back.
        dispatcher.register(class_2170.method_9247("back")
            .requires(source -> source.method_9259(0))
            .executes(context -> {
                class_2168 source = context.getSource();
                // Only a player entity can be moved; any other source gets an error and result 0.
                if (!(source.method_9228() instanceof class_3222 player)) {
                    source.method_9213(class_2561.method_43470("此命令只能由玩家执行！").method_27692(class_124.field_1061));
                    return 0;
                }
                
                // 检查是否有死亡位置记录
                DeathLocationManager.DeathLocation deathLocation = DeathLocationManager.getDeathLocation(player);
                if (deathLocation == null) {
                    source.method_9213(class_2561.method_43470("没有找到你的死亡记录！").method_27692(class_124.field_1061));
                    return 0;
                }
                
                // 传送回死亡位置
                try {
                    // 找不到记录的维度时默认使用主世界
                    class_3218 targetWorld = player.field_13995.method_30002();
                    try {
                        // Worlds are matched by identifier string against the recorded dimension;
                        // if none matches, the default chosen above stays.
                        for (class_3218 world : player.field_13995.method_3738()) {
                            if (world.method_27983().method_29177().toString().equals(deathLocation.getDimension())) {
                                targetWorld = world;
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // 查找维度失败时保留默认世界
                    }
                    
                    // Uses the exact recorded coordinates with no safe-height search, unlike
                    // tpaccept, and keeps the player's current facing.
                    player.method_14251(
                        targetWorld,
                        deathLocation.getPosition().field_1352,
                        deathLocation.getPosition().field_1351,
                        deathLocation.getPosition().field_1350,
                        player.method_36454(),
                        player.method_36455()
                    );
                    
                    // The death record is kept, so /back can be repeated until the next death or a
                    // server stop.
                    player.method_43496(class_2561.method_43470("你已传送回死亡地点！").method_27692(class_124.field_1060));
                    return 1;
                    
                } catch (Exception e) {
                    source.method_9213(class_2561.method_43470("传送失败！").method_27692(class_124.field_1061));
                    return 0;
                }
            })
        );
    }
}
