// Stand-in for Minecraft's client: loads mods as NeoForge's FML does, runs chat commands and posts ticks on the game bus.
package net.minecraft.client;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;

public class Minecraft {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");

    private final IEventBus bus = BusBuilder.builder().build();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Consumer<String> out;

    /** out gets every line the client prints. */
    public Minecraft(Consumer<String> out) { this.out = out; }

    /** Loads each mod jar or classes folder, then posts RegisterClientCommandsEvent. */
    public void load(Path... mods) throws Exception {
        for (Path mod : mods) {
            Path root = Files.isDirectory(mod) ? mod : FileSystems.newFileSystem(mod).getPath("/");
            Set<String> ids = new HashSet<>();
            for (String section : Files.readString(root.resolve("META-INF/neoforge.mods.toml")).split("\\[\\["))
                if (section.startsWith("mods]]")) MOD_ID.matcher(section).results().forEach(m -> ids.add(m.group(1)));
            ClassLoader loader = new URLClassLoader(new URL[] {mod.toUri().toURL()}, Minecraft.class.getClassLoader());
            List<Path> classes;
            try (Stream<Path> files = Files.walk(root)) {
                classes = files.filter(p -> p.toString().endsWith(".class")).toList();
            }
            for (Path file : classes) {
                String name = root.relativize(file).toString().replaceAll("\\.class$", "").replace('/', '.');
                Class<?> type = Class.forName(name, false, loader);
                Mod entry = type.getAnnotation(Mod.class);
                if (entry != null && Arrays.asList(entry.dist()).contains(Dist.CLIENT)) {
                    if (!ids.contains(entry.value()))
                        throw new IllegalStateException("Mod " + entry.value() + " is not declared in neoforge.mods.toml");
                    type.getConstructor().newInstance();
                }
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) bus.register(type);
            }
        }
        bus.post(new RegisterClientCommandsEvent(dispatcher));
    }

    /** A chat line typed by the local player: a command runs, and its feedback or error shows in the chat. */
    public void type(String line) {
        if (!line.startsWith("/")) return;
        try {
            dispatcher.execute(line.substring(1), new CommandSourceStack(out));
        } catch (CommandSyntaxException e) {
            out.accept(e.getMessage());
        }
    }

    public void tick() {
        bus.post(new ClientTickEvent.Post());
    }
}
