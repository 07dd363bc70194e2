/*
 * Unpacks a menu configuration pack bundled in the jar into the game's config/fancymenu folder
 * once per VERSION, client side only. The list of files comes from /etb_pack/index.txt, and each
 * entry is copied from the jar over the matching path. Files named in KEEP_IF_EXISTS are written
 * only when missing. The marker is written only after every copy succeeds, so a failed run is
 * retried on the next launch. Any error is printed and swallowed.
 */
package ru.dalvirex.mainmenu;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.neoforged.fml.common.Mod;

@Mod("etb_main_menu")
public class ETBMainMenu {

    /**
     * Compared with the marker's content; raising it makes the next launch recopy every listed
     * file except the kept ones.
     */
    private static final String VERSION = "2.1";
    private static final String ROOT    = "etb_pack/fancymenu/";
    private static final String MARKER  = ".etb_main_menu_version";

    // Эти файлы игрок мог настроить сам — трогать только если их нет
    private static final Set<String> KEEP_IF_EXISTS = Set.of(
        "options.txt",
        "user_variables.db",
        "animation_controller_states.json",
        "audio_element_controller_metas.json",
        "video_element_controller_metas.json",
        "normalized_scroll_screens.json",
        "legacy_checklist.txt"
    );

    public ETBMainMenu() {
        try {
            // Выходим если мы на сервере
            try {
                // Passing false loads without initialising, just to test whether the class exists;
                // on a server it does not, and nothing is written.
                Class.forName("net.minecraft.client.Minecraft", false,
                              ETBMainMenu.class.getClassLoader());
            } catch (Throwable ignored) {
                return;
            }

            // The working directory is used unless the minecraft.gameDir property overrides it.
            Path gameDir = Paths.get(System.getProperty("user.dir"));
            String gd = System.getProperty("minecraft.gameDir");
            if (gd != null) gameDir = Paths.get(gd);

            Path fancymenu = gameDir.resolve("config").resolve("fancymenu");
            Path marker    = fancymenu.resolve(MARKER);

            // Уже установлено — выходим
            if (Files.exists(marker) && VERSION.equals(Files.readString(marker).trim()))
                return;

            Files.createDirectories(fancymenu);

            // Читаем список файлов пакета
            List<String> files = new ArrayList<>();
            try (InputStream is = ETBMainMenu.class.getResourceAsStream("/etb_pack/index.txt")) {
                // Returning before the marker is written means a later launch tries again.
                if (is == null) return; // индекс не найден — нечего делать
                new BufferedReader(new InputStreamReader(is, "UTF-8"))
                    .lines()
                    .map(String::trim)
                    .filter(s -> !s.isEmpty())
                    .forEach(files::add);
            }

            for (String rel : files) {
                // For example "../options.txt" normalises to config/options.txt, which is outside
                // fancymenu and is skipped.
                Path dest = fancymenu.resolve(rel).normalize();
                if (!dest.startsWith(fancymenu)) continue; // защита от path traversal
                // The raw entry is matched, so "options.txt" is protected but "sub/options.txt" is
                // not.
                if (KEEP_IF_EXISTS.contains(rel) && Files.exists(dest)) continue;

                Files.createDirectories(dest.getParent());
                try (InputStream is = ETBMainMenu.class.getResourceAsStream("/" + ROOT + rel)) {
                    // An index entry with no matching resource is skipped, and the marker is still
                    // written at the end.
                    if (is == null) continue;
                    // Запись через временный файл
                    Path tmp = dest.resolveSibling(dest.getFileName() + ".etb_tmp");
                    // Copying into a sibling temp file first means a failed copy leaves any
                    // existing destination intact; the move then replaces it.
                    Files.copy(is, tmp, StandardCopyOption.REPLACE_EXISTING);
                    Files.move(tmp, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }

            // Записываем маркер — при следующем запуске не повторяем
            Files.writeString(marker, VERSION);

        } catch (Throwable t) {
            // Паника не нужна — мод просто не ставит файлы, игра продолжается
            System.err.println("[ETB | Main Menu] Не удалось распаковать пакет: " + t);
        }
    }
}
