/*
 * Holds pending teleport requests in a static concurrent map keyed by the text "sender->target",
 * built from the two players' names. createRequest stores a request stamped with the current time,
 * and getRequestForTarget scans for an unexpired one aimed at a name. The accept and deny commands
 * look a request up this way, then delete it through removeRequest using the same two names. A
 * sender has at most one request per target, because a new one replaces the old.
 */
package com.melvefen.tpa;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3222;

/**
 * 管理传送请求
 */
public class TeleportRequestManager {
    
    // 存储传送请求：键为 "请求者名字->目标名字"，值为请求信息
    private static final Map<String, TeleportRequest> pendingRequests = new ConcurrentHashMap<>();
    
    // 请求超时时间（毫秒）
    private static final long REQUEST_TIMEOUT_MS = 60000;
    
    public static class TeleportRequest {
        private final class_3222 sender;
        private final class_3222 target;
        private final boolean isTpaHere;
        private final long timestamp;

        public TeleportRequest(class_3222 sender, class_3222 target, boolean isTpaHere) {
            this.sender = sender;
            this.target = target;
            this.isTpaHere = isTpaHere;
            this.timestamp = System.currentTimeMillis();
        }
        
        public class_3222 getSender() {
            return sender;
        }

        public class_3222 getTarget() {
            return target;
        }
        
        public boolean isTpaHere() {
            return isTpaHere;
        }

        /**
         * Expires only after more than 60000 ms: a request stamped at t=1000 is still live at
         * t=61000 and expired at t=61001.
         */
        public boolean isExpired() {
            return System.currentTimeMillis() - timestamp > REQUEST_TIMEOUT_MS;
        }
    }
    
    /**
     * 初始化管理器
     */
    public static void init() {
    }
    
    /**
     * 创建传送请求
     */
    public static void createRequest(class_3222 sender, class_3222 target, boolean isTpaHere) {
        String requestId = getRequestId(sender.method_7334().getName(), target.method_7334().getName());
        TeleportRequest request = new TeleportRequest(sender, target, isTpaHere);
        // Overwrites any request between the same pair, restarting its window and replacing its
        // tpa/tpahere kind.
        pendingRequests.put(requestId, request);
    }
    
    /**
     * 获取给定目标的一个未过期请求，没有则返回null
     */
    public static TeleportRequest getRequestForTarget(String targetName) {
        // ConcurrentHashMap iteration has no fixed order, so when several senders target one name,
        // any of their live requests may be returned; expired ones are skipped here but stay in
        // the map.
        return pendingRequests.values().stream()
                .filter(request -> request.getTarget().method_7334().getName().equals(targetName))
                .filter(request -> !request.isExpired())
                .findFirst()
                .orElse(null);
    }
    
    /**
     * 移除传送请求
     */
    public static void removeRequest(String senderName, String targetName) {
        String requestId = getRequestId(senderName, targetName);
        pendingRequests.remove(requestId);
    }
    
    /**
     * 移除玩家的所有相关请求
     */
    public static void removeRequestsForPlayer(String playerName) {
        // Matches the name on either side, so one call drops both the requests the player sent and
        // those sent to them.
        pendingRequests.entrySet().removeIf(entry -> {
            TeleportRequest request = entry.getValue();
            return request.getSender().method_7334().getName().equals(playerName) ||
                   request.getTarget().method_7334().getName().equals(playerName);
        });
    }
    
    /**
     * 清空所有请求
     */
    public static void clearAllRequests() {
        pendingRequests.clear();
    }
    
    private static String getRequestId(String senderName, String targetName) {
        return senderName + "->" + targetName;
    }
}
