// 替身：Brigadier 的 CommandDispatcher（真实库不在 Maven Central）。
// 一个小而真实的调度器：注册命令名及其参数节点，执行输入的一行（命令名，然后每个参数一个词），
// 检查 requires，并通过参数的 SuggestionProvider 补全未输完的一行。
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.getLiteral(), command);
    }

    public int execute(String line, S source) throws CommandSyntaxException {
        String[] words = line.trim().split(" +");
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = walk(words, words.length, source, arguments);
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("未知或不完整的命令：" + line);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    // 补全最后一个（可能为空的）词
    public List<String> complete(String line, S source) throws CommandSyntaxException {
        String[] words = line.split(" ", -1);
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = walk(words, words.length - 1, source, arguments);
        List<String> result = new ArrayList<>();
        for (RequiredArgumentBuilder<S, ?> argument : node.getArguments()) {
            if (argument.getSuggestionsProvider() != null) {
                SuggestionsBuilder builder = new SuggestionsBuilder(words[words.length - 1]);
                result.addAll(argument.getSuggestionsProvider().getSuggestions(new CommandContext<>(source, arguments), builder).join().list());
            }
        }
        return result;
    }

    // 沿命令树走过前 count 个词，返回到达的节点
    private ArgumentBuilder<S, ?> walk(String[] words, int count, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = count > 0 ? commands.get(words[0]) : null;
        for (int i = 1; node != null && node.getRequirement().test(source); i++) {
            if (i == count) {
                return node;
            }
            if (node.getArguments().isEmpty()) {
                break;
            }
            // Only the first argument child of a node is followed, while Brigadier tries every
            // child, literal or argument.
            RequiredArgumentBuilder<S, ?> argument = node.getArguments().get(0);
            arguments.put(argument.getName(), argument.getType().parse(words[i]));
            node = argument;
        }
        throw new CommandSyntaxException("未知或不完整的命令：" + String.join(" ", words));
    }
}
