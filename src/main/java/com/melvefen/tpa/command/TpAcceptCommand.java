/*
 * Registers /tpaccept, which acts on one pending request addressed to the caller's name. The
 * request is rejected when it is missing, has expired, or its sender is gone; otherwise its kind
 * decides who moves. For tpahere the accepting player goes to the sender, and for tpa the sender
 * goes to the acceptor. The request is removed after a successful move and in the expired and
 * sender-gone cases, but it is kept when the teleport throws.
 */
package com.melvefen.tpa.command;

import com.melvefen.tpa.TeleportRequestManager;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class TpAcceptCommand {
    
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("tpaccept")
            .requires(source -> source.method_9259(0)) // 允许所有玩家使用
            .executes(context -> {
                class_2168 source = context.getSource();
                // Only a class_3222 source can accept; any other source gets an error and result
                // 0.
                if (!(source.method_9228() instanceof class_3222 player)) {
                    source.method_9213(class_2561.method_43470("此命令只能由玩家执行！").method_27692(class_124.field_1061));
                    return 0;
                }
                
                TeleportRequestManager.TeleportRequest request = TeleportRequestManager.getRequestForTarget(player.method_7334().getName());
                if (request == null) {
                    source.method_9213(class_2561.method_43470("你没有待处理的传送请求！").method_27692(class_124.field_1061));
                    return 0;
                }
                
                if (request.isExpired()) {
                    TeleportRequestManager.removeRequest(request.getSender().method_7334().getName(), player.method_7334().getName());
                    source.method_9213(class_2561.method_43470("传送请求已过期！").method_27692(class_124.field_1061));
                    return 0;
                }
                
                class_3222 sender = request.getSender();
                // When method_31481() is true the sender is treated as offline, and the request is
                // dropped so it is not offered again.
                if (sender == null || sender.method_31481()) {
                    source.method_9213(class_2561.method_43470("请求者已离线！").method_27692(class_124.field_1061));
                    TeleportRequestManager.removeRequest(request.getSender().method_7334().getName(), player.method_7334().getName());
                    return 0;
                }
                
                // 执行传送
                try {
                    // Each branch casts the destination player's method_37908() to class_3218; a
                    // failing cast, like any other exception here, lands in the catch below.
                    if (request.isTpaHere()) {
                        // tpahere请求：目标传送到请求者位置
                        teleportPlayer(player, sender.method_19538(), (class_3218) sender.method_37908());
                        player.method_43496(class_2561.method_43470("你已传送到 " + sender.method_7334().getName() + " 的位置！").method_27692(class_124.field_1060));
                        sender.method_43496(class_2561.method_43470(player.method_7334().getName() + " 接受了你的传送请求并传送到了你的位置！").method_27692(class_124.field_1060));
                    } else {
                        // tpa请求：请求者传送到目标位置
                        teleportPlayer(sender, player.method_19538(), (class_3218) player.method_37908());
                        sender.method_43496(class_2561.method_43470("你已传送到 " + player.method_7334().getName() + " 的位置！").method_27692(class_124.field_1060));
                        player.method_43496(class_2561.method_43470("你已接受 " + sender.method_7334().getName() + " 的传送请求！").method_27692(class_124.field_1060));
                    }
                } catch (Exception e) {
                    // Returns 0 without removing the request, so the player can run /tpaccept
                    // again while it is still unexpired.
                    source.method_9213(class_2561.method_43470("传送失败！").method_27692(class_124.field_1061));
                    return 0;
                }
                
                // 移除请求
                TeleportRequestManager.removeRequest(request.getSender().method_7334().getName(), player.method_7334().getName());
                // 1 is returned only after a completed move and removal.
                return 1;
            })
        );
    }
    
    /**
     * Moves the player to targetPos in targetWorld with x and z unchanged and Y from findSafeY,
     * reusing the player's current yaw and pitch so only the position changes.
     */
    private static void teleportPlayer(class_3222 player, class_243 targetPos, class_3218 targetWorld) {
        // 计算目标坐标
        double x = targetPos.field_1352;
        double y = findSafeY(targetWorld, targetPos);
        double z = targetPos.field_1350;
        
        // 保持玩家当前视角
        float yaw = player.method_36454();
        float pitch = player.method_36455();
        
        // 传送玩家
        player.method_14251(targetWorld, x, y, z, yaw, pitch);
    }
    
    /**
     * Tries up to ten heights, at offsets 0 to 9 above the given Y, and returns the first where
     * both the block and the one above report false from method_51367(). For example, with y=64.5
     * and the first such pair at offset 2, it returns 66.5, keeping the fraction.
     */
    private static double findSafeY(class_3218 world, class_243 pos) {
        // 简化版安全位置查找
        double y = pos.field_1351;
        
        // 从目标位置向上寻找安全位置
        for (int i = 0; i < 10; i++) {
            class_2338 blockPos = class_2338.method_49637(pos.field_1352, y + i, pos.field_1350);
            class_2338 abovePos = blockPos.method_10084();
            
            // 检查当前位置和上方位置是否可以安全放置玩家
            if (!world.method_8320(blockPos).method_51367() && 
                !world.method_8320(abovePos).method_51367()) {
                return y + i;
            }
        }
        
        // When none of the ten candidates qualifies, the destination keeps its original Y.
        return y; // 如果找不到安全位置，返回原始y坐标
    }
}
