/*
 * Registers a "tpahere" Brigadier command that takes one word naming another online player and
 * suggests matching names as it is typed. On execution it checks that the source entity is a
 * class_3222, that the named player is online and that it is not the sender. It then calls
 * TeleportRequestManager.createRequest with the flag true and confirms to the sender. The target
 * receives a message with clickable parts that run "/tpaccept" or "/tpadeny".
 */
package com.melvefen.tpa.command;

import com.melvefen.tpa.TeleportRequestManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Collection;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

public class TpaHereCommand {

    /**
     * Suggestions are built only when the source entity is a class_3222; any other source gets an
     * empty suggestion list.
     */
    private static final SuggestionProvider<class_2168> SUGGEST_PLAYERS = (context, builder) -> {
        class_2168 source = context.getSource();
        if (source.method_9228() instanceof class_3222 sender) {
            String remaining = builder.getRemaining().toLowerCase();
            for (class_3222 player : source.method_9211().method_3760().method_14571()) {
                // 排除自己，并根据输入进行过滤
                if (!player.method_7334().getName().equals(sender.method_7334().getName())) {
                    // Both sides are lowercased, so the prefix match ignores case, but the
                    // suggestion keeps the original case: typing "st" suggests "Steve".
                    if (player.method_7334().getName().toLowerCase().startsWith(remaining)) {
                        builder.suggest(player.method_7334().getName());
                    }
                }
            }
        }
        return builder.buildFuture();
    };

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        LiteralArgumentBuilder<class_2168> command = class_2170.method_9247("tpahere")
            .requires(source -> source.method_9259(0))
            .then(class_2170.method_9244("player", StringArgumentType.word())
                .suggests(SUGGEST_PLAYERS)
                .executes(context -> {
                    class_2168 source = context.getSource();
                    // Sources that are not a class_3222 get a red error, and returning 0 marks the
                    // command as failed.
                    if (!(source.method_9228() instanceof class_3222 sender)) {
                        source.method_9213(class_2561.method_43470("此命令只能由玩家执行！").method_27692(class_124.field_1061));
                        return 0;
                    }

                    String targetName = StringArgumentType.getString(context, "player");
                    Collection<class_3222> players = source.method_9211().method_3760().method_14571();
                    class_3222 target = null;
                    // The lookup compares names exactly and is case-sensitive, unlike the
                    // suggestion filter, so typing "steve" for a player named "Steve" reports them
                    // as offline; the first match ends the loop.
                    for (class_3222 p : players) {
                        if (p.method_7334().getName().equals(targetName)) {
                            target = p;
                            break;
                        }
                    }

                    if (target == null) {
                        source.method_9213(class_2561.method_43470("玩家 " + targetName + " 不在线！").method_27692(class_124.field_1061));
                        return 0;
                    }
                    // This runs after the online lookup, so a sender who names themselves gets
                    // this error only when their own exact name was typed.
                    if (sender.method_7334().getName().equals(targetName)) {
                        source.method_9213(class_2561.method_43470("不能请求自己传送到这里！").method_27692(class_124.field_1061));
                        return 0;
                    }

                    // true 表示是 tpahere，让对方传送到自己这里
                    TeleportRequestManager.createRequest(sender, target, true);
                    // The confirmation goes only to the sender; the target is notified separately
                    // below.
                    sender.method_43496(class_2561.method_43470("已发送请求，邀请 " + targetName + " 传送到你这里，请等待对方接受...").method_27692(class_124.field_1060));
                    
                    // 颜色在设置点击样式之后再应用，否则会被空样式覆盖
                    class_5250 message = class_2561.method_43470(sender.method_7334().getName() + " 邀请你传送到他/她那里！").method_27692(class_124.field_1054)
                        .method_10852(class_2561.method_43470(" [接受]").method_10862(class_2583.field_24360.method_10958(
                            new class_2558(class_2558.class_2559.field_11750, "/tpaccept"))
                            .method_10949(new class_2568(class_2568.class_5247.field_24342, class_2561.method_43470("点击接受传送请求")))
                        ).method_27692(class_124.field_1060))
                        .method_10852(class_2561.method_43470(" [拒绝]").method_10862(class_2583.field_24360.method_10958(
                            new class_2558(class_2558.class_2559.field_11750, "/tpadeny"))
                            .method_10949(new class_2568(class_2568.class_5247.field_24342, class_2561.method_43470("点击拒绝传送请求")))
                        ).method_27692(class_124.field_1061));
                    
                    // The composed message is sent only to the target, and returning 1 reports
                    // success.
                    target.method_43496(message);

                    return 1;
                })
            );
        dispatcher.register(command);
    }
}
