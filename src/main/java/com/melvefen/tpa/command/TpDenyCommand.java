/*
 * Registers /tpadeny, which takes one unexpired request addressed to the caller and confirms the
 * refusal to the caller. It tells the sender when method_31481() is false for them, then removes
 * the request by sender and target names. The literal "tpadeny" matches the command that the [拒绝]
 * button in TpaCommand runs.
 */
package com.melvefen.tpa.command;

import com.melvefen.tpa.TeleportRequestManager;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class TpDenyCommand {
    
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("tpadeny")
            .requires(source -> source.method_9259(0)) // 允许所有玩家使用
            .executes(context -> {
                class_2168 source = context.getSource();
                if (!(source.method_9228() instanceof class_3222 player)) {
                    source.method_9213(class_2561.method_43470("此命令只能由玩家执行！").method_27692(class_124.field_1061));
                    return 0;
                }
                
                // Only the request getRequestForTarget returns is denied; other senders' requests
                // to the same player stay pending.
                TeleportRequestManager.TeleportRequest request = TeleportRequestManager.getRequestForTarget(player.method_7334().getName());
                if (request == null) {
                    source.method_9213(class_2561.method_43470("你没有待处理的传送请求！").method_27692(class_124.field_1061));
                    return 0;
                }
                
                class_3222 sender = request.getSender();
                player.method_43496(class_2561.method_43470("你已拒绝传送请求！").method_27692(class_124.field_1060));
                
                if (sender != null && !sender.method_31481()) {
                    sender.method_43496(class_2561.method_43470(player.method_7334().getName() + " 拒绝了你的传送请求！").method_27692(class_124.field_1061));
                }
                
                // 移除请求
                TeleportRequestManager.removeRequest(request.getSender().method_7334().getName(), player.method_7334().getName());
                // Returns 1 whether or not the sender was told, and the request has been removed
                // either way.
                return 1;
            })
        );
    }
}
