// 替身：Minecraft 的 HoverEvent
package net.minecraft;

public record class_2568(class_5247 action, class_2561 value) {
    // Action
    public enum class_5247 {
        field_24342 // SHOW_TEXT
    }
}
