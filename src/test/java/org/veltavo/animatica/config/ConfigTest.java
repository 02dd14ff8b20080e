/*
 * Writes an empty file and then a truncated JSON object to the config path FabricLoader gives, and
 * checks that AnimaticaConfig.load returns the defaults and writes them back over the bad file.
 * Both sides are compared as parsed JSON trees, so key order and spacing don't matter.
 */
package org.veltavo.animatica.config;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ConfigTest {
    @Test
    void anEmptyOrMalformedFileGivesDefaultsWrittenBack() throws Exception {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("animatica.json");
        Files.createDirectories(file.getParent());
        JsonElement defaults = JsonParser.parseString(new Gson().toJson(new AnimaticaConfig()));
        for (String contents : new String[] {"", "{\"menuSpeed\": 2.0,"}) {
            Files.writeString(file, contents);
            assertEquals(defaults, JsonParser.parseString(new Gson().toJson(AnimaticaConfig.load())));
            assertEquals(defaults, JsonParser.parseString(Files.readString(file)));
        }
    }
}
