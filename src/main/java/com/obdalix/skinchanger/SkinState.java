package com.obdalix.skinchanger;

import net.minecraft.core.ClientAsset;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerSkin;

/**
 * Общее состояние мода: текущий скин, интервал авто-смены и счётчик тиков.
 * Один класс — один источник правды.
 */
public final class SkinState {

    // ─── Публичное состояние (пишется из ClientEvents) ────────────────────────

    public static int current            = 0; // 0 = оригинальный скин, 1-20 = кастомный
    /**
     * When on, this is seconds * 20, giving 20..72000 ticks.
     */
    public static int autoIntervalTicks  = 0; // 0 = авто смена выключена
    /**
     * Reset to 0 on each automatic switch and whenever auto mode is set.
     */
    public static int tickCounter        = 0; // тики с предыдущей смены

    private SkinState() {}

    /**
     * Переключает на следующий скин.
     * Цикл: 1 → 2 → … → SKIN_COUNT → 1 → …
     * (0 не является частью цикла — это «сброс» через /skin reset)
     */
    public static void next() {
        // Any value at or above SKIN_COUNT wraps to 1, so 0 only comes back through reset.
        current = (current >= SkinChanger.SKIN_COUNT) ? 1 : current + 1;
    }

    /**
     * Подменяет body-текстуру в оригинальном PlayerSkin.
     *
     * При current == 0 возвращает оригинальный скин без изменений.
     * Плащ, элитры и модель (slim/wide) сохраняются.
     *
     * ВАЖНО: файл skins/skin_NN.png должен существовать в папке
     * assets/{MODID}/textures/skins/ — иначе текстура не найдётся.
     */
    public static PlayerSkin apply(PlayerSkin original) {
        // Covers 0 after reset, so the player keeps the original texture.
        if (current <= 0) return original;

        // For example, current 7 gives the id skinchanger:skins/skin_07.
        Identifier id = Identifier.fromNamespaceAndPath(
            SkinChanger.MODID,
            String.format("skins/skin_%02d", current)
        );
        ClientAsset.ResourceTexture body = new ClientAsset.ResourceTexture(id);
        // Only the body texture is replaced. Cape, elytra, model and the secure flag come from the
        // original.
        return new PlayerSkin(
            body,
            original.cape(),
            original.elytra(),
            original.model(),
            original.secure()
        );
    }
}
