/*
 * Registers /tpa <player>, by which a player asks to be moved to another online player. The
 * argument is one word matched exactly, case included, against online profile names. The
 * suggestion provider offers names by a case-insensitive prefix and leaves out the caller. A valid
 * call stores a request with isTpaHere false, confirms it to the sender, and sends the target a
 * message with clickable [接受] and [拒绝] parts.
 */
package com.melvefen.tpa.command;

import com.melvefen.tpa.TeleportRequestManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Collection;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

public class TpaCommand {

    // 定义建议提供者
    private static final SuggestionProvider<class_2168> SUGGEST_PLAYERS = (context, builder) -> {
        class_2168 source = context.getSource();
        // Non-player sources get no suggestions, since there is no caller name to leave out.
        if (!(source.method_9228() instanceof class_3222 sender)) return builder.buildFuture();
        // Both the typed text and each name are lowercased, so typing "ab" suggests a player named
        // "AbC".
        String remaining = builder.getRemaining().toLowerCase();

        for (class_3222 player : source.method_9211().method_3760().method_14571()) {
            if (!player.method_7334().getName().equals(sender.method_7334().getName()) &&
                player.method_7334().getName().toLowerCase().startsWith(remaining)) {
                builder.suggest(player.method_7334().getName());
            }
        }
        return builder.buildFuture();
    };

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("tpa")
            .requires(source -> source.method_9259(0)) // 允许所有玩家使用
            .then(class_2170.method_9244("player", StringArgumentType.word()) // 接受玩家名字字符串
                .suggests(SUGGEST_PLAYERS) // 添加建议提供者
                .executes(context -> {
                    class_2168 source = context.getSource();
                    if (!(source.method_9228() instanceof class_3222 sender)) {
                        source.method_9213(class_2561.method_43470("此命令只能由玩家执行！").method_27692(class_124.field_1061));
                        return 0;
                    }

                    String targetName = StringArgumentType.getString(context, "player");
                    // 查找目标玩家
                    Collection<class_3222> players = source.method_9211().method_3760().method_14571();
                    class_3222 target = null;
                    for (class_3222 player : players) {
                        // This match is case-sensitive, unlike the suggestions: typing "abc" for a
                        // player named "AbC" finds no target.
                        if (player.method_7334().getName().equals(targetName)) {
                            target = player;
                            break;
                        }
                    }

                    if (target == null) {
                        source.method_9213(class_2561.method_43470("玩家 " + targetName + " 不在线！").method_27692(class_124.field_1061));
                        return 0;
                    }

                    // 检查是否试图传送自己
                    if (sender.method_7334().getName().equals(targetName)) {
                        // The self check comes after the lookup, so naming yourself while online
                        // gives this error rather than the offline one.
                        source.method_9213(class_2561.method_43470("不能传送到自己！").method_27692(class_124.field_1061));
                        return 0;
                    }

                    // 创建传送请求
                    TeleportRequestManager.createRequest(sender, target, false);

                    // 发送消息给发送者
                    sender.method_43496(class_2561.method_43470("已发送传送请求给 " + targetName + "，请等待对方接受...").method_27692(class_124.field_1060));

                    // 发送消息给目标玩家
                    class_5250 message = class_2561.method_43470(sender.method_7334().getName() + " 请求传送到你这里！").method_27692(class_124.field_1054)
                        .method_10852(class_2561.method_43470(" [接受]").method_27692(class_124.field_1060)
                            .method_27694(s -> s.method_10958(new class_2558(class_2558.class_2559.field_11750, "/tpaccept"))
                                .method_10949(new class_2568(class_2568.class_5247.field_24342, class_2561.method_43470("点击接受传送请求")))))
                        .method_10852(class_2561.method_43470(" [拒绝]").method_27692(class_124.field_1061)
                            .method_27694(s -> s.method_10958(new class_2558(class_2558.class_2559.field_11750, "/tpadeny"))
                                .method_10949(new class_2568(class_2568.class_5247.field_24342, class_2561.method_43470("点击拒绝传送请求")))));

                    // Clicking [接受] or [拒绝] issues "/tpaccept" or "/tpadeny" for the target, and
                    // that command then acts on whichever request getRequestForTarget returns for
                    // the target's name.
                    target.method_43496(message);
                    // Returns 1 once the request is stored and both messages are sent; repeating
                    // /tpa to the same target replaces the earlier request and restarts its
                    // 60-second window.
                    return 1;
                })
            )
        );
    }
}
