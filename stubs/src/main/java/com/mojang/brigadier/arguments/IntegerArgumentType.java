// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;
    private final int maximum;

    private IntegerArgumentType(int minimum, int maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }

    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, int.class); }

    @Override
    public Integer parse(String word) throws CommandSyntaxException {
        if (!word.matches("-?\\d{1,9}")) throw new CommandSyntaxException("Expected integer, found " + word);
        int value = Integer.parseInt(word);
        // One message covers both bounds; Brigadier reports too-low and too-high values with
        // separate messages.
        if (value < minimum || value > maximum)
            throw new CommandSyntaxException("Integer must be from " + minimum + " to " + maximum + ", found " + value);
        return value;
    }
}
