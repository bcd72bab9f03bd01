// Stand-in for the DecentHolograms API: holograms by name.
package eu.decentsoftware.holograms.api;

import java.util.*;

import eu.decentsoftware.holograms.api.holograms.Hologram;
import org.bukkit.Location;

public class DHAPI {
    /**
     * Holograms are only kept in this map and never shown, unlike DecentHolograms.
     */
    public static final Map<String, Hologram> holograms = new LinkedHashMap<>();

    public static Hologram getHologram(String name) { return holograms.get(name); }

    public static Hologram createHologram(String name, Location location) {
        Hologram hologram = new Hologram(location.clone());
        holograms.put(name, hologram);
        return hologram;
    }

    public static void addHologramLine(Hologram hologram, int index, String line) { hologram.lines.add(index, line); }
    public static void removeHologramLine(Hologram hologram, int index) { hologram.lines.remove(index); }
}
