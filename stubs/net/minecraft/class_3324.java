// 替身：Minecraft 的 PlayerManager：在线玩家列表
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    // getPlayerList
    public List<class_3222> method_14571() {
        return players;
    }
}
