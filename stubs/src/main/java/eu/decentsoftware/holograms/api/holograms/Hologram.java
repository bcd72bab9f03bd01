// Stand-in for DecentHolograms' Hologram.
package eu.decentsoftware.holograms.api.holograms;

import java.util.*;

import eu.decentsoftware.holograms.api.DHAPI;
import org.bukkit.Location;

public class Hologram {
    public final List<String> lines = new ArrayList<>();
    private final Location location;

    public Hologram(Location location) { this.location = location; }

    /**
     * Only leaves DHAPI's map; nothing was ever displayed.
     */
    public void delete() { DHAPI.holograms.values().remove(this); }
    public String toString() { return "hologram at " + location + " " + lines; }
}
