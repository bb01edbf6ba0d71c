// 替身：Minecraft 的 Text
package net.minecraft;

public interface class_2561 {
    // literal
    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }
}
