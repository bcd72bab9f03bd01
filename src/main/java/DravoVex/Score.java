/*
 * Registry of Material scores: each new Score adds itself to the shared static list, getScore
 * returns the first match or 0, and clear empties it.
 */
package DravoVex;

import java.util.ArrayList;

import org.bukkit.Material;

public class Score {
    public static ArrayList<Score> arr = new ArrayList<Score>();
    public Material material;
    public int score;

    public static int getScore(Material mat) {
        for (Score sc : arr)
            if (sc.material.equals(mat))
                return sc.score;

        return 0;
    }

    public static void clear() {
        arr.clear();
    }

    public Score(Material mat, int sc) {
        this.material = mat;
        this.score = sc;
        arr.add(this);
    }
}
