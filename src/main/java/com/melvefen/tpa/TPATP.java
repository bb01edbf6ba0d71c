/*
 * Mod entry point that wires the teleport-request and death-location stores into server events.
 * onInitialize calls both init methods and registers the five commands each time the command
 * registration callback fires. It also hooks the death listener, drops a disconnecting player's
 * requests by name, and empties both static stores when the server is stopping.
 */
package com.melvefen.tpa;

import com.melvefen.tpa.command.BackCommand;
import com.melvefen.tpa.command.TpAcceptCommand;
import com.melvefen.tpa.command.TpDenyCommand;
import com.melvefen.tpa.command.TpaCommand;
import com.melvefen.tpa.command.TpaHereCommand;
import com.melvefen.tpa.event.PlayerDeathListener;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TPATP implements ModInitializer {
	public static final String MOD_ID = "tpa-tp";

    // This logger is used to write text to the console and the log file.
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("TPA-TP mod initializing...");

		// 初始化传送请求管理器
		TeleportRequestManager.init();
		// 初始化死亡位置管理器
		DeathLocationManager.init();

		// 注册命令
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			TpaCommand.register(dispatcher);
			TpaHereCommand.register(dispatcher);
			TpAcceptCommand.register(dispatcher);
			TpDenyCommand.register(dispatcher);
			BackCommand.register(dispatcher);
		});

		// 注册死亡事件监听器
		PlayerDeathListener.register();

		// 注册玩家断开连接事件，清理玩家相关的请求
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			// Requests are keyed and matched by profile name, so cleanup passes the disconnecting
			// player's method_7334().getName() rather than the player object.
			TeleportRequestManager.removeRequestsForPlayer(handler.method_32311().method_7334().getName());
		});

		// 注册服务器停止事件，清理所有请求和死亡位置
		ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
			TeleportRequestManager.clearAllRequests();
			DeathLocationManager.clearAllLocations();
		});

		LOGGER.info("TPA-TP mod initialized successfully!");
	}
}
