/*
 * Keeps one most recent death spot per player in a static concurrent map keyed by the UUID from
 * method_5667(). recordDeathLocation stores the class_243 position together with the dimension
 * identifier as text, and getDeathLocation reads it back or returns null. Entries stay until they
 * are removed for one player or cleared all at once, which the mod does when the server is
 * stopping.
 */
package com.melvefen.tpa;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_243;
import net.minecraft.class_3222;

/**
 * 管理玩家死亡位置
 */
public class DeathLocationManager {
    
    // 存储玩家死亡位置：UUID -> 死亡位置信息
    private static final Map<UUID, DeathLocation> deathLocations = new ConcurrentHashMap<>();
    
    /**
     * 死亡位置信息类
     */
    public static class DeathLocation {
        private final class_243 position;
        /**
         * Held as the toString() text of the identifier from method_29177(), so the record keeps
         * only a plain string for the dimension.
         */
        private final String dimension;
        
        public DeathLocation(class_243 position, String dimension) {
            this.position = position;
            this.dimension = dimension;
        }

        public class_243 getPosition() {
            return position;
        }
        
        public String getDimension() {
            return dimension;
        }
    }
    
    /**
     * 初始化管理器
     */
    public static void init() {
    }
    
    /**
     * 记录玩家死亡位置
     * @param player 死亡的玩家
     */
    public static void recordDeathLocation(class_3222 player) {
        UUID playerId = player.method_5667();
        class_243 pos = player.method_19538();
        // 获取维度标识符
        String dimension = player.method_37908().method_27983().method_29177().toString();
        
        DeathLocation location = new DeathLocation(pos, dimension);
        // put replaces any earlier entry for the same UUID, so only the latest recorded death is
        // remembered.
        deathLocations.put(playerId, location);
    }
    
    /**
     * 获取玩家死亡位置
     * @param player 玩家
     * @return 死亡位置信息，如果没有则返回null
     */
    public static DeathLocation getDeathLocation(class_3222 player) {
        // Returns null when nothing was recorded for this UUID or after removal or clearing.
        return deathLocations.get(player.method_5667());
    }
    
    /**
     * 移除玩家死亡位置记录
     * @param player 玩家
     */
    public static void removeDeathLocation(class_3222 player) {
        deathLocations.remove(player.method_5667());
    }
    
    /**
     * 清空所有死亡位置记录
     */
    public static void clearAllLocations() {
        deathLocations.clear();
    }
}
