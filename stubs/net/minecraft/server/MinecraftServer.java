// 替身：Minecraft 专用服务器和 Fabric Loader（真实游戏无法在此获得），也是本项目的启动入口。
// 只做宿主的那部分：创建三个世界，像 Fabric Loader 一样按 fabric.mod.json 加载模组，
// 触发模组监听的事件，并从标准输入读取玩家输入的行（语法见 README）。
package net.minecraft.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_7157;

public class MinecraftServer {
    public final Map<String, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final PrintStream out;

    public MinecraftServer(PrintStream out) throws IOException, ReflectiveOperationException {
        this.out = out;
        for (String id : List.of("minecraft:overworld", "minecraft:the_nether", "minecraft:the_end")) {
            worlds.put(id, new class_3218(id));
        }
        // 像 Fabric Loader 一样：创建 "main" 入口的类并调用 onInitialize
        String modJson = new String(MinecraftServer.class.getResourceAsStream("/fabric.mod.json").readAllBytes(), UTF_8);
        // Only the first "main" array is read, and every quoted string in it is loaded as a class
        // name; Fabric Loader parses the JSON and also accepts object entries there.
        Matcher mainEntrypoints = Pattern.compile("\"main\"\\s*:\\s*\\[([^]]*)]").matcher(modJson);
        mainEntrypoints.find();
        Matcher entrypoint = Pattern.compile("\"([^\"]+)\"").matcher(mainEntrypoints.group(1));
        while (entrypoint.find()) {
            ((ModInitializer) Class.forName(entrypoint.group(1)).getDeclaredConstructor().newInstance()).onInitialize();
        }
        // Registration runs once, after the entrypoints, so their listeners are already in place;
        // with Fabric the callback fires again whenever the command tree is rebuilt, such as on
        // reload.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.DEDICATED);
    }

    // getPlayerManager
    public class_3324 method_3760() {
        return playerManager;
    }

    // getOverworld
    public class_3218 method_30002() {
        return worlds.get("minecraft:overworld");
    }

    // getWorlds
    public Iterable<class_3218> method_3738() {
        return worlds.values();
    }

    public void print(String line) {
        out.println(line);
    }

    public class_3222 player(String name) {
        return playerManager.method_14571().stream().filter(player -> player.method_7334().getName().equals(name))
            .findFirst().orElseThrow(() -> new IllegalArgumentException("没有在线玩家 " + name));
    }

    private class_3218 world(String dimension) {
        class_3218 world = worlds.get(dimension);
        if (world == null) {
            throw new IllegalArgumentException("没有维度 " + dimension);
        }
        return world;
    }

    private class_2168 source(String name) {
        // Players here always get level 0, as non-operators do in Minecraft; the console gets 4.
        return name.equals("console") ? new class_2168(this, null, 4) : new class_2168(this, player(name), 0);
    }

    public class_3222 join(String name, String dimension, double x, double y, double z) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(UTF_8));
        class_3222 player = new class_3222(this, new GameProfile(uuid, name), world(dimension), new class_243(x, y, z));
        playerManager.method_14571().add(player);
        return player;
    }

    // name 为 "console" 时由控制台执行；line 以 / 开头
    public void run(String name, String line) {
        class_2168 source = source(name);
        try {
            dispatcher.execute(line.substring(1), source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()).method_27692(class_124.field_1061));
        }
    }

    public List<String> tab(String name, String partialLine) {
        try {
            return dispatcher.complete(partialLine.substring(1), source(name));
        } catch (CommandSyntaxException e) {
            return List.of();
        }
    }

    public void block(String dimension, int x, int y, int z) {
        world(dimension).setSolid(new class_2338(x, y, z));
    }

    // 玩家死亡后，和游戏中一样以同一 UUID 的新实体在主世界 0 64 0 重生
    public void die(String name) {
        class_3222 player = player(name);
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(player, new class_1282());
        player.markRemoved();
        List<class_3222> players = playerManager.method_14571();
        // The respawn point here is fixed, while Minecraft uses the player's spawn point or the
        // world spawn.
        players.set(players.indexOf(player), new class_3222(this, player.method_7334(), method_30002(), new class_243(0, 64, 0)));
    }

    public void quit(String name) {
        class_3222 player = player(name);
        playerManager.method_14571().remove(player);
        player.markRemoved();
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), this);
    }

    public String where(String name) {
        class_3222 player = player(name);
        class_243 pos = player.method_19538();
        return name + " " + player.method_37908().method_27983().method_29177() + " " + pos.field_1352 + " " + pos.field_1351 + " " + pos.field_1350;
    }

    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
    }

    private void handle(String line) {
        String[] words = line.split(" +");
        switch (words[0]) {
            case "join" -> {
                if (words.length == 2) {
                    join(words[1], "minecraft:overworld", 0, 64, 0);
                } else {
                    join(words[1], words[2], Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
                }
            }
            case "tab" -> {
                List<String> completions = tab(words[1], line.split(" ", 3)[2]);
                if (!completions.isEmpty()) {
                    print(String.join(" ", completions));
                }
            }
            case "block" -> block(words[1], Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
            case "die" -> die(words[1]);
            case "quit" -> quit(words[1]);
            case "where" -> print(where(words[1]));
            default -> {
                String[] command = line.split(" ", 2);
                if (command.length < 2 || !command[1].startsWith("/")) {
                    throw new IllegalArgumentException("不是已知的行，命令要以 / 开头");
                }
                run(words[0], command[1]);
            }
        }
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        MinecraftServer server = new MinecraftServer(new PrintStream(System.out, true, UTF_8));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (line.isBlank()) {
                continue;
            }
            try {
                server.handle(line);
            } catch (RuntimeException e) {
                server.print("无法理解这一行：" + line + "（" + e.getMessage() + "）");
            }
        }
        server.stop();
    }
}
