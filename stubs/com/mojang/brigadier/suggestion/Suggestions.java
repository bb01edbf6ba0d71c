// 替身：Brigadier 的 Suggestions，补全候选列表
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> list) {
}
