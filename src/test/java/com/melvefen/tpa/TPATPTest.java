/*
 * Drives the teleport-request mod end to end. Each test builds a fresh MinecraftServer, whose
 * constructor runs the mod's main entrypoints and its command registration. The test then types
 * command lines as players or as the console, and checks each player's chat, where players stand
 * and what the console printed. Before each test Alice stands in the overworld at 0.5 64 0.5 and
 * Bob in the nether at 10.5 70 -3.2. After each test, stop fires the server-stopping event, which
 * one test shows clears pending requests and death records.
 */
package com.melvefen.tpa;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_124;
import net.minecraft.class_2558;
import net.minecraft.class_2583;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.server.MinecraftServer;

/**
 * 像替身服务器一样加载模组，用玩家输入的行驱动每个功能
 */
class TPATPTest {
    /**
     * Receives every line the server prints: console errors come as "[Server] text", and each
     * player message is echoed as "[name] text".
     */
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private MinecraftServer server;

    @BeforeEach
    void start() throws Exception {
        server = new MinecraftServer(new PrintStream(console, true, UTF_8));
        server.join("Alice", "minecraft:overworld", 0.5, 64, 0.5);
        server.join("Bob", "minecraft:the_nether", 10.5, 70, -3.2);
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    /**
     * Gives the player's newest message as plain text, with clicked commands shown in parentheses,
     * or null if the player has none; player throws if the name is not online.
     */
    private String last(String name) {
        List<?> messages = server.player(name).getMessages();
        return messages.isEmpty() ? null : messages.get(messages.size() - 1).toString();
    }

    // 消息为黄色，[接受]为绿色、点击执行 /tpaccept，[拒绝]为红色、点击执行 /tpadeny，都带悬停提示
    private void assertClickable(String name, String text) {
        // Reads the first message, so this must be called before the player gets any other one.
        class_5250 message = (class_5250) server.player(name).getMessages().get(0);
        assertEquals(text + " [接受](/tpaccept) [拒绝](/tpadeny)", message.toString());
        assertEquals(class_124.field_1054, message.getStyle().color());
        String[] commands = {"/tpaccept", "/tpadeny"};
        class_124[] colors = {class_124.field_1060, class_124.field_1061};
        // Sibling 0 must be the accept button and sibling 1 the deny button; click events are
        // records compared as a whole, so both the action and the command must match.
        for (int i = 0; i < 2; i++) {
            class_2583 style = ((class_5250) message.getSiblings().get(i)).getStyle();
            assertEquals(colors[i], style.color());
            assertEquals(new class_2558(class_2558.class_2559.field_11750, commands[i]), style.clickEvent());
            assertEquals(i == 0 ? "点击接受传送请求" : "点击拒绝传送请求", style.hoverEvent().value().toString());
        }
    }

    @Test
    void loadRegistersTheFiveCommandsForPlayersOnly() {
        // The console has no player, so each command must answer with the player-only error; a
        // command that was never registered would print a syntax error instead and break the exact
        // match below.
        for (String command : List.of("/tpa Bob", "/tpahere Bob", "/tpaccept", "/tpadeny", "/back")) {
            server.run("console", command);
        }
        assertEquals("[Server] 此命令只能由玩家执行！\n".repeat(5), console.toString(UTF_8));
    }

    @Test
    void tpaSendsAClickableRequest() {
        server.run("Alice", "/tpa Bob");
        assertEquals("已发送传送请求给 Bob，请等待对方接受...", last("Alice"));
        assertClickable("Bob", "Alice 请求传送到你这里！");
    }

    @Test
    void tpahereSendsAClickableInvitation() {
        server.run("Alice", "/tpahere Bob");
        assertEquals("已发送请求，邀请 Bob 传送到你这里，请等待对方接受...", last("Alice"));
        assertClickable("Bob", "Alice 邀请你传送到他/她那里！");
    }

    @Test
    void completionOffersOtherPlayersByPrefixInAnyCase() {
        server.join("alex", "minecraft:overworld", 0, 64, 0);
        // "/tpa A" completes the word "A": Alice is left out as the sender, Bob does not start
        // with a, and alex matches despite the case.
        assertEquals(List.of("alex"), server.tab("Alice", "/tpa A"));
        // An empty last word matches every other player, in join order.
        assertEquals(List.of("Bob", "alex"), server.tab("Alice", "/tpahere "));
    }

    @Test
    void tpacceptMovesTheRightPlayerAcrossDimensionsKeepingHisView() {
        class_3222 alice = server.player("Alice");
        // Gives Alice a known view (yaw 90, pitch 10) in the overworld, so the test can see that
        // crossing to the nether keeps it.
        alice.method_14251(server.method_30002(), 0.5, 64, 0.5, 90, 10);
        server.run("Alice", "/tpa Bob");
        server.run("Bob", "/tpaccept");
        assertEquals("Alice minecraft:the_nether 10.5 70.0 -3.2", server.where("Alice"));
        assertEquals(90, alice.method_36454());
        assertEquals(10, alice.method_36455());
        assertEquals("你已传送到 Bob 的位置！", last("Alice"));
        assertEquals("你已接受 Alice 的传送请求！", last("Bob"));
        // The accepted request was consumed, so a second accept finds nothing.
        server.run("Bob", "/tpaccept");
        assertEquals("你没有待处理的传送请求！", last("Bob"));

        server.join("Carol", "minecraft:the_end", 5, 50, 5);
        // With /tpahere the target moves: Carol, in the end, lands on Bob in the nether.
        server.run("Bob", "/tpahere Carol");
        server.run("Carol", "/tpaccept");
        assertEquals("Carol minecraft:the_nether 10.5 70.0 -3.2", server.where("Carol"));
        assertEquals("你已传送到 Bob 的位置！", last("Carol"));
        assertEquals("Carol 接受了你的传送请求并传送到了你的位置！", last("Bob"));
    }

    @Test
    void tpadenyRefusesAndDropsTheRequest() {
        server.run("Alice", "/tpa Bob");
        server.run("Bob", "/tpadeny");
        assertEquals("你已拒绝传送请求！", last("Bob"));
        assertEquals("Bob 拒绝了你的传送请求！", last("Alice"));
        server.run("Bob", "/tpaccept");
        assertEquals("你没有待处理的传送请求！", last("Bob"));
    }

    @Test
    void backReturnsToThePlaceAndDimensionOfDeath() {
        server.die("Bob");
        assertEquals("Bob minecraft:overworld 0.0 64.0 0.0", server.where("Bob"));
        server.run("Bob", "/back");
        assertEquals("Bob minecraft:the_nether 10.5 70.0 -3.2", server.where("Bob"));
        assertEquals("你已传送回死亡地点！", last("Bob"));
    }

    @Test
    void backFallsBackToTheOverworldWhenTheDimensionIsGone() {
        server.die("Bob");
        // Deleting the map entry takes the nether out of the server's worlds, so the recorded
        // dimension can no longer be found.
        server.worlds.remove("minecraft:the_nether");
        server.run("Bob", "/back");
        assertEquals("Bob minecraft:overworld 10.5 70.0 -3.2", server.where("Bob"));
    }

    @Test
    void disconnectDropsEveryRequestOfThePlayer() {
        server.join("Carol", "minecraft:overworld", 0, 64, 0);
        server.run("Alice", "/tpa Bob");
        // Alice is now both the sender of one request and the target of another.
        server.run("Carol", "/tpahere Alice");
        server.quit("Alice");
        // Rejoining is needed because player throws for someone offline; both requests must be
        // gone afterward.
        server.join("Alice", "minecraft:overworld", 0, 64, 0);
        server.run("Bob", "/tpaccept");
        server.run("Alice", "/tpaccept");
        assertEquals("你没有待处理的传送请求！", last("Bob"));
        assertEquals("你没有待处理的传送请求！", last("Alice"));
    }

    @Test
    void stoppingClearsRequestsAndDeaths() {
        server.run("Alice", "/tpa Bob");
        server.die("Alice");
        // The server object stays usable after stop, so the commands below still run.
        server.stop();
        server.run("Bob", "/tpaccept");
        server.run("Alice", "/back");
        assertEquals("你没有待处理的传送请求！", last("Bob"));
        assertEquals("没有找到你的死亡记录！", last("Alice"));
    }

    @Test
    void errorsOfTheCommands() {
        server.run("Alice", "/tpa Carol");
        assertEquals("玩家 Carol 不在线！", last("Alice"));
        server.run("Alice", "/tpa Alice");
        assertEquals("不能传送到自己！", last("Alice"));
        server.run("Alice", "/tpahere Carol");
        assertEquals("玩家 Carol 不在线！", last("Alice"));
        server.run("Alice", "/tpahere Alice");
        assertEquals("不能请求自己传送到这里！", last("Alice"));
        server.run("Alice", "/tpadeny");
        assertEquals("你没有待处理的传送请求！", last("Alice"));
        server.run("Alice", "/back");
        assertEquals("没有找到你的死亡记录！", last("Alice"));
        // 死亡重生后原来的实体已被移除
        server.run("Alice", "/tpa Bob");
        server.die("Alice");
        server.run("Bob", "/tpaccept");
        // The failed accept still drops the request, as the next accept shows.
        assertEquals("请求者已离线！", last("Bob"));
        server.run("Bob", "/tpaccept");
        assertEquals("你没有待处理的传送请求！", last("Bob"));
    }

    @Test
    void landingIsRaisedPastSolidBlocksUpToTenBlocks() {
        // Alice stands at 0.5 64 0.5, so blocks at 0 64 0 and 0 65 0 fill her spot and the one
        // above it.
        server.block("minecraft:overworld", 0, 64, 0);
        server.block("minecraft:overworld", 0, 65, 0);
        server.run("Bob", "/tpa Alice");
        server.run("Alice", "/tpaccept");
        // Bob lands at 66.0, just above the two solid blocks, keeping Alice's x and z.
        assertEquals("Bob minecraft:overworld 0.5 66.0 0.5", server.where("Bob"));

        // Together with the earlier two, blocks 64 through 73 are now solid, ten in a row, so no
        // free height is found and Bob lands at Alice's own height, 64.0.
        for (int y = 66; y < 74; y++) {
            server.block("minecraft:overworld", 0, y, 0);
        }
        server.run("Alice", "/tpahere Bob");
        server.run("Bob", "/tpaccept");
        assertEquals("Bob minecraft:overworld 0.5 64.0 0.5", server.where("Bob"));
    }

    @Test
    void requestsExpireAfterSixtySeconds() throws ReflectiveOperationException {
        server.run("Alice", "/tpa Bob");
        // Ages the request by reflection: a timestamp of now minus 60001 ms is one millisecond
        // past sixty seconds; the test breaks if the private long field timestamp is renamed.
        Field timestamp = TeleportRequestManager.TeleportRequest.class.getDeclaredField("timestamp");
        timestamp.setAccessible(true);
        timestamp.setLong(TeleportRequestManager.getRequestForTarget("Bob"), System.currentTimeMillis() - 60001);
        // Both accept and deny treat the expired request as absent.
        server.run("Bob", "/tpaccept");
        assertEquals("你没有待处理的传送请求！", last("Bob"));
        server.run("Bob", "/tpadeny");
        assertEquals("你没有待处理的传送请求！", last("Bob"));
    }
}
