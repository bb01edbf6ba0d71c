// 替身：authlib 的 GameProfile（真实库不在 Maven Central），玩家的 UUID 和名字
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
    public String getName() {
        return name;
    }
}
