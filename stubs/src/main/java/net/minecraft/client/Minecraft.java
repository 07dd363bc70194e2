// Stand-in for Minecraft's client: loads mods as NeoForge's FML does, runs chat commands, ticks and draws the local player.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.ClientAsset;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.entity.player.PlayerSkin;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;

public class Minecraft {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static Minecraft instance;

    /**
     * One bus carries mod and game events alike; NeoForge keeps its mod buses apart from
     * NeoForge.EVENT_BUS.
     */
    private final IEventBus bus = BusBuilder.builder().build();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final List<URLClassLoader> mods = new ArrayList<>();
    private final Consumer<String> out;
    private Identifier drawn;
    public LocalPlayer player = new LocalPlayer(1, new PlayerSkin(new ClientAsset.ResourceTexture(
        Identifier.fromNamespaceAndPath("minecraft", "entity/player/wide/steve")), null, null, PlayerModelType.WIDE, false));

    public Minecraft(Consumer<String> out) {
        this.out = out;
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    public void load(Path... paths) throws Exception {
        for (Path path : paths) {
            Path root = Files.isDirectory(path) ? path : FileSystems.newFileSystem(path).getPath("/");
            Set<String> ids = new HashSet<>();
            for (String section : Files.readString(root.resolve("META-INF/neoforge.mods.toml")).split("\\[\\["))
                if (section.startsWith("mods]]")) MOD_ID.matcher(section).results().forEach(m -> ids.add(m.group(1)));
            URLClassLoader loader = new URLClassLoader(new URL[] {path.toUri().toURL()}, Minecraft.class.getClassLoader());
            mods.add(loader);
            List<Path> classes;
            try (Stream<Path> files = Files.walk(root)) {
                classes = files.filter(file -> file.toString().endsWith(".class")).toList();
            }
            for (Path file : classes) {
                String name = root.relativize(file).toString().replaceAll("\\.class$", "").replace('/', '.');
                Class<?> type = Class.forName(name, false, loader);
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && Arrays.asList(mod.dist()).contains(Dist.CLIENT)) {
                    if (!ids.contains(mod.value())) throw new IllegalStateException("Mod " + mod.value() + " is not in neoforge.mods.toml");
                    // Only a public no-argument constructor is called; FML can also pass the mod's
                    // IEventBus, ModContainer and Dist.
                    type.getConstructor().newInstance();
                }
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) bus.register(type);
            }
        }
        bus.post(new RegisterClientCommandsEvent(dispatcher));
    }

    /** A chat line: a command runs, and its feedback or error shows in the chat. */
    public void type(String line) {
        if (!line.startsWith("/")) return;
        try {
            dispatcher.execute(line.substring(1), new CommandSourceStack(out));
        } catch (CommandSyntaxException e) {
            out.accept(e.getMessage());
        }
    }

    /** Posts the tick and draws the local player, printing its body texture when that changes. */
    public void tick() throws IOException {
        bus.post(new ClientTickEvent.Post());
        Identifier body = render(player.getId(), player.getSkin()).body().texturePath();
        if (body.equals(drawn)) return;
        drawn = body;
        String image = body.namespace().equals("minecraft") ? "built in" : "missing";
        for (URLClassLoader mod : mods) {
            URL url = mod.findResource("assets/" + body.namespace() + "/" + body.path());
            BufferedImage read = url == null ? null : ImageIO.read(url);
            if (read != null) image = read.getWidth() + "x" + read.getHeight();
        }
        out.accept("Drawn: " + body + " " + image);
    }

    public PlayerSkin render(int id, PlayerSkin skin) {
        AvatarRenderState state = new AvatarRenderState();
        state.id = id;
        state.skin = skin;
        bus.post(new RenderPlayerEvent.Pre<>(state));
        return state.skin;
    }
}
