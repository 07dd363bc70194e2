// Stand-in for Brigadier's CommandDispatcher: parses a typed line down the registered tree.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> values = new HashMap<>();
        ArgumentBuilder<S, ?> node = root;
        words:
        for (String word : input.trim().split(" +")) {
            // The first child that takes the word; else the last bad argument's error.
            CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command");
            // The first child in registration order that takes the word wins; Brigadier prefers a
            // matching literal over arguments.
            for (ArgumentBuilder<S, ?> child : node.getArguments()) {
                try {
                    if (child.parse(word, values)) { node = child; continue words; }
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            throw error;
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.getCommand().run(new CommandContext<>(source, values));
    }
}
