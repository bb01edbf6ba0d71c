// 替身：Minecraft 的 ServerCommandSource（命令源）：它的玩家（控制台没有）、服务器和权限等级
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final int permissionLevel;

    public class_2168(MinecraftServer server, class_3222 player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    // getEntity
    public class_1297 method_9228() {
        return player;
    }

    // getServer
    public MinecraftServer method_9211() {
        return server;
    }

    // hasPermissionLevel
    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    // sendError：发给它的玩家，或者控制台
    public void method_9213(class_2561 message) {
        // Unlike Minecraft's sendError, this adds no red color.
        if (player != null) {
            player.method_43496(message);
        } else {
            server.print("[Server] " + message);
        }
    }
}
