// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
    /**
     * Three colours only, unlike Bukkit's full set.
     */
    GOLD('6'), YELLOW('e'), RED('c');

    private final char code;

    ChatColor(char code) { this.code = code; }

    public String toString() { return "\u00a7" + code; }

    public static String translateAlternateColorCodes(char alt, String text) {
        return text.replaceAll(alt + "(?=(?i)[0-9a-fk-or])", "\u00a7");
    }
}
