// Stand-in for Minecraft's CommandSourceStack: the local player; feedback goes to the chat.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    private final Consumer<String> chat;

    public CommandSourceStack(Consumer<String> chat) { this.chat = chat; }

    /**
     * Ignores allowLogging; Minecraft uses it to inform operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { chat.accept(message.get().getString()); }
}
