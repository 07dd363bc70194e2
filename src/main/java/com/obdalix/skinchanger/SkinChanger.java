package com.obdalix.skinchanger;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

/**
 * Мод Скин Чендж
 *
 * Команды чата:
 *   /skin              — следующий скин по кругу
 *   /skin <1-20>       — конкретный номер скина
 *   /skin reset        — вернуть оригинальный скин Mojang
 *   /skin auto <сек>   — автоматически менять каждые N секунд
 *   /skin auto off     — выключить автоматическую смену
 *
 * Скины: assets/skinchanger/textures/skins/skin_01.png … skin_20.png
 *
 * MODID совпадает с assets/<папка>/ — иначе Identifier не найдёт текстуры.
 */
@Mod(value = SkinChanger.MODID, dist = Dist.CLIENT)
public class SkinChanger {

    /** Единый ID для ресурс-паков и текстур. НЕ МЕНЯТЬ. */
    public static final String MODID      = "skinchanger";
    /**
     * Must equal the number of skin_NN.png files. It also bounds /skin <n>. Two-digit names allow
     * at most 99.
     */
    public static final int    SKIN_COUNT = 20;
}
