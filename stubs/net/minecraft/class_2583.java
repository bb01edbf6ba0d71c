// 替身：Minecraft 的 Style：颜色、点击事件和悬停事件
package net.minecraft;

public record class_2583(class_124 color, class_2558 clickEvent, class_2568 hoverEvent) {
    // EMPTY
    public static final class_2583 field_24360 = new class_2583(null, null, null);

    // withClickEvent
    public class_2583 method_10958(class_2558 clickEvent) {
        return new class_2583(color, clickEvent, hoverEvent);
    }

    // withHoverEvent
    public class_2583 method_10949(class_2568 hoverEvent) {
        return new class_2583(color, clickEvent, hoverEvent);
    }
}
