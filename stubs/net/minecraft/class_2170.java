// 替身：Minecraft 的 CommandManager：命令名和参数节点的构造
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

public class class_2170 {
    // literal
    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return new LiteralArgumentBuilder<>(literal);
    }

    // argument
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    // RegistrationEnvironment
    public enum class_5364 {
        /**
         * Only DEDICATED exists here; Minecraft also has ALL and INTEGRATED.
         */
        DEDICATED
    }
}
