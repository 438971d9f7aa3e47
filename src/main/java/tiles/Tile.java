/*
 * Plain holder pairing an int value with a list of enemies.
 */
package tiles;

import java.util.ArrayList;
import java.util.List;

import sprites.EnemyTile;

public class Tile {

    public int v;
    public List<EnemyTile> enemies = new ArrayList<>();
}
