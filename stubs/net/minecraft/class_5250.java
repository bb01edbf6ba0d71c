// 替身：Minecraft 的 MutableText：文字、样式和附加的子文本。
// toString 给出纯文本，带点击事件的部分后面用括号写出它的命令，例如 "[接受](/tpaccept)"
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String literal;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    public class_5250(String literal) {
        this.literal = literal;
    }

    // formatted：在当前样式上设置颜色
    public class_5250 method_27692(class_124 color) {
        style = new class_2583(color, style.clickEvent(), style.hoverEvent());
        return this;
    }

    // append
    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    // styled：变换当前样式
    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    // setStyle：替换整个样式
    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    public class_2583 getStyle() {
        return style;
    }

    public List<class_2561> getSiblings() {
        return siblings;
    }

    @Override
    public String toString() {
        // Gives plain text plus click commands, whereas Minecraft's toString gives a debug form.
        StringBuilder text = new StringBuilder(literal);
        if (style.clickEvent() != null) {
            text.append('(').append(style.clickEvent().value()).append(')');
        }
        siblings.forEach(text::append);
        return text.toString();
    }
}
