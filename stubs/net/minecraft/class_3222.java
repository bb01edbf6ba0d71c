// 替身：Minecraft 的 ServerPlayerEntity（服务器玩家）：档案、位置、朝向、世界、是否已移除，以及收到的消息
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1309 {
    public final MinecraftServer field_13995;
    private final GameProfile profile;
    private final List<class_2561> messages = new ArrayList<>();
    private class_1937 world;
    private class_243 pos;
    private float yaw;
    private float pitch;
    private boolean removed;

    public class_3222(MinecraftServer server, GameProfile profile, class_3218 world, class_243 pos) {
        this.field_13995 = server;
        this.profile = profile;
        this.world = world;
        this.pos = pos;
    }

    // getUuid
    public UUID method_5667() {
        return profile.id();
    }

    // getGameProfile
    public GameProfile method_7334() {
        return profile;
    }

    // getPos
    public class_243 method_19538() {
        return pos;
    }

    // getWorld
    public class_1937 method_37908() {
        return world;
    }

    // getYaw
    public float method_36454() {
        return yaw;
    }

    // getPitch
    public float method_36455() {
        return pitch;
    }

    // teleport：移到给定世界和位置，并设置朝向
    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        // Only the stored world, position and view change here; Minecraft's teleport also updates
        // the client.
        this.world = world;
        this.pos = new class_243(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    // sendMessage
    public void method_43496(class_2561 message) {
        // Messages are also kept in a list for tests, where Minecraft sends them to the client.
        messages.add(message);
        field_13995.print("[" + profile.getName() + "] " + message);
    }

    // isRemoved
    public boolean method_31481() {
        return removed;
    }

    public void markRemoved() {
        removed = true;
    }

    public List<class_2561> getMessages() {
        return messages;
    }
}
