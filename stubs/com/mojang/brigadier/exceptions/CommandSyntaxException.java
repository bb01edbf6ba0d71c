// 替身：Brigadier 的 CommandSyntaxException，命令未知或不完整时抛出
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
