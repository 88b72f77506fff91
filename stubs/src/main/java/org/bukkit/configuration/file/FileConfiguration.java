/* Stand-in for Bukkit's YAML config. */
package org.bukkit.configuration.file;

import java.util.List;

import org.apache.commons.configuration2.YAMLConfiguration;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends YAMLConfiguration {

    /**
     * Bukkit's FileConfiguration is abstract, with no such constructor.
     */
    public FileConfiguration(String resource) {
        load(new Yaml().load(getClass().getResourceAsStream(resource)));
    }

    public List<String> getStringList(String path) {
        return getList(String.class, path, List.of());
    }
}
