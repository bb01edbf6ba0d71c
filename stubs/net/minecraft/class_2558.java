// 替身：Minecraft 的 ClickEvent
package net.minecraft;

public record class_2558(class_2559 action, String value) {
    // Action
    public enum class_2559 {
        field_11750 // RUN_COMMAND
    }
}
