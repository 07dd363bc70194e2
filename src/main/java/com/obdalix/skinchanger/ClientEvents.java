/*
 * Adds a client-only /skin command tree and two event handlers, all sharing the static fields of
 * SkinState. Command branches write current, autoIntervalTicks and tickCounter directly. The
 * post-tick handler reads them to advance the skin on a timer. The render handler passes the local
 * player's skin through SkinState.apply each frame, so any change takes effect on the next
 * rendered frame.
 */
package com.obdalix.skinchanger;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;

/**
 * Общие события мода (клиентские): регистрация команд /skin и авто-тик для /skin auto.
 */
@EventBusSubscriber(modid = SkinChanger.MODID, value = Dist.CLIENT)
public final class ClientEvents {

    private ClientEvents() {}

    // ─── Регистрация команд ───────────────────────────────────────────────────

    @SubscribeEvent
    public static void onRegisterCommands(RegisterClientCommandsEvent event) {
        event.getDispatcher().register(
            Commands.literal("skin")

                // /skin  →  следующий скин по кругу (1→2→…→20→1)
                .executes(ctx -> {
                    // next() goes from 0 or from SKIN_COUNT to 1, otherwise adds one; for example
                    // 20 becomes 1 and 7 becomes 8.
                    SkinState.next();
                    msg(ctx.getSource(), "Скин " + SkinState.current + "/" + SkinChanger.SKIN_COUNT);
                    return Command.SINGLE_SUCCESS;
                })

                // /skin <1-20>  →  конкретный номер
                .then(Commands.argument("number", IntegerArgumentType.integer(1, SkinChanger.SKIN_COUNT))
                    .executes(ctx -> {
                        // Brigadier rejects values outside 1..SKIN_COUNT before this runs. A
                        // running auto cycle is left on and continues from the chosen number.
                        SkinState.current = IntegerArgumentType.getInteger(ctx, "number");
                        msg(ctx.getSource(), "Скин " + SkinState.current + "/" + SkinChanger.SKIN_COUNT);
                        return Command.SINGLE_SUCCESS;
                    })
                )

                // /skin reset  →  вернуть оригинальный скин Mojang
                .then(Commands.literal("reset")
                    .executes(ctx -> {
                        // Zero makes apply return the original skin. Clearing the interval too
                        // stops the tick handler, which would otherwise call next() and move
                        // current back to 1. tickCounter is left as is because enabling auto
                        // resets it.
                        SkinState.current           = 0;
                        SkinState.autoIntervalTicks = 0;
                        msg(ctx.getSource(), "Оригинальный скин возвращён");
                        return Command.SINGLE_SUCCESS;
                    })
                )

                // /skin auto <сек>  →  авто-сменить каждые N секунд
                // /skin auto off    →  выключить авто-смену
                .then(Commands.literal("auto")
                    .then(Commands.literal("off")
                        .executes(ctx -> {
                            // The current skin stays selected; only the timer stops, because
                            // onClientTick returns early on zero.
                            SkinState.autoIntervalTicks = 0;
                            msg(ctx.getSource(), "Автосмена выключена");
                            return Command.SINGLE_SUCCESS;
                        })
                    )
                    .then(Commands.argument("seconds", IntegerArgumentType.integer(1, 3600))
                        .executes(ctx -> {
                            int sec = IntegerArgumentType.getInteger(ctx, "seconds");
                            // For example 5 seconds gives 100 ticks; the largest value, 3600,
                            // gives 72000, well inside int range.
                            SkinState.autoIntervalTicks = sec * 20; // секунды → тики (20 тиков в секунду)
                            // Without this reset, a count left over from an earlier interval could
                            // trigger a switch sooner than one full new interval.
                            SkinState.tickCounter       = 0;
                            // Начинаем не с нуля, если скин ещё не выбран
                            if (SkinState.current == 0) SkinState.current = 1;
                            msg(ctx.getSource(), "Автосмена каждые " + sec + " сек.");
                            return Command.SINGLE_SUCCESS;
                        })
                    )
                )
        );
    }

    // ─── Авто-тик: меняет скин каждые N*20 тиков клиента ─────────────────────

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        if (SkinState.autoIntervalTicks <= 0) return; // авто выключен

        // The counter is raised before the comparison, so with an interval of 100 the switch
        // happens on the 100th tick after a reset, and the counter restarts at 0.
        SkinState.tickCounter++;
        if (SkinState.tickCounter >= SkinState.autoIntervalTicks) {
            SkinState.tickCounter = 0;
            SkinState.next();
        }
    }

    // ─── Отрисовка: выбранный скин на локальном игроке ───────────────────────

    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre<?> event) {
        // The render state carries the entity id, which is compared with the local player's id.
        // apply returns the skin unchanged when current is 0.
        AvatarRenderState state = event.getRenderState();
        // Other players keep their own skin.
        if (state.id == Minecraft.getInstance().player.getId()) state.skin = SkinState.apply(state.skin);
    }

    // ─── Вспомогательные ──────────────────────────────────────────────────────

    private static void msg(CommandSourceStack src, String text) {
        // The text is wrapped in a supplier, and false is passed as the logging flag, so only the
        // command's sender sees the feedback.
        src.sendSuccess(() -> Component.literal(text), false);
    }
}
